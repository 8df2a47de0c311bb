package com.selteza;

class QueueWorker extends ServerThread {
    private final JobQueueBase queue;

    QueueWorker(JobQueueBase queue, String name) {
        super(name);
        this.queue = queue;
    }

    public void drain() {
        for(;;) {
            Object job = null;
            // Emptiness check and running-flag reset share the queue lock; consume runs outside
            // it.
            synchronized(queue) {
                if (queue.size() == 0) {
                    JobQueueBase.setRunning(queue, false);
                    return;
                }
                job = queue.poll();
            }
            // A throwing job is ignored and draining continues.
            try {
                JobQueueBase.getConsumer(queue).consume(job);
            }
            catch(Throwable ex) {
            }
        }
    }
}
