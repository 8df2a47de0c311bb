package com.CH_co;

/** Protocol data set 210. */
public class fd extends com.selteza.ProtocolMsgDataSet
{
}
