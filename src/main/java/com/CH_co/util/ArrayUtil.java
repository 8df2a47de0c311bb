package com.CH_co.util;

/**
 * Small array helpers.
 */
public class ArrayUtil
{
    /** Index of the first element equal to value (null matches null), or -1. */
    public static int indexOf(Object[] array, Object value)
    {
        for (int i = 0; array != null && i < array.length; i++)
        {
            if (value == null ? array[i] == null : value.equals(array[i]))
                return i;
        }
        return -1;
    }
}
