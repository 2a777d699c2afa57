/*
 * Builds the first radio page as one flat list and opens the matching page when a row is tapped.
 * onActivityCreated adds a local all-stations row, then fetches the categories and, only once they
 * have arrived, the channels. add keeps the row objects in rows and their titles in the adapter at
 * the same positions, and onItemClick maps a tapped position back to its object. Every reply goes
 * through Rows, which moves the work onto the fragment's handler before touching the list or the
 * dialog.
 */
package com.galsaza.view.pagesmsccontent.albuminfo.radio;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.galsaza.CrazyBoa.R;
import com.galsaza.app.WAApplication;
import com.galsaza.auth.AlbumService;
import com.galsaza.auth.ListListener;
import com.galsaza.auth.TokenManager;
import com.galsaza.model.radio.AlbumItem;
import com.galsaza.model.radio.StationCategory;
import com.galsaza.view.pagesmsccontent.BaseFragment;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.albuminfo.AlbumDetailFragment;
import com.galsaza.view.pagesmsccontent.albuminfo.StationDetailsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Qingting FM's first page: "live radio" (every station), the station categories, then the
 * programme channels (albums). A category opens its stations, a channel its album page.
 */
public final class RadioMenuFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    /**
     * Created when the fragment is constructed, on that thread's looper. Rows posts every reply
     * through it, so list changes and dialogs run on that thread.
     */
    final Handler handler = new Handler();
    /**
     * Holds StationCategory or AlbumItem objects. Index i here is the object behind adapter item
     * i, and onItemClick depends on that match.
     */
    final List<Object> rows = new ArrayList<Object>();
    ArrayAdapter<String> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_tunein_mystation;
    }

    @Override
    public void initViews() {
        ((TextView) rootView.findViewById(R.id.vtitle)).setText(R.string.title_qingting);
        ((TextView) rootView.findViewById(R.id.emtpy_textview)).setText(R.string.txt_msg_search_empty);
        rootView.findViewById(R.id.vmore).setVisibility(View.GONE);
        listView = (android.widget.ListView) rootView.findViewById(R.id.vlist);
        adapter = new ArrayAdapter<String>(getActivity(), R.layout.item_tune_browse, R.id.bar_title);
        listView.setAdapter(adapter);
        showEmptyView(false);
    }

    @Override
    public void bindListeners() {
        setupBackButton((Button) rootView.findViewById(R.id.vback));
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A non-empty list means the requests were already made for this instance, so they are not
        // sent again.
        if (!rows.isEmpty()) {
            return;
        }
        // The first row is a category with only a title and no id set. It opens
        // StationDetailsFragment like any fetched category, and position 0 is always this row.
        StationCategory all = new StationCategory();
        all.title = getString(R.string.sourcemanage_qingting_003);
        add(all, all.title);
        WAApplication.instance.showProgressDialog(getActivity(), true, getString(R.string.pleasewait));
        AlbumService.fetchCategories(TokenManager.loadToken().accessToken, new Rows() {
            @Override
            void loaded(List<AlbumItem> items) {
                for (AlbumItem item : items) {
                    StationCategory category = new StationCategory();
                    category.id = item.id;
                    category.title = item.title;
                    add(category, category.title);
                }
                // Channels are requested only after the categories have been added, so channels
                // always follow categories in the list. A failed category request means channels
                // are never fetched.
                AlbumService.fetchChannels(TokenManager.loadToken().accessToken, new Rows() {
                    @Override
                    void loaded(List<AlbumItem> channels) {
                        for (AlbumItem channel : channels) {
                            add(channel, channel.title);
                        }
                        // The wait dialog is hidden only after both lists have arrived. A failure
                        // at either step hides it in onFailure instead.
                        WAApplication.instance.showProgressDialog(getActivity(), false, null);
                    }
                });
            }
        });
    }

    /**
     * Both collections are always appended together, one entry each, so a position in the adapter
     * stays a valid index into rows.
     */
    void add(Object row, String title) {
        rows.add(row);
        adapter.add(title);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Any row that is not a StationCategory is cast to AlbumItem. Only those two kinds are
        // ever added.
        Object row = rows.get(position);
        Fragment page;
        if (row instanceof StationCategory) {
            StationDetailsFragment stations = new StationDetailsFragment();
            stations.setStation((StationCategory) row);
            page = stations;
        } else {
            AlbumDetailFragment album = new AlbumDetailFragment();
            album.setAlbum((AlbumItem) row);
            page = album;
        }
        FragmentNavigator.showFragment(getActivity(), R.id.vfrag, page, true);
    }

    /** A list reply, handled on the page's thread; a failure hides the wait dialog and tells. */
    abstract class Rows implements ListListener {
        abstract void loaded(List<AlbumItem> items);

        /**
         * The reply is posted to the handler instead of being handled on the calling thread, so
         * loaded always runs where the list lives.
         */
        public void onListLoaded(final List<AlbumItem> items) {
            handler.post(new Runnable() {
                public void run() {
                    loaded(items);
                }
            });
        }

        /**
         * Paged replies are ignored, because this page uses only whole-list replies.
         */
        public void onPageLoaded(int total, List<AlbumItem> items) {
        }

        public void onFailure() {
            handler.post(new Runnable() {
                public void run() {
                    WAApplication.instance.showProgressDialog(getActivity(), false, null);
                    WAApplication.instance.showToast(getActivity(), getString(R.string.iheart_radio_loadfail));
                    // A size of 1 means only the local all-stations row exists, so the empty view
                    // is shown. For example, if categories loaded but the channel request failed,
                    // rows is larger than 1 and the list stays visible.
                    showEmptyView(rows.size() <= 1);
                }
            });
        }
    }
}
