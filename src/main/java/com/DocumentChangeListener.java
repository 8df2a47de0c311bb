/*
 * Sends all three document notifications (attribute changes, inserts and removals) to one static
 * DocumentSyncHandler.onDocumentChanged call for the owner.
 */
package com;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class DocumentChangeListener implements DocumentListener
{
   private final DocumentSyncHandler owner;

   DocumentChangeListener(DocumentSyncHandler owner) {
      this.owner = owner;
   }

   /**
    * Attribute-only changes also trigger the handler.
    */
   public void changedUpdate(DocumentEvent event) {
      DocumentSyncHandler.onDocumentChanged(this.owner);
   }

   public void insertUpdate(DocumentEvent event) {
      DocumentSyncHandler.onDocumentChanged(this.owner);
   }

   public void removeUpdate(DocumentEvent event) {
      DocumentSyncHandler.onDocumentChanged(this.owner);
   }
}
