/*
 * Collects the ids of records in array order; a null record makes getIds throw.
 */
package com.CH_co;

/**
 * Helpers over arrays of records.
 */
public class RecordUtils
{
    public static Long[] getIds(DataRecord[] records)
    {
        Long[] ids = new Long[records.length];
        for (int i = 0; i < records.length; i++)
            ids[i] = records[i].id;
        return ids;
    }
}
