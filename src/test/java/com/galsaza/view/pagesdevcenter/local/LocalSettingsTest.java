/*
 * Exercises LocalSettingActivity's three settings pages under Robolectric: the version page
 * against a VersionServer, the quality choice, the music-source choice and a page restored from
 * the back stack. open builds a fresh activity, page clicks a row of vlist and returns whatever
 * then fills vcontent, and idle drains the main looper while a version check may still be pending.
 * The source choice lives in DeviceSession's singleton sourceManager, so the @After hook clears it
 * to keep it from leaking into the next test.
 */
package com.galsaza.view.pagesdevcenter.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.CrazyBoa.R;
import com.galsaza.model.MenuItem;
import com.galsaza.model.event.FragmentEvent;
import com.galsaza.model.event.FragmentEventType;
import com.galsaza.model.session.DeviceSession;
import com.galsaza.stubs.VersionServer;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import appupdate.VersionInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocalSettingsTest {
    LocalSettingActivity activity;

    @After
    public void forgetSessionChoice() {
        DeviceSession.getInstance().sourceManager.setSelectedSources(null);
    }

    void open() {
        activity = Robolectric.buildActivity(LocalSettingActivity.class).setup().get();
    }

    void idle() throws InterruptedException {
        // && binds tighter than ||, so the loop always runs at least 5 passes and goes on up to
        // 100 while a check URL is set and VersionInfo.checked is still false. At 20 ms a pass,
        // that is 0.1 s to about 2 s.
        for (int i = 0; i < 5 || i < 100 && !VersionInfo.checked && !VersionInfo.checkUrl.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    View page(int row) throws InterruptedException {
        ListView list = (ListView) activity.findViewById(R.id.vlist);
        // Passes a null view with the row as both position and id.
        list.performItemClick(null, row, row);
        idle();
        return activity.findViewById(R.id.vcontent);
    }

    String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void versionPageShowsTheNewerVersionOfTheUpdateServer() throws Exception {
        VersionInfo.checkUrl = VersionServer.start();
        open();
        idle();
        // Three rows, in the order the tests use: 0 is the version page, 1 the quality page, 2 the
        // music sources.
        assertEquals(3, ((ListView) activity.findViewById(R.id.vlist)).getCount());
        View version = page(0);
        assertEquals("1.0", text(version, R.id.app_version));
        assertEquals("可更新至最新版本1.2", text(version, R.id.app_version_note));
        assertEquals(View.VISIBLE, version.findViewById(R.id.btn_upgrade).getVisibility());
    }

    @Test
    public void qualityChoiceSurvivesARestart() throws Exception {
        open();
        page(1).findViewById(R.id.vquality_fd).performClick();
        // vmore is pressed after the choice. The second open() builds a new activity, so the
        // selected quality it shows must come from state kept outside the first instance.
        activity.findViewById(R.id.vmore).performClick();
        assertEquals(org.teleal.cling.support.c.a.d.a_2.b, org.teleal.cling.support.c.a.e.c.a);
        open();
        page(1);
        QualityChooseFragment page = (QualityChooseFragment) activity.getSupportFragmentManager().findFragmentById(R.id.vcontent);
        assertEquals(page.qualityFdValue, page.selectedQuality);
    }

    @Test
    public void musicSourceChoiceChangesTheLeftMenu() throws Exception {
        final List<String> keys = new ArrayList<>();
        // Collects the menu keys of every TYPE_SUPPORT_MENU event DeviceSession sends, so the test
        // can see which entries the left menu is given after the source choice.
        DeviceSession.getInstance().addObserver(new Observer() {
            public void update(Observable o, Object data) {
                if (data instanceof FragmentEvent && ((FragmentEvent) data).getType() == FragmentEventType.TYPE_SUPPORT_MENU) {
                    for (Object item : (List) ((FragmentEvent) data).getData()) {
                        keys.add(((MenuItem) item).key);
                    }
                }
            }
        });
        open();
        ListView sources = (ListView) page(2).findViewById(R.id.vlist);
        assertEquals("TuneIn", ((com.galsaza.model.MusicSource) sources.getItemAtPosition(1)).name);
        sources.performItemClick(null, 1, 1);
        activity.findViewById(R.id.vmore).performClick();
        assertTrue(keys.contains("TiDal"));
        assertFalse(keys.contains("TuneIn"));
        assertTrue(keys.contains("favorite"));
    }

    @Test
    public void aPageComesBackFromTheBackStackWithItsView() throws Exception {
        open();
        page(0);
        page(1);
        // Popping goes from the quality page back to the version page, whose text must be there
        // again once its view is rebuilt.
        activity.getSupportFragmentManager().popBackStack();
        idle();
        assertEquals("1.0", text(activity.findViewById(R.id.vcontent), R.id.app_version));
    }
}
