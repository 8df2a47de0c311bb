package com.CH_co;

/** Protocol data set 152. */
public class me extends com.selteza.ProtocolMsgDataSet
{
}
