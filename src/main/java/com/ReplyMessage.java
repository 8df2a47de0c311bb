package com;

import java.io.Serializable;

/**
 * The server's reply to a MessageAction: its action code and the data that goes with it (records,
 * file content or an error text).
 */
public class ReplyMessage implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final int actionCode;
    private Object payload;

    public ReplyMessage(int actionCode, Object payload)
    {
        this.actionCode = actionCode;
        this.payload = payload;
    }

    public int getActionCode()
    {
        return actionCode;
    }

    public Object getPayload()
    {
        return payload;
    }

    /** Lets go of the payload. */
    public void dispose()
    {
        payload = null;
    }
}
