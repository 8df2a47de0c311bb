package com.CH_co;

/** Protocol data set 200. */
public class nd extends com.selteza.ProtocolMsgDataSet
{
}
