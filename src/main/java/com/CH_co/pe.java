package com.CH_co;

/** Protocol data set 100. */
public class pe extends com.selteza.ProtocolMsgDataSet
{
}
