package com.CH_co.util;

/**
 * Receives one value from the code it was handed to.
 */
public interface Callback
{
    void callback(Object value);
}
