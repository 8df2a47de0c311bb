/*
 * A file's id and name, kept by DataRecord, plus its size and modification time, which equality
 * ignores.
 */
package com.CH_co;

/**
 * A file of a file folder.
 */
public class FileRecord extends DataRecord
{
    private static final long serialVersionUID = 1L;

    public final long size;
    public final long modified;

    public FileRecord(Long id, String name, long size, long modified)
    {
        super(id, name);
        this.size = size;
        this.modified = modified;
    }
}
