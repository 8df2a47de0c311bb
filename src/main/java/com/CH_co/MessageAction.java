package com.CH_co;

import java.io.Serializable;

/**
 * A request to the server: its message code and the payload that goes with it. A local action is
 * handled on the client and never sent; a cached priority, when set, is what the job queue uses.
 */
public class MessageAction implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final int code;
    private final Object payload;
    private boolean local;
    private transient Long cachedPriority;

    public MessageAction(int code)
    {
        this(code, null);
    }

    public MessageAction(int code, Object payload)
    {
        this.code = code;
        this.payload = payload;
    }

    public int getCode() { return code; }
    public Object getPayload() { return payload; }
    public boolean isLocal() { return local; }
    public void setLocal(boolean local) { this.local = local; }
    public Long getCachedPriority() { return cachedPriority; }
    public void setCachedPriority(Long priority) { cachedPriority = priority; }
}
