package com.CH_co;

/** Protocol data set 131. */
public class td extends com.selteza.ProtocolMsgDataSet
{
}
