package comx;

import javax.swing.event.CaretEvent;

/**
 * Hands a caret move to the completer on the event thread.
 */
class CaretUpdateTask implements Runnable {
   private final AutoCompleter completer;
   private final CaretEvent event;

   CaretUpdateTask(AutoCompleter completer, CaretEvent event) {
      this.completer = completer;
      this.event = event;
   }

   public void run() {
      AutoCompleter.dispatchCaretMoved(completer, event);
   }
}
