package com.selteza;

/**
 * The base of the library's records. It holds no data of its own, since no caller reads any.
 */
public class BaseRecord
{
}
