/*
 * Builds a page's view at most once per fragment instance and hands the same view back each time
 * the page returns, so lists and state survive navigation. Subclasses supply the layout id and
 * fill in the initViews, bindListeners and update hooks. The shared helpers close the page, move
 * the pager, end pull-to-refresh states, save presets through QueueManager and drive a "more"
 * dialog. That dialog is configured with setMoreItems and the visibility setters before
 * showMoreDialog reads those settings.
 */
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

    /**
     * The default 0 names no layout, so any subclass that relies on this onCreateView must
     * override it.
     */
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
        // Paired with deleteObserver in onDestroy, so DeviceSession notifications reach update
        // from creation until destruction, including while the view is gone.
        DeviceSession.getInstance().addObserver(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept after onDestroyView, so initViews and bindListeners run only the first
        // time. A kept view still attached to its old container is detached before it is returned,
        // because a View can have only one parent.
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
        // Does nothing before the view exists or when the layout has no view with that id.
        View emptyView = rootView == null ? null : rootView.findViewById(R.id.emtpy_textview);
        if (emptyView != null) {
            emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Closes this page; the page below is told that it shows again. With no page below: the main
     * screen shows the menu, another activity closes.
     */
    public void closePage() {
        // popBackStack is asynchronous, so the page below comes back after this method returns.
        if (getFragmentManager() != null && getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
        } else if (getActivity() instanceof MusicContentPagersActivity) {
            // With an empty back stack this is the first page of its source: the main screen goes
            // back to the menu and this fragment stays in the container.
            ContentPagerHelper.showMenu((MusicContentPagersActivity) getActivity(), true);
        } else if (getActivity() != null) {
            getActivity().finish();
        }
        // Posted in all three cases, even when the activity is finishing, so DeviceSession
        // observers always learn that a page went away.
        DeviceSession.getInstance().post(FragmentEventType.TYPE_FRAGMENT_HIDE, null);
    }
    /** Makes the content page (where this page is) the pager's current page. */
    public void setPageActive(boolean active) {
        // Passing false does nothing; this never moves the pager away from the content page.
        if (active && getActivity() instanceof MusicContentPagersActivity) {
            ((MusicContentPagersActivity) getActivity()).setCurrentPage(MusicContentPagersActivity.PAGE_CONTENT);
        }
    }

    /** Back closes this page, or shows the menu when it is the source's first page. */
    public void setupBackButton(android.widget.Button button) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePage();
            }
        });
    }

    /** After a list was sent to the speaker: shows the player page. */
    public void openPlayView() {
        // Outside MusicContentPagersActivity nothing happens.
        if (getActivity() instanceof MusicContentPagersActivity) {
            ContentPagerHelper.showPlayingView((MusicContentPagersActivity) getActivity(), true);
        }
    }

    /** Finds the page's list or grid (R.id.content_view) and its pull layout (R.id.vrefresh). */
    public void initContentViews(View root) {
        View content = root.findViewById(R.id.content_view);
        // Anything that is not a GridView is cast to ListView, so content_view must be one of the
        // two; if the view is missing, listView is set to null.
        if (content instanceof GridView) gridView = (GridView) content;
        else listView = (ListView) content;
        refreshLayout = (PullToRefreshLayout) root.findViewById(R.id.vrefresh);
    }

    public void setEmptyViewText(View root, String text) {
        TextView emptyView = (TextView) root.findViewById(R.id.emtpy_textview);
        if (emptyView != null) emptyView.setText(text);
    }

    /** Ends the pull-down and pull-up states of the page's pull layout. */
    public void finishLoading() {
        if (refreshLayout != null) {
            // Both states are ended because the caller does not say which gesture started the
            // load.
            refreshLayout.refreshCompleted();
            refreshLayout.loadmoreCompleted();
        }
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
        // Passes a new empty list, so the four-argument overload always gets a non-null track
        // list.
        savePreset(list, new java.util.ArrayList<com.galsaza.model.AlbumInfo>(), presets, callback);
    }

    // The "more" dialog of a song row: its title, artist and album lines and a remove entry, each as set.
    java.util.List<com.galsaza.model.AlbumInfo> moreItems;
    /**
     * Index into moreItems of the song the dialog describes; setMoreItems sets it together with
     * the list.
     */
    int morePosition;
    /**
     * removeVisible starts false and the other two start true; refreshMoreItems resets only artist
     * and album, so the remove entry stays as it was last set.
     */
    boolean removeVisible, artistVisible = true, albumVisible = true;

    public void setMoreItems(java.util.List<com.galsaza.model.AlbumInfo> items, int position) {
        moreItems = items;
        morePosition = position;
    }

    public void setRemoveVisible(boolean visible) {
        removeVisible = visible;
    }

    public void setArtistVisible(boolean visible) {
        artistVisible = visible;
    }

    public void setAlbumVisible(boolean visible) {
        albumVisible = visible;
    }

    /** Shows all lines again before a page hides some for the next dialog. */
    public void refreshMoreItems() {
        artistVisible = true;
        albumVisible = true;
    }

    public void showMoreDialog(View anchor) {
        // setMoreItems must have run first, and morePosition must be a valid index, or get throws.
        final com.galsaza.model.AlbumInfo song = moreItems.get(morePosition);
        java.util.List<String> lines = new java.util.ArrayList<String>();
        if (artistVisible) {
            lines.add(getString(R.string.music_artist, song.artist));
        }
        if (albumVisible) {
            lines.add(getString(R.string.music_album, song.album));
        }
        android.app.AlertDialog.Builder dialog = new android.app.AlertDialog.Builder(getActivity()).setTitle(song.title)
                .setItems(lines.toArray(new String[0]), null);
        if (removeVisible) {
            dialog.setPositiveButton(R.string.music_delete, new android.content.DialogInterface.OnClickListener() {
                public void onClick(android.content.DialogInterface d, int which) {
                    // Removes the first element equal to the song from the very list passed to
                    // setMoreItems, so the caller's list changes.
                    moreItems.remove(song);
                }
            });
        }
        dialog.show();
    }

    /** Hooks: the view is ready (end of onCreateView); the page went out of sight. */
    public void onViewBound() {
    }

    public void onPageHidden() {
    }
}
