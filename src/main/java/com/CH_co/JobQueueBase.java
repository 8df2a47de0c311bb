package com.CH_co;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A job queue kept in priority order: a lower number comes first, and jobs of equal priority keep
 * the order they came in. Once a consumer is set, the queue starts a worker whenever jobs wait and
 * none runs; the worker hands each job to the consumer.
 */
public class JobQueueBase
{
	/** Takes the jobs that the worker drains from the queue. */
	public interface Consumer
	{
		void consume( Object job );
	}

	private final List<Object> jobs = new ArrayList<Object>();
	private final List<Long> priorities = new ArrayList<Long>();
	private Consumer consumer;
	private boolean running;

	public synchronized void setConsumer( Consumer consumer )
	{
		this.consumer = consumer;
		startWorker();
	}

	public synchronized void insertJob( Object job, long priority )
	{
		int i = priorities.size();
		while ( i > 0 && priorities.get( i - 1 ) > priority )
			i--;
		jobs.add( i, job );
		priorities.add( i, priority );
		startWorker();
	}

	public synchronized int size()
	{
		return jobs.size();
	}

	/** Takes the first job off the queue; null when it is empty. */
	public synchronized Object poll()
	{
		if ( jobs.isEmpty() )
			return null;
		priorities.remove( 0 );
		return jobs.remove( 0 );
	}

	/** Iterates the jobs in queue order; a JobIterator, which also tells each job's priority. */
	public synchronized Iterator<Object> iterator()
	{
		return new com.selteza.JobIterator( jobs, priorities );
	}

	/** For the worker: it clears the flag, holding the queue's lock, when it finds the queue empty. */
	public static void setRunning( JobQueueBase queue, boolean running )
	{
		queue.running = running;
	}

	public static Consumer getConsumer( JobQueueBase queue )
	{
		return queue.consumer;
	}

	private void startWorker()
	{
		if ( consumer != null && !running && !jobs.isEmpty() )
		{
			running = true;
			new com.selteza.QueueWorker( this, getClass().getName() + " worker" ).start();
		}
	}
}
