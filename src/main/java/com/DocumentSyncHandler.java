package com;

import javax.swing.event.DocumentListener;

/**
 * An {@link EditablePanel} whose document changes go through {@link DocumentChangeListener}.
 */
public class DocumentSyncHandler extends EditablePanel
{
    DocumentListener createListener()
    {
        return new DocumentChangeListener(this);
    }

    static void onDocumentChanged(DocumentSyncHandler owner)
    {
        setModified(owner, true);
        updateState(owner);
    }
}
