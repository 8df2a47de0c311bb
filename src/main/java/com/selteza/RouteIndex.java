package com.selteza;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Numbers the route keys of jobs in the order they are first looked up; a null key has no number
 * and throws.
 */
public final class RouteIndex
{
	private static final Map<Object, Long> indexes = new ConcurrentHashMap<Object, Long>();

	private RouteIndex()
	{
	}

	public static synchronized long indexOf( Object key )
	{
		Long index = indexes.get( key );
		if ( index == null )
			indexes.put( key, index = Long.valueOf( indexes.size() ) );
		return index;
	}
}
