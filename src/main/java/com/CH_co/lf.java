package com.CH_co;

/** Protocol data set 176. */
public class lf extends com.selteza.ProtocolMsgDataSet
{
}
