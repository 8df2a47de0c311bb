package com.CH_co;

/** Protocol data set 122. */
public class yd extends com.selteza.ProtocolMsgDataSet
{
}
