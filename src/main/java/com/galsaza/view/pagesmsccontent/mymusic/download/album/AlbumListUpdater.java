package com.galsaza.view.pagesmsccontent.mymusic.download.album;

import com.pulltorefresh.library.view.Mode;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.library.ArtistData;
import com.galsaza.model.browse.ArtistInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Appends a loaded page of album tracks to the list on the UI thread.
 */
final class AlbumListUpdater implements Runnable
{

    final AlbumLoadCallback owner;

    final List items;

    AlbumListUpdater(AlbumLoadCallback albumloadcallback, List list)
    {
        owner = albumloadcallback;
        items = list;
    }

    @Override
    public final void run()
    {
        // A pull refresh that is still running is ended before the list is updated.
        if (owner.fragment.listView.isRefreshing())
        {
            owner.fragment.listView.onRefreshComplete();
        }
        // Further pulls are disabled once currentPage reaches totalPages.
        if (owner.fragment.currentPage >= owner.fragment.totalPages)
        {
            owner.fragment.listView.setMode(Mode.DISABLED);
        } else
        {
            owner.fragment.listView.setMode(Mode.PULL_FROM_END);
        }
        if (items == null || items.size() == 0)
        {
            owner.fragment.showEmptyView(true);
        } else
        {
            owner.fragment.showEmptyView(false);
        }
        List list = new ArrayList();
        for (int i = 0; items != null && i < items.size(); i++)
        {
            // Entries that convert to null are left out.
            AlbumInfo albuminfo = AlbumFragment.toAlbumInfo((ArtistData)items.get(i));
            if (albuminfo != null)
            {
                list.add(albuminfo);
            }
        }

        // Collects the tracks whose play URI is not in the list yet.
        List list1 = new ArrayList();
        List list2 = owner.fragment.songs;
        if (list.size() > 0)
        {
            for (int j = 0; j < list.size(); j++)
            {
                ArtistInfo artistinfo = (ArtistInfo)list.get(j);
                boolean flag = false;
                // Searches from the newest stored entry backwards. Every stored entry needs a
                // non-null playUri.
                int k = list2.size() - 1;
                do
                {
                    if (k < 0)
                    {
                        break;
                    }
                    if (((ArtistInfo)list2.get(k)).playUri.equals(artistinfo.playUri))
                    {
                        flag = true;
                        break;
                    }
                    k--;
                } while (true);
                if (!flag)
                {
                    list1.add(artistinfo);
                }
            }

        }
        // The new tracks of the converted page are appended and the full list is shown again.
        owner.fragment.songs.addAll(list1);
        owner.fragment.setSongs(owner.fragment.songs);
        // Closes the progress dialog opened by onPullRefresh.
        WAApplication.instance.showProgressDialog(owner.fragment.getActivity(), false, null);
    }
}
