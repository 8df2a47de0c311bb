/*
 * Enumerates the attribute names of a CompositeAttributeSet set by set, in array order. Its cursor
 * is the index of the next set plus the enumeration of the current one. A null current means
 * nothing is left, and empty sets are skipped.
 */
package unnamed;

import java.util.Enumeration;
import java.util.NoSuchElementException;

import javax.swing.text.AttributeSet;

class CompositeAttributeEnumeration implements Enumeration {
	
	private int index;
	private Enumeration current;
	
	private final CompositeAttributeSet attributeSet;
	
	CompositeAttributeEnumeration(CompositeAttributeSet attributeSet) {
		this.attributeSet = attributeSet;
		// Positions on the first non-empty set, so hasMoreElements is already correct before the
		// first nextElement call.
		advanceToNextSet();
	}
	
	public boolean hasMoreElements() {
		if (this.current == null) {
			return false;
		}
		return this.current.hasMoreElements();
	}

	public Object nextElement() {
		if (this.current == null) {
			throw new NoSuchElementException(exceptionMessage);
		}
		Object value = this.current.nextElement();
		// Moves on as soon as the current set runs out, so current never rests on an exhausted
		// enumeration.
		if (!this.current.hasMoreElements()) {
			advanceToNextSet();
		}
		return value;
	}

	static {
		exceptionMessage = decode("");
	}

	/**
	 * Each character is XORed with one of five keys chosen by its position modulo 5, and the
	 * result is interned.
	 */
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		int i = 0;
		while (i < chars.length) {
			int key;
			switch (i % 5) {
				case 0:
					key = 64;
					break;
				case 1:
					key = 103;
					break;
				case 2:
					key = 81;
					break;
				case 3:
					key = 97;
					break;
				default:
					key = 58;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
			i++;
		}
		return new String(chars).intern();
	}
	
	void advanceToNextSet() {
		boolean x = EditorDocument.breakAfterFirst;
		AttributeSet[] attributeSets = attributeSet.getAttributeSets();
		this.current = null;
		// Sets with no names are skipped; a name defined in several sets is returned once for each
		// of them.
		while (this.current == null && this.index < attributeSets.length) {
			this.current = attributeSets[this.index++].getAttributeNames();
			if (!this.current.hasMoreElements()) {
				this.current = null;
			}
			if (x)
				break;
		}
	}
	
	private static String exceptionMessage;
}
