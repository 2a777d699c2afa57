/*
 * Timer task that loadAlbumList schedules 15 000 ms after starting a request; it runs on the
 * Timer's own thread and only hides the progress dialog, leaving loading unchanged.
 */
package com.galsaza.view.pagesmsccontent.search.listeners;

import com.galsaza.app.WAApplication;

import java.util.TimerTask;

/**
 * 专辑加载超时时处理
 */
final class AlbumLoadingTimeoutTask extends TimerTask {
	final SingerSongsFragment fragment;
	AlbumLoadingTimeoutTask(SingerSongsFragment paramFragment) {
		super();
		this.fragment = paramFragment;
	}
	@Override
	public final void run() {
		WAApplication.instance.showProgressDialog(this.fragment.getActivity(), false, null);
	}
}
