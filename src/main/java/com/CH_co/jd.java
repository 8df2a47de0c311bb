package com.CH_co;

/** Protocol data set 111. */
public class jd extends com.selteza.ProtocolMsgDataSet
{
}
