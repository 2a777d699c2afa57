/*
 * Base fragment for light-control pages. Each instance observes DeviceSession from onCreate until
 * onDestroy, and it keeps one inflated root view across view re-creation. Subclasses supply their
 * layout by overriding getLayoutId, which returns 0 here. They react to session changes by
 * overriding update, which does nothing here.
 */
package com.galsaza.view.pagesmsccontent.lightctrl;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galsaza.model.session.DeviceSession;

import java.util.Observable;
import java.util.Observer;

public class LightCtrlBaseFragment extends Fragment implements Observer {

	protected View rootView;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DeviceSession.getInstance().addObserver(this);
	}
	
	public int getLayoutId() {
		return 0;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated root is reused. On reuse it is first detached from its old parent, since a
		// view can have only one parent.
		if (rootView == null) {
			rootView = inflater.inflate(getLayoutId(), null);
		} else {
			ViewGroup p = (ViewGroup) rootView.getParent();
			if (p != null)
				p.removeView(rootView);
		}
		return rootView;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		DeviceSession.getInstance().deleteObserver(this);
	}
	
	@Override
	public void update(Observable observable, Object data) {
		
	}

}
