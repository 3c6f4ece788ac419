package app.handlers;

import androidx.viewpager.widget.ViewPager;

/** A screen of pages, moved by its next and previous controls. */
public final class PagedScreen {
    public ViewPager viewPager;
}
