package com.CH_co;

/** Protocol data set 60. */
public class ue extends com.selteza.ProtocolMsgDataSet
{
}
