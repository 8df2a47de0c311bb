package com.CH_co;

/** Protocol data set 151. */
public class le extends com.selteza.ProtocolMsgDataSet
{
}
