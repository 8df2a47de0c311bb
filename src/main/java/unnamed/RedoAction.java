/*
 * Swing action that redoes the latest undone edit in the undo history of the active editor: the
 * HTML history when the source editor is active, the rich history otherwise. After a redo it
 * either reports a text change, when the edit's description contains a given label, or refreshes
 * the editor. Then it re-evaluates its own enabled state and the undo action's.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.UndoableEdit;

public class RedoAction extends AbstractAction {
	
	private final EditorPane editor;
	
	public RedoAction(EditorPane editor) {
		super(labels[0]);
		this.editor = editor;
		// Starts disabled; updateEnabled turns it on once the chosen history can redo.
		this.setEnabled(false);
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		boolean x = EditorDocument.breakAfterFirst;
		try {
            UndoableEdit edit;
			UndoHistory manager;
            if (editor.getActiveEditor() == EditorPane.sourceEditorOf(editor)) {
            	manager = editor.htmlUndoManager;
            	if (x) {
            		manager = editor.richUndoManager;
            	}
            } else {
            	manager = editor.richUndoManager;
            }
            // Captured before redo so that its description can be checked afterwards.
            edit = manager.editToBeRedone();
			
			manager.redo();
	        
	        if (edit.toString().indexOf(labels[1]) != -1) {
	            editor.onTextChanged("");
	            if (x)
	            	editor.refreshEditor();
	        }
	        else {
	        	editor.refreshEditor();
	        }
		}
		catch (CannotRedoException ex) {}
		updateEnabled();
		// The undo action is updated too, since a redo leaves an edit available to undo again.
		editor.undoAction.updateEnabled();
	}
	
    protected void updateEnabled() {
		boolean x = EditorDocument.breakAfterFirst;
    	UndoHistory manager;
    	if (editor.getActiveEditor() == EditorPane.sourceEditorOf(editor)) {
    		manager = editor.htmlUndoManager;
    		if (x){
    			manager = editor.richUndoManager;
    		}
    	} else {
    		manager = editor.richUndoManager;
    	}

		// Enabled exactly when the chosen history reports it can redo.
		if (manager.canRedo()) {
			this.setEnabled(true);
			if (!x)
				return;
		}
		this.setEnabled(false);
    }
    
	public static boolean active;
	
	static {
		labels = new String[] {
			decode(""), 
			decode("")
		};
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
					key = 106;
					break;
				case 1:
					key = 34;
					break;
				case 2:
					key = 104;
					break;
				case 3:
					key = 69;
					break;
				default:
					key = 88;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
			i++;
		}
		return new String(chars).intern();
	}
	
	private static String labels[];
	
}
