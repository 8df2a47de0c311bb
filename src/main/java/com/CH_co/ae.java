package com.CH_co;

/** Protocol data set 123. */
public class ae extends com.selteza.ProtocolMsgDataSet
{
}
