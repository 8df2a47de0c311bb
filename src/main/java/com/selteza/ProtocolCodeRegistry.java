/*
 * Maps protocol data set classes to integer codes and back, using one table of {class name, code}
 * rows. While the table is built, each named class is loaded and initialized and its Class object
 * is cached in a static field. The static block sorts the table by name and sorts a copy of it by
 * code; getCode searches the first by runtime class name and getClassName searches the copy by
 * code, and both use -999 for "no code". The static block also ends the JVM if two rows share a
 * code. Each public method wraps its work in optional CallTracer entry, args and exit calls.
 */
package com.selteza;

import com.CH_co.CallTracer;

import java.util.Arrays;

import com.CH_co.util.EntryFormatter;

/**
 * Every member is static, so callers use the class without creating an instance.
 */
public class ProtocolCodeRegistry {

    /**
     * Compares rows and bare String names by column 0, ascending. getCode searches with this same
     * comparator, because Arrays.binarySearch gives an undefined result on an array sorted under a
     * different order.
     */
    private static KeyComparator nameComparator = new KeyComparator(true, true);

    /**
     * Compares rows and bare keys by column 1, ascending, through Integer.compareTo. A bare key
     * must therefore be an Integer: a Long key would fail with ClassCastException.
     */
    private static KeyComparator codeComparator = new KeyComparator(false, true);

    /**
     * Assigned only in the static block and null until then; it holds the same row arrays as
     * entries, but in code order.
     */
    private static Object[][] codeSorted;

    /**
     * Each row is {fully qualified class name, Integer code}, listed here by ascending code.
     * Class.forName also initializes each named class. If a class cannot be found,
     * NoClassDefFoundError aborts initialization of ProtocolCodeRegistry and leaves it
     * unusable.
     */
    private static Object[][] entries = new Object[][]{
      (new Object[]{(ProtocolCodeRegistry.classCode10 == null ? (ProtocolCodeRegistry.classCode10 = loadClass("com.CH_co.zd")) : ProtocolCodeRegistry.classCode10).getName(), new Integer(10)}),
    (new Object[]{(ProtocolCodeRegistry.classCode20 == null ? (ProtocolCodeRegistry.classCode20 = loadClass("com.CH_co.od")) : ProtocolCodeRegistry.classCode20).getName(), new Integer(20)}),
    (new Object[]{(ProtocolCodeRegistry.classCode21 == null ? (ProtocolCodeRegistry.classCode21 = loadClass("com.CH_co.pd")) : ProtocolCodeRegistry.classCode21).getName(), new Integer(21)}),
    (new Object[]{(ProtocolCodeRegistry.classCode22 == null ? (ProtocolCodeRegistry.classCode22 = loadClass("com.CH_co.rd")) : ProtocolCodeRegistry.classCode22).getName(), new Integer(22)}),
    (new Object[]{(ProtocolCodeRegistry.classCode30 == null ? (ProtocolCodeRegistry.classCode30 = loadClass("com.CH_co.hd")) : ProtocolCodeRegistry.classCode30).getName(), new Integer(30)}),
    (new Object[]{(ProtocolCodeRegistry.classCode40 == null ? (ProtocolCodeRegistry.classCode40 = loadClass("com.CH_co.de")) : ProtocolCodeRegistry.classCode40).getName(), new Integer(40)}),
    (new Object[]{(ProtocolCodeRegistry.classCode41 == null ? (ProtocolCodeRegistry.classCode41 = loadClass("com.CH_co.ge")) : ProtocolCodeRegistry.classCode41).getName(), new Integer(41)}),
    (new Object[]{(ProtocolCodeRegistry.classCode50 == null ? (ProtocolCodeRegistry.classCode50 = loadClass("com.CH_co.he")) : ProtocolCodeRegistry.classCode50).getName(), new Integer(50)}),
    (new Object[]{(ProtocolCodeRegistry.classCode51 == null ? (ProtocolCodeRegistry.classCode51 = loadClass("com.CH_co.ie")) : ProtocolCodeRegistry.classCode51).getName(), new Integer(51)}),
    (new Object[]{(ProtocolCodeRegistry.classCode60 == null ? (ProtocolCodeRegistry.classCode60 = loadClass("com.CH_co.ue")) : ProtocolCodeRegistry.classCode60).getName(), new Integer(60)}),
    (new Object[]{(ProtocolCodeRegistry.classCode80 == null ? (ProtocolCodeRegistry.classCode80 = loadClass("com.CH_co.ze")) : ProtocolCodeRegistry.classCode80).getName(), new Integer(80)}),
    (new Object[]{(ProtocolCodeRegistry.classCode90 == null ? (ProtocolCodeRegistry.classCode90 = loadClass("com.CH_co.ff")) : ProtocolCodeRegistry.classCode90).getName(), new Integer(90)}),
    (new Object[]{(ProtocolCodeRegistry.classCode91 == null ? (ProtocolCodeRegistry.classCode91 = loadClass("com.CH_co.hf")) : ProtocolCodeRegistry.classCode91).getName(), new Integer(91)}),
    (new Object[]{(ProtocolCodeRegistry.classCode92 == null ? (ProtocolCodeRegistry.classCode92 = loadClass("com.CH_co.pf")) : ProtocolCodeRegistry.classCode92).getName(), new Integer(92)}),
    (new Object[]{(ProtocolCodeRegistry.classCode100 == null ? (ProtocolCodeRegistry.classCode100 = loadClass("com.CH_co.pe")) : ProtocolCodeRegistry.classCode100).getName(), new Integer(100)}),
    (new Object[]{(ProtocolCodeRegistry.classCode101 == null ? (ProtocolCodeRegistry.classCode101 = loadClass("com.CH_co.qe")) : ProtocolCodeRegistry.classCode101).getName(), new Integer(101)}),
    (new Object[]{(ProtocolCodeRegistry.classCode102 == null ? (ProtocolCodeRegistry.classCode102 = loadClass("com.CH_co.re")) : ProtocolCodeRegistry.classCode102).getName(), new Integer(102)}),
    (new Object[]{(ProtocolCodeRegistry.classCode103 == null ? (ProtocolCodeRegistry.classCode103 = loadClass("com.CH_co.oe")) : ProtocolCodeRegistry.classCode103).getName(), new Integer(103)}),
    (new Object[]{(ProtocolCodeRegistry.classCode104 == null ? (ProtocolCodeRegistry.classCode104 = loadClass("com.CH_co.se")) : ProtocolCodeRegistry.classCode104).getName(), new Integer(104)}),
    (new Object[]{(ProtocolCodeRegistry.classCode105 == null ? (ProtocolCodeRegistry.classCode105 = loadClass("com.CH_co.te")) : ProtocolCodeRegistry.classCode105).getName(), new Integer(105)}),
    (new Object[]{(ProtocolCodeRegistry.classCode106 == null ? (ProtocolCodeRegistry.classCode106 = loadClass("com.CH_co.ne")) : ProtocolCodeRegistry.classCode106).getName(), new Integer(106)}),
    (new Object[]{(ProtocolCodeRegistry.classCode110 == null ? (ProtocolCodeRegistry.classCode110 = loadClass("com.CH_co.gd")) : ProtocolCodeRegistry.classCode110).getName(), new Integer(110)}),
    (new Object[]{(ProtocolCodeRegistry.classCode111 == null ? (ProtocolCodeRegistry.classCode111 = loadClass("com.CH_co.jd")) : ProtocolCodeRegistry.classCode111).getName(), new Integer(111)}),
    (new Object[]{(ProtocolCodeRegistry.classCode112 == null ? (ProtocolCodeRegistry.classCode112 = loadClass("com.CH_co.kd")) : ProtocolCodeRegistry.classCode112).getName(), new Integer(112)}),
    (new Object[]{(ProtocolCodeRegistry.classCode113 == null ? (ProtocolCodeRegistry.classCode113 = loadClass("com.CH_co.ld")) : ProtocolCodeRegistry.classCode113).getName(), new Integer(113)}),
    (new Object[]{(ProtocolCodeRegistry.classCode114 == null ? (ProtocolCodeRegistry.classCode114 = loadClass("com.CH_co.md")) : ProtocolCodeRegistry.classCode114).getName(), new Integer(114)}),
    (new Object[]{(ProtocolCodeRegistry.classCode115 == null ? (ProtocolCodeRegistry.classCode115 = loadClass("com.CH_co.id")) : ProtocolCodeRegistry.classCode115).getName(), new Integer(115)}),
    (new Object[]{(ProtocolCodeRegistry.classCode120 == null ? (ProtocolCodeRegistry.classCode120 = loadClass("com.CH_co.wd")) : ProtocolCodeRegistry.classCode120).getName(), new Integer(120)}),
    (new Object[]{(ProtocolCodeRegistry.classCode121 == null ? (ProtocolCodeRegistry.classCode121 = loadClass("com.CH_co.xd")) : ProtocolCodeRegistry.classCode121).getName(), new Integer(121)}),
    (new Object[]{(ProtocolCodeRegistry.classCode122 == null ? (ProtocolCodeRegistry.classCode122 = loadClass("com.CH_co.yd")) : ProtocolCodeRegistry.classCode122).getName(), new Integer(122)}),
    (new Object[]{(ProtocolCodeRegistry.classCode123 == null ? (ProtocolCodeRegistry.classCode123 = loadClass("com.CH_co.ae")) : ProtocolCodeRegistry.classCode123).getName(), new Integer(123)}),
    (new Object[]{(ProtocolCodeRegistry.classCode124 == null ? (ProtocolCodeRegistry.classCode124 = loadClass("com.CH_co.be")) : ProtocolCodeRegistry.classCode124).getName(), new Integer(124)}),
    (new Object[]{(ProtocolCodeRegistry.classCode130 == null ? (ProtocolCodeRegistry.classCode130 = loadClass("com.CH_co.sd")) : ProtocolCodeRegistry.classCode130).getName(), new Integer(130)}),
    (new Object[]{(ProtocolCodeRegistry.classCode131 == null ? (ProtocolCodeRegistry.classCode131 = loadClass("com.CH_co.td")) : ProtocolCodeRegistry.classCode131).getName(), new Integer(131)}),
    (new Object[]{(ProtocolCodeRegistry.classCode132 == null ? (ProtocolCodeRegistry.classCode132 = loadClass("com.CH_co.ud")) : ProtocolCodeRegistry.classCode132).getName(), new Integer(132)}),
    (new Object[]{(ProtocolCodeRegistry.classCode133 == null ? (ProtocolCodeRegistry.classCode133 = loadClass("com.CH_co.qd")) : ProtocolCodeRegistry.classCode133).getName(), new Integer(133)}),
    (new Object[]{(ProtocolCodeRegistry.classCode134 == null ? (ProtocolCodeRegistry.classCode134 = loadClass("com.CH_co.vd")) : ProtocolCodeRegistry.classCode134).getName(), new Integer(134)}),
    (new Object[]{(ProtocolCodeRegistry.classCode140 == null ? (ProtocolCodeRegistry.classCode140 = loadClass("com.CH_co.ce")) : ProtocolCodeRegistry.classCode140).getName(), new Integer(140)}),
    (new Object[]{(ProtocolCodeRegistry.classCode141 == null ? (ProtocolCodeRegistry.classCode141 = loadClass("com.CH_co.fe")) : ProtocolCodeRegistry.classCode141).getName(), new Integer(141)}),
    (new Object[]{(ProtocolCodeRegistry.classCode142 == null ? (ProtocolCodeRegistry.classCode142 = loadClass("com.CH_co.ee")) : ProtocolCodeRegistry.classCode142).getName(), new Integer(142)}),
    (new Object[]{(ProtocolCodeRegistry.classCode150 == null ? (ProtocolCodeRegistry.classCode150 = loadClass("com.CH_co.je")) : ProtocolCodeRegistry.classCode150).getName(), new Integer(150)}),
    (new Object[]{(ProtocolCodeRegistry.classCode151 == null ? (ProtocolCodeRegistry.classCode151 = loadClass("com.CH_co.le")) : ProtocolCodeRegistry.classCode151).getName(), new Integer(151)}),
    (new Object[]{(ProtocolCodeRegistry.classCode152 == null ? (ProtocolCodeRegistry.classCode152 = loadClass("com.CH_co.me")) : ProtocolCodeRegistry.classCode152).getName(), new Integer(152)}),
    (new Object[]{(ProtocolCodeRegistry.classCode153 == null ? (ProtocolCodeRegistry.classCode153 = loadClass("com.CH_co.ke")) : ProtocolCodeRegistry.classCode153).getName(), new Integer(153)}),
    (new Object[]{(ProtocolCodeRegistry.classCode170 == null ? (ProtocolCodeRegistry.classCode170 = loadClass("com.CH_co.cf")) : ProtocolCodeRegistry.classCode170).getName(), new Integer(170)}),
    (new Object[]{(ProtocolCodeRegistry.classCode171 == null ? (ProtocolCodeRegistry.classCode171 = loadClass("com.CH_co.df")) : ProtocolCodeRegistry.classCode171).getName(), new Integer(171)}),
    (new Object[]{(ProtocolCodeRegistry.classCode172 == null ? (ProtocolCodeRegistry.classCode172 = loadClass("com.CH_co.jf")) : ProtocolCodeRegistry.classCode172).getName(), new Integer(172)}),
    (new Object[]{(ProtocolCodeRegistry.classCode173 == null ? (ProtocolCodeRegistry.classCode173 = loadClass("com.CH_co.kf")) : ProtocolCodeRegistry.classCode173).getName(), new Integer(173)}),
    (new Object[]{(ProtocolCodeRegistry.classCode174 == null ? (ProtocolCodeRegistry.classCode174 = loadClass("com.CH_co.nf")) : ProtocolCodeRegistry.classCode174).getName(), new Integer(174)}),
    (new Object[]{(ProtocolCodeRegistry.classCode175 == null ? (ProtocolCodeRegistry.classCode175 = loadClass("com.CH_co.gf")) : ProtocolCodeRegistry.classCode175).getName(), new Integer(175)}),
    (new Object[]{(ProtocolCodeRegistry.classCode176 == null ? (ProtocolCodeRegistry.classCode176 = loadClass("com.CH_co.lf")) : ProtocolCodeRegistry.classCode176).getName(), new Integer(176)}),
    (new Object[]{(ProtocolCodeRegistry.classCode177 == null ? (ProtocolCodeRegistry.classCode177 = loadClass("com.CH_co.mf")) : ProtocolCodeRegistry.classCode177).getName(), new Integer(177)}),
    (new Object[]{(ProtocolCodeRegistry.classCode180 == null ? (ProtocolCodeRegistry.classCode180 = loadClass("com.CH_co.ve")) : ProtocolCodeRegistry.classCode180).getName(), new Integer(180)}),
    (new Object[]{(ProtocolCodeRegistry.classCode190 == null ? (ProtocolCodeRegistry.classCode190 = loadClass("com.CH_co.xe")) : ProtocolCodeRegistry.classCode190).getName(), new Integer(190)}),
    (new Object[]{(ProtocolCodeRegistry.classCode191 == null ? (ProtocolCodeRegistry.classCode191 = loadClass("com.CH_co.we")) : ProtocolCodeRegistry.classCode191).getName(), new Integer(191)}),
    (new Object[]{(ProtocolCodeRegistry.classCode192 == null ? (ProtocolCodeRegistry.classCode192 = loadClass("com.CH_co.ye")) : ProtocolCodeRegistry.classCode192).getName(), new Integer(192)}),
    (new Object[]{(ProtocolCodeRegistry.classCode200 == null ? (ProtocolCodeRegistry.classCode200 = loadClass("com.CH_co.nd")) : ProtocolCodeRegistry.classCode200).getName(), new Integer(200)}),
    (new Object[]{(ProtocolCodeRegistry.classCode210 == null ? (ProtocolCodeRegistry.classCode210 = loadClass("com.CH_co.fd")) : ProtocolCodeRegistry.classCode210).getName(), new Integer(210)}),
    (new Object[]{(ProtocolCodeRegistry.classCode300 == null ? (ProtocolCodeRegistry.classCode300 = loadClass("com.CH_co.af")) : ProtocolCodeRegistry.classCode300).getName(), new Integer(300)}),
    (new Object[]{(ProtocolCodeRegistry.classCode1684108385 == null ? (ProtocolCodeRegistry.classCode1684108385 = loadClass("com.CH_co.bf"))
        : ProtocolCodeRegistry.classCode1684108385).getName(), new Integer(1684108385)})
    };
    
    /**
     * These caches are declared after the table but filled while it is built. They must stay
     * without an initializer, because one would run after the table and overwrite the value stored
     * there.
     */
    static Class classCode10;
    /**
     * Each cache is read and written only by its own row's initializer, so each of these loadClass
     * calls runs once.
     */
    static Class classCode20;
    static Class classCode21;
    static Class classCode22;
    static Class classCode30;
    static Class classCode40;
    static Class classCode41;
    static Class classCode50;
    static Class classCode51;
    static Class classCode60;
    static Class classCode80;
    static Class classCode90;
    static Class classCode91;
    static Class classCode92;
    static Class classCode100;
    static Class classCode101;
    static Class classCode102;
    static Class classCode103;
    static Class classCode104;
    static Class classCode105;
    static Class classCode106;
    static Class classCode110;
    static Class classCode111;
    static Class classCode112;
    static Class classCode113;
    static Class classCode114;
    static Class classCode115;
    static Class classCode120;
    static Class classCode121;
    static Class classCode122;
    static Class classCode123;
    static Class classCode124;
    static Class classCode130;
    static Class classCode131;
    static Class classCode132;
    static Class classCode133;
    static Class classCode134;
    static Class classCode140;
    static Class classCode141;
    static Class classCode142;
    static Class classCode150;
    static Class classCode151;
    static Class classCode152;
    static Class classCode153;
    static Class classCode170;
    static Class classCode171;
    static Class classCode172;
    static Class classCode173;
    static Class classCode174;
    static Class classCode175;
    static Class classCode176;
    static Class classCode177;
    static Class classCode180;
    static Class classCode190;
    static Class classCode191;
    static Class classCode192;
    static Class classCode200;
    static Class classCode210;
    static Class classCode300;
    /**
     * Holds the class for the row with code 1684108385, the last row of the table and so the
     * largest code in codeSorted.
     */
    static Class classCode1684108385;
    /**
     * The Class used as the tracing owner: ProtocolCodeRegistry itself, set before the static
     * block runs, so the loads by the name "com.CH_co.qf" below (a class that does not exist)
     * never run.
     */
    static Class ownClass = ProtocolCodeRegistry.class;

    // -999 marks the absence of a code
    public static boolean isNull(int code) {
        CallTracer callTracer = null;
        // With tracing disabled, callTracer stays null and every later trace call in the method is
        // skipped.
        if (CallTracer.enabled)
        {
            // Later calls test the tracer for null rather than testing the flag again, so they
            // follow what entry returned, even if CallTracer.enabled changes during the call.
            callTracer = CallTracer.entry(ownClass == null ? (ownClass = loadClass("com.CH_co.qf"))
                : ownClass, "isNull(int code)");
        }
        if (callTracer != null)
        {
            callTracer.args(code);
        }
        // No table row may use -999, since getClassName returns null for it without searching.
        boolean flag = code == -999;
        if (callTracer != null)
        {
            // The result is passed to exit after it has been computed and before it is returned,
            // so the trace shows the returned value.
            callTracer.exit(ownClass == null ? (ownClass = loadClass("com.CH_co.qf")) : ownClass, flag);
        }
        return flag;
    }

    /**
     * Returns the code registered for the object's exact runtime class. Null input and unlisted
     * classes, including subclasses of listed ones, give -999.
     */
    public static int getCode(ProtocolMsgDataSet dataSet)
    {
        CallTracer callTracer = null;
        if (CallTracer.enabled)
        {
            callTracer = CallTracer.entry(ownClass == null ? (ownClass = loadClass("com.CH_co.qf"))
                : ownClass, "getCode(ProtocolMsgDataSet protocolMsgDataSet)");
        }
        if (callTracer != null)
        {
            callTracer.args(dataSet);
        }
        int i = -999;
        if (dataSet != null)
        {
            // This is valid only because the static block sorted entries with this same
            // nameComparator. A negative result means the name is absent.
            int j = Arrays.binarySearch(entries, dataSet.getClass().getName(), nameComparator);
            // Example: a data set whose class is the one listed with code 10 finds that row, and
            // the cast reads back Integer 10, so getCode returns 10.
            if (j >= 0)
            {
                // Column 1 of every row is created as an Integer, so this cast cannot fail.
                i = ((Integer)entries[j][1]).intValue();
            }
        }
        if (callTracer != null)
        {
            callTracer.exit(ownClass == null ? (ownClass = loadClass("com.CH_co.qf")) : ownClass, i);
        }
        return i;
    }

    /**
     * Returns the class name registered for a code, or null for -999 or an unknown code.
     */
    public static String getClassName(int code)
    {
        CallTracer callTracer = null;
        if (CallTracer.enabled)
        {
            callTracer = CallTracer.entry(ownClass == null ? (ownClass = loadClass("com.CH_co.qf"))
                : ownClass, "getClassName(int code)");
        }
        if (callTracer != null)
        {
            callTracer.args(code);
        }
        String s = null;
        // isNull is itself a traced method, so with tracing on, each getClassName call also
        // records a nested isNull entry and exit.
        if (!isNull(code))
        {
            // Searches the code-sorted copy, because entries is kept in name order and cannot be
            // searched by code.
            int j = Arrays.binarySearch(codeSorted, new Integer(code), codeComparator);
            // Example: code 25 lies between the listed codes 22 and 30, so binarySearch returns a
            // negative insertion point and s stays null.
            if (j >= 0)
            {
                // Column 0 holds the String returned by getName(), so this cast cannot fail.
                s = (String)codeSorted[j][0];
            }
        }
        if (callTracer != null)
        {
            callTracer.exit(ownClass == null ? (ownClass = loadClass("com.CH_co.qf")) : ownClass, s);
        }
        return s;
    }

    static {
        // Whether this block is traced depends on CallTracer.enabled at the moment
        // ProtocolCodeRegistry is initialized, which the first call to any of its static methods
        // can trigger.
        CallTracer callTracer = null;
        if (CallTracer.enabled)
        {
            callTracer = CallTracer.entry(ownClass == null ? (ownClass = loadClass("com.CH_co.qf"))
                : ownClass, "static initializer");
        }
        // Sorting by name lets getCode binary-search entries. This must happen before the copy
        // below.
        Arrays.sort(entries, nameComparator);
        // The clone copies only the outer array, so the rows are shared. Sorting the copy by code
        // leaves entries in name order.
        codeSorted = entries.clone();
        // Example: if two rows with codes 10 and 20 had names that sort the code-20 row first,
        // entries would keep that order while codeSorted would list them as 10, 20.
        Arrays.sort(codeSorted, codeComparator);
        // Codes must be unique; a clash is fatal
        int i = 0;
        // The try covers only the neighbour scan. A failure in the sorts above, such as a
        // ClassCastException from a mismatched column type, escapes the static block and surfaces
        // to the caller as ExceptionInInitializerError.
        try
        {
            // After sorting by code, equal codes sit next to each other, so comparing neighbours
            // finds every clash. With zero or one row the loop does not run.
            for (; i < codeSorted.length - 1; i++)
            {
                // The int values are compared rather than the Integer objects, because == on two
                // Integer objects tests identity, not equality.
                if (((Integer)codeSorted[i][1]).intValue() == ((Integer)codeSorted[i + 1][1]).intValue())
                {
                    // The message names both clashing rows; the catch below handles the exception
                    // at once, so no caller receives it.
                    throw new IllegalStateException((new StringBuffer()).append("Duplicate protocol data codes for ").append(EntryFormatter.format(codeSorted[i])).append(" and ").append(EntryFormatter.format(codeSorted[i + 1])).toString());
                }
            }
        }
        catch (Throwable throwable)
        {
            // Any failure in the check, including one thrown by EntryFormatter, prints the trace
            // and ends the whole JVM with status -1 while ProtocolCodeRegistry is still
            // initializing.
            throwable.printStackTrace();
            System.exit(-1);
        }
        if (callTracer != null)
        {
            // Reached only when no duplicate code was found.
            callTracer.exit(ownClass == null ? (ownClass = loadClass("com.CH_co.qf")) : ownClass);
        }
    }

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, keeping it
     * as the cause, so the loader can be called from field initializers and the static block.
     */
    static Class loadClass(String s)
    {
        try
        {
            // The one-argument Class.forName resolves the name through this class's own loader and
            // initializes the named class. A failure in that class's static code therefore
            // surfaces here as ExceptionInInitializerError, which the catch below does not handle.
            return Class.forName(s);
        }
        catch (ClassNotFoundException e)
        {
            // initCause returns Throwable, which is why the cast is needed. The new error has no
            // message of its own, so the class name that failed to load is found through the
            // cause.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
    
}
