package com.CH_co;

/** Protocol data set 105. */
public class te extends com.selteza.ProtocolMsgDataSet
{
}
