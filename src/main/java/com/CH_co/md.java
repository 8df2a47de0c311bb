package com.CH_co;

/** Protocol data set 114. */
public class md extends com.selteza.ProtocolMsgDataSet
{
}
