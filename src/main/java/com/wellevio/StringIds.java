/*
 * Exposes a string resource id as a compile-time int constant, valid only while the resource keeps
 * this id.
 */
package com.wellevio;

/**
 * String ids as literals, pinned to the same numbers in res/values/public.xml, like DrawableResources.
 */
public final class StringIds {
    public static final int boyi_goto_reading = 2131165184;
}
