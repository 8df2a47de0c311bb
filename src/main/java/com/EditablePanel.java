package com;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.event.DocumentListener;

/**
 * A text area with a save button that is enabled once the text is modified
 * ({@link DocumentUpdateListener}); {@link DocumentSyncHandler} is the same panel with
 * {@link DocumentChangeListener}. The caller's save action on the button clears the mark with
 * {@link #setModified}.
 */
public class EditablePanel extends JPanel
{
    public final JTextArea textArea = new JTextArea(10, 40);
    public final JButton saveButton = new JButton("Save");
    private boolean modified;

    public EditablePanel()
    {
        add(new JScrollPane(textArea));
        add(saveButton);
        textArea.getDocument().addDocumentListener(createListener());
        updateState(this);
    }

    DocumentListener createListener()
    {
        return new DocumentUpdateListener(this);
    }

    public static void setModified(EditablePanel owner, boolean modified)
    {
        owner.modified = modified;
    }

    public static void updateState(EditablePanel owner)
    {
        owner.saveButton.setEnabled(owner.modified);
    }
}
