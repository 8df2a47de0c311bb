/*
 * Runs as a server thread that drains a shared job queue, handing each job to that queue's
 * consumer until the queue is empty.
 */
package com.selteza;

import com.CH_co.JobQueueBase;

public class QueueWorker extends ServerThread {
    private final JobQueueBase queue;

    public QueueWorker(JobQueueBase queue, String name) {
        super(name);
        this.queue = queue;
    }

    public void runTraced() { drain(); }

    public void drain() {
        for(;;) {
            Object job = null;
            // The empty check, the running-flag reset and the poll share the queue lock.
            synchronized(queue) {
                if (queue.size() == 0) {
                    JobQueueBase.setRunning(queue, false);
                    return;
                }
                job = queue.poll();
            }
            try {
                // Jobs run outside the lock, and any Throwable is swallowed so draining continues.
                JobQueueBase.getConsumer(queue).consume(job);
            }
            catch(Throwable ex) {
            }
        }
    }
}
