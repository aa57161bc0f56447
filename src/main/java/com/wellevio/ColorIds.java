/*
 * Exposes a colour resource id as a compile-time int constant, valid only while the resource keeps
 * this id.
 */
package com.wellevio;

/**
 * Colour ids as literals, pinned to the same numbers in res/values/public.xml, like DrawableResources.
 */
public final class ColorIds {
    public static final int boyi_white = 2131099648;
}
