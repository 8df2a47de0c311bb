package com.CH_co;

/** Protocol data set 103. */
public class oe extends com.selteza.ProtocolMsgDataSet
{
}
