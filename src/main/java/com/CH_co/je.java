package com.CH_co;

/** Protocol data set 150. */
public class je extends com.selteza.ProtocolMsgDataSet
{
}
