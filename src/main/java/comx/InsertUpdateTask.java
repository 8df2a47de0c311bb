package comx;

import javax.swing.event.DocumentEvent;

/**
 * Hands an insertion to the completer on the event thread.
 */
class InsertUpdateTask implements Runnable {
   private final AutoCompleter completer;
   private final DocumentEvent event;

   InsertUpdateTask(AutoCompleter completer, DocumentEvent event) {
      this.completer = completer;
      this.event = event;
   }

   public void run() {
      AutoCompleter.dispatchInserted(completer, event);
   }
}
