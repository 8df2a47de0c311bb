package com.CH_co;

/** Protocol data set 80. */
public class ze extends com.selteza.ProtocolMsgDataSet
{
}
