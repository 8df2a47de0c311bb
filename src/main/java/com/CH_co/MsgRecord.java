package com.CH_co;

/**
 * A message of a message folder; its name is the subject.
 */
public class MsgRecord extends DataRecord
{
    private static final long serialVersionUID = 1L;

    public final String from;
    public final long date;

    public MsgRecord(Long id, String from, String subject, long date)
    {
        super(id, subject);
        this.from = from;
        this.date = date;
    }
}
