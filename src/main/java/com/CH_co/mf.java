package com.CH_co;

/** Protocol data set 177. */
public class mf extends com.selteza.ProtocolMsgDataSet
{
}
