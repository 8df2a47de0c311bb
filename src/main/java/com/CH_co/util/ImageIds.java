package com.CH_co.util;

/**
 * Ids of the images the client's actions show; com.Images gives each a blank placeholder icon.
 */
public class ImageIds
{
    public static final int PROBLEM_REPORTING = 1;
    public static final int DOWNLOAD = 2;
    public static final int DOWNLOAD24 = 3;
    public static final int FOLDER = 4;
    public static final int BCC_WARNING = 5;
    public static final int COPY = 6;
}
