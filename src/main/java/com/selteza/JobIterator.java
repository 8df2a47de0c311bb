package com.selteza;

import java.util.Iterator;
import java.util.List;

/**
 * Iterates a job queue's jobs in order; getPriority gives the priority of the job last returned.
 */
public class JobIterator implements Iterator<Object>
{
	private final List<?> jobs;
	private final List<Long> priorities;
	private int next;

	public JobIterator( List<?> jobs, List<Long> priorities )
	{
		this.jobs = jobs;
		this.priorities = priorities;
	}

	public boolean hasNext()
	{
		return next < jobs.size();
	}

	public Object next()
	{
		return jobs.get( next++ );
	}

	public long getPriority()
	{
		return priorities.get( next - 1 );
	}
}
