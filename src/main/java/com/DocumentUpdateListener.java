package com;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * A DocumentListener that marks the owner as modified and updates its state
 * on every change of the document.
 */
class DocumentUpdateListener
  implements DocumentListener
{
  private final EditablePanel owner;
  
  DocumentUpdateListener(EditablePanel owner)
  {
    this.owner = owner;
  }
  
  /**
   * All three callbacks do the same work, so any edit, including attribute-only changes, marks the
   * owner modified and then refreshes its state.
   */
  public void changedUpdate(DocumentEvent e)
  {
    EditablePanel.setModified(owner, true);
    EditablePanel.updateState(owner);
  }

  public void insertUpdate(DocumentEvent e)
  {
    EditablePanel.setModified(owner, true);
    EditablePanel.updateState(owner);
  }

  public void removeUpdate(DocumentEvent e)
  {
    EditablePanel.setModified(owner, true);
    EditablePanel.updateState(owner);
  }
}
