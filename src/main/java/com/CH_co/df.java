package com.CH_co;

/** Protocol data set 171. */
public class df extends com.selteza.ProtocolMsgDataSet
{
}
