package com.CH_co;

/** Protocol data set 112. */
public class kd extends com.selteza.ProtocolMsgDataSet
{
}
