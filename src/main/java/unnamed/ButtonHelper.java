/*
 * Makes a tool bar button whose filled face shows only while the mouse holds it down, and passes
 * its clicks on to a given listener.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.JButton;

/** A flat tool bar button: its face shows only while pressed; a click goes on to the target. */
class ButtonHelper {

	final JButton button;
	private final ActionListener target;

	ButtonHelper(String text, String command, ActionListener target) {
		this.target = target;
		button = new JButton(text);
		button.setActionCommand(command);
		// Starts unfilled; a press fills it, and a release or exit unfills it.
		button.setContentAreaFilled(false);
		button.addActionListener(new ActionForwarder(this));
		button.addMouseListener(new MouseForwarder(this));
	}

	static void handleAction(ButtonHelper helper, ActionEvent e) {
		helper.target.actionPerformed(e);
	}

	static void handleMousePressed(ButtonHelper helper, MouseEvent e) {
		helper.button.setContentAreaFilled(true);
	}

	static void handleMouseReleased(ButtonHelper helper, MouseEvent e) {
		helper.button.setContentAreaFilled(false);
	}

	/**
	 * Clearing on exit keeps the face from staying filled when a press is dragged off the button.
	 */
	static void handleMouseExited(ButtonHelper helper, MouseEvent e) {
		helper.button.setContentAreaFilled(false);
	}
}
