/*
 * Tests EditorPane on the Swing event thread: undo and redo of rich-text formatting, setText
 * replacing both the document and its history, moving text to the source view and back with
 * FlagApplyTask, and commands that find their pane from the event's source editor. Each test body
 * runs through onEdt, so components are only touched on the event thread. load builds a fresh pane
 * and clears its undo history, so every enabled-state assertion starts from an empty history.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import javax.swing.text.StyleConstants;

import org.junit.jupiter.api.Test;

class EditPaneTest {

	/**
	 * Set by load inside one onEdt block and read again in a later block of the same test.
	 */
	private EditorPane pane;

	/**
	 * invokeAndWait blocks until r has run on the event thread, and it rethrows an exception from
	 * r, such as a failed assertion, wrapped in InvocationTargetException, so the test still
	 * fails.
	 */
	private static void onEdt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	private EditorDocument load(String body) {
		pane = new EditorPane();
		pane.getActiveEditor().setText("<html><body>" + body + "</body></html>");
		// Without this, the insertion made by setText would be undoable and undoAction would
		// already be enabled before any edit.
		pane.richUndoManager.discardAllEdits();
		return (EditorDocument) pane.getActiveEditor().getDocument();
	}

	/**
	 * The actions under test receive the editor as the event's source; commandsFindTheirPane
	 * relies on that to reach another pane.
	 */
	private static ActionEvent from(JTextComponent c) {
		return new ActionEvent(c, ActionEvent.ACTION_PERFORMED, "");
	}

	private boolean boldAt(int pos) {
		return StyleConstants.isBold(((EditorDocument) pane.richEditor.getDocument()).getCharacterElement(pos).getAttributes());
	}

	@Test
	void undoThenRedoFormatting() throws Exception {
		onEdt(() -> {
			EditorDocument doc = load("<p>Hello world</p>");
			// Position 2, which boldAt checks later, lies inside the span that is bolded from
			// offset 1.
			doc.setBold(1, 5, true);
			assertTrue(pane.undoAction.isEnabled());
			pane.undoAction.actionPerformed(from(pane.richEditor));
			assertTrue(pane.undoScheduled); // the rich editor's undo runs later
		});
		// This block is posted after the undo that was scheduled in the first block, and the event
		// thread runs events in order, so the undo has already run here.
		onEdt(() -> {
			assertFalse(pane.undoScheduled);
			assertFalse(boldAt(2));
			assertTrue(pane.redoAction.isEnabled());
			pane.redoAction.actionPerformed(from(pane.richEditor));
			assertTrue(boldAt(2));
			// Only one edit was in the history, so a single redo uses it up.
			assertFalse(pane.redoAction.isEnabled());
		});
	}

	@Test
	void setTextLoadsEachTextIntoAFreshDocument() throws Exception {
		onEdt(() -> {
			load("<p>first</p>").setBold(1, 3, true);
			pane.getActiveEditor().setText("<html><body><p>second</p></body></html>");
			assertTrue(pane.richEditor.getText().contains("second"));
			assertFalse(pane.richEditor.getText().contains("first"));
			// Undo is disabled even though setBold ran before, so the history went with the old
			// document.
			assertFalse(pane.undoAction.isEnabled());
			pane.getActiveEditor().setText("");
			assertFalse(pane.richEditor.getText().contains("second"));
			assertTrue(pane.richEditor.getDocument() instanceof EditorDocument);
		});
	}

	@Test
	void sourceViewCarriesTextBothWays() throws Exception {
		onEdt(() -> {
			load("<p>Hello <b>world</b></p>");
			// Called directly, not scheduled, so the switch to the source view is done by the next
			// line.
			new FlagApplyTask(pane, true).run();
			assertSame(EditorPane.sourceEditorOf(pane), pane.getActiveEditor());
			assertTrue(pane.sourceEditor.getText().contains("<b>world</b>"));
			pane.sourceEditor.setText("<html><body><p>new <i>text</i></p></body></html>");
			assertTrue(pane.undoAction.isEnabled()); // source edits go to the source editor's history
			pane.undoAction.actionPerformed(from(pane.sourceEditor));
			// Two undos are needed because setText on the source editor records a removal and an
			// insertion as separate edits.
			pane.undoAction.actionPerformed(from(pane.sourceEditor));
			assertTrue(pane.sourceEditor.getText().contains("<b>world</b>"));
			pane.redoAction.actionPerformed(from(pane.sourceEditor));
			pane.redoAction.actionPerformed(from(pane.sourceEditor));
			// Switching back parses the redone source text into the rich editor, which the next
			// assertions check.
			new FlagApplyTask(pane, false).run();
			assertSame(pane.richEditor, pane.getActiveEditor());
			assertTrue(pane.richEditor.getText().contains("<i>text</i>"), pane.richEditor.getText());
			assertTrue(pane.richEditor.getDocument() instanceof EditorDocument);
		});
	}

	@Test
	void commandsFindTheirPane() throws Exception {
		onEdt(() -> {
			load("<p>all of it</p>");
			new CommandAction(pane).actionPerformed(from(pane.richEditor));
			assertEquals("all of it", pane.richEditor.getSelectedText().trim());
			// A one-element array lets the lambdas increment a count they capture.
			int[] runs = {0};
			pane.addActionListener(e -> runs[0]++);
			new ActionCommand(pane).actionPerformed(from(pane.richEditor));
			assertEquals(1, runs[0]);
			HtmlEditorRootPane other = new HtmlEditorRootPane();
			other.addActionListener(e -> runs[0] += 10);
			new ActionCommand(pane).actionPerformed(from(other.richEditor)); // the pane of the event's editor is told
			// 1 from the first command plus 10 from other's listener gives 11, so the second
			// command told the pane of the event's editor, not the pane it was built with.
			assertEquals(11, runs[0]);
		});
	}
}
