package com.CH_co;

import java.io.Serializable;

/**
 * A record the server keeps and the client caches: folders, files, messages and libraries.
 * Records are equal when they are of one class and have the same id.
 */
public abstract class DataRecord implements Serializable
{
    private static final long serialVersionUID = 1L;

    public final Long id;
    public final String name;

    protected DataRecord(Long id, String name)
    {
        this.id = id;
        this.name = name;
    }

    public boolean equals(Object o)
    {
        return o != null && o.getClass() == getClass() && id.equals(((DataRecord) o).id);
    }

    public int hashCode()
    {
        return id.hashCode();
    }

    public String toString()
    {
        return name;
    }
}
