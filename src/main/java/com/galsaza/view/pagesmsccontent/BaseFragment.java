package com.galsaza.view.pagesmsccontent;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.CrazyBoa.R;
import com.galsaza.model.event.FragmentEventType;
import com.galsaza.model.session.DeviceSession;
import com.pulltolist.pulltorefresh.PullToRefreshLayout;

import java.util.Observable;
import java.util.Observer;

/**
 * Base of the content pages: inflates getLayoutId() once, then initViews() and bindListeners();
 * observes DeviceSession while it exists.
 */
public abstract class BaseFragment extends Fragment implements Observer {

    public View rootView;
    public ListView listView;
    public GridView gridView;
    public PullToRefreshLayout refreshLayout;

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

    /** Finds the page's list or grid (R.id.content_view) and its pull layout (R.id.refresh_view). */
    public void initContentViews(View root) {
        View content = root.findViewById(R.id.content_view);
        if (content instanceof GridView) gridView = (GridView) content;
        else listView = (ListView) content;
        refreshLayout = (PullToRefreshLayout) root.findViewById(R.id.refresh_view);
    }

    public void setEmptyViewText(View root, String text) {
        TextView emptyView = (TextView) root.findViewById(R.id.emtpy_textview);
        if (emptyView != null) emptyView.setText(text);
    }

    /** Ends the pull-down and pull-up states of the page's pull layout. */
    public void finishLoading() {
        if (refreshLayout != null) {
            refreshLayout.refreshCompleted();
            refreshLayout.loadmoreCompleted();
        }
    }

    /** Shows the player page, after tracks were sent to the speaker. */
    public void openPlayView() {
        if (getActivity() instanceof MusicContentPagersActivity) {
            ContentPagerHelper.showPlayingView((MusicContentPagersActivity) getActivity(), true);
        }
    }

    /** Hooks: the view is ready (end of onCreateView); the page went out of sight. */
    public void onViewBound() {
    }

    public void onPageHidden() {
    }
}
