/*
 * Checks the byte helpers: BinaryMessage's copying, its hex, Base64, string and bit-length forms,
 * equality, XOR and wiping; the emptiness rule of ByteSequence; EncodedPassword's UTF-8 bytes and
 * content hash; and the text forms of XmlParseException and TraceRecord.
 */
package com.selteza;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;
import org.junit.jupiter.api.Test;

class CoreBytesTest
{
	@Test
	void byteSequenceForms()
	{
		byte[] src = { 1, (byte)0xAB, (byte)0xFF };
		BinaryMessage m = new BinaryMessage( src );
		// Changing the source array after construction must not show in the message, so the
		// constructor keeps its own copy.
		src[ 0 ] = 9;
		assertEquals( "01abff", m.toHexString() );
		// 01 AB FF is exactly three bytes, so its Base64 form is four characters with no padding:
		// Aav/.
		assertEquals( "Aav/", m.toBase64String() );
		assertEquals( "[BinaryMessage 01 ab ff]", m.toString() );
		// 3 bytes times 8 gives 24 bits.
		assertEquals( "24 bits", m.getBitLengthString() );
		// Writing into the array that getData returned must leave m unchanged. The later XOR
		// result, 00aafe, only follows from the original 01 ab ff.
		m.getData()[ 1 ] = 0;
		BinaryMessage copy = new BinaryMessage( m.getData() );
		assertEquals( m, copy );
		assertEquals( m.hashCode(), copy.hashCode() );
		// XOR with the first three key bytes gives 01^01=00, ab^01=aa and ff^01=fe. The fourth key
		// byte leaves no trace in the three-byte result.
		copy.xorWith( new byte[] { 1, 1, 1, 1 } );
		assertEquals( "00aafe", copy.toHexString() );
		assertNotEquals( m, copy );
		// Wiping drops the data. Two wiped messages are then equal, and toString prints null.
		m.wipe();
		copy.wipe();
		assertEquals( m, copy );
		assertEquals( "[BinaryMessage null]", m.toString() );
	}

	@Test
	void emptiness()
	{
		// Null, no bytes and a single zero byte count as empty. Two zero bytes, or the single byte
		// 5, do not.
		assertTrue( ByteSequence.isEmpty( null ) );
		assertTrue( ByteSequence.isEmpty( new BinaryMessage( new byte[ 0 ] ) ) );
		assertTrue( ByteSequence.isEmpty( new BinaryMessage( new byte[ 1 ] ) ) );
		assertFalse( ByteSequence.isEmpty( new BinaryMessage( new byte[ 2 ] ) ) );
		assertFalse( ByteSequence.isEmpty( new BinaryMessage( new byte[] { 5 } ) ) );
	}

	@Test
	void encodedPasswordHashesItsEncodedForm()
	{
		// é takes two bytes in UTF-8, so toBytes gives three bytes in all. The hash depends only
		// on content: it is equal for equal text, differs for "pe" and is stable across calls.
		EncodedPassword p = new EncodedPassword( "p\u00E9".toCharArray() );
		assertArrayEquals( "p\u00E9".getBytes( StandardCharsets.UTF_8 ), p.toBytes() );
		assertEquals( p.getHash(), new EncodedPassword( "p\u00E9".toCharArray() ).getHash() );
		assertNotEquals( p.getHash(), new EncodedPassword( "pe".toCharArray() ).getHash() );
		assertEquals( p.getHash(), p.getHash() );
	}

	@Test
	void smallTypes()
	{
		assertEquals( "XML Parse Exception during parsing of a entry element at line 12: bad value",
			new XmlParseException( "entry", 12, "bad value" ).getMessage() );
		// With a null element name, the message speaks of the XML definition instead of a named
		// element.
		assertEquals( "XML Parse Exception during parsing of the XML definition at line 3: x",
			new XmlParseException( null, 3, "x" ).getMessage() );
		TraceRecord r = new TraceRecord();
		r.hasReadAccess = true;
		// toString lists both flags and then super, which is the default Object form of class
		// name, @ and a hash, so only the prefix is compared.
		assertTrue( r.toString().startsWith( "[TraceRecord: hasReadAccess=true, hasHistoryRecord=false, super=com.selteza.TraceRecord@" ) );
	}
}
