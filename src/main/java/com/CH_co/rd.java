package com.CH_co;

/** Protocol data set 22. */
public class rd extends com.selteza.ProtocolMsgDataSet
{
}
