package com;

import java.util.List;
import java.util.Vector;

import javax.swing.SwingUtilities;

/**
 * The ids that wait for an answer. An id is added on the event thread by {@link AddToSetTask},
 * once however often it is added.
 */
public class PendingRegistry
{
    private static final List<Long> pendingIds = new Vector<Long>();

    public static List<Long> getPendingIds()
    {
        return pendingIds;
    }

    public void addPending(Long id)
    {
        SwingUtilities.invokeLater(new AddToSetTask(this, id));
    }
}
