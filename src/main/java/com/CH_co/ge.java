package com.CH_co;

/** Protocol data set 41. */
public class ge extends com.selteza.ProtocolMsgDataSet
{
}
