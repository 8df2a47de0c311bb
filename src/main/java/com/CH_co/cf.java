package com.CH_co;

/** Protocol data set 170. */
public class cf extends com.selteza.ProtocolMsgDataSet
{
}
