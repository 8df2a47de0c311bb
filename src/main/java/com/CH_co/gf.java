package com.CH_co;

/** Protocol data set 175. */
public class gf extends com.selteza.ProtocolMsgDataSet
{
}
