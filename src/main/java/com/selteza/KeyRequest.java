package com.selteza;

/** The payload of a key request (code 1800): the route key it asks about. */
public class KeyRequest
{
	public final Long key;

	public KeyRequest( Long key )
	{
		this.key = key;
	}
}
