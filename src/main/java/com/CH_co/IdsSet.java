package com.CH_co;

import java.io.Serializable;

/**
 * The ids of the records a request is about.
 */
public class IdsSet implements Serializable
{
    private static final long serialVersionUID = 1L;

    public final Long[] ids;

    public IdsSet(Long[] ids)
    {
        this.ids = ids;
    }
}
