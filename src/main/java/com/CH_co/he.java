package com.CH_co;

/** Protocol data set 50. */
public class he extends com.selteza.ProtocolMsgDataSet
{
}
