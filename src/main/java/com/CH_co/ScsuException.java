package com.CH_co;

/** SCSU input that is not valid: a reserved tag or window offset. */
public class ScsuException extends Exception
{
	public ScsuException()
	{
	}

	public ScsuException( String message )
	{
		super( message );
	}
}
