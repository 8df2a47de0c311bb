package com.selteza;

/**
 * A named daemon thread of the library's servers and workers; it runs runTraced().
 */
public abstract class ServerThread extends Thread
{
	protected ServerThread( String name )
	{
		super( name );
		setDaemon( true );
	}

	public void run()
	{
		runTraced();
	}

	public abstract void runTraced();
}
