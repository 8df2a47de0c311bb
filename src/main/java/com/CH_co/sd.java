package com.CH_co;

/** Protocol data set 130. */
public class sd extends com.selteza.ProtocolMsgDataSet
{
}
