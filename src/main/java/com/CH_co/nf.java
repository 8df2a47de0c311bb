package com.CH_co;

/** Protocol data set 174. */
public class nf extends com.selteza.ProtocolMsgDataSet
{
}
