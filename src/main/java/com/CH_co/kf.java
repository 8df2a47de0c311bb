package com.CH_co;

/** Protocol data set 173. */
public class kf extends com.selteza.ProtocolMsgDataSet
{
}
