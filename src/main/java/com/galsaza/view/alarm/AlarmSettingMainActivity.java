/*
 * Fetches the current speaker's alarm list once, when the screen is created, and fills a plain
 * text list with one row per alarm. The reply arrives through a callback, so rows are added on the
 * UI thread. With no service, or when the request fails, the list stays empty.
 */
package com.galsaza.view.alarm;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.galsaza.CrazyBoa.R;
import com.galsaza.app.WAApplication;
import com.galsaza.queue.AlarmService;
import com.galsaza.queue.callback.ResponseCallback;

import org.teleal.cling.support.alarm.AlarmInfo;
import org.teleal.cling.support.alarm.AlarmParser;

import java.util.ArrayList;
import java.util.Map;

/** Lists the current speaker's alarms (local time and name); the sleep timer is not among them. */
public class AlarmSettingMainActivity extends Activity {
    ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_alarm_setting);
        // The adapter is given an empty, growable ArrayList so that add() can append rows later.
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ((ListView) findViewById(R.id.vlist)).setAdapter(adapter);
        findViewById(R.id.vback).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        // When getServiceProvider returns null, no request is made and the list stays empty.
        AlarmService service = WAApplication.instance.getServiceProvider();
        if (service != null) {
            service.queryAlarmList(new ResponseCallback() {
                public void onSuccess(final Map map) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            // String.valueOf turns a missing AlarmList entry into the text "null"
                            // instead of throwing. Each parsed alarm becomes one row: its local
                            // time, two spaces, then its name. For example, a time of 07:30 and
                            // the name Work give "07:30  Work".
                            for (AlarmInfo alarm : AlarmParser.parseAlarmList(String.valueOf(map.get("AlarmList")))) {
                                adapter.add(alarm.getLocalTime() + "  " + alarm.getName());
                            }
                        }
                    });
                }

                // Errors are ignored, and no message is shown.
                public void onFailure(Throwable error) {
                }
            });
        }
    }
}
