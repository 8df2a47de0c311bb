package com.CH_co;

/** Protocol data set 51. */
public class ie extends com.selteza.ProtocolMsgDataSet
{
}
