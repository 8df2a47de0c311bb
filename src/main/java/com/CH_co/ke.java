package com.CH_co;

/** Protocol data set 153. */
public class ke extends com.selteza.ProtocolMsgDataSet
{
}
