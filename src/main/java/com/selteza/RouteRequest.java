package com.selteza;

/** The payload of a route request (code 1830): the routes it asks about. */
public class RouteRequest
{
	public final Long[][] routes;

	public RouteRequest( Long[]... routes )
	{
		this.routes = routes;
	}
}
