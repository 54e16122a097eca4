package com.vison.baselibrary.utils;

import android.view.View;

/**
 * Stand-in for the base library's view helpers: not the real library.
 */
public class ViewUtils {
    public static void setEnabledByAlpha(View view, boolean enabled) {
        view.setEnabled(enabled);
        view.setAlpha(enabled ? 1f : 0.5f);
    }

    public static boolean isVisible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }
}
