package com.selteza;

/**	<DL>

	A <CODE>ByteSequence</CODE> built from an array of bytes.

	@see ByteSequence
*/
public class BinaryMessage extends ByteSequence
{
	/**
	 * This adds no state of its own; all content comes from the given byte array.
	 */
	public BinaryMessage(byte[] objectAsBytes)
	{
		super (objectAsBytes);
	}
}	// end class BinaryMessage
