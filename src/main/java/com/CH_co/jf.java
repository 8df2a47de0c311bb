package com.CH_co;

/** Protocol data set 172. */
public class jf extends com.selteza.ProtocolMsgDataSet
{
}
