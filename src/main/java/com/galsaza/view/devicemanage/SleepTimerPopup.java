/*
 * Popup list used as the device menu, with a sleep timer that schedules a stop alarm on the device
 * and counts down locally. Showing queries the device's current alarm so a running countdown
 * resumes; a seek change in a row reaches startTimer through SleepTimerSeekListener, which sets
 * the alarm and, on success, restarts the local SleepTimerTask. The task reports text through
 * SleepTimerTextCallback, which posts it to the handler for the adapter's time view. Dismissing
 * cancels the local task and does not touch the device alarm.
 */
package com.galsaza.view.devicemanage;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.views.view.seekbar.rbalarm.SeekBarValueListener;
import com.galsaza.CrazyBoa.R;
import com.galsaza.adapter.MenuItemAdapter;
import com.galsaza.adapter.timer.SleepTimerTask;
import com.galsaza.adapter.timer.SleepTimerTextListener;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.queue.AlarmService;
import org.teleal.cling.support.alarm.AlarmEnable;
import org.teleal.cling.support.alarm.AlarmInfo;
import org.teleal.cling.support.alarm.AlarmMethod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class SleepTimerPopup extends PopupWindow {
	Context context = null;
	private View contentView = null;
	private ListView listView = null;
	TextView cancelFooter = null;
	/**
	 * Built with the popup, so it posts to the looper of the thread that creates the popup; the
	 * timer and alarm callbacks use it to reach the views.
	 */
	protected Handler handler = new Handler();
	SleepTimerTextListener timerListener = new SleepTimerTextCallback(this);
	/**
	 * The single local countdown; each path that starts one cancels the old one first.
	 */
	SleepTimerTask timer;
	SeekBarValueListener seekListener = new SleepTimerSeekListener(this);
	MenuItemSelectListener selectListener = null;

	public SleepTimerPopup(Context context) {
		super(context);
		this.context = context;
		contentView = LayoutInflater.from(context).inflate(R.layout.dlg_song_options, null);
		setContentView(contentView);
		listView = (ListView) contentView.findViewById(R.id.vlist);
		cancelFooter = new TextView(this.context);
		cancelFooter.setText(R.string.cancel);
		cancelFooter.setPadding(15, 15, 15, 15);
		cancelFooter.setGravity(Gravity.CENTER);
		cancelFooter.setTextColor(Color.WHITE);
		cancelFooter.setBackgroundResource(R.drawable.select_libg);
		cancelFooter.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, this.context.getResources().getDimensionPixelSize(R.dimen.px60)));
		cancelFooter.setEnabled(false);
		cancelFooter.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.context.getResources().getDimensionPixelSize(R.dimen.ts_bigger));
		// The footer is added before setAdapter, so the list wraps the adapter in a
		// HeaderViewListAdapter, which getListAdapter unwraps.
		listView.addFooterView(cancelFooter);
		listView.setAdapter(createAdapter());
		listView.setOnItemClickListener(new SleepTimerItemClickListener(this));

		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setOutsideTouchable(false);
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(Color.BLACK));
		setAnimationStyle(R.style.dlg_favorite_anim_style);
	}

	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		super.showAtLocation(parent, gravity, x, y);
		AlarmService service = WAApplication.instance.getServiceProvider();
		if (service != null) {
			// The same fixed name startTimer sets, so the query finds the alarm this popup
			// schedules.
			final String alarmName = "定时关闭_queue_clock";
			service.queryAlarm(alarmName, new SleepTimerStatusCallback(this));
		}
	}

	@Override
	public void dismiss() {
		if (timer != null) {
			timer.cancel();
		}
		super.dismiss();
	}

	final MenuItemAdapter getListAdapter() {
		if (listView == null)
			return null;
		// Unwrapping is needed because of the footer; casting the wrapper itself to
		// MenuItemAdapter would throw ClassCastException.
		if (listView.getAdapter() instanceof HeaderViewListAdapter) {
			return (MenuItemAdapter) ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter();
		}
		return (MenuItemAdapter) listView.getAdapter();
	}

	/**
	 * Hidden items are dropped, so list positions count only visible items; the adapter is updated
	 * in place and redrawn.
	 */
	public final void setItems(List<DeviceItem> items) {
		List<DeviceItem> visibleItems = new ArrayList<DeviceItem>();
		for (DeviceItem item : items) {
			if (item.visible) {
				visibleItems.add(item);
			}
		}
		MenuItemAdapter listAdapter = getListAdapter();
		if (listAdapter != null) {
			listAdapter.setItems(visibleItems);
			listAdapter.notifyDataSetChanged();
		}
	}

	private MenuItemAdapter createAdapter() {
		MenuItemAdapter adapter = new MenuItemAdapter(context, listView);
		adapter.setSeekListener(seekListener);
		HashMap<Integer, String> labels = new HashMap<Integer, String>();
		// Keyed by array index, which is the label index SleepTimerSeekListener looks up.
		String[] shutdowns = WAApplication.instance.getResources().getStringArray(R.array.devicemanage_devicehome_shutdown);
		for (int i = 0; i < shutdowns.length; i++) {
			labels.put(i, shutdowns[i]);
		}
		adapter.setLabels(labels);
		return adapter;
	}

	public final void startTimer(int minutes) {
		// The wait dialog opens first; every exit below closes it, either directly or through the
		// callback's delayed runnables.
		WAApplication.instance.showProgressDialog((Activity) context, true, context.getString(R.string.pleasewait));
		if (WAApplication.instance.currentDevice == null) {
			WAApplication.instance.showProgressDialog((Activity) context, false, "");
			return;
		}
		// For example 30 minutes gives 1,800,000 ms; the product is an int and overflows past
		// 35,791 minutes.
		int milliseconds = minutes * 60 * 1000;
		AlarmInfo alarmInfo = new AlarmInfo();
		// Zero minutes sends the same named alarm disabled instead of enabled.
		if (minutes == 0) {
			alarmInfo.setEnable(AlarmEnable.Disable);
		} else {
			alarmInfo.setEnable(AlarmEnable.Enable);
		}
		alarmInfo.setMethod(AlarmMethod.Stop);
		final String alarmName = "定时关闭_queue_clock";
		alarmInfo.setName(alarmName);
		alarmInfo.setTime(AlarmInfo.timeFromNow(milliseconds));
		AlarmService service = WAApplication.instance.getServiceProvider();
		if (service != null) {
			service.setAlarm(alarmInfo, new SleepTimerShutdownCallback(this, minutes));
		} else {
			WAApplication.instance.showProgressDialog((Activity) context, false, null);
		}
	}

	public final void setSelectListener(MenuItemSelectListener selectListener) {
		this.selectListener = selectListener;
	}
}
