package com.CH_co;

/**
 * A thread whose work is in {@link #runTraced()}; run() calls it and traces an escaping throwable.
 */
public abstract class TracedThread extends Thread
{
    public TracedThread(String name)
    {
        super(name);
    }

    public final void run()
    {
        try
        {
            runTraced();
        }
        catch (RuntimeException e)
        {
            if (CallTracer.enabled)
                CallTracer.entry(getClass(), "run()").exception(getClass(), 100, e);
            throw e;
        }
    }

    public abstract void runTraced();
}
