package com.selteza;

import java.util.Arrays;

/**
 * Value type class for sequences of bytes.
 */
public abstract class ByteSequence
{
	/**
	 * The array constructors copy their input and getData returns a clone. Only setData shares an
	 * array with a caller.
	 */
	private transient byte[] data = null;

	/**
	 * Construct a sequence from a byte array.
	 */
	public ByteSequence( byte[] arrData )
	{
		// A null array throws NullPointerException here.
		this( arrData, 0, arrData.length );
	}

	/**
	 * Constructs a ByteSequence from a given byte array.
	 * @param arrSource The given byte[] array.
	 * @param iOffset Start offset in arrSource.
	 * @param iLength How many bytes to copy.
	 */
	public ByteSequence( byte[] arrSource, int iOffset, int iLength )
	{
		data = new byte[ iLength ];
		System.arraycopy( arrSource, iOffset, data, 0, iLength );
	}

	/**
	 * Constructs a ByteSequence for a given existing one.
	 * @param seqSource Existing ByteSequence.
	 */
	public ByteSequence( ByteSequence seqSource )
	{
		this( seqSource.getData() );
	}

	/**
	 * Protected constructor for derived classes with calls to setData().
	 */
	protected ByteSequence()
	{
		// explicit default constructor.
	}

	/**
	 * Allows derived classes to directly initialize the collection.
	 */
	protected void setData( byte[] arrData )
	{
		// The caller's array is stored without copying, so changes on either side are shared, and
		// wipe() zeroes it.
		data = arrData;
	}

	public byte[] getData()
	{
		return ( data == null ) ? null : data.clone();
	}

	public String toHexString()
	{
		return ( data == null ) ? null : com.CH_co.util.EntryFormatter.toHexString( data );
	}

	public String toBase64String()
	{
		return ( data == null ) ? null : com.CH_co.util.ByteArrayFormatter.toBase64String( data );
	}

	public boolean equals( Object objOther )
	{
		if ( objOther instanceof ByteSequence )
		{
			ByteSequence seqOther = (ByteSequence)objOther;

			// Arrays.equals treats two null arrays as equal, so two wiped sequences compare equal.
			return Arrays.equals( data, seqOther.data );
		}

		return super.equals( objOther );
	}

	public int hashCode()
	{
		return Arrays.hashCode( data );
	}

	public String toString()
	{
		return "[" + com.CH_co.util.EntryFormatter.getClassName( this.getClass() ) + " " + com.CH_co.util.ByteArrayFormatter.toDisplayString( data ) + "]";
	}

	public String getBitLengthString()
	{
		// Requires data to be present: 16 bytes give "128 bits", but after wipe() this throws.
		return "" + data.length * 8 + " bits";
	}

	/**
	 * To erase self when not further needed.
	 */
	public void wipe()
	{
		// The bytes are zeroed in place before the reference is dropped. A second call does
		// nothing further.
		for ( int i = 0; ( data != null ) && ( i < data.length ); i++ )
		{
			data[i] = 0;
		}

		// set to null after wiping.
		data = null;
	}

	/**
	 * Check if ByteSequence is significantly empty.
	 *
	 * @param seqBytes A ByteSequence with content.
	 * @return true if null, empty or only one byte long = 0.
	 */
	public static boolean isEmpty( ByteSequence seqBytes )
	{
		// A single zero byte also counts as empty.
		return ( seqBytes == null ) || ( seqBytes.length() == 0 ) || ( seqBytes.length() == 1 && seqBytes.getData()[ 0 ] == 0 );
	}

	/**
	 * Length of data.
	 */
	public int length()
	{
		return data.length;
	}

	/**
	 * XOR with byte[].
	 */
	public void xorWith( byte[] arrOther )
	{
		// arrOther must be at least as long as this sequence. Extra bytes are ignored, and the
		// result overwrites data in place.
		for ( int i = 0; i < data.length; i++ )
		{
			data[i] ^= arrOther[i];
		}
	}
}
