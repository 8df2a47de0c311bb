package com.CH_co;

/** Protocol data set 115. */
public class id extends com.selteza.ProtocolMsgDataSet
{
}
