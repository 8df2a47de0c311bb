package com.selteza;

/**
 * A byte sequence holding secret bytes: it keeps its own copy, hands out copies and can be wiped.
 */
public class SecureBuffer extends ByteSequence
{
	public SecureBuffer( byte[] arrData )
	{
		super( arrData );
	}

	/** A copy of the bytes, which the caller may wipe. */
	public byte[] toBytes()
	{
		return getData();
	}
}
