/*
 * Fills the list inherited from DownloadDetailFragment with the speaker's DOWNLOAD library. The
 * first page is requested from onActivityCreated through onPullRefresh, and later pulls call the
 * same method. Each success records the page count, appends the page's converted songs to the
 * inherited songs list, and sets the pull mode from currentPage and totalPages. playFrom queues
 * the whole accumulated list under the page title.
 */
package com.galsaza.view.pagesmsccontent.downloaded;

import android.os.Bundle;

import com.galsaza.CrazyBoa.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.library.ArtistData;
import com.galsaza.queue.ListCallback;
import com.galsaza.queue.QueueManager;
import com.galsaza.view.pagesmsccontent.mymusic.download.DownloadDetailFragment;
import com.pulltorefresh.library.view.Mode;

import java.util.List;

/**
 * The songs the speaker has downloaded ("DOWNLOAD" library), page by page; a tap plays them from
 * there, a row's button deletes the song on the speaker.
 */
public class DownloadedMainFragment extends DownloadDetailFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any playback, because playFrom sends title as the queue name.
        title = getString(R.string.music_downloaded);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onPullRefresh();
    }

    @Override
    public void onPullRefresh() {
        WAApplication.instance.showProgressDialog(getActivity(), true, getString(R.string.pleasewait));
        // Requests page currentPage as it stands. Nothing in this method changes it.
        QueueManager.browseListPage("DOWNLOAD", "BrowseMedia", "TotalMusic", "", currentPage, new ListCallback() {
            @Override
            public void onFailure() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The refresh state is ended on failure too, so the list can be pulled
                        // again.
                        listView.onRefreshComplete();
                        WAApplication.instance.showProgressDialog(getActivity(), false, null);
                        WAApplication.instance.showToast(getActivity(), getString(R.string.sourcemanage_currentdownload_006));
                    }
                });
            }

            @Override
            public void onSuccess(final List<ArtistData> list, final int pages) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        totalPages = pages;
                        listView.onRefreshComplete();
                        // For example, currentPage 2 with totalPages 2 gives DISABLED. currentPage
                        // 1 with totalPages 3 gives PULL_FROM_END, which lets the list be pulled
                        // for more.
                        listView.setMode(currentPage >= totalPages ? Mode.DISABLED : Mode.PULL_FROM_END);
                        // A null page adds nothing, and an entry that toAlbumInfo turns into null
                        // is skipped. Songs are appended rather than replaced, so pages
                        // accumulate.
                        for (int i = 0; list != null && i < list.size(); i++) {
                            AlbumInfo song = toAlbumInfo(list.get(i));
                            if (song != null) {
                                songs.add(song);
                            }
                        }
                        setSongs(songs);
                        showEmptyView(songs.isEmpty());
                        WAApplication.instance.showProgressDialog(getActivity(), false, null);
                    }
                });
            }
        });
    }

    @Override
    public void playFrom(int index) {
        // index is a position in the accumulated songs list, and playback starts there within the
        // DOWNLOAD source.
        QueueManager.playTracks(title, "DOWNLOAD", "", false, songs, index);
        openPlayView();
    }
}
