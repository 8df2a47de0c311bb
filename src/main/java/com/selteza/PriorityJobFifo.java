package com.selteza;

import com.CH_co.CallTracer;

/**
 * A job queue which orders its jobs by a priority derived from their message codes.
 */
public class PriorityJobFifo extends com.CH_co.JobQueueBase
{
	/**
	 * Constructs a new job FIFO queue.
	 */
	public PriorityJobFifo()
	{
		CallTracer tracer = CallTracer.enabled ? CallTracer.entry( PriorityJobFifo.class, "PriorityJobFifo()" ) : null;
		if ( null != tracer ) tracer.exit( PriorityJobFifo.class );
	}

	/**
	 * Returns true if the message code would cause the server to use considerable CPU time.
	 *
	 * @param iCode Job's message code.
	 * @return true for the codes 1840, 1150, 1160, 1450 and 1460.
	 */
	public static boolean isComputationallyIntensive( int iCode )
	{
		CallTracer tracer = CallTracer.enabled ? CallTracer.entry( PriorityJobFifo.class, "isJobComputationallyIntensive(int code)" ) : null;
		if ( null != tracer ) tracer.args( (long)iCode );

		// Code in (1840, 1150, 1160, 1450, 1460).
		boolean bResult = iCode == 1840 || iCode == 1150 || iCode == 1160
			|| iCode == 1450 || iCode == 1460;
		if ( null != tracer ) tracer.exit( PriorityJobFifo.class, bResult );
		return bResult;
	}

	/**
	 * Returns true if the message code would not be counted as part of the user's quota.
	 *
	 * @param iCode Job's message code.
	 * @return true for the codes 1000 and 6020.
	 */
	public static boolean isZeroCostCode( int iCode )
	{
		// Code in ( 1000, 6020 ) is zero cost.
		return ( iCode == 1000 || iCode == 6020 );
	}

	/**
	 * Returns true if the request is something that should count against the user's quota.
	 *
	 * @param msgAction Message action with job.
	 * @return true if it's neither local, nor a ZeroCostCode, nor code 5000, nor of job type 1.
	 */
	public static boolean isCountedJob( com.CH_co.MessageAction msgAction )
	{
		// Short-circuit order means getJobType, which casts the payload for code 1430, runs only
		// for non-null, non-local jobs that passed the code checks.
		return ( ( msgAction != null ) && ( !msgAction.isLocal() ) && ( !isZeroCostCode( msgAction.getCode() ) ) && ( msgAction.getCode() != 5000 )
			&& ( getJobType( msgAction ) != 1 ) );
	}

	/**
	 * Determines the job's priority from its cached value or, if there is none, from its message code and payload.
	 *
	 * @return The job's priority.
	 */
	public long getJobPriority( com.CH_co.MessageAction msgAction )
	{
		CallTracer tracer = CallTracer.enabled ? CallTracer.entry( PriorityJobFifo.class, "getJobPriority(MessageAction msgAction)" ) : null;
		if ( null != tracer ) tracer.args( msgAction );

		// Returns null if there is no cached priority.
		Long longPriority = msgAction.getCachedPriority();

		// A computed priority is not stored back, so every call without a cached value recomputes
		// it.
		if ( null == longPriority )
		{
			final int iCode = msgAction.getCode();
			long lBasePriority = 0;

			switch ( iCode )
			{
				case 1000:
				case 5005:
					lBasePriority = 10;
					break;

				case 1430:
					// getJobType runs outside the try below. A 1430 job whose payload is not a
					// FileMessageAction throws here instead of falling to the lowest priority.
					if ( getJobType( msgAction ) == 1 )
					{
						// Long.MAX_VALUE is the lowest priority, and it stays unless the lookup
						// lands below getMaxPriority().
						lBasePriority = Long.MAX_VALUE;
						try
						{
							if ( RouteIndex.indexOf( ( (com.CH_co.FileMessageAction)msgAction.getPayload() ).record.key ) < getMaxPriority() )
								lBasePriority = 100;
						}
						catch ( Throwable t )
						{
							// keep the lowest priority
						}
						break;
					}
					lBasePriority = 100;
					break;

				case 1800:
				case 1803:
				case 1830:
					lBasePriority = Long.MAX_VALUE;
					// Any failure in the casts or lookups leaves Long.MAX_VALUE, for example a
					// wrong payload type or an empty routes array.
					try
					{
						if ( iCode == 1830 )
						{
							// With findJobIndex returning -1 and getMaxPriority returning
							// Long.MAX_VALUE, this test passes whenever the payload casts and
							// routes has an element.
							if ( findJobIndex( ( (RouteRequest)msgAction.getPayload() ).routes[ 0 ] ) < getMaxPriority() )
								lBasePriority = 100;
						}
						else if ( iCode == 1800 )
						{
							if ( RouteIndex.indexOf( ( (KeyRequest)msgAction.getPayload() ).key ) < getMaxPriority() )
								lBasePriority = 100;
						}
						else if ( iCode == 1803 )
						{
							IndexRequest request = (IndexRequest)msgAction.getPayload();
							// The null check comes first because the comparison unboxes
							// request.index.
							if ( request.index != null && request.index < getMaxPriority() )
								lBasePriority = 100;
						}
					}
					catch ( Throwable t )
					{
						// keep the lowest priority
					}
					break;

				case 5010:
					lBasePriority = 20;
					break;

				case 10100:
					lBasePriority = 120;
					break;

				default:
					lBasePriority = 100;
			}

			longPriority = new Long( lBasePriority );
		}

		if ( null != tracer ) tracer.exit( PriorityJobFifo.class, longPriority.longValue() );
		return longPriority;
	}

	/**
	 * Determines the job's type from its message code and, for code 1430, its payload.
	 *
	 * @return The job type: 1, 2 or 3.
	 */
	public static int getJobType( com.CH_co.MessageAction msgAction )
	{
		CallTracer tracer = CallTracer.enabled ? CallTracer.entry( PriorityJobFifo.class, "getJobType(MessageAction msgAction)" ) : null;
		if ( null != tracer ) tracer.args( msgAction );
		int iResult = -1;

		final int iCode = msgAction.getCode();
		// For 1430 the payload must be a non-null FileMessageAction. A null record or a set flag
		// falls back to the type for the code.
		if ( iCode == 1430 )
		{
			final com.CH_co.FileMessageAction fileAction = (com.CH_co.FileMessageAction)msgAction.getPayload();

			if ( fileAction.record != null && !fileAction.record.flag )
				iResult = 1;
			else
				iResult = getJobTypeForCode( iCode );
		}
		else
			iResult = getJobTypeForCode( msgAction.getCode() );
		if ( null != tracer ) tracer.exit( PriorityJobFifo.class, iResult );
		return iResult;
	}

	/**
	 * Determines the job type for a message code.
	 *
	 * @return 3 for the codes 1000, 1050, 5005 and 5010, 1 for control codes, else 2.
	 */
	public static int getJobTypeForCode( int iCode )
	{
		CallTracer tracer = CallTracer.enabled ? CallTracer.entry( PriorityJobFifo.class, "getJobType(int code)" ) : null;
		if ( null != tracer ) tracer.args( (long)iCode );
		int iResult = 0;

		// These four codes return type 3 before the control-code check, so they are never type 1
		// here.
		switch ( iCode )
		{
			case 1000:
			case 1050:
			case 5005:
			case 5010:
				iResult = 3;
				break;
			default:
				if ( ControlCodesChecker.isControlCode( iCode ) )
					iResult = 1;
				else
					iResult = 2;
				break;
		}

		if ( null != tracer ) tracer.exit( PriorityJobFifo.class, iResult );
		return iResult;
	}

	/**
	 * Counts the number of jobs in the queue that are either of all priorities or of the lowest priority.
	 *
	 * @param bAll When true, all jobs are counted.
	 * @param bLowest When true, those jobs with priority <code>Long.MAX_VALUE</code> are counted.
	 * @return The number of jobs counted.
	 */
	public synchronized int countJobs( boolean bAll, boolean bLowest )
	{
		CallTracer tracer = CallTracer.enabled ? CallTracer.entry( PriorityJobFifo.class, "countJobs(boolean priorityAll, boolean priorityLowest)" ) : null;
		if ( null != tracer ) tracer.args( bAll );
		if ( null != tracer ) tracer.args( bLowest );
		int iResult = 0;

		for ( JobIterator jiIterator = (JobIterator)iterator(); jiIterator.hasNext(); )
		{
			// Look for end-of-queue jobs.
			if ( jiIterator.next( ) != null )
			{
				// bAll takes precedence over bLowest, and with both false the result is 0. Null
				// entries are never counted.
				if ( bAll )
					iResult++;
				else if ( bLowest )
					iResult += ( ( jiIterator.getPriority() == Long.MAX_VALUE ) ? 1 : 0 );
			}
		}
		if ( null != tracer ) tracer.exit( PriorityJobFifo.class, iResult );
		return iResult;
	}

	/**
	 * Add a job to the queue.
	 *
	 * @param msgAction Job object.
	 */
	public synchronized void addJob( com.CH_co.MessageAction msgAction )
	{
		CallTracer tracer = CallTracer.enabled ? CallTracer.entry( PriorityJobFifo.class, "addJob(MessageAction msgAction)" ) : null;
		if ( null != tracer ) tracer.args( msgAction );

		// The priority is computed while this queue's lock is held, since the method is
		// synchronized.
		insertJob( msgAction, getJobPriority( msgAction ) );
		if ( null != tracer ) tracer.exit( PriorityJobFifo.class );
	}

	/**
	 * Finds the position of the job whose route matches <code>arrMsgRoute</code>; this implementation always returns -1.
	 *
	 * @param arrMsgRoute The route to be matched.
	 * @return The position found, or -1.
	 */
	public long findJobIndex( Long[] arrMsgRoute )
	{
		return -1;
	}

	/**
	 * This value is the threshold in getJobPriority: an index below it earns priority 100.
	 */
	public long getMaxPriority()
	{
		return Long.MAX_VALUE;
	}
}
