/*
 * Forwards window-closing events to EditorSettings.handleWindowClosing, along with the frame given
 * at construction; WindowAdapter ignores all other window events.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseAdapter extends WindowAdapter {

	private final EditorSettings frame;

	WindowCloseAdapter(EditorSettings frameParam) {
		frame = frameParam;
	}

	public void windowClosing(WindowEvent we) {
		EditorSettings.handleWindowClosing(frame, we);
	}
}
