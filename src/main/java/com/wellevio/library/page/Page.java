/*
 * One laid-out page: PageFactory fills its lines, and PageCache uses its position to find the page
 * that holds a saved text offset.
 */
package com.wellevio.library.page;

import java.util.ArrayList;
import java.util.List;

/**
 * One laid-out page: the lines it shows and where it starts in the chapter's text.
 */
public class Page {
    final int position;
    /**
     * Filled by PageFactory inside the package; callers outside it see only the position.
     */
    final List<String> lines = new ArrayList<String>();

    Page(int position) {
        this.position = position;
    }

    /**
     * The offset of the page's first character in the chapter's text.
     */
    public int getPosition() {
        return position;
    }
}
