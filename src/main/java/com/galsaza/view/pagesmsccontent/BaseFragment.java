package com.galsaza.view.pagesmsccontent;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.galsaza.CrazyBoa.R;
import com.galsaza.model.event.FragmentEventType;
import com.galsaza.model.session.DeviceSession;

import java.util.Observable;
import java.util.Observer;

/**
 * Base of the content pages: inflates getLayoutId() once, then initViews() and bindListeners();
 * observes DeviceSession while it exists.
 */
public abstract class BaseFragment extends Fragment implements Observer {

    public View rootView;
    public ListView listView;

    protected int getLayoutId() {
        return 0;
    }

    public void initViews() {
    }

    public void bindListeners() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceSession.getInstance().addObserver(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), null);
            initViews();
            bindListeners();
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        DeviceSession.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public void update(Observable observable, Object data) {
    }

    /** Shows or hides the page's empty text (R.id.emtpy_textview). */
    public void showEmptyView(boolean show) {
        View emptyView = rootView == null ? null : rootView.findViewById(R.id.emtpy_textview);
        if (emptyView != null) {
            emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /** Closes this page; the page below is told that it shows again. */
    public void closePage() {
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
        DeviceSession.getInstance().post(FragmentEventType.TYPE_FRAGMENT_HIDE, null);
    }

    /** Shows the wait dialog while a preset is saved. */
    public void showPresetProgress() {
        com.galsaza.app.WAApplication.instance.showProgressDialog(getActivity(), true, getString(R.string.pleasewait));
    }

    /** Stores the preset slots on the speaker and writes the list's queue with its tracks. */
    public void savePreset(org.teleal.cling.support.c.a.d.b list, java.util.List<com.galsaza.model.AlbumInfo> tracks,
            java.util.List<org.teleal.cling.support.c.a.b.b> presets, com.galsaza.queue.callback.ResponseCallback callback) {
        com.galsaza.queue.QueueManager.appendQueueWithContext(list, tracks, presets, callback);
    }

    /** The same for a preset that plays its slot's own URL (a station): the list has no tracks. */
    public void savePreset(org.teleal.cling.support.c.a.d.b list, java.util.List<org.teleal.cling.support.c.a.b.b> presets,
            com.galsaza.queue.callback.ResponseCallback callback) {
        savePreset(list, new java.util.ArrayList<com.galsaza.model.AlbumInfo>(), presets, callback);
    }
}
