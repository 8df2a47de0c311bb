/*
 * Base for Swing actions. actionPerformed records entry and exit with CallTracer when tracing is
 * on, and runs the subclass's work in performAction between them.
 */
package com;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

import com.CH_co.CallTracer;

/**
 * An action whose work is in performAction; actionPerformed traces it.
 */
public abstract class TracedAction extends AbstractAction
{
    public TracedAction(String name, Icon icon)
    {
        super(name, icon);
    }

    public void actionPerformed(ActionEvent e)
    {
        CallTracer trace = null;
        if (CallTracer.enabled)
            trace = CallTracer.entry(getClass(), "actionPerformed(ActionEvent)"); // NOI18N
        performAction(e);
        // trace stays null when tracing was off at entry, so an exit is recorded only for a call
        // whose entry was recorded.
        if (trace != null)
            trace.exit(getClass());
    }

    public abstract void performAction(ActionEvent e);
}
