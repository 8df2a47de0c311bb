package com.CH_co;

/** Protocol data set 1684108385. */
public class bf extends com.selteza.ProtocolMsgDataSet
{
}
