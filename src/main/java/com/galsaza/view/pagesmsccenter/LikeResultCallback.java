/*
 * Handles the reply to a like or unlike request; the liked flag picks which, and the one-argument
 * constructor means like. Both outcomes close the progress dialog. Only success stores the flag on
 * the current track, sets the icon and shows a toast.
 */
package com.galsaza.view.pagesmsccenter;

import com.galsaza.CrazyBoa.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfoEx;
import com.galsaza.model.PlayerState;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/** The radio took the like: the track is marked liked, the icon and a toast say so. */
class LikeResultCallback extends AsyncHttpResponseHandler {
    final PlayControlFragment fragment;
    final boolean liked;

    LikeResultCallback(PlayControlFragment fragment) {
        this(fragment, true);
    }

    LikeResultCallback(PlayControlFragment fragment, boolean liked) {
        this.fragment = fragment;
        this.liked = liked;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] body) {
        WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);
        PlayerState state = PlayControlFragment.getCurrentPlayerState();
        // The flag goes on whatever track is current when the reply arrives, and only if its info
        // is an AlbumInfoEx.
        if (state != null && state.albumInfo instanceof AlbumInfoEx) {
            ((AlbumInfoEx) state.albumInfo).extraFlag = liked;
        }
        // A page no longer attached gets no icon or toast, though the flag above is already
        // stored.
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.favoriteButton.setImageResource(liked ? R.drawable.icon_favorite_p : R.drawable.icon_favorite_f);
        WAApplication.instance.showToast(fragment.getActivity(),
                fragment.getString(liked ? R.string.collect_msc_ok : R.string.collect_msc_none));
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
        // A failure only closes the dialog; the flag and icon stay unchanged.
        WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);
    }
}
