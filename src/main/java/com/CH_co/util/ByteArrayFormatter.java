package com.CH_co.util;

/**
 * Text forms of byte arrays.
 */
public final class ByteArrayFormatter
{
	private ByteArrayFormatter()
	{
	}

	public static String toBase64String( byte[] data )
	{
		return java.util.Base64.getEncoder().encodeToString( data );
	}

	/** Hex pairs separated by blanks, "01 ab ff"; "null" when there are no data. */
	public static String toDisplayString( byte[] data )
	{
		return ( data == null ) ? "null" : EntryFormatter.toHexString( data ).replaceAll( "(..)(?!$)", "$1 " );
	}
}
