package com.selteza;

import java.util.Comparator;

/**
 * Orders ProtocolCodeRegistry's {class name, code} rows by name or by code, ascending or
 * descending. A bare name or code compares as the key of a row, so a row table can be
 * binary-searched by key.
 */
public class KeyComparator implements Comparator<Object>
{
	private final int column;
	private final int sign;

	public KeyComparator( boolean byName, boolean ascending )
	{
		column = byName ? 0 : 1;
		sign = ascending ? 1 : -1;
	}

	@SuppressWarnings( { "unchecked", "rawtypes" } )
	public int compare( Object a, Object b )
	{
		return sign * ( (Comparable)key( a ) ).compareTo( key( b ) );
	}

	private Object key( Object o )
	{
		return ( o instanceof Object[] ) ? ( (Object[])o )[ column ] : o;
	}
}
