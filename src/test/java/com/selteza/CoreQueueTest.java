/*
 * Checks the priority job queue and the request queue. PriorityJobFifo is tested for the order it
 * hands out jobs, its job counts and type lookups, which jobs count, and the priority it derives
 * from each job's payload. A consumer set on it must drain jobs in priority order on another
 * thread, even when one job throws. RequestQueue must serve objects in order past a throwing
 * handler and end its thread on suspend and terminate.
 */
package com.selteza;

import static org.junit.jupiter.api.Assertions.*;

import com.CH_co.FileMessageAction;
import com.CH_co.MessageAction;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.jupiter.api.Test;

class CoreQueueTest
{
	/**
	 * This is the priority expected for jobs whose payload yields no usable value.
	 */
	private static final long LOWEST = Long.MAX_VALUE;

	/**
	 * Builds a job with code 1430 whose payload wraps a record holding the given key and flag.
	 */
	private static MessageAction file( Long key, boolean flag )
	{
		return new MessageAction( 1430, new FileMessageAction( new FileMessageAction.Record( key, flag ) ) );
	}

	private static List<Integer> codes( PriorityJobFifo f )
	{
		List<Integer> r = new ArrayList<Integer>();
		// Walks the fifo's own iterator and collects each job's code in iteration order.
		for ( JobIterator it = (JobIterator)f.iterator(); it.hasNext(); )
			r.add( ( (MessageAction)it.next() ).getCode() );
		return r;
	}

	/**
	 * Polls every 10 ms, up to 500 times (about 5 s), until the list holds n elements. On timeout
	 * it returns quietly and leaves the next assertion to fail.
	 */
	private static void await( List<?> list, int n ) throws InterruptedException
	{
		for ( int i = 0; i < 500 && list.size() < n; i++ )
			Thread.sleep( 10 );
	}

	@Test
	void ordersCountsAndTypesJobs()
	{
		PriorityJobFifo f = new PriorityJobFifo();
		for ( int code : new int[] { 5010, 1000, 2000, 1803, 10100, 5005 } )
			f.addJob( new MessageAction( code, new IndexRequest( null ) ) );
		// Iteration order differs from insertion order 5010, 1000, 2000, 1803, 10100, 5005. Code
		// 1000 comes first and 1803 last, with 5005 ahead of 5010.
		assertEquals( java.util.Arrays.asList( 1000, 5005, 5010, 2000, 10100, 1803 ), codes( f ) );
		// With both flags true all six jobs count, with (false, true) one counts, and with (false,
		// false) none do.
		assertEquals( 6, f.countJobs( true, true ) );
		assertEquals( 1, f.countJobs( false, true ) );
		assertEquals( 0, f.countJobs( false, false ) );
		// The flag in the file record decides the type: false gives 1 and true gives 2.
		assertEquals( 1, PriorityJobFifo.getJobType( file( 5L, false ) ) );
		assertEquals( 2, PriorityJobFifo.getJobType( file( 5L, true ) ) );
		assertEquals( 3, PriorityJobFifo.getJobTypeForCode( 5010 ) );
		// 1150 counts as computationally intensive, while its neighbour 1151 does not.
		assertTrue( PriorityJobFifo.isComputationallyIntensive( 1150 ) );
		assertFalse( PriorityJobFifo.isComputationallyIntensive( 1151 ) );
	}

	@Test
	void countedJobs()
	{
		MessageAction local = new MessageAction( 2000 );
		local.setLocal( true );
		assertTrue( PriorityJobFifo.isCountedJob( new MessageAction( 2000 ) ) );
		// Null, a local job, codes 6020 and 5000, and a file job are all not counted, while a
		// plain non-local 2000 is.
		for ( MessageAction m : new MessageAction[] { null, local, new MessageAction( 6020 ), new MessageAction( 5000 ),
			file( 5L, false ) } )
			assertFalse( PriorityJobFifo.isCountedJob( m ) );
	}

	@Test
	void priorityRules()
	{
		PriorityJobFifo f = new PriorityJobFifo();
		assertEquals( 100, f.getJobPriority( file( 5L, false ) ) );
		// A file job with a null key gets LOWEST unless its flag is set. With the flag set it gets
		// 100, like a keyed file job.
		assertEquals( LOWEST, f.getJobPriority( file( null, false ) ) );
		assertEquals( 100, f.getJobPriority( file( null, true ) ) );
		assertEquals( 100, f.getJobPriority( new MessageAction( 1800, new KeyRequest( 7L ) ) ) );
		assertEquals( LOWEST, f.getJobPriority( new MessageAction( 1800, new KeyRequest( null ) ) ) );
		// A payload of the wrong type for code 1800 falls back to LOWEST instead of failing.
		assertEquals( LOWEST, f.getJobPriority( new MessageAction( 1800, "wrong" ) ) );
		assertEquals( 100, f.getJobPriority( new MessageAction( 1830, new RouteRequest( new Long[] { 1L } ) ) ) );
		// A route request with no ids gives LOWEST, while one with a single id gives 100.
		assertEquals( LOWEST, f.getJobPriority( new MessageAction( 1830, new RouteRequest() ) ) );
		assertEquals( 100, f.getJobPriority( new MessageAction( 1803, new IndexRequest( 3L ) ) ) );
		MessageAction cached = new MessageAction( 1803 );
		// A cached priority of 5 is returned as is, even though the job has no payload.
		cached.setCachedPriority( 5L );
		assertEquals( 5, f.getJobPriority( cached ) );
	}

	@Test
	void workerDrainsInOrderPastAThrowingJob() throws Exception
	{
		PriorityJobFifo f = new PriorityJobFifo();
		List<Integer> seen = Collections.synchronizedList( new ArrayList<Integer>() );
		for ( int code : new int[] { 2000, 5010, 1000 } )
			f.addJob( new MessageAction( code ) );
		// Jobs added before the consumer wait until it is set. The first job served is 1000, which
		// throws, and draining still goes on to 5010 and 2000.
		f.setConsumer( job -> {
			seen.add( ( (MessageAction)job ).getCode() );
			if ( seen.size() == 1 )
				throw new IllegalStateException();
		} );
		await( seen, 3 );
		assertEquals( java.util.Arrays.asList( 1000, 5010, 2000 ), seen );
		// A job added after the queue has drained is still picked up, so reaching empty does not
		// stop the consumer.
		f.addJob( new MessageAction( 1100 ) );
		await( seen, 4 );
		assertEquals( 1100, (int)seen.get( 3 ) );
	}

	@Test
	void requestQueueServesEachObjectAndEnds() throws Exception
	{
		List<Object> seen = Collections.synchronizedList( new ArrayList<Object>() );
		// The handler records each object and throws on "bad"; "b" must still be served
		// afterwards.
		RequestQueue q = new RequestQueue( "test", o -> {
			seen.add( o );
			if ( "bad".equals( o ) )
				throw new IllegalStateException();
		} );
		for ( Object o : new Object[] { "a", "bad", "b" } )
			q.add( o );
		await( seen, 3 );
		assertEquals( java.util.Arrays.asList( "a", "bad", "b" ), seen );
		Thread t = q.getThread();
		// suspend must end the worker thread within 5 s and clear getThread.
		q.suspend();
		t.join( 5000 );
		assertFalse( t.isAlive() );
		assertNull( q.getThread() );

		q = new RequestQueue( "test", seen::add );
		q.add( "c" );
		await( seen, 4 );
		t = q.getThread();
		// After terminate the thread ends. A later add starts no new thread, and the object just
		// stays in the fifo, giving size 1.
		q.terminate();
		t.join( 5000 );
		assertFalse( t.isAlive() );
		q.add( "d" );
		assertNull( q.getThread() );
		assertEquals( 1, q.getFifo().size() );
	}
}
