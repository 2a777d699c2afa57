/*
 * Timer task that loadSongs schedules 15 000 ms after setting loading; it runs on the Timer's own
 * thread, only hides the progress dialog and does not clear loading.
 */
package com.galsaza.view.pagesmsccontent.search.listeners;

import com.galsaza.app.WAApplication;

import java.util.TimerTask;

/**
 * 搜索加载超时处理
 */
final class SearchLoadingTimeoutTask extends TimerTask {
	final SingerSongsFragment fragment;
	SearchLoadingTimeoutTask(SingerSongsFragment f) {
		super();
		this.fragment = f;
	}
	@Override
	public final void run() {
		WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);
	}
}
