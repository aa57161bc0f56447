/*
 * Plain holder for one chapter: PageFactory draws title as the heading and splits text on newlines
 * into paragraphs.
 */
package com.wellevio.library.page;

/**
 * One chapter's title and text, as the reader loaded it.
 */
public class ChapterData {
    public String title;
    public String text;
}
