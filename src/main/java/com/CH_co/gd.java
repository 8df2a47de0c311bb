package com.CH_co;

/** Protocol data set 110. */
public class gd extends com.selteza.ProtocolMsgDataSet
{
}
