package com.CH_co;

/** Protocol data set 191. */
public class we extends com.selteza.ProtocolMsgDataSet
{
}
