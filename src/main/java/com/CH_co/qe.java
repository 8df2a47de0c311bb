package com.CH_co;

/** Protocol data set 101. */
public class qe extends com.selteza.ProtocolMsgDataSet
{
}
