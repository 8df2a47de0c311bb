package com.CH_co;

/** SCSU input that ends in the middle of a tag or character. */
public class TruncatedInputException extends Exception
{
}
