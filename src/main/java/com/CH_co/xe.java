package com.CH_co;

/** Protocol data set 190. */
public class xe extends com.selteza.ProtocolMsgDataSet
{
}
