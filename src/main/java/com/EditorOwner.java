package com;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.text.DefaultEditorKit;

/**
 * A text area whose copy key (the editor kit's copy action) runs {@link EditCopyAction}.
 */
public class EditorOwner extends JPanel
{
    static final int COPY_ACTION_ID = 1;

    public final JTextArea textArea = new JTextArea(10, 40);

    public EditorOwner()
    {
        add(new JScrollPane(textArea));
        textArea.getActionMap().put(DefaultEditorKit.copyAction, new EditCopyAction(this, COPY_ACTION_ID));
    }
}
