/*
 * Checks ProtocolCodeRegistry's lookup in both directions between protocol codes and data-set
 * class names. It covers the -999 value returned or tested for absent codes and classes, and
 * confirms that lookups still work with call tracing switched on.
 */
package com.selteza;

import static org.junit.jupiter.api.Assertions.*;

import com.CH_co.CallTracer;
import org.junit.jupiter.api.Test;

class CoreRegistryTest
{
	@Test
	void looksUpCodesAndClassNames() throws Exception
	{
		assertEquals( 10, ProtocolCodeRegistry.getCode( new com.CH_co.zd() ) );
		assertEquals( 1684108385, ProtocolCodeRegistry.getCode( new com.CH_co.bf() ) );
		assertEquals( "com.CH_co.af", ProtocolCodeRegistry.getClassName( 300 ) );
		// Every code from 0 to 300 that has a class name must map back to the same code from a
		// fresh instance of that class. Exactly 59 such codes exist in that range.
		int rows = 0;
		for ( int code = 0; code <= 300; code++ )
		{
			String name = ProtocolCodeRegistry.getClassName( code );
			if ( name != null )
			{
				rows++;
				assertEquals( code, ProtocolCodeRegistry.getCode( (ProtocolMsgDataSet)Class.forName( name ).newInstance() ) );
			}
		}
		assertEquals( 59, rows );
	}

	@Test
	void absentCodesAndClasses()
	{
		assertTrue( ProtocolCodeRegistry.isNull( -999 ) );
		assertFalse( ProtocolCodeRegistry.isNull( 0 ) );
		assertNull( ProtocolCodeRegistry.getClassName( -999 ) );
		// Code 11 lies inside the range yet has no class.
		assertNull( ProtocolCodeRegistry.getClassName( 11 ) );
		assertEquals( -999, ProtocolCodeRegistry.getCode( null ) );
		assertEquals( -999, ProtocolCodeRegistry.getCode( new ProtocolMsgDataSet() ) );
		// An anonymous subclass is a different class, so it has no code even though its superclass
		// has one.
		assertEquals( -999, ProtocolCodeRegistry.getCode( new com.CH_co.zd() { } ) );
	}

	@Test
	void lookupsWorkWithTracing()
	{
		// The tracing flag is static, so its old value is restored in finally to keep other tests
		// unaffected.
		boolean was = CallTracer.enabled;
		CallTracer.enabled = true;
		try
		{
			assertEquals( 20, ProtocolCodeRegistry.getCode( new com.CH_co.od() ) );
			assertEquals( "com.CH_co.od", ProtocolCodeRegistry.getClassName( 20 ) );
		}
		finally
		{
			CallTracer.enabled = was;
		}
	}
}
