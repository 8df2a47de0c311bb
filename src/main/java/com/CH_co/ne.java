package com.CH_co;

/** Protocol data set 106. */
public class ne extends com.selteza.ProtocolMsgDataSet
{
}
