package com;

import com.CH_co.DataRecord;

/**
 * Applies a records refresh reply to the data cache on the event thread; the cache's listeners
 * (the workspace's status view) show the new state. The requesting thread is not needed here.
 */
class RefreshReplyRunner implements Runnable
{
    private final ReplyMessage reply;
    private final DataCache cache;

    RefreshReplyRunner(Thread requester, ReplyMessage reply, DataCache cache)
    {
        this.reply = reply;
        this.cache = cache;
    }

    public void run()
    {
        if (reply.getPayload() instanceof DataRecord[])
            cache.addRecords((DataRecord[]) reply.getPayload(), false);
    }
}
