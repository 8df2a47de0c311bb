package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;
import javax.swing.undo.CannotUndoException;

/**
 * Undoes the last edit of the pane's active editor; the rich editor's undo
 * runs later on the event thread (UndoRunnable), once at a time.
 */
public class UndoAction extends AbstractAction {

	private final EditorPane editor;

	public UndoAction(EditorPane editor) {
		super("Undo");
		this.editor = editor;
		setEnabled(false);
	}

	public void actionPerformed(ActionEvent evt) {
		if (editor.getActiveEditor() == EditorPane.sourceEditorOf(editor)) {
			try {
				editor.htmlUndoManager.undo();
			} catch (CannotUndoException ex) {
			}
			afterUndo();
		} else if (!editor.undoScheduled && editor.richUndoManager.canUndo()) {
			editor.undoScheduled = true;
			SwingUtilities.invokeLater(new UndoRunnable(editor));
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					afterUndo();
				}
			});
		}
	}

	private void afterUndo() {
		editor.refreshEditor();
		updateEnabled();
		editor.redoAction.updateEnabled();
	}

	protected void updateEnabled() {
		UndoHistory manager = editor.getActiveEditor() == EditorPane.sourceEditorOf(editor)
				? editor.htmlUndoManager : editor.richUndoManager;
		setEnabled(manager.canUndo());
	}
}
