/*
 * Restarts the owner monitor on each action: it stops the timer, clears state, applies the current
 * interval and filter again, and starts the timer.
 */
package com;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MonitorTimerAction implements ActionListener {
    private final StatusMonitor owner;
    MonitorTimerAction(final StatusMonitor owner) {
        this.owner = owner;
    }

    public void actionPerformed(final ActionEvent e) {
        // Holding the monitor's lock keeps other code synchronized on it out of the restart.
        synchronized (owner) {
            StatusMonitor.stopTimer(owner);
            StatusMonitor.clearState(owner);
            owner.applyInterval(owner.interval);
            owner.applyFilter(owner.filter);
            StatusMonitor.startTimer(owner);
        }
    }
}
