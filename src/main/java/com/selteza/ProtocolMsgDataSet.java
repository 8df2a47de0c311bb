package com.selteza;

/**
 * A protocol message's data set. The registry ProtocolCodeRegistry maps each data set class to its
 * code.
 */
public class ProtocolMsgDataSet
{
}
