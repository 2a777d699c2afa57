/*
 * Checks page switching in MusicContentPagersActivity. The activity starts with vmenu shown and
 * vfrag gone. FragmentNavigator.showFragment followed by ContentPagerHelper.showMenu(activity,
 * false) swaps the two and puts the given fragment in vfrag, and showPlayingView makes the player
 * page current and shows vplayer.
 */
package com.galsaza.view.pagesmsccontent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.galsaza.CrazyBoa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MusicContentPagersActivityTest {

    @Test
    public void startsOnTheMenuAndSwitchesPages() {
        MusicContentPagersActivity activity = Robolectric.buildActivity(MusicContentPagersActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.vmenu).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.vfrag).getVisibility());

        Fragment page = new Fragment();
        FragmentNavigator.showFragment(activity, R.id.vfrag, page, true);
        ContentPagerHelper.showMenu(activity, false);
        // Drained before the fragment lookup, so any work posted by showFragment and showMenu has
        // run.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(page, activity.getSupportFragmentManager().findFragmentById(R.id.vfrag));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.vfrag).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.vmenu).getVisibility());

        ContentPagerHelper.showPlayingView(activity, true);
        // No idle is needed here: the player page must be current and visible right after the
        // call.
        assertEquals(MusicContentPagersActivity.PAGE_PLAYER, activity.getCurrentPage());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.vplayer).getVisibility());
    }
}
