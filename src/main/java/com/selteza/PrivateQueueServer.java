package com.selteza;

import com.CH_co.CallTracer;

/**	<DL>

	A subclass of <CODE>ServerThread</CODE> that takes objects from the
	fifo of its <CODE>RequestQueue</CODE> and passes them to the queue's
	handler.

	@see RequestQueue
*/

class PrivateQueueServer extends ServerThread
{
	// Constructors:

	PrivateQueueServer(RequestQueue owner, String ownerName)
	{
		super (ownerName);

		this.owner = owner;

		CallTracer	tracer = null;

		if (CallTracer.enabled)
		{
			tracer = CallTracer.entry(PrivateQueueServer.class, "()");
		}
		if (tracer != null) { tracer.message(10, ownerName); }

		if (tracer != null) { tracer.exit(PrivateQueueServer.class); }
	}	// end c'tor

	public void runTraced()
	{
		CallTracer	tracer = null;

		if (CallTracer.enabled)
		{
			tracer = CallTracer.entry(PrivateQueueServer.class, "PrivateQueueServer.runTraced()");
		}

		while (true)
		{
			yield();

			// Wait until there is an item in the fifo.
			if
			(
					!owner.is_suspended()
				&&
					!owner.is_terminated()
			)
				synchronized (owner.getFifo())
				{
				if (owner.getFifo().size() == 0)
				{
					if (tracer != null)
					{
						tracer.message(10, "About to wait for new objects in fifo.");
					}
					// The one-second timeout rechecks suspension and termination even without a
					// notify, and interrupts are ignored.
					try	{ owner.getFifo().wait(1000); }
					catch (InterruptedException ie) { }
					if (tracer != null)
					{
						tracer.message(20, "Woke up from waiting for new objects in fifo.");
					}
				}
			}

			// Termination exits at once, leaving any queued objects unprocessed.
			if (owner.is_terminated())
			{
				break;
			}

			synchronized (owner.getFifoLock())
			{
				if ((owner.getFifo().size()) > 0)
				{
					Object receivedObject = owner.getFifo().dequeue();

					// Call the handler method to process the received object
					try
					{
						// With no handler set, the dequeued object is simply dropped.
						if (owner.getHandler() != null)
						{
							owner.getHandler().handle(receivedObject);
						}
					}
					catch (Throwable t)
					{
						// Handler failures are only logged, so one bad object never stops this
						// loop.
						if (tracer != null) { tracer.exception(PrivateQueueServer.class, 40, t); }
					}
				}
			}

			// If this queue is inactive, terminate the thread.
			if	(
						owner.is_suspended()
					&&
						(owner.getFifo().size() == 0)
				)
			{
				if (tracer != null)
				{
					tracer.message(50, "Breaking out of the while(true) loop.");
				}
				break;
			}
		}	// end while (true)

		// This is reached only on termination, or once a suspended queue has drained its fifo.
		owner.setThread(null);

		if (tracer != null) { tracer.exit(PrivateQueueServer.class); }
	}	// end method runTraced


	// Fields:

	private final RequestQueue owner;
}	// end class PrivateQueueServer
