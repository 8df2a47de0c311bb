package com.CH_co;

/** Protocol data set 133. */
public class qd extends com.selteza.ProtocolMsgDataSet
{
}
