/*
 * Keeps the current chapter's laid-out pages, the index of the one on screen, and a saved text
 * offset that picks the starting page after the next layout. PageFactory empties, refills and
 * moves it, and callers read pages relative to the current one through PageIndex.
 */
package com.wellevio.library.page;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of the chapter laid out for the current size, and which of them is on screen.
 * Clearing keeps the place, so the next layout opens at the page holding it.
 */
public class PageCache {
    private final List<Page> pages = new ArrayList<Page>();
    private int current;
    private int place;

    public Page getPage(PageIndex index) {
        // previous, current and next have ordinals 0, 1 and 2, so with current 4 they map to 3, 4
        // and 5; an index off either end gives null.
        int i = current + index.ordinal() - 1;
        return i >= 0 && i < pages.size() ? pages.get(i) : null;
    }

    public void clear() {
        if (!pages.isEmpty()) {
            // Saving the current page's start offset lets a relayout after a size change reopen at
            // the page holding the same text.
            place = pages.get(current).position;
        }
        pages.clear();
    }

    /**
     * The next layout opens at the page holding this offset of the text; -1 means the last page.
     */
    void setPlace(int offset) {
        pages.clear();
        place = offset;
    }

    boolean isEmpty() {
        return pages.isEmpty();
    }

    int size() {
        return pages.size();
    }

    void setPages(List<Page> laidOut) {
        pages.addAll(laidOut);
        // A negative place starts at the last page, where the loop cannot advance; otherwise it
        // walks forward while the next page starts at or before place, e.g. starts 0, 120, 250
        // with place 130 stop at index 1.
        current = place < 0 ? pages.size() - 1 : 0;
        while (current + 1 < pages.size() && pages.get(current + 1).position <= place) {
            current++;
        }
    }

    int currentIndex() {
        return current;
    }

    boolean move(int step) {
        // Refuses a step that leaves the range and keeps current unchanged, so a false return
        // means the chapter edge was reached.
        if (current + step < 0 || current + step >= pages.size()) {
            return false;
        }
        current += step;
        return true;
    }
}
