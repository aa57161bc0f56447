/*
 * Names pages relative to the one on screen; PageCache maps the ordinals 0, 1 and 2 to steps -1, 0
 * and +1, so reordering changes which page is returned.
 */
package com.wellevio.library.page;

/**
 * A page of the chapter relative to the one on screen.
 */
public enum PageIndex {
    previous, current, next
}
