package com.CH_co.util;

/**
 * The icon ids under the name the actions use; the ids themselves are {@link ImageIds}.
 */
public class IconIds extends ImageIds
{
}
