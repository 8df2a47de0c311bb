/*
 * Wraps a FocusListener and passes both focus events to it. The delegate is transient, so it is
 * not written when this object is serialized.
 */
package unnamed;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class SerializableFocusListener implements FocusListener {

	private transient FocusListener delegate;
	
	SerializableFocusListener(FocusListener delegate) {
		this.delegate = delegate;
	}

	@Override
	public void focusGained(FocusEvent e) {
		delegate.focusGained(e);
	}

	@Override
	public void focusLost(FocusEvent e) {
		delegate.focusLost(e);
	}
	
}
