package com.selteza;

import java.util.LinkedList;

/**
 * A first-in-first-out queue of objects. Its own monitor guards it, and waiters on it are woken
 * when an object is added.
 */
public class Fifo
{
	private final LinkedList<Object> items = new LinkedList<Object>();

	public synchronized int size()
	{
		return items.size();
	}

	public synchronized void enqueue( Object o )
	{
		items.addLast( o );
		notifyAll();
	}

	public synchronized Object dequeue()
	{
		return items.removeFirst();
	}
}
