package com.CH_co;

/** Protocol data set 40. */
public class de extends com.selteza.ProtocolMsgDataSet
{
}
