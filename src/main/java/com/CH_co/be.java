package com.CH_co;

/** Protocol data set 124. */
public class be extends com.selteza.ProtocolMsgDataSet
{
}
