package com.CH_co.util;

/**
 * The image ids under the name the panels use; the ids themselves are {@link ImageIds}.
 */
public class ImageNums extends ImageIds
{
}
