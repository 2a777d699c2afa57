/*
 * Drives image loading for the list. For each visible row it asks for that row's album art, and
 * any scroll marks the adapter busy until a load or refresh clears the flag.
 */
package com.galsaza.view.pagesmsccontent.mymusic.list;

import android.widget.AbsListView;
import android.widget.ImageView;

import com.galsaza.CrazyBoa.R;
import com.galsaza.adapter.ScrollListenerBase;
import com.galsaza.model.AlbumInfo;
import com.galsaza.view.pagesmsccontent.ListViewHelper;

final class ListScrollListener extends ScrollListenerBase
{
    @Override
    public final void loadVisibleImage(AbsListView view, int position)
    {
        // A null result means the row at this position has no on-screen view, so nothing is
        // loaded.
        ImageView imageView = ListViewHelper.findItemView(this.fragment.listView, position, R.id.vsong_img);
        if(imageView != null)
        {
            AlbumInfo item = (AlbumInfo)this.fragment.adapter.getItem(position);
            // Uses the global_images drawable as the placeholder while the art for albumArtUri
            // loads.
            this.fragment.imageLoader.displayImage(item.albumArtUri, imageView, R.drawable.global_images, null);
        }
    }

    @Override
    public final void onScrollStarted(AbsListView view)
    {
    	
    }

    @Override
    public final void onScrolling(AbsListView view, int scrollState)
    {
        // LoadDoneTask, RefreshTask and onCreateView clear this flag again.
        this.fragment.adapter.setBusy(true);
    }

    ListScrollListener(BaseMusicListFragment basemusiclistfragment)
    {
        this.fragment = basemusiclistfragment;
    }

    final BaseMusicListFragment fragment;
}
