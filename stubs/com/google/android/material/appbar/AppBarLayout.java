// Stand-in for Material's AppBarLayout: g = last window insets, w = status bar foreground.
package com.google.android.material.appbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

import unnamed.InsetsData;

public class AppBarLayout extends LinearLayout {
    public InsetsData g;
    public Drawable w;

    public AppBarLayout(Context context) {
        super(context);
    }

    public final int getTopInset() {
        return g != null ? g.getSystemWindowInsetTop() : 0;
    }
}
