/*
 * Shows the bound item's title, fetches the songs at the bound url into a ResultListAdapter and,
 * on a tap, queues that list from the tapped row and opens the play view. bindData must run before
 * initViews, because initViews reads item.title and url. bindListeners needs the adapter that
 * initViews creates.
 */
package com.galsaza.view.pagesmsccontent.musiclist.album;

import android.widget.Button;
import android.widget.TextView;

import com.galsaza.CrazyBoa.R;
import com.galsaza.adapter.ItemClickCallback;
import com.galsaza.adapter.ResultListAdapter;
import com.galsaza.api.SearchApi;
import com.galsaza.api.SearchCallback;
import com.galsaza.model.AlbumInfo;
import com.galsaza.queue.QueueManager;
import com.galsaza.view.pagesmsccontent.BaseFragment;

import java.util.List;

/** The songs of a search result (an album, or a song list) fetched from its url; a tap plays them. */
public class AlbumDetailFragment extends BaseFragment {
    AlbumInfo item;
    boolean isAlbum;
    String url;
    ResultListAdapter adapter;

    /** Must be called before the page is shown. */
    public void bindData(AlbumInfo item, boolean isAlbum, String url) {
        this.item = item;
        this.isAlbum = isAlbum;
        this.url = url;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_search_result_detail;
    }

    @Override
    public void initViews() {
        ((TextView) rootView.findViewById(R.id.vtitle)).setText(item.title.toUpperCase());
        initContentViews(rootView);
        adapter = new ResultListAdapter(getActivity());
        listView.setAdapter(adapter);
        // Only the two-argument onResult fills the list, and it ignores the page count; an error
        // shows the empty view instead.
        SearchApi.getList(url, new SearchCallback() {
            public void onError() {
                showEmptyView(true);
            }

            public void onResult(List<AlbumInfo> list) {
            }

            public void onResult(List<AlbumInfo> list, int totalPages) {
                // Replaces the adapter's data with the whole result, and an empty result turns the
                // empty view on.
                adapter.setData(list);
                adapter.notifyDataSetChanged();
                showEmptyView(list.isEmpty());
            }
        });
    }

    @Override
    public void bindListeners() {
        setupBackButton((Button) rootView.findViewById(R.id.vback));
        adapter.setItemClickListener(new ItemClickCallback() {
            public void onItemClick(int position) {
                // Passes the adapter's current data and the tapped position, so playback starts at
                // that row, in a queue named by the item's title and tagged with the fetched url.
                QueueManager.playTracks(item.title, org.teleal.cling.support.c.a.e.a_2.d, url, false, adapter.getData(), position);
                openPlayView();
            }
        });
    }
}
