package com.selteza;

/** The payload of an index request (code 1803): the index it asks about, or null. */
public class IndexRequest
{
	public final Long index;

	public IndexRequest( Long index )
	{
		this.index = index;
	}
}
