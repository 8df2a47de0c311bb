package com.selteza;

import static org.junit.jupiter.api.Assertions.*;

import com.CH_co.CallTracer;
import org.junit.jupiter.api.Test;

class CoreRegistryTest
{
	@Test
	void looksUpCodesAndClassNames() throws Exception
	{
		assertEquals( 10, qf.getCode( new com.CH_co.zd() ) );
		assertEquals( 1684108385, qf.getCode( new com.CH_co.bf() ) );
		assertEquals( "com.CH_co.af", qf.getClassName( 300 ) );
		int rows = 0;
		for ( int code = 0; code <= 300; code++ )
		{
			String name = qf.getClassName( code );
			if ( name != null )
			{
				rows++;
				assertEquals( code, qf.getCode( (ProtocolMsgDataSet)Class.forName( name ).newInstance() ) );
			}
		}
		assertEquals( 59, rows );
	}

	@Test
	void absentCodesAndClasses()
	{
		assertTrue( qf.isNull( -999 ) );
		assertFalse( qf.isNull( 0 ) );
		assertNull( qf.getClassName( -999 ) );
		assertNull( qf.getClassName( 11 ) );
		assertEquals( -999, qf.getCode( null ) );
		assertEquals( -999, qf.getCode( new ProtocolMsgDataSet() ) );
		assertEquals( -999, qf.getCode( new com.CH_co.zd() { } ) );
	}

	@Test
	void lookupsWorkWithTracing()
	{
		boolean was = CallTracer.enabled;
		CallTracer.enabled = true;
		try
		{
			assertEquals( 20, qf.getCode( new com.CH_co.od() ) );
			assertEquals( "com.CH_co.od", qf.getClassName( 20 ) );
		}
		finally
		{
			CallTracer.enabled = was;
		}
	}
}
