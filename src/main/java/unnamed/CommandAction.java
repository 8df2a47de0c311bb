/*
 * When fired, this action asks its controller for the editor pane that belongs to the event and
 * selects all of that pane's content; it does nothing if no pane is found.
 */
package unnamed;

import java.awt.event.ActionEvent;

public class CommandAction extends EditorAction {
	// decode the obfuscated command name
	static {
		char[] c = "".toCharArray();
		for (int a = 0; a < c.length; a++) {
			c[a] = (char) (c[a] ^ (a %5 == 0 ? 75 : a %5 == 1 ? 101 : a %5 == 2 ? 66 : a %5 == 3 ? 113 : 52));
		}
		commandName = new String(c).intern();
	}
		
	private final EditorPane controller;
	/**
	 * This field has no initializer, so the value that the static block above assigns is kept;
	 * static initializers run in textual order, so an initializer here would overwrite it.
	 */
	private static String commandName;
	public CommandAction(EditorPane controller) {
		super(controller, commandName);
		this.controller = controller;
	}


	public void actionPerformed(ActionEvent event) {
		EditorPane editorPane = controller.resolveEditor(event, this);
		if (editorPane == null)
			return;
	
		
		editorPane.selectAllContent();
	}
	
}
