package com.CH_co;

/** Protocol data set 180. */
public class ve extends com.selteza.ProtocolMsgDataSet
{
}
