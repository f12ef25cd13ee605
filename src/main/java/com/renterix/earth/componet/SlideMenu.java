package com.renterix.earth.componet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds two children: first the menu, then the content. The menu starts hidden; toggle shows it
 * and moves the content aside by the menu's width, or hides it and moves the content back.
 */
public class SlideMenu extends FrameLayout {

    private View menu;
    private View content;

    public SlideMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        menu = getChildAt(0);
        content = getChildAt(1);
        // INVISIBLE rather than GONE, so the menu keeps its measured width for toggle.
        menu.setVisibility(View.INVISIBLE);
    }

    public void toggle() {
        boolean show = menu.getVisibility() != View.VISIBLE;
        menu.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        content.setTranslationX(show ? menu.getWidth() : 0);
    }
}
