package com.CH_co;

/**
 * The window state of an SCSU decoder, with the tables the SCSU format defines: the 8 dynamic
 * windows (redefinable, starting at their initial offsets), the 8 static windows that quote tags
 * use, and the 7 fixed offsets that extended offsets 0xF9..0xFF select.
 */
public abstract class DecoderBase
{
	private static final int[] INITIAL_WINDOWS = { 0x0080, 0x00C0, 0x0400, 0x0600, 0x0900, 0x3040, 0x30A0, 0xFF00 };

	protected final int[] windowOffsets = new int[ 8 ];
	protected final int[] quoteOffsets = { 0x0000, 0x0080, 0x0100, 0x0300, 0x2000, 0x2080, 0x2100, 0x3000 };
	protected final int[] predefinedOffsets = { 0x00C0, 0x0250, 0x0370, 0x0530, 0x3040, 0x30A0, 0xFF60 };

	private int activeWindow;

	protected DecoderBase()
	{
		resetState();
	}

	public int getActiveWindow()
	{
		return activeWindow;
	}

	public void setActiveWindow( int iWindow )
	{
		activeWindow = iWindow;
	}

	/** Back to the initial state. */
	public void reset()
	{
		resetState();
	}

	/** Restores the initial dynamic windows and makes window 0 active. */
	public void resetState()
	{
		System.arraycopy( INITIAL_WINDOWS, 0, windowOffsets, 0, INITIAL_WINDOWS.length );
		activeWindow = 0;
	}
}
