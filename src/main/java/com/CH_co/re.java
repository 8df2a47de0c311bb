package com.CH_co;

/** Protocol data set 102. */
public class re extends com.selteza.ProtocolMsgDataSet
{
}
