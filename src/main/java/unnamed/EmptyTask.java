/*
 * Runnable whose run method does nothing, for places that need a task but no work.
 */
package unnamed;

class EmptyTask implements Runnable {
    public void run() {}
}
