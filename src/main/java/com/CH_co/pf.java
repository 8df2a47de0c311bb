package com.CH_co;

/** Protocol data set 92. */
public class pf extends com.selteza.ProtocolMsgDataSet
{
}
