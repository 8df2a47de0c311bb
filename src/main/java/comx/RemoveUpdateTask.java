package comx;

import javax.swing.event.DocumentEvent;

/**
 * Hands a removal to the completer on the event thread.
 */
class RemoveUpdateTask implements Runnable {
   private final AutoCompleter completer;
   private final DocumentEvent event;

   RemoveUpdateTask(AutoCompleter completer, DocumentEvent event) {
      this.completer = completer;
      this.event = event;
   }

   public void run() {
      AutoCompleter.dispatchRemoved(completer, event);
   }
}
