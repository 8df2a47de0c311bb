package com.CH_co;

/**
 * What a message tells about its recipients: whether some of them are hidden BCC recipients.
 */
public class MsgRecipientInfo
{
    public boolean hasHiddenBcc;

    public MsgRecipientInfo(boolean hasHiddenBcc)
    {
        this.hasHiddenBcc = hasHiddenBcc;
    }
}
