/*
 * Gives page tests a running MusicContentPagersActivity and helpers that put a fragment in its
 * vfrag frame, rebuild a fragment's view, drain the main looper, click list rows and search a view
 * tree for text. Every helper that acts ends with idle, so callers can assert right away.
 */
package com.galsaza.view.pagesmsccontent;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.CrazyBoa.R;

import org.robolectric.Robolectric;

/** Test host: a MusicContentPagersActivity whose content page shows the page under test. */
public class PageHost {
    public final MusicContentPagersActivity activity = Robolectric.buildActivity(MusicContentPagersActivity.class).setup().get();

    public <T extends Fragment> T show(T page) {
        // Returns the same instance typed as T, so a test can show its page and keep it in one
        // statement.
        FragmentNavigator.showFragment(activity, R.id.vfrag, page, false);
        idle();
        return page;
    }

    public Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.vfrag);
    }

    /** Destroys the page's view and makes it again (detach, attach), as a pager or the back stack does. */
    public static void recreateView(Fragment page) {
        // commitNow runs each transaction at once, so detach has destroyed the view before attach
        // makes it again.
        page.getFragmentManager().beginTransaction().detach(page).commitNow();
        page.getFragmentManager().beginTransaction().attach(page).commitNow();
        idle();
    }

    /** Lets async HTTP replies and posted tasks arrive. */
    public static void idle() {
        // Thirty rounds of 20 ms, about 0.6 s in all; an interrupt ends the wait early.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** Clicks list row position (header rows count) as a tap would. */
    public static void click(ListView list, int position) {
        list.measure(0, 0);
        // A layout 4000 px tall lets the list create rows far past the first screen. The row view
        // passed to the click is built fresh from the adapter at the same position.
        list.layout(0, 0, 480, 4000);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    /** Picks slot in the preset popup that is showing. */
    public static void choosePreset(int slot) {
        // Takes the latest popup the application shadow recorded, so if another popup opened after
        // the preset one, that popup is the one clicked.
        android.widget.PopupWindow popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click((ListView) popup.getContentView().findViewById(R.id.vlist), slot);
    }

    public static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        // contentEquals compares characters, so styled or spanned text matches too. The visibility
        // check runs first at every level, so an invisible view hides its whole subtree.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
