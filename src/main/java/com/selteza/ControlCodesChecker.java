package com.selteza;

/**
 * Tells the control codes: the session codes below 1100 and the 5000 block of server control.
 */
public final class ControlCodesChecker
{
	private ControlCodesChecker()
	{
	}

	public static boolean isControlCode( int iCode )
	{
		return iCode < 1100 || ( iCode >= 5000 && iCode < 6000 );
	}
}
