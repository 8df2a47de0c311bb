package com;

/**
 * Marks a handler that the server interface calls back.
 */
public interface BaseHandler
{
}
