package com.CH_co;

/**
 * A reference to an item that the client knows, built by ReferenceFactory.
 */
public interface ItemReference
{
}
