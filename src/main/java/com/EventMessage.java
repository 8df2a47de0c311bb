package com;

import java.io.Serializable;

/**
 * A message the server sends on its own when its data changes; the text says what changed.
 */
public class EventMessage implements Serializable
{
    private static final long serialVersionUID = 1L;

    public final String text;

    public EventMessage(String text)
    {
        this.text = text;
    }
}
