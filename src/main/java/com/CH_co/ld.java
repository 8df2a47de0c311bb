package com.CH_co;

/** Protocol data set 113. */
public class ld extends com.selteza.ProtocolMsgDataSet
{
}
