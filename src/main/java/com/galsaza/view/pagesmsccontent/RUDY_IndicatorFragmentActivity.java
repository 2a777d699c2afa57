/*
 * Declares only the per-tab data that a subclass passes to its indicator. A tab's title and icon
 * are fixed when it is created, while hasTips stays public and can be changed later to turn the
 * dot on or off.
 */
package com.galsaza.view.pagesmsccontent;

import android.support.v4.app.FragmentActivity;

/** A screen of tabbed pages under a RUDY_TitleIndicator. */
public abstract class RUDY_IndicatorFragmentActivity extends FragmentActivity {

    /** One tab: its title, its icon (0 for none) and whether it shows the tips dot. */
    public static class TabInfo {
        private final String title;
        private final int icon;
        /**
         * Public and not final, so it is the only TabInfo field that can change after
         * construction.
         */
        public boolean hasTips;

        public TabInfo(String title, int icon, boolean hasTips) {
            this.title = title;
            this.icon = icon;
            this.hasTips = hasTips;
        }

        public String getTitle() {
            return title;
        }

        public int getIcon() {
            return icon;
        }
    }
}
