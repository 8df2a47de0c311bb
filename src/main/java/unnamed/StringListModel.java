/*
 * Fixed list model of four strings for an EditorSettings owner. The items come from the static
 * strings in the order 0, 2, 1, 3. Size and elements are read straight from that array.
 */
package unnamed;

import javax.swing.AbstractListModel;

class StringListModel extends AbstractListModel {

    /**
     * Filled once in the constructor. getElementAt indexes it directly, so an index outside 0 to 3
     * throws ArrayIndexOutOfBoundsException.
     */
    String[] items;
    private final EditorSettings owner;
    private static String[] strings = new String[]{decode(""), decode(""), decode(""), decode("")};

    StringListModel(EditorSettings owner) {
        this.owner = owner;
        // The list order differs from the order of the static array: its second and third entries
        // are swapped.
        items = new String[]{
            strings[0],
            strings[2],
            strings[1],
            strings[3]
        };
    }

    // strings are kept XOR-encoded and decoded once when the class loads
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        // Each character is XORed with a key picked by its position modulo 5.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 96;
                    break;
                case 1:
                    key = 56;
                    break;
                case 2:
                    key = 115;
                    break;
                case 3:
                    key = 3;
                    break;
                default:
                    key = 85;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    public int getSize() {
        return items.length;
    }

    public Object getElementAt(int index) {
        return items[index];
    }
}
