package com.CH_co;

/** Protocol data set 30. */
public class hd extends com.selteza.ProtocolMsgDataSet
{
}
