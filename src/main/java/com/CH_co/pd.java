package com.CH_co;

/** Protocol data set 21. */
public class pd extends com.selteza.ProtocolMsgDataSet
{
}
