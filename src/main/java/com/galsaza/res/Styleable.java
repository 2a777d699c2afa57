package com.galsaza.res;

import com.galsaza.CrazyBoa.R;

/** Attribute sets of the app's own widgets, read by index. */
public final class Styleable {
    /** 2 text size, 3 selected text size, 4 footer line height, 5 footer colour, 6 footer bar height. */
    public static final int[] TitleFlowIndicator = R.styleable.TitleFlowIndicator;

    private Styleable() {
    }
}
