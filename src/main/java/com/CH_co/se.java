package com.CH_co;

/** Protocol data set 104. */
public class se extends com.selteza.ProtocolMsgDataSet
{
}
