/*
 * Holds a rich HTML editor and a plain source text area in two tabs at the bottom. Each editor
 * feeds its own undo history, and both histories are read by the shared undo and redo actions.
 * setSourceVisible copies the rich editor's HTML into the source area when the source is shown,
 * and parses the source back only if it was edited. Ctrl+Z, Ctrl+Y, Ctrl+A and Ctrl+Enter are
 * bound in both editors, and Ctrl+Enter reaches the listeners added through addActionListener. The
 * public static flags are shared by every pane in the process.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.io.StringReader;
import java.util.Hashtable;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

/**
 * The HTML editor control: a rich editor (EditorDocument through HtmlEditKit)
 * and a source editor, shown in two tabs; each has its own undo history.
 */
public class EditorPane extends JPanel {

	/** Read by EditorDocument (platform-specific paragraph merging). */
	public static String platformName = System.getProperty("os.name", "");
	/** True while a forward delete runs in the rich editor. */
	public static boolean deleteForward;
	public static boolean editingTable;
	public static boolean protectHiddenTags;
	public static boolean borderedButtons;
	public static Hashtable formValues = new Hashtable();
	public static int buildCount;

	final JEditorPane richEditor = new JEditorPane() {
		/** Loads the text into a fresh document: the document refuses the removal JEditorPane.setText starts with. */
		public void setText(String text) {
			try {
				// read builds a new document through the installed kit and sets it on the editor.
				// That fires the document property change handled in the constructor, which moves
				// the undo listener over and clears the rich history.
				read(new StringReader(text), null);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	};
	final JTextArea sourceEditor = new JTextArea();
	final UndoHistory richUndoManager = new UndoHistory();
	final UndoHistory htmlUndoManager = new UndoHistory();
	final UndoAction undoAction = new UndoAction(this);
	final RedoAction redoAction = new RedoAction(this);
	boolean undoScheduled;

	private final JTabbedPane tabs = new JTabbedPane(JTabbedPane.BOTTOM);
	private boolean sourceVisible;
	/**
	 * The HTML copied into the source area when it was last shown. On the way back it is compared
	 * with the source text, so an unedited source is not reparsed.
	 */
	private String shownSource;

	/**
	 * Kept in a field so the document listener below can detach it from a replaced document and
	 * attach it to the new one.
	 */
	private final UndoableEditListener richEdits = new UndoableEditListener() {
		public void undoableEditHappened(UndoableEditEvent e) {
			richUndoManager.addEdit(e.getEdit());
			updateUndoActions();
		}
	};

	public EditorPane() {
		super(new BorderLayout());
		richEditor.setEditorKit(new HtmlEditKit());
		richEditor.setHighlighter(new SelectionHighlighter());
		richEditor.getDocument().addUndoableEditListener(richEdits);
		richEditor.addPropertyChangeListener("document", new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent e) {
				// The old value is null when no earlier document was set.
				if (e.getOldValue() != null) {
					((Document) e.getOldValue()).removeUndoableEditListener(richEdits);
				}
				((Document) e.getNewValue()).addUndoableEditListener(richEdits);
				// Edits recorded against the old document cannot apply to the new one, so the rich
				// history is cleared.
				richUndoManager.discardAllEdits();
				updateUndoActions();
			}
		});
		sourceEditor.getDocument().addUndoableEditListener(new UndoableEditListener() {
			public void undoableEditHappened(UndoableEditEvent e) {
				htmlUndoManager.addEdit(e.getEdit());
				updateUndoActions();
			}
		});
		// Wraps the existing forward-delete action so that deleteForward is true only during that
		// one call. The finally block resets the flag even when the delete throws.
		final Action deleteNext = richEditor.getActionMap().get(DefaultEditorKit.deleteNextCharAction);
		richEditor.getActionMap().put(DefaultEditorKit.deleteNextCharAction, new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				deleteForward = true;
				try {
					deleteNext.actionPerformed(e);
				} finally {
					deleteForward = false;
				}
			}
		});
		registerActions(richEditor);
		registerActions(sourceEditor);
		tabs.addTab("Edit", new JScrollPane(richEditor));
		tabs.addTab("HTML", new JScrollPane(sourceEditor));
		tabs.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				// invokeLater runs the task after the tab change has finished; index 1 is the HTML
				// tab.
				SwingUtilities.invokeLater(new FlagApplyTask(EditorPane.this, tabs.getSelectedIndex() == 1));
			}
		});
		add(tabs, BorderLayout.CENTER);
		// The tool bar always acts on the rich editor, whichever tab is showing.
		add(new EditorActions(richEditor).toolBar, BorderLayout.NORTH);
	}

	private void registerActions(JTextComponent editor) {
		bind(editor, KeyEvent.VK_Z, "undo", undoAction);
		bind(editor, KeyEvent.VK_Y, "redo", redoAction);
		// Registered under the select-all action name, so it replaces the default select-all
		// action in both editors.
		bind(editor, KeyEvent.VK_A, DefaultEditorKit.selectAllAction, new CommandAction(this));
		bind(editor, KeyEvent.VK_ENTER, "run-action", new ActionCommand(this));
	}

	private static void bind(JTextComponent editor, int key, String name, Action action) {
		editor.getInputMap().put(KeyStroke.getKeyStroke(key, InputEvent.CTRL_DOWN_MASK), name);
		editor.getActionMap().put(name, action);
	}

	/** The source editor of the pane. */
	static JTextComponent sourceEditorOf(EditorPane pane) {
		return pane.sourceEditor;
	}

	/** The editor shown: the source editor while the source is visible, else the rich editor. */
	public JTextComponent getActiveEditor() {
		return sourceVisible ? sourceEditor : richEditor;
	}

	/** Shows the HTML source (true) or the rich editor (false), carrying the text over. */
	public void setSourceVisible(boolean show) {
		// A call with the current state returns early, so the text is neither copied nor reparsed
		// twice.
		if (show == sourceVisible) {
			return;
		}
		sourceVisible = show;
		if (show) {
			shownSource = richEditor.getText();
			sourceEditor.setText(shownSource);
			// The source history is cleared after the copy, so undo cannot step back past the text
			// just loaded.
			htmlUndoManager.discardAllEdits();
		} else if (!sourceEditor.getText().equals(shownSource)) {
			// Only an edited source is parsed back. This goes through the overridden setText,
			// which replaces the rich document and so clears its history.
			richEditor.setText(sourceEditor.getText());
		}
		tabs.setSelectedIndex(show ? 1 : 0);
		updateUndoActions();
	}

	void updateUndoActions() {
		undoAction.updateEnabled();
		redoAction.updateEnabled();
	}

	/** Marks the rich document modified after its text changed. */
	void onTextChanged(String text) {
		if (richEditor.getDocument() instanceof EditorDocument) {
			((EditorDocument) richEditor.getDocument()).modified = true;
		}
	}

	void refreshEditor() {
		JTextComponent editor = getActiveEditor();
		editor.revalidate();
		editor.repaint();
	}

	EditorPane findEditor(ActionEvent e, ActionCommand action) {
		return paneOf(action.getTextComponentFor(e));
	}

	EditorPane resolveEditor(ActionEvent e, CommandAction action) {
		return paneOf(action.getTextComponentFor(e));
	}

	/**
	 * This pane's own editors are matched first; otherwise the component tree is walked upward.
	 * The result is null when the component lies in no EditorPane.
	 */
	private EditorPane paneOf(JTextComponent editor) {
		if (editor == richEditor || editor == sourceEditor) {
			return this;
		}
		return (EditorPane) SwingUtilities.getAncestorOfClass(EditorPane.class, editor);
	}

	void selectAllContent() {
		JTextComponent editor = getActiveEditor();
		editor.requestFocusInWindow();
		editor.selectAll();
	}

	/** Tells the pane's action listeners (Ctrl+Enter in an editor). */
	void runAction() {
		// Every registered listener receives the same event, whose source is this pane.
		ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "run-action");
		ActionListener[] listeners = listenerList.getListeners(ActionListener.class);
		for (int i = 0; i < listeners.length; i++) {
			listeners[i].actionPerformed(event);
		}
	}

	public void addActionListener(ActionListener l) {
		listenerList.add(ActionListener.class, l);
	}
}
