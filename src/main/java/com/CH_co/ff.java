package com.CH_co;

/** Protocol data set 90. */
public class ff extends com.selteza.ProtocolMsgDataSet
{
}
