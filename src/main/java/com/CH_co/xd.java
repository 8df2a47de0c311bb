package com.CH_co;

/** Protocol data set 121. */
public class xd extends com.selteza.ProtocolMsgDataSet
{
}
