/*
 * Walks the left menu of MusicContentPagersActivity against a SpeakerStub. It first checks that
 * the menu lists one row per entry of R.array.menu_keys, then taps entries by key and checks each
 * result: the favourites page, a toast for Spotify, a Douban track on the speaker with the player
 * page, LocalSettingActivity from vset_local, and the speaker's LINE-IN input.
 */
package com.galsaza.view.pagesmsccontent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import com.galsaza.CrazyBoa.R;
import com.galsaza.model.MenuItem;
import com.galsaza.stubs.SpeakerStub;
import com.galsaza.view.pagesdevcenter.local.LocalSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LeftMenuFragmentTest {
    MusicContentPagersActivity activity;
    ListView list;

    void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    void tap(String key) throws InterruptedException {
        // Matches rows by MenuItem key and clicks every match. An unknown key clicks nothing, and
        // one idle afterwards lets the click's work finish.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((MenuItem) list.getAdapter().getItem(i)).key.equals(key)) {
                list.performItemClick(null, i, i);
            }
        }
        idle();
    }

    @Test
    public void menuOpensPagesAndSwitchesTheSpeakersInput() throws Exception {
        SpeakerStub speaker = SpeakerStub.start();
        activity = Robolectric.buildActivity(MusicContentPagersActivity.class).setup().get();
        idle();
        list = (ListView) activity.findViewById(R.id.vmenu).findViewById(R.id.vlist);
        assertEquals(activity.getResources().getStringArray(R.array.menu_keys).length, list.getAdapter().getCount());

        tap("favorite");
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.vfrag) instanceof FavoriteFragment);
        assertEquals(MusicContentPagersActivity.PAGE_CONTENT, activity.getCurrentPage());

        tap("spotify");
        assertEquals("Spotify is not installed", ShadowToast.getTextOfLatestToast());

        tap("douban");
        assertEquals("Quiet Streets", speaker.track().title);
        assertEquals(MusicContentPagersActivity.PAGE_PLAYER, activity.getCurrentPage());

        activity.findViewById(R.id.vset_local).performClick();
        assertEquals(LocalSettingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        tap("plm_line-in");
        // Polls up to 50 idle rounds, about 5 s, until the stub reports LINE-IN, because the
        // switch may need more than one idle to reach the speaker.
        for (int i = 0; i < 50 && !speaker.trackSource.equals("LINE-IN"); i++) {
            idle();
        }
        assertEquals("LINE-IN", speaker.trackSource);
    }
}
