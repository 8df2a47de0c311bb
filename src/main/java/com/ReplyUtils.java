package com;

import com.CH_co.DataRecord;

/**
 * Applies the server's replies to the client's data cache.
 */
public class ReplyUtils
{
    /**
     * Puts the records of a reply into the data cache; a folder list (10100) replaces the cached
     * folders and libraries. A null reply or one without records changes nothing.
     */
    public static void handleReply(ServerInterface serverInterface, ReplyMessage reply)
    {
        if (reply != null && reply.getPayload() instanceof DataRecord[])
            ServerInterface.getDataCache().addRecords((DataRecord[]) reply.getPayload(), reply.getActionCode() == 10100);
    }

    public static void dispose(ReplyMessage reply)
    {
        if (reply != null)
            reply.dispose();
    }
}
