package com.selteza;

/**
 * Tells the control codes. No list of them is given: this rule takes the codes below 1100, where
 * the client's own requests begin, and the 5000 block, so that the codes PriorityJobFifo names
 * beside its data requests (1000, 1050, 5000, 5005, 5010) are control codes.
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
