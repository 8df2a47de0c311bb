/*
 * Adds the stored value to the shared pending-id collection when run, skipping it if it is already
 * present.
 */
package com;

class AddToSetTask implements Runnable {
    private final PendingRegistry owner;
    private final Long value;

    AddToSetTask(final PendingRegistry owner, final Long value) {
        this.owner = owner;
        this.value = value;
    }

    public void run() {
        if (!PendingRegistry.getPendingIds().contains(value))
            PendingRegistry.getPendingIds().add(value);
    }
}
