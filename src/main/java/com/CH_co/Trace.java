package com.CH_co;

/**
 * The call tracer under the name some classes use for it.
 */
public class Trace extends CallTracer
{
    protected Trace(Class<?> c, String method)
    {
        super(c, method);
    }

    public static Trace entry(Class<?> c, String method) { return new Trace(c, method); }

    public void exitResult(Class<?> c, Object result) { exit(c, result); }
}
