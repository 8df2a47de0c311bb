package com.CH_co;

/** Protocol data set 141. */
public class fe extends com.selteza.ProtocolMsgDataSet
{
}
