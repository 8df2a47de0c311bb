package com.CH_co;

/**
 * What a reference points at: the item's type (1 is a folder) and its id.
 */
public class ReferenceInfo
{
    public final short type;
    public final Long id;

    public ReferenceInfo(short type, Long id)
    {
        this.type = type;
        this.id = id;
    }
}
