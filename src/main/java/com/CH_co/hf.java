package com.CH_co;

/** Protocol data set 91. */
public class hf extends com.selteza.ProtocolMsgDataSet
{
}
