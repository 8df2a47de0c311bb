package com.selteza;

import static org.junit.jupiter.api.Assertions.*;

import com.CH_co.ScsuException;
import com.CH_co.TruncatedInputException;
import org.junit.jupiter.api.Test;

class CoreScsuTest
{
	private static byte[] b( int... v )
	{
		byte[] r = new byte[ v.length ];
		for ( int i = 0; i < v.length; i++ )
			r[ i ] = (byte)v[ i ];
		return r;
	}

	@Test
	void decodesWindowsQuotesUnicodeModeAndSurrogates() throws Exception
	{
		// A, SC2 + 0x9F (Cyrillic window), SQ4 + 0x14 (static 0x2000), SDX window 1 at 0x10000 + 0x80,
		// SCU 'A', UC0 + 0xE9 (window 0 at 0x80).
		byte[] in = b( 0x41, 0x12, 0x9F, 0x05, 0x14, 0x0B, 0x20, 0x00, 0x80, 0x0F, 0x00, 0x41, 0xE0, 0xE9 );
		assertEquals( "A\u041F\u2014\uD800\uDC00A\u00E9", new ScsuDecoder().decode( in ) );
		// SCU U+4E2D UC0: a one-byte tag may end the stream
		assertEquals( "\u4E2D", new ScsuDecoder().decode( b( 0x0F, 0x4E, 0x2D, 0xE0 ) ) );
	}

	@Test
	void extendedOffsetsQuotesAndReset() throws Exception
	{
		ScsuDecoder d = new ScsuDecoder();
		// SD0 with fixed offset 0xF9 (0x00C0), SD1 with 0x68 (0xE000), UQU quoting a tag byte.
		assertEquals( "\u00C0\uE000", d.decode( b( 0x18, 0xF9, 0x80, 0x19, 0x68, 0x80 ) ) );
		assertEquals( 1, d.getActiveWindow() );
		d.reset();
		assertEquals( "\u0080", d.decode( b( 0x80 ) ) );
		assertEquals( "\uE041", d.decode( b( 0x0F, 0xF0, 0xE0, 0x41 ) ) );
	}

	@Test
	void badInputThrows()
	{
		ScsuDecoder d = new ScsuDecoder();
		for ( byte[] in : new byte[][] { b( 0x0C ), b( 0x18, 0x00 ), b( 0x18, 0xA8 ), b( 0x0F, 0xE8, 0xF8 ) } )
			assertThrows( ScsuException.class, () -> d.decode( in ) );
		for ( byte[] in : new byte[][] { b( 0x0E, 0x41 ), b( 0x0B, 0x20 ), b( 0x19 ), b( 0x01 ), b( 0x0F, 0x41 ), b( 0x0F, 0xF1, 0x20 ) } )
			assertThrows( TruncatedInputException.class, () -> d.decode( in ) );
	}
}
