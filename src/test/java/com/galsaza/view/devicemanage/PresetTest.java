/*
 * Drives PresetManager's preset popup and BaseFragment.savePreset against a SpeakerStub under
 * Robolectric. setUp marks slot 1 on the speaker, builds a bare activity and a PresetManager, then
 * asks QueueManager for the speaker's queue context. Its onSuccess keeps the returned list in
 * slots, shows the popup centred and hands it the same list. Tests read rows through row, save
 * through save, and collect each save's outcome in results, so they rely on onSuccess having run
 * before they start; onFailure leaves slots null.
 */
package com.galsaza.view.devicemanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.CrazyBoa.R;
import com.galsaza.model.AlbumInfo;
import com.galsaza.queue.QueueCallback;
import com.galsaza.queue.QueueManager;
import com.galsaza.queue.callback.ResponseCallback;
import com.galsaza.stubs.SpeakerStub;
import com.galsaza.view.pagesmsccontent.BaseFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.support.c.a.b.b;

@RunWith(RobolectricTestRunner.class)
public class PresetTest {
    SpeakerStub speaker;
    Activity activity;
    PresetManager manager;
    List<b> slots;
    /**
     * Shared by every save in a test, in call order: two saves that succeed leave ["ok", "ok"].
     */
    final List<Object> results = new ArrayList<>();
    /**
     * An empty anonymous subclass that serves only as the receiver of savePreset.
     */
    final BaseFragment page = new BaseFragment() {
    };

    @Before
    public void setUp() throws Exception {
        speaker = SpeakerStub.start();
        // The first test expects row 2 to read "Jazz & Blues" for this stored value, that is, with
        // the entity unescaped and the text cut before "_#~".
        speaker.presets.get(1).a = "Jazz &amp; Blues_#~qingting";
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager = new PresetManager(activity);
        manager.setPresetName("Morning");
        QueueManager.queryQueueContext(new QueueCallback() {
            public void onFailure() {
            }

            public void onSuccess(List<b> items) {
                slots = items;
                manager.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                manager.setPresets(items);
            }
        });
    }

    String row(int i) {
        ListView list = (ListView) manager.getContentView().findViewById(R.id.vlist);
        // Measuring and laying out the list at 480×800 makes it create child views, and getChildAt
        // has none before that. getChildAt counts visible children, so i matches the slot only
        // while all six rows fit.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return ((TextView) list.getChildAt(i).findViewById(R.id.preset_index)).getText() + " "
                + ((TextView) list.getChildAt(i).findViewById(R.id.preset_name)).getText();
    }

    ResponseCallback recorder() {
        return new ResponseCallback() {
            public void onSuccess(Map map) {
                results.add("ok");
            }

            public void onFailure(Throwable error) {
                results.add("failed");
            }
        };
    }

    void save(int slot, String name) {
        AlbumInfo track = new AlbumInfo();
        track.title = name + " 1";
        track.playUri = "http://127.0.0.1/" + name + ".mp3";
        // Writes the new values into the shared slot object before saving, so later calls that
        // take slots.get(slot), such as refreshPreset, see them too.
        slots.get(slot).a = name;
        slots.get(slot).e = "Qingtingfm";
        page.savePreset(new org.teleal.cling.support.c.a.d.b(name, "Qingtingfm"), Arrays.asList(track), slots, recorder());
    }

    @Test
    public void popupListsTheSpeakersSlotsWithTheirNames() {
        assertTrue(manager.isShowing());
        assertEquals(6, slots.size());
        assertEquals("1 ", row(0));
        assertEquals("2 Jazz & Blues", row(1));
    }

    @Test
    public void savedPresetIsOnTheSpeakerAndPlaysItsList() {
        save(0, "Morning");
        save(1, "Evening");
        assertEquals(Arrays.asList("ok", "ok"), results);
        assertEquals("Morning", speaker.presets.get(0).a);
        assertEquals("Evening", speaker.presets.get(1).a);
        manager.refreshPreset(slots.get(1));
        assertEquals("2 Evening", row(1));
        QueueManager.playQueue("Morning");
        assertEquals("Morning 1", speaker.track().title);
    }

    @Test
    public void failedSaveLeavesTheSpeakerAndShowsTheBlankedSlot() {
        // With the speaker removed from the ControlPoint, the save must report only "failed", and
        // the speaker's slot 2 must keep its earlier value.
        ControlPoint.remove(speaker.uuid);
        save(2, "Noon");
        assertEquals(Arrays.asList("failed"), results);
        assertEquals("", speaker.presets.get(2).a);
        b blank = new b();
        manager.resetPreset(blank, 2);
        assertEquals("3 ", row(2));
    }
}
