package com.selteza;

/**
 * A named daemon thread of the library's servers and workers: a TracedThread, so it runs
 * runTraced() and traces what escapes it.
 */
public abstract class ServerThread extends com.CH_co.TracedThread
{
	protected ServerThread( String name )
	{
		super( name );
		setDaemon( true );
	}
}
