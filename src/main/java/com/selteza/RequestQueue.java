package com.selteza;

/**
 * A queue of requests served by its own thread: each object added goes into the fifo, and a
 * PrivateQueueServer, started when an object is added and none runs, hands it to the handler. The
 * server ends on terminate(), or once the queue is suspended and its fifo is drained.
 */
public class RequestQueue
{
	/** Handles each object taken from the fifo. */
	public interface Handler
	{
		void handle( Object request );
	}

	private final String name;
	private final Handler handler;
	private final Fifo fifo = new Fifo();
	private final Object fifoLock = new Object();
	private volatile boolean suspended;
	private volatile boolean terminated;
	private Thread thread;

	public RequestQueue( String name, Handler handler )
	{
		this.name = name;
		this.handler = handler;
	}

	public void add( Object request )
	{
		fifo.enqueue( request );
		synchronized ( this )
		{
			if ( thread == null && !terminated )
			{
				thread = new PrivateQueueServer( this, name );
				thread.start();
			}
		}
	}

	/** The server hands on what the fifo holds, then ends. */
	public void suspend()
	{
		suspended = true;
		wake();
	}

	/** The server ends at once; what the fifo holds stays there. */
	public void terminate()
	{
		terminated = true;
		wake();
	}

	private void wake()
	{
		synchronized ( fifo )
		{
			fifo.notifyAll();
		}
	}

	public boolean is_suspended() { return suspended; }
	public boolean is_terminated() { return terminated; }
	public Fifo getFifo() { return fifo; }
	public Object getFifoLock() { return fifoLock; }
	public Handler getHandler() { return handler; }
	public synchronized Thread getThread() { return thread; }
	synchronized void setThread( Thread thread ) { this.thread = thread; }
}
