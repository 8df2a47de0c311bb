package com.CH_co;

/** Protocol data set 140. */
public class ce extends com.selteza.ProtocolMsgDataSet
{
}
