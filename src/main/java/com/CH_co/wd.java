package com.CH_co;

/** Protocol data set 120. */
public class wd extends com.selteza.ProtocolMsgDataSet
{
}
