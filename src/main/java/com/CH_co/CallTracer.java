package com.CH_co;

/**
 * Call tracer: records method entries, arguments, results and exceptions of the classes that
 * call it. Callers check the switch first and only then create a tracer with
 * {@link #entry}; every record goes to standard error, indented by call depth.
 */
public class CallTracer
{
    /** The switch that callers test before tracing. */
    public static boolean enabled = Boolean.getBoolean("trace");

    private static final ThreadLocal<int[]> depth = ThreadLocal.withInitial(() -> new int[1]);

    protected final String method;

    protected CallTracer(Class<?> c, String method)
    {
        this.method = c.getName() + "." + method;
        print("> " + this.method);
        depth.get()[0]++;
    }

    public static CallTracer entry(Class<?> c, String method) { return new CallTracer(c, method); }

    public void args(Object... values) { print("  args " + java.util.Arrays.deepToString(values)); }

    public void data(int level, String text, Object value) { print("  [" + level + "] " + text + " " + value); }
    public void message(int level, String text) { print("  [" + level + "] " + text); }
    public void exception(Class<?> c, int level, Throwable t) { print("  [" + level + "] " + c.getName() + " caught " + t); }

    public void exit(Class<?> c)
    {
        depth.get()[0]--;
        print("< " + method);
    }

    public void exit(Class<?> c, Object result)
    {
        depth.get()[0]--;
        print("< " + method + " = " + result);
    }

    private static void print(String text)
    {
        StringBuilder sb = new StringBuilder();
        for (int i = Math.max(0, depth.get()[0]); i > 0; i--)
            sb.append("  ");
        System.err.println(sb.append(text));
    }
}
