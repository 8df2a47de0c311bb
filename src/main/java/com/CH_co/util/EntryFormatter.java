package com.CH_co.util;

/**
 * Text forms of bytes, classes and table entries for messages and traces.
 */
public final class EntryFormatter
{
	private EntryFormatter()
	{
	}

	/** Two lower-case hex digits a byte, no separators: { 0x0A, (byte)0xFF } gives "0aff". */
	public static String toHexString( byte[] data )
	{
		StringBuilder sb = new StringBuilder( data.length * 2 );
		for ( byte b : data )
			sb.append( Character.forDigit( ( b >> 4 ) & 0xF, 16 ) ).append( Character.forDigit( b & 0xF, 16 ) );
		return sb.toString();
	}

	/** The class name without its package. */
	public static String getClassName( Class<?> c )
	{
		String name = c.getName();
		return name.substring( name.lastIndexOf( '.' ) + 1 );
	}

	/** An entry's fields in braces: { "a", 1 } gives "{a, 1}". */
	public static String format( Object[] entry )
	{
		StringBuilder sb = new StringBuilder( "{" );
		for ( int i = 0; i < entry.length; i++ )
			sb.append( i > 0 ? ", " : "" ).append( entry[ i ] );
		return sb.append( '}' ).toString();
	}
}
