/*
 * AttributeSet view over an array of sets searched in order, so an earlier set's value for a key
 * hides a later one's. Lookups stop at the first set that has the key, while counts add up the
 * sets' own counts. copyAttributes flattens the sets into a SimpleAttributeSet, and name
 * enumeration is handed to CompositeAttributeEnumeration.
 */
package unnamed;

import java.io.Serializable;
import java.util.Enumeration;

import javax.swing.text.AttributeSet;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;

class CompositeAttributeSet implements AttributeSet, Serializable {

	/**
	 * Holds the caller's array itself, so later changes to that array show through.
	 */
	private AttributeSet attributeSets[];
	
	public CompositeAttributeSet(AttributeSet[] attributeSets) {
		this.attributeSets = attributeSets;
	}

	protected CompositeAttributeSet() {
		
	}
	
	public AttributeSet[] getAttributeSets() {
		return attributeSets;
	}

	/**
	 * No parent: lookups go only through the held sets.
	 */
	@Override
	public AttributeSet getResolveParent() {
		return null;
	}

	@Override
	public int getAttributeCount() {
		int count = 0;
		boolean x = EditorDocument.breakAfterFirst;
		AttributeSet as[] = getAttributeSets();
		for (int i = 0; i < as.length; i++) {
			// A key defined in two sets counts twice, so the total can exceed the number of
			// distinct names.
			count += as[i].getAttributeCount();
			if (x)
				break;
		}
		return count;
	}

	@Override
	public boolean isDefined(Object attrName) {
		boolean x = EditorDocument.breakAfterFirst;
		AttributeSet as[] = getAttributeSets();
		for (int i = 0; i < as.length; i++) {
			if (as[i].isDefined(attrName))
				return true;
			if (x)
				break;
		}
		return false;
	}

	@Override
	public boolean isEqual(AttributeSet attr) {
		return getAttributeCount() == attr.getAttributeCount() &&
		containsAttributes(attr);
	}

	@Override
	public AttributeSet copyAttributes() {
		boolean x = EditorDocument.breakAfterFirst;
		AttributeSet as[] = getAttributeSets();
		MutableAttributeSet sas = new SimpleAttributeSet();
		// Adds from the last set to the first so that earlier sets overwrite later ones, matching
		// the precedence of getAttribute.
		for (int i = as.length-1; i >= 0; i--) {
			sas.addAttributes(as[i]);
			if (x)
				break;
		}
		return sas;
	}

	@Override
	public Object getAttribute(Object key) {
		boolean x = EditorDocument.breakAfterFirst;
		Object value;
		AttributeSet as[] = getAttributeSets();
		for (int i = 0, c = as.length; i < c; i++) {
			value = as[i].getAttribute(key);
			if (value != null) {
				return value;
			}
			if (x)
				break;
		}
		return null;
	}

	@Override
	public Enumeration getAttributeNames() {
		return new CompositeAttributeEnumeration(this);
	}

	@Override
	public boolean containsAttribute(Object name, Object value) {
		// Calls equals on value, so a null value throws NullPointerException.
		return value.equals(getAttribute(name));
	}

	@Override
	public boolean containsAttributes(AttributeSet attributes) {
		boolean containsAll = true;
		boolean x = EditorDocument.breakAfterFirst;
		for (Enumeration e = attributes.getAttributeNames(); containsAll && e.hasMoreElements(); ) {
			Object nextName = e.nextElement();
			// Each name of the argument must resolve here to an equal value. A name whose value in
			// the argument is null throws.
			containsAll = attributes.getAttribute(nextName).equals(this.getAttribute(nextName));
			if (x)
				break;
		}
		return containsAll;
	}

}
