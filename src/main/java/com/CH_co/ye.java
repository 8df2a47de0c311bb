package com.CH_co;

/** Protocol data set 192. */
public class ye extends com.selteza.ProtocolMsgDataSet
{
}
