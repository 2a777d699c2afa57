/*
 * Plugs Qingting into RadioListFragment: each page of a channel's programmes is fetched with the
 * access token TokenManager loads at that moment, and Qingting's own callbacks handle loading,
 * hiding the wait, presets and saving. initViews adds a row-tap callback, a stop callback and a
 * banner image. bindListeners wires the header's play and preset buttons.
 */
package com.galsaza.view.pagesmsccontent.radio;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.galsaza.CrazyBoa.R;
import com.galsaza.adapter.PresetListener;
import com.galsaza.auth.AlbumService;
import com.galsaza.auth.ListListener;
import com.galsaza.auth.TokenManager;
import com.galsaza.net.image.ImageLoadListener;
import com.galsaza.net.image.ImageLoader;
import com.galsaza.queue.QueueCallback;
import com.galsaza.view.pagesmsccontent.util.ImageViewHelper;

/** A Qingting channel's programmes; the header's play button plays them all, its preset button saves the channel. */
public final class QingtingRadioFragment extends RadioListFragment {

    @Override
    ListListener createLoadCallback() {
        return new QingtingLoadCallback(this);
    }

    @Override
    void load(int page) {
        // The token is loaded again for every page request, so each load uses whatever token is
        // stored at that time.
        AlbumService.getAlbumTracks(TokenManager.loadToken().accessToken, channel.id, page, loadCallback);
    }

    @Override
    Runnable hideTask() {
        return new QingtingHideLoadingTask(this);
    }

    @Override
    QueueCallback presetsCallback() {
        return new QingtingDataCallbackListener(this);
    }

    @Override
    PresetListener presetListener() {
        return new QingtingPresetSaveListener(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        getAdapter().setItemClickCallback(new QingtingPageCallback(this));
        getAdapter().setAdapterCallback(new QingtingStopCallback(this));
        // The banner comes from the large_thumb entry of channel.thumbs, with global_banner as the
        // placeholder resource.
        new ImageLoader(getActivity()).displayImage(channel.thumbs.get("large_thumb"), bannerView, R.drawable.global_banner, new ImageLoadListener() {
            @Override
            public void showPlaceholder(ImageView view, int resId) {
                ImageViewHelper.setDefaultImage(view, getActivity(), resId);
            }

            @Override
            public void onImageLoaded(ImageView view, Bitmap bitmap) {
                // The loaded bitmap is not set here; a QingtingBannerTask posted to handler sets
                // it.
                handler.post(new QingtingBannerTask(QingtingRadioFragment.this, bitmap, view));
            }
        });
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        headerView.findViewById(R.id.vplay).setOnClickListener(new QingtingPlayClickListener(this));
        headerView.findViewById(R.id.vpreset).setOnClickListener(new QingtingPresetClickListener(this));
    }

    /** Header play button: the whole list from its first programme. */
    static void playAll(QingtingRadioFragment f) {
        // Playing everything is a tap on row 0 through the same callback that real row taps use.
        new QingtingPageCallback(f).onItemClick(0);
    }

    /** Header preset button. */
    static void openPresets(QingtingRadioFragment f) {
        f.showPresets();
    }

    /** Told when the list became empty; like AlbumDetailFragment.doNothing, nothing to do. */
    static void resetAdapter() {
    }
}
