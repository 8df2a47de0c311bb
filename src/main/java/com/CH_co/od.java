package com.CH_co;

/** Protocol data set 20. */
public class od extends com.selteza.ProtocolMsgDataSet
{
}
