/*
 * Named text action tied to an EditorPane whose actionPerformed does nothing. getTextComponentFor
 * makes TextAction's protected getTextComponent available to other classes.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.text.JTextComponent;
import javax.swing.text.TextAction;

public class EditorAction extends TextAction {

	public EditorAction(EditorPane ctl, String name) {
		super(name);
		controller = ctl;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		
	}
	
	public static boolean active;
	
	private final EditorPane controller;
	
	public JTextComponent getTextComponentFor(ActionEvent e) {
		return super.getTextComponent(e);
	}
}
