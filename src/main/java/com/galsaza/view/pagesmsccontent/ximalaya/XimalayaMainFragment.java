/*
 * Fetches one page of tracks over HTTP when the views are built, reads the JSON into XmlySong
 * objects, converts each to an AlbumInfo and shows them through a ResultListAdapter. Tapping a row
 * hands the whole list and the tapped position to QueueManager, then opens the player. initViews
 * must run before bindListeners, because the click listener is set on the adapter that initViews
 * creates. A parse error and a failed request both end in the empty view, with the adapter left as
 * it was.
 */
package com.galsaza.view.pagesmsccontent.ximalaya;

import android.widget.Button;
import android.widget.TextView;

import com.galsaza.CrazyBoa.R;
import com.galsaza.adapter.ItemClickCallback;
import com.galsaza.adapter.ResultListAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.xmly.XmlyConverter;
import com.galsaza.model.xmly.XmlyPageResults;
import com.galsaza.model.xmly.XmlySong;
import com.galsaza.queue.QueueManager;
import com.galsaza.view.pagesmsccontent.BaseFragment;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Ximalaya: the first page of tracks ({"page","per_page","total_count","tracks":[{title, artist,
 * album, cover, play_url, duration}]} from tracksUrl, a setting); a tap plays them from there.
 */
public class XimalayaMainFragment extends BaseFragment {
    /**
     * Public and mutable, so another address can be set before the views are built; it is read
     * once, when initViews starts the request.
     */
    public static String tracksUrl = "http://api.ximalaya.com/openapi-gateway-app/tracks/hot?page=1";
    ResultListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_search_result_detail;
    }

    @Override
    public void initViews() {
        ((TextView) rootView.findViewById(R.id.vtitle)).setText(getString(R.string.title_ximalaya).toUpperCase());
        initContentViews(rootView);
        adapter = new ResultListAdapter(getActivity());
        listView.setAdapter(adapter);
        // The request is asynchronous, so the list starts empty and is filled only when the
        // response arrives.
        WAApplication.instance.httpClient.get(tracksUrl, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int status, Header[] headers, byte[] body) {
                XmlyPageResults<XmlySong> page = new XmlyPageResults<XmlySong>();
                try {
                    JSONObject json = new JSONObject(new String(body, "UTF-8"));
                    page.page = json.optInt("page");
                    page.perPage = json.optInt("per_page");
                    page.totalCount = json.optInt("total_count");
                    // getJSONArray throws when tracks is missing or is not an array, so such a
                    // body shows the empty view, while missing scalar fields fall back to the
                    // optInt and optString defaults.
                    JSONArray tracks = json.getJSONArray("tracks");
                    for (int i = 0; i < tracks.length(); i++) {
                        JSONObject t = tracks.getJSONObject(i);
                        XmlySong song = new XmlySong();
                        song.title = t.optString("title");
                        song.artist = t.optString("artist");
                        song.albumName = t.optString("album");
                        song.coverUrl = t.optString("cover");
                        song.playUri = t.optString("play_url");
                        song.durationText = t.optString("duration");
                        page.results.add(song);
                    }
                } catch (Exception e) {
                    // Any JSON error, including an element of tracks that is not an object, drops
                    // the partly built page and shows the empty view without touching the adapter.
                    showEmptyView(true);
                    return;
                }
                // page, perPage and totalCount are parsed but never used here; only the results
                // reach the adapter, and an empty tracks array gives an empty list and so the
                // empty view.
                List<AlbumInfo> list = new ArrayList<AlbumInfo>();
                for (XmlySong song : page.results) {
                    list.add(XmlyConverter.toAlbumInfo(song));
                }
                adapter.setData(list);
                adapter.notifyDataSetChanged();
                showEmptyView(list.isEmpty());
            }

            @Override
            public void onFailure(int status, Header[] headers, byte[] body, Throwable error) {
                showEmptyView(true);
            }
        });
    }

    @Override
    public void bindListeners() {
        setupBackButton((Button) rootView.findViewById(R.id.vback));
        adapter.setItemClickListener(new ItemClickCallback() {
            public void onItemClick(int position) {
                // The position indexes adapter.getData(), the list handed to setData in onSuccess,
                // so tapping the third row passes position 2 with the same list that is shown.
                QueueManager.playTracks("Ximalaya", "Ximalaya", "", false, adapter.getData(), position);
                openPlayView();
            }
        });
    }
}
