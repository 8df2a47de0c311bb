package com.CH_co;

/** Protocol data set 134. */
public class vd extends com.selteza.ProtocolMsgDataSet
{
}
