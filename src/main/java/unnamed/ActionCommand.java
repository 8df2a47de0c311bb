/*
 * Editor action that, when fired, finds the editor pane the event belongs to and tells that pane
 * to run its action. The action name handed to the superclass is a static string prepared before
 * any instance exists.
 */
package unnamed;

import java.awt.event.ActionEvent;

public class ActionCommand extends EditorAction {

    private final EditorPane target;
    private static String text = decode("");

    public ActionCommand(EditorPane editor) {
        super(editor, text);
        // Kept so actionPerformed can ask this editor to resolve the real target of each event.
        target = editor;
    }

    // strings are kept XOR-encoded and decoded once when the class loads
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        // Each character is XORed with a key picked by its position modulo 5, so running the
        // routine twice on a string gives back the input.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 28;
                    break;
                case 1:
                    key = 38;
                    break;
                case 2:
                    key = 71;
                    break;
                case 3:
                    key = 80;
                    break;
                default:
                    key = 45;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    public void actionPerformed(ActionEvent e) {
        // A null result means no editor matched the event, and then nothing runs.
        EditorPane editor = target.findEditor(e, this);
        if (editor != null) {
            editor.runAction();
        }
    }
}
