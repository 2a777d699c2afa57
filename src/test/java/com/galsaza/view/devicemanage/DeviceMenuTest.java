/*
 * Exercises the device menu, the about page's dialogs, the sleep-timer popup, the light control
 * page and the alarm list against a SpeakerStub, checking the results on the stub as well as in
 * the views. The helpers read status back from the speaker and reach private popup state through
 * reflection. They also lay out the popup's list by hand, so rows exist without a real window, and
 * idle the main looper while a countdown ticks.
 */
package com.galsaza.view.devicemanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galsaza.CrazyBoa.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceItem2;
import com.galsaza.stubs.SpeakerStub;
import com.galsaza.view.pagesdevcenter.AliasSettingActivity;
import com.galsaza.view.pagesdevconfig.AboutDeviceActivity;
import com.galsaza.view.pagesmsccontent.lightctrl.LightCtrlActivity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.teleal.cling.support.alarm.AlarmEnable;
import org.teleal.cling.support.alarm.AlarmInfo;
import org.teleal.cling.support.alarm.AlarmParser;

@RunWith(RobolectricTestRunner.class)
public class DeviceMenuTest {
    SpeakerStub speaker;
    Activity activity;

    @Before
    public void setUp() throws Exception {
        speaker = SpeakerStub.start();
        // A bare Activity is enough to host the popups and to record the activities they start.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * With a null key it returns the device name parsed from the Status JSON. Otherwise a regular
     * expression pulls out one quoted field: for key psk, text containing "psk":"boa-wifi-2" gives
     * boa-wifi-2. When the key is absent, the pattern does not match and the whole JSON comes back
     * unchanged. The status must be delivered through setCallback before this returns.
     */
    String status(final String key) {
        final String[] value = new String[2];
        WAApplication.instance.getServiceProvider().setCallback(new com.galsaza.queue.callback.ResponseCallback() {
            public void onSuccess(java.util.Map map) {
                value[0] = com.galsaza.model.DeviceProperty.fromJson(map.get("Status").toString()).deviceName;
                value[1] = map.get("Status").toString();
            }

            public void onFailure(Throwable error) {
            }
        });
        return key == null ? value[0] : value[1].replaceAll(".*\"" + key + "\":\"([^\"]*)\".*", "$1");
    }

    /**
     * popup is a private field of DeviceHomeMenu, so it is read by reflection; renaming that field
     * breaks this helper.
     */
    static SleepTimerPopup popupOf(DeviceHomeMenu menu) throws Exception {
        java.lang.reflect.Field popup = DeviceHomeMenu.class.getDeclaredField("popup");
        popup.setAccessible(true);
        return (SleepTimerPopup) popup.get(menu);
    }

    /**
     * Measuring and laying out at 480 by 800 makes the list create its row views, so
     * performItemClick and getChildAt have children to act on.
     */
    ListView list(SleepTimerPopup popup) {
        ListView list = (ListView) popup.getContentView().findViewById(R.id.vlist);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list;
    }

    /** Idles the main looper until the text is no longer the given one (at most 3 s), and returns it. */
    static String changed(TextView view, String from) throws InterruptedException {
        // 150 rounds of 20 ms make the 3 s limit; if the text never changes, the old text is
        // returned and the caller's assertion reports it.
        for (int i = 0; i < 150 && view.getText().toString().equals(from); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return view.getText().toString();
    }

    @Test
    public void renameFromTheMenuSetsTheSpeakersName() throws Exception {
        DeviceHomeMenu menu = new DeviceHomeMenu(activity);
        menu.show(activity.getWindow().getDecorView());
        // The menu has four entries; clicking the first one starts the rename activity.
        assertEquals(4, popupOf(menu).getListAdapter().getCount());
        list(popupOf(menu)).performItemClick(null, 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AliasSettingActivity.class.getName(), next.getComponent().getClassName());
        // The recorded intent is used to build the rename activity, just as a real start would
        // deliver it.
        AliasSettingActivity alias = Robolectric.buildActivity(AliasSettingActivity.class, next).setup().get();
        ((EditText) alias.findViewById(R.id.valias)).setText("Kitchen");
        alias.findViewById(R.id.vconfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The new name is checked both in the speaker's status and in the app's device model.
        assertEquals("Kitchen", status(null));
        assertEquals("Kitchen", WAApplication.instance.currentDevice.name);
    }

    @Test
    public void aboutShowsPropertiesAndDialogsSendTheChoice() {
        AboutDeviceActivity about = Robolectric.buildActivity(AboutDeviceActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        String shown = ((TextView) about.findViewById(R.id.vproperties)).getText().toString();
        assertTrue(shown, shown.contains("Living Room") && shown.contains("4.2.8020"));
        about.findViewById(R.id.vlanguage).performClick();
        Dialog language = ShadowDialog.getLatestDialog();
        ((RadioButton) language.findViewById(R.id.lan_group_ch)).setChecked(true);
        language.findViewById(R.id.lan_confirm).performClick();
        // Checking lan_group_ch and confirming sends zh_cn as the speaker's language.
        assertEquals("zh_cn", status("language"));
        about.findViewById(R.id.vsecurity).performClick();
        Dialog security = ShadowDialog.getLatestDialog();
        assertTrue(((RadioButton) security.findViewById(R.id.pwd_group_wpapsk)).isChecked());
        ((EditText) security.findViewById(R.id.pwd_inputer)).setText("boa-wifi-2");
        // Cancel sends nothing, so psk stays empty, and the dialog closes.
        security.findViewById(R.id.upnp_cancel).performClick();
        assertEquals("", status("psk"));
        assertFalse(security.isShowing());
        about.findViewById(R.id.vsecurity).performClick();
        security = ShadowDialog.getLatestDialog();
        ((RadioButton) security.findViewById(R.id.pwd_group_open)).setChecked(true);
        // Confirming with pwd_group_open sends securemode 0; reopening then shows that button
        // checked, so the dialog starts from the speaker's current mode.
        security.findViewById(R.id.upnp_confirm).performClick();
        assertEquals("0", status("securemode"));
        about.findViewById(R.id.vsecurity).performClick();
        security = ShadowDialog.getLatestDialog();
        assertTrue(((RadioButton) security.findViewById(R.id.pwd_group_open)).isChecked());
        ((RadioButton) security.findViewById(R.id.pwd_group_wpapsk)).setChecked(true);
        ((EditText) security.findViewById(R.id.pwd_inputer)).setText("boa-wifi-2");
        security.findViewById(R.id.upnp_confirm).performClick();
        // This time the password is sent, and the next opening of the dialog starts with
        // pwd_group_wpapsk checked.
        assertEquals("boa-wifi-2", status("psk"));
        about.findViewById(R.id.vsecurity).performClick();
        assertTrue(((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.pwd_group_wpapsk)).isChecked());
    }

    @Test
    public void sleepTimerSetsTheSpeakersAlarmCountsDownAndIsReadBack() throws Exception {
        SleepTimerPopup popup = new SleepTimerPopup(activity);
        DeviceItem timer = new DeviceItem();
        timer.id = 6;
        timer.visible = true;
        popup.setItems(Arrays.asList(timer));
        popup.showAtLocation(activity.getWindow().getDecorView(), 0, 0, 0);
        list(popup);
        // Label index 2 sets a 30-minute timer: the stored alarm is enabled and between 29 and 30
        // minutes remain.
        popup.seekListener.onValueChanged(2);
        AlarmInfo alarm = AlarmParser.parseAlarmInfo(speaker.alarms.get("定时关闭_queue_clock"));
        assertEquals(AlarmEnable.Enable, alarm.getEnable());
        long left = com.galsaza.view.alarm.utils.AlarmTimeUtils.getRemainingSeconds(alarm.getTime());
        assertTrue("" + left, left > 29 * 60 && left <= 30 * 60);
        // the list measures itself again with its row shown: the countdown goes to the shown row
        TextView countdown = (TextView) list(popup).getChildAt(0).findViewById(R.id.vtime);
        String first = changed(countdown, "");
        // The first value shown is 30:00 or a few seconds less, depending on how long setup took;
        // the next must be a smaller 29:5x, which shows the countdown runs.
        assertTrue(first, first.matches("(30:00|29:5\\d)"));
        String next = changed(countdown, first);
        assertTrue(next, next.matches("29:5\\d") && next.compareTo(first) < 0);
        popup.dismiss();

        SleepTimerPopup reopened = new SleepTimerPopup(activity);
        reopened.setItems(Arrays.asList(timer));
        reopened.showAtLocation(activity.getWindow().getDecorView(), 0, 0, 0);
        // A new popup for the same item finds the running alarm and resumes the countdown, so
        // timer is already set before any seek change.
        assertNotNull(reopened.timer);
        countdown = (TextView) list(reopened).getChildAt(0).findViewById(R.id.vtime);
        String resumed = changed(countdown, "");
        assertTrue(resumed, resumed.matches("29:\\d\\d"));
        // Index 0 turns the timer off: the alarm is written back disabled, and the countdown text
        // clears to empty.
        reopened.seekListener.onValueChanged(0);
        alarm = AlarmParser.parseAlarmInfo(speaker.alarms.get("定时关闭_queue_clock"));
        assertEquals(AlarmEnable.Disable, alarm.getEnable());
        assertEquals("", changed(countdown, resumed));
        reopened.dismiss();
    }

    @Test
    public void sleepTimerWithoutTheSpeakersServiceHidesItsWaitDialog() {
        DeviceItem2 gone = new DeviceItem2();
        gone.uuid = "uuid:gone";
        // A device whose uuid matches no registered speaker makes startTimer fail, and the wait
        // dialog it opened must be closed again.
        WAApplication.instance.currentDevice = gone;
        new SleepTimerPopup(activity).startTimer(30);
        Dialog wait = ShadowDialog.getLatestDialog();
        assertFalse(wait.isShowing());
    }

    @Test
    public void lightControlPageOpensAndComesBackWithOneFragment() {
        ActivityController<LightCtrlActivity> controller = Robolectric.buildActivity(LightCtrlActivity.class).setup();
        LightCtrlActivity light = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        // The title is shown upper-cased, and the device name comes from the stub speaker.
        assertEquals("LIGHT CONTROL", ((TextView) light.findViewById(R.id.vtitle)).getText().toString());
        assertEquals("Living Room", ((TextView) light.findViewById(R.id.vdevice_name)).getText().toString());
        // re-created with its saved state (a configuration change), it shows the restored fragment alone
        light = controller.recreate().get();
        assertEquals(1, light.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void alarmsAreWrittenParsedBackAndListedWithoutTheSleepTimer() {
        AlarmInfo wake = new AlarmInfo();
        wake.setName("Wake & Rise");
        wake.setTime("2030-01-02 06:30:00");
        wake.setDaysSpecial("1:1:1:1:1:0:0");
        wake.setContext("<Morning>");
        // The name and context contain & and < >, so an exact round trip through toString and
        // parseAlarmInfo shows that escaping and unescaping agree.
        AlarmInfo back = AlarmParser.parseAlarmInfo(wake.toString());
        assertEquals(wake.toString(), back.toString());
        AlarmInfo sleep = new AlarmInfo();
        sleep.setName("定时关闭_queue_clock");
        // With both alarms stored, the list shows only one row, so the sleep timer's alarm is left
        // out of the list.
        WAApplication.instance.getServiceProvider().setAlarm(sleep, null);
        WAApplication.instance.getServiceProvider().setAlarm(wake, null);
        Activity alarms = Robolectric.buildActivity(com.galsaza.view.alarm.AlarmSettingMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) alarms.findViewById(R.id.vlist);
        assertEquals(1, list.getCount());
        // Each row shows the stored time converted to local time by utcToLocal, then two spaces
        // and the alarm's name.
        assertEquals(AlarmInfo.utcToLocal("2030-01-02 06:30:00") + "  Wake & Rise", list.getItemAtPosition(0));
    }
}
