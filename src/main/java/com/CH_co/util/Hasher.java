package com.CH_co.util;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Encodes passwords and hashes their encoded bytes.
 */
public final class Hasher
{
	private Hasher()
	{
	}

	/** The chars as UTF-8 bytes, without making a String of them. */
	public static byte[] encode( char[] value )
	{
		ByteBuffer buffer = StandardCharsets.UTF_8.encode( CharBuffer.wrap( value ) );
		byte[] bytes = new byte[ buffer.remaining() ];
		buffer.get( bytes );
		return bytes;
	}

	/** The first 8 bytes of the SHA-256 digest of the bytes. */
	public static Long hash( byte[] bytes )
	{
		try
		{
			return ByteBuffer.wrap( MessageDigest.getInstance( "SHA-256" ).digest( bytes ) ).getLong();
		}
		catch ( NoSuchAlgorithmException e )
		{
			throw new IllegalStateException( e );
		}
	}
}
