package com.CH_co;

/** Protocol data set 10. */
public class zd extends com.selteza.ProtocolMsgDataSet
{
}
