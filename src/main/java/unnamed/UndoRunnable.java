/*
 * Runs one undo on the owner's rich-text history, then clears the owner's undoScheduled flag.
 */
package unnamed;

class UndoRunnable implements Runnable {

    private final EditorPane owner;
    
    UndoRunnable(EditorPane owner) {
        this.owner = owner;
    }
    
    public void run() {
        owner.richUndoManager.undo();
        owner.undoScheduled = false;
    }
    
}
