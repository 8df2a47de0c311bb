package com.selteza;

/**
 * Decoder for SCSU-encoded UTF-16 strings.
 */
public class ScsuDecoder extends com.CH_co.DecoderBase
{
	/**
	 * Defines one of the dynamic windows given an extended offset.
	 *
	 * @param iWindow Window to be defined.
	 * @param iOffset Extended offset to use.
	 */
	protected void defineWindow( int iWindow, byte iOffset ) throws com.CH_co.ScsuException
	{
		// The offset byte arrives signed, so bytes 0x80-0xFF read as negative and are lifted into
		// 0-255 here; 0xFF (-1) becomes 255.
		int iOffsetUnsigned = iOffset;
		if( iOffsetUnsigned < 0 )
		{
			// convert to unsigned
			iOffsetUnsigned += 256;
		}
		if( iOffsetUnsigned == 0 )
		{
			throw new com.CH_co.ScsuException();
		}
		// Worked values: 0x01 gives 0x80, and 104 gives (104 << 7) + 0xAC00 = 0xE000. Offsets 168
		// through 248 are rejected. Offsets 249 and above index predefinedOffsets from 0, so 255
		// uses entry 6.
		if( iOffsetUnsigned < 104 )
			// extended offset is given in units of 128 characters
			windowOffsets[ iWindow ] = iOffsetUnsigned << 7;
		else if( iOffsetUnsigned < 168 )
			// as above, shifted up by 0xAC00
			windowOffsets[ iWindow ] = (iOffsetUnsigned << 7) + 0x0000AC00;
		else if( iOffsetUnsigned < 249 )
			throw new com.CH_co.ScsuException( "iOffset == " + iOffsetUnsigned );
		else
			windowOffsets[ iWindow ] = predefinedOffsets[ iOffsetUnsigned - 249 ];
		setActiveWindow( iWindow );
	} /* defineWindow() */


	/**
	* Defines a dynamic window given the first char in the window.
	* @param	iFirstChar    first char in window to be defined
	*/
	protected void defineWindowFromChar( char iFirstChar )
	{
		// The top 3 bits of the char pick the window, and the low 13 bits give its offset in
		// 128-char units above 0x10000. For example, 0x2001 selects window 1 with offset 0x10080.
		final int iWindow = iFirstChar >>> 13;
		windowOffsets[ iWindow ] = ((iFirstChar&0x1FFF) << 7) + 0x00010000;

		setActiveWindow( iWindow );

	} /* defineWindowFromChar() */

	/**
	 * number of chars written to the output.
	 */
	protected int charCount = 0;

	/**
	 * number of bytes consumed.
	 */
	protected int bytesConsumed = 0;

	/**
	 * Returns the next position in the input following valid Unicode mode
	 * bytes.
	 *
	 * @param bytSrc Valid SCSU-coded byte array.
	 * @param iStart Position to start at within <code>bytSrc</code>.
	 * @param sbOut StringBuffer to write output to.
	 * @return Array index in <code>bytSrc</code> following the characters read.
	 * @throws com.CH_co.TruncatedInputException
	 */
	protected int decodeUnicodeMode( byte[] bytSrc,
		int iStart,
		StringBuffer sbOut ) throws com.CH_co.ScsuException, com.CH_co.TruncatedInputException
	{
		// Each returned index points at the last byte consumed, because the caller's loop
		// increments past it.
		int j = iStart;

		// At least two bytes must remain to read a char; only a one-byte UC0-UC7 tag may be the
		// last byte. Any other single trailing byte leaves j short of the end and raises
		// TruncatedInputException.
		while( j < bytSrc.length - 1 || (j == bytSrc.length - 1
			&& (bytSrc[ j ] & 0xff) >= 0xE0 && (bytSrc[ j ] & 0xff) <= 0xE7) )
		{
			// var for current input byte.
			final byte bCurrentByte = bytSrc[ j ];

			// Bytes are signed here, so 0xE0 is -32 and 0xE7 is -25, which gives windows 0 to 7
			// below.
			if( ((bCurrentByte & 0xff) >= 0xE0) && ((bCurrentByte & 0xff) <= 0xE7) )
			{
				// select window 0-7
				setActiveWindow( bCurrentByte - -32 );

				return j;
			}
			else if( ((bCurrentByte & 0xff) >= 0xE8) && ((bCurrentByte & 0xff) <= 0xEF) )
			{
				// define window 0-7 from the following extended offset
				defineWindow( bCurrentByte - -24, bytSrc[ j + 1 ] );

				return j + 1;
			}
			else if ( (bCurrentByte & 0xff) == 0xF1 )
			{
				// This tag needs two more bytes after it to form the char.
				if (j < bytSrc.length - 2)
				{
					// dynamically create a window from a char
					defineWindowFromChar( combineBytes( bytSrc[ j + 1 ], bytSrc[ j + 2 ] ) );

					return j + 2;
				}
				else
					break; // go to Truncated Input Exception
			}
			else
			{
				int iByteOneUnsigned = (bCurrentByte >= 0 ? bCurrentByte : bCurrentByte + 256);

				// 0xF0 quotes the following byte pair, so a char whose high byte equals a tag
				// value can still be written literally.
				if( iByteOneUnsigned == 0xF0 )
				{
					// advance past 0xF0
					if (j < bytSrc.length - 2)
					j++;
					else
						break; // go to Truncated Input Exception
				}

				sbOut.append( combineBytes( bytSrc[ j ], bytSrc[ j + 1 ] ) );
				charCount++;
				j += 2;
			}
		}

		// Check for used up input array.
		if( j == bytSrc.length )
			// Indicate that input string was valid, but that it ended in Unicode
			// mode.
			return j;
		else
			throw new com.CH_co.TruncatedInputException();

	} /* decodeUnicodeMode() */

	/**
	 * Combines a high and a low byte into one char.
	 */
	public static char combineBytes( byte iHigh, byte iLow )
	{
		// (0x12, 0xAB) yields 0x12AB. Each byte is raised to 0-255 first, so a negative low byte
		// cannot borrow from the high byte.
		return (char)((iLow >= 0 ? iLow : iLow + 256) +
			((iHigh >= 0 ? iHigh : iHigh + 256) << 8)
		);
	} /* combineBytes() */

	protected String decodeToString( byte[] bytIn ) throws com.CH_co.ScsuException, com.CH_co.TruncatedInputException
	{
		StringBuffer sbOut = new StringBuffer( bytIn.length ); // at least 1:1
		charCount = 0;

		int i = 0;
		decodeLoop:
		for( ; i < bytIn.length; i++ )
		{
			// Window and quote pointer are reset for every byte, so a quote tag affects only the
			// byte after it.
			int iWindow = getActiveWindow();
			int iQuotePtr = 0;

			// Switching on the signed byte sends 0x80-0xFF, which are negative, to default.
			switch( bytIn[ i ] )
			{
			case 0x0B:
				// After the jump i points at the low byte of the pair, and the high byte is at i -
				// 1.
				i += 2;
				if( i >= bytIn.length )
					// Truncated input
					throw new com.CH_co.TruncatedInputException();

				defineWindowFromChar( combineBytes( bytIn[ i - 1 ], bytIn[ i ] ) );

				break; // switch( bytIn[ i ] ), case 0x0B

			case 0x0E:
				i += 2;
				if( i >= bytIn.length )
					// Truncated input.
					throw new com.CH_co.TruncatedInputException();

				sbOut.append( combineBytes( bytIn[ i - 1 ], bytIn[ i ] ) );
				charCount += 1;

				break; // switch( bytIn[ i ] ), case 0x0E

			case 0x0F:
				// Here bytIn[ i ] == 0x0F, not bytIn[ i + 1 ]!
				i = decodeUnicodeMode( bytIn, i + 1, sbOut );
				// decodeUnicodeMode returns bytIn.length when input ends in Unicode mode. The
				// loop's i++ then pushes i one past the end, which the final check accepts through
				// >=.
				break;

			case 0x0C:
				throw new com.CH_co.ScsuException();

			case 0x10:
			case 0x11:
			case 0x12:
			case 0x13:
			case 0x14:
			case 0x15:
			case 0x16:
			case 0x17:
				// select window 0-7
				setActiveWindow( bytIn[ i ] - 0x10 );
				break;

			case 0x18:
			case 0x19:
			case 0x1A:
			case 0x1B:
			case 0x1C:
			case 0x1D:
			case 0x1E:
			case 0x1F:
				// define window 0-7 from the following extended offset
				i++;
				if( i >= bytIn.length )
					// Truncated input
					throw new com.CH_co.TruncatedInputException();

				defineWindow( bytIn[ i - 1 ] - 0x18, bytIn[ i ] );

				break;

			case 0x01:
			case 0x02:
			case 0x03:
			case 0x04:
			case 0x05:
			case 0x06:
			case 0x07:
			case 0x08:
				// quote the next byte using window 0-7
				if( i >= bytIn.length - 1 )
					// Truncated input
					break decodeLoop;

				// Tags 0x01-0x08 select window 0-7 for both the window offset and the quote
				// offset. The index then moves onto the quoted byte before falling through.
				iWindow = iQuotePtr = bytIn[ i ] - 1;

				i++;

				// fall through

			default:
				if( bytIn[ i ] >= 0 )
				{
					// Bytes 0x00-0x7F
					sbOut.append( (char)( bytIn[ i ] + quoteOffsets[ iQuotePtr ] ) );
					charCount++;
				}
				else
				{
					// Bytes 0x80-0xFF
					int iChar = bytIn[ i ] + 256;
					// Byte 0x80 maps to the window's first char, and 0xFF maps to its 128th.
					iChar -= 128;

					iChar += windowOffsets[ iWindow ];

					if( iChar < Character.MIN_SUPPLEMENTARY_CODE_POINT )
						// BMP character
					{
						sbOut.append( (char)iChar );
						charCount++;
					}
					else
					{
						// Output a surrogate pair
						iChar -= Character.MIN_SUPPLEMENTARY_CODE_POINT;

						// Worked example: 0x10080 minus 0x10000 is 0x80, which gives the pair
						// 0xD800, 0xDC80.
						sbOut.append( (char)(Character.MIN_HIGH_SURROGATE + (iChar >> 10)) );
						charCount++;
						sbOut.append( (char)(Character.MIN_LOW_SURROGATE + (iChar & ~0xFC00)) );
						charCount++;
					}
				}

				break; // default:
			}
		}

		// Check for used up input array.
		if ( i >= bytIn.length )
		{
			sbOut.setLength( charCount );

			// bytesConsumed is updated only on this success path.
			bytesConsumed = i;

			return sbOut.toString();
		}
		else
			throw new com.CH_co.TruncatedInputException();
	} /* decodeToString() */

	public String decode( byte[] bytIn ) throws com.CH_co.ScsuException, com.CH_co.TruncatedInputException
	{
		return decodeToString( bytIn );
	}

	public void reset()
	{
		// Both reset paths zero the counters that decodeToString accumulates.
		bytesConsumed = charCount = 0;
		super.reset();
	} /* reset() */

	public void resetState()
	{
		super.resetState();
		charCount = bytesConsumed = 0;
	} /* resetState() */

} /* class ScsuDecoder */
