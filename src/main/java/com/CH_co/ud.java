package com.CH_co;

/** Protocol data set 132. */
public class ud extends com.selteza.ProtocolMsgDataSet
{
}
