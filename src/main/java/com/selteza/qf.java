package com.selteza;

import com.CH_co.CallTracer;

import java.util.Arrays;

import com.CH_co.util.EntryFormatter;

public class qf {

    private static KeyComparator nameComparator = new KeyComparator(true, true);

    private static KeyComparator codeComparator = new KeyComparator(false, true);

    private static Object[][] codeSorted;

    /**
     * Each row is {fully qualified class name, Integer code}, listed here by ascending code.
     * Class.forName also initializes each named class. If a class cannot be found,
     * NoClassDefFoundError aborts initialization of qf and leaves it unusable.
     */
    private static Object[][] entries = new Object[][]{
      (new Object[]{(qf.classCode10 == null ? (qf.classCode10 = loadClass("com.CH_co.zd")) : qf.classCode10).getName(), new Integer(10)}),
    (new Object[]{(qf.classCode20 == null ? (qf.classCode20 = loadClass("com.CH_co.od")) : qf.classCode20).getName(), new Integer(20)}),
    (new Object[]{(qf.classCode21 == null ? (qf.classCode21 = loadClass("com.CH_co.pd")) : qf.classCode21).getName(), new Integer(21)}),
    (new Object[]{(qf.classCode22 == null ? (qf.classCode22 = loadClass("com.CH_co.rd")) : qf.classCode22).getName(), new Integer(22)}),
    (new Object[]{(qf.classCode30 == null ? (qf.classCode30 = loadClass("com.CH_co.hd")) : qf.classCode30).getName(), new Integer(30)}),
    (new Object[]{(qf.classCode40 == null ? (qf.classCode40 = loadClass("com.CH_co.de")) : qf.classCode40).getName(), new Integer(40)}),
    (new Object[]{(qf.classCode41 == null ? (qf.classCode41 = loadClass("com.CH_co.ge")) : qf.classCode41).getName(), new Integer(41)}),
    (new Object[]{(qf.classCode50 == null ? (qf.classCode50 = loadClass("com.CH_co.he")) : qf.classCode50).getName(), new Integer(50)}),
    (new Object[]{(qf.classCode51 == null ? (qf.classCode51 = loadClass("com.CH_co.ie")) : qf.classCode51).getName(), new Integer(51)}),
    (new Object[]{(qf.classCode60 == null ? (qf.classCode60 = loadClass("com.CH_co.ue")) : qf.classCode60).getName(), new Integer(60)}),
    (new Object[]{(qf.classCode80 == null ? (qf.classCode80 = loadClass("com.CH_co.ze")) : qf.classCode80).getName(), new Integer(80)}),
    (new Object[]{(qf.classCode90 == null ? (qf.classCode90 = loadClass("com.CH_co.ff")) : qf.classCode90).getName(), new Integer(90)}),
    (new Object[]{(qf.classCode91 == null ? (qf.classCode91 = loadClass("com.CH_co.hf")) : qf.classCode91).getName(), new Integer(91)}),
    (new Object[]{(qf.classCode92 == null ? (qf.classCode92 = loadClass("com.CH_co.pf")) : qf.classCode92).getName(), new Integer(92)}),
    (new Object[]{(qf.classCode100 == null ? (qf.classCode100 = loadClass("com.CH_co.pe")) : qf.classCode100).getName(), new Integer(100)}),
    (new Object[]{(qf.classCode101 == null ? (qf.classCode101 = loadClass("com.CH_co.qe")) : qf.classCode101).getName(), new Integer(101)}),
    (new Object[]{(qf.classCode102 == null ? (qf.classCode102 = loadClass("com.CH_co.re")) : qf.classCode102).getName(), new Integer(102)}),
    (new Object[]{(qf.classCode103 == null ? (qf.classCode103 = loadClass("com.CH_co.oe")) : qf.classCode103).getName(), new Integer(103)}),
    (new Object[]{(qf.classCode104 == null ? (qf.classCode104 = loadClass("com.CH_co.se")) : qf.classCode104).getName(), new Integer(104)}),
    (new Object[]{(qf.classCode105 == null ? (qf.classCode105 = loadClass("com.CH_co.te")) : qf.classCode105).getName(), new Integer(105)}),
    (new Object[]{(qf.classCode106 == null ? (qf.classCode106 = loadClass("com.CH_co.ne")) : qf.classCode106).getName(), new Integer(106)}),
    (new Object[]{(qf.classCode110 == null ? (qf.classCode110 = loadClass("com.CH_co.gd")) : qf.classCode110).getName(), new Integer(110)}),
    (new Object[]{(qf.classCode111 == null ? (qf.classCode111 = loadClass("com.CH_co.jd")) : qf.classCode111).getName(), new Integer(111)}),
    (new Object[]{(qf.classCode112 == null ? (qf.classCode112 = loadClass("com.CH_co.kd")) : qf.classCode112).getName(), new Integer(112)}),
    (new Object[]{(qf.classCode113 == null ? (qf.classCode113 = loadClass("com.CH_co.ld")) : qf.classCode113).getName(), new Integer(113)}),
    (new Object[]{(qf.classCode114 == null ? (qf.classCode114 = loadClass("com.CH_co.md")) : qf.classCode114).getName(), new Integer(114)}),
    (new Object[]{(qf.classCode115 == null ? (qf.classCode115 = loadClass("com.CH_co.id")) : qf.classCode115).getName(), new Integer(115)}),
    (new Object[]{(qf.classCode120 == null ? (qf.classCode120 = loadClass("com.CH_co.wd")) : qf.classCode120).getName(), new Integer(120)}),
    (new Object[]{(qf.classCode121 == null ? (qf.classCode121 = loadClass("com.CH_co.xd")) : qf.classCode121).getName(), new Integer(121)}),
    (new Object[]{(qf.classCode122 == null ? (qf.classCode122 = loadClass("com.CH_co.yd")) : qf.classCode122).getName(), new Integer(122)}),
    (new Object[]{(qf.classCode123 == null ? (qf.classCode123 = loadClass("com.CH_co.ae")) : qf.classCode123).getName(), new Integer(123)}),
    (new Object[]{(qf.classCode124 == null ? (qf.classCode124 = loadClass("com.CH_co.be")) : qf.classCode124).getName(), new Integer(124)}),
    (new Object[]{(qf.classCode130 == null ? (qf.classCode130 = loadClass("com.CH_co.sd")) : qf.classCode130).getName(), new Integer(130)}),
    (new Object[]{(qf.classCode131 == null ? (qf.classCode131 = loadClass("com.CH_co.td")) : qf.classCode131).getName(), new Integer(131)}),
    (new Object[]{(qf.classCode132 == null ? (qf.classCode132 = loadClass("com.CH_co.ud")) : qf.classCode132).getName(), new Integer(132)}),
    (new Object[]{(qf.classCode133 == null ? (qf.classCode133 = loadClass("com.CH_co.qd")) : qf.classCode133).getName(), new Integer(133)}),
    (new Object[]{(qf.classCode134 == null ? (qf.classCode134 = loadClass("com.CH_co.vd")) : qf.classCode134).getName(), new Integer(134)}),
    (new Object[]{(qf.classCode140 == null ? (qf.classCode140 = loadClass("com.CH_co.ce")) : qf.classCode140).getName(), new Integer(140)}),
    (new Object[]{(qf.classCode141 == null ? (qf.classCode141 = loadClass("com.CH_co.fe")) : qf.classCode141).getName(), new Integer(141)}),
    (new Object[]{(qf.classCode142 == null ? (qf.classCode142 = loadClass("com.CH_co.ee")) : qf.classCode142).getName(), new Integer(142)}),
    (new Object[]{(qf.classCode150 == null ? (qf.classCode150 = loadClass("com.CH_co.je")) : qf.classCode150).getName(), new Integer(150)}),
    (new Object[]{(qf.classCode151 == null ? (qf.classCode151 = loadClass("com.CH_co.le")) : qf.classCode151).getName(), new Integer(151)}),
    (new Object[]{(qf.classCode152 == null ? (qf.classCode152 = loadClass("com.CH_co.me")) : qf.classCode152).getName(), new Integer(152)}),
    (new Object[]{(qf.classCode153 == null ? (qf.classCode153 = loadClass("com.CH_co.ke")) : qf.classCode153).getName(), new Integer(153)}),
    (new Object[]{(qf.classCode170 == null ? (qf.classCode170 = loadClass("com.CH_co.cf")) : qf.classCode170).getName(), new Integer(170)}),
    (new Object[]{(qf.classCode171 == null ? (qf.classCode171 = loadClass("com.CH_co.df")) : qf.classCode171).getName(), new Integer(171)}),
    (new Object[]{(qf.classCode172 == null ? (qf.classCode172 = loadClass("com.CH_co.jf")) : qf.classCode172).getName(), new Integer(172)}),
    (new Object[]{(qf.classCode173 == null ? (qf.classCode173 = loadClass("com.CH_co.kf")) : qf.classCode173).getName(), new Integer(173)}),
    (new Object[]{(qf.classCode174 == null ? (qf.classCode174 = loadClass("com.CH_co.nf")) : qf.classCode174).getName(), new Integer(174)}),
    (new Object[]{(qf.classCode175 == null ? (qf.classCode175 = loadClass("com.CH_co.gf")) : qf.classCode175).getName(), new Integer(175)}),
    (new Object[]{(qf.classCode176 == null ? (qf.classCode176 = loadClass("com.CH_co.lf")) : qf.classCode176).getName(), new Integer(176)}),
    (new Object[]{(qf.classCode177 == null ? (qf.classCode177 = loadClass("com.CH_co.mf")) : qf.classCode177).getName(), new Integer(177)}),
    (new Object[]{(qf.classCode180 == null ? (qf.classCode180 = loadClass("com.CH_co.ve")) : qf.classCode180).getName(), new Integer(180)}),
    (new Object[]{(qf.classCode190 == null ? (qf.classCode190 = loadClass("com.CH_co.xe")) : qf.classCode190).getName(), new Integer(190)}),
    (new Object[]{(qf.classCode191 == null ? (qf.classCode191 = loadClass("com.CH_co.we")) : qf.classCode191).getName(), new Integer(191)}),
    (new Object[]{(qf.classCode192 == null ? (qf.classCode192 = loadClass("com.CH_co.ye")) : qf.classCode192).getName(), new Integer(192)}),
    (new Object[]{(qf.classCode200 == null ? (qf.classCode200 = loadClass("com.CH_co.nd")) : qf.classCode200).getName(), new Integer(200)}),
    (new Object[]{(qf.classCode210 == null ? (qf.classCode210 = loadClass("com.CH_co.fd")) : qf.classCode210).getName(), new Integer(210)}),
    (new Object[]{(qf.classCode300 == null ? (qf.classCode300 = loadClass("com.CH_co.af")) : qf.classCode300).getName(), new Integer(300)}),
    (new Object[]{(qf.classCode1684108385 == null ? (qf.classCode1684108385 = loadClass("com.CH_co.bf"))
        : qf.classCode1684108385).getName(), new Integer(1684108385)})
    };
    
    /**
     * These caches are declared after the table but filled while it is built. They must stay
     * without an initializer, because one would run after the table and overwrite the value stored
     * there.
     */
    static Class classCode10;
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
    static Class classCode1684108385;
    /**
     * The Class used as the tracing owner: qf itself, set before the static block runs, so the
     * loads by the name "com.CH_co.qf" below (a class that does not exist) never run.
     */
    static Class ownClass = qf.class;

    // -999 marks the absence of a code
    public static boolean isNull(int i) {
        CallTracer callTracer = null;
        // With tracing disabled, callTracer stays null and every later trace call in the method is
        // skipped.
        if (CallTracer.enabled)
        {
            callTracer = CallTracer.enter(ownClass == null ? (ownClass = loadClass("com.CH_co.qf"))
                : ownClass, "isNull(int code)");
        }
        if (callTracer != null)
        {
            callTracer.argLong(i);
        }
        // No table row may use -999, since getClassName returns null for it without searching.
        boolean flag = i == -999;
        if (callTracer != null)
        {
            callTracer.exit(ownClass == null ? (ownClass = loadClass("com.CH_co.qf")) : ownClass, flag);
        }
        return flag;
    }

    /**
     * Returns the code registered for the object's exact runtime class. Null input and unlisted
     * classes, including subclasses of listed ones, give -999.
     */
    public static int getCode(ProtocolMsgDataSet protocolmsgdataset)
    {
        CallTracer callTracer = null;
        if (CallTracer.enabled)
        {
            callTracer = CallTracer.enter(ownClass == null ? (ownClass = loadClass("com.CH_co.qf"))
                : ownClass, "getCode(ProtocolMsgDataSet protocolMsgDataSet)");
        }
        if (callTracer != null)
        {
            callTracer.argObject(protocolmsgdataset);
        }
        int i = -999;
        if (protocolmsgdataset != null)
        {
            // This is valid only because the static block sorted entries with this same
            // nameComparator. A negative result means the name is absent.
            int j = Arrays.binarySearch(entries, protocolmsgdataset.getClass().getName(), nameComparator);
            if (j >= 0)
            {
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
    public static String getClassName(int i)
    {
        CallTracer callTracer = null;
        if (CallTracer.enabled)
        {
            callTracer = CallTracer.enter(ownClass == null ? (ownClass = loadClass("com.CH_co.qf"))
                : ownClass, "getClassName(int code)");
        }
        if (callTracer != null)
        {
            callTracer.argLong(i);
        }
        String s = null;
        if (!isNull(i))
        {
            // Searches the code-sorted copy, because entries is kept in name order and cannot be
            // searched by code.
            int j = Arrays.binarySearch(codeSorted, new Integer(i), codeComparator);
            if (j >= 0)
            {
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
        CallTracer callTracer = null;
        if (CallTracer.enabled)
        {
            callTracer = CallTracer.enter(ownClass == null ? (ownClass = loadClass("com.CH_co.qf"))
                : ownClass, "static initializer");
        }
        // Sorting by name lets getCode binary-search entries. This must happen before the copy
        // below.
        Arrays.sort(entries, nameComparator);
        // The clone copies only the outer array, so the rows are shared. Sorting the copy by code
        // leaves entries in name order.
        codeSorted = (Object[][])entries.clone();
        Arrays.sort(codeSorted, codeComparator);
        // Codes must be unique; a clash is fatal
        int i = 0;
        try
        {
            // After sorting by code, equal codes sit next to each other, so comparing neighbours
            // finds every clash. With zero or one row the loop does not run.
            for (; i < codeSorted.length - 1; i++)
            {
                if (((Integer)codeSorted[i][1]).intValue() == ((Integer)codeSorted[i + 1][1]).intValue())
                {
                    String s = (new StringBuffer()).append("Duplicate protocol data codes for ").append(EntryFormatter.format(codeSorted[i])).append(" and ").append(EntryFormatter.format(codeSorted[i + 1])).toString();
                    throw new IllegalStateException(s);
                }
            }
        }
        catch (Throwable throwable)
        {
            // Any failure in the check, including one thrown by EntryFormatter, prints the trace
            // and ends the whole JVM with status -1 while qf is still initializing.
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
            return Class.forName(s);
        }
        catch (ClassNotFoundException classnotfoundexception)
        {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(classnotfoundexception);
        }
    }
    
}
