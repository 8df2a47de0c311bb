package com.CH_co;

/** Protocol data set 300. */
public class af extends com.selteza.ProtocolMsgDataSet
{
}
