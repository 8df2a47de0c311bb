package com.CH_co;

/** Protocol data set 142. */
public class ee extends com.selteza.ProtocolMsgDataSet
{
}
