/*
 * Shows the current device's track title and play state, refreshed on resume and on three status
 * broadcasts that are registered only while the fragment is resumed. Cover images arrive
 * separately as MessageCenter notifications, which it observes from onCreate to onDestroy, and are
 * handed to CommonBottomUpdater through the handler. All three clickable views share one
 * PlayControlListener, whose onActionSelected opens the player page.
 */
package com.galsaza.view.pagesmsccontent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.CrazyBoa.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.PlayerState;
import com.galsaza.model.message.MessageCenter;

import java.util.Observable;
import java.util.Observer;

/**
 * The mini player under the content: the current track's cover and title and a play/pause
 * button; a tap on the cover or the bar opens the player page. Covers come from the player
 * page's MessageCenter posts (cover, blurred cover).
 */
public class CommonBottomBar extends Fragment implements Observer {
    View containerView;
    ImageView coverImage;
    ImageView playButton;
    TextView titleText;
    /**
     * Bound to the looper of the thread that creates the fragment; MessageCenter updates are moved
     * onto it before they touch views.
     */
    final Handler handler = new Handler();
    PlayControlListener playControlListener;

    final BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Every registered action triggers the same full refresh; the action itself is not
            // checked.
            refresh();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MessageCenter.getInstance().addObserver(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MessageCenter.getInstance().deleteObserver(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        containerView = inflater.inflate(R.layout.frag_common_bottom, container, false);
        coverImage = (ImageView) containerView.findViewById(R.id.vbottom_cover);
        playButton = (ImageView) containerView.findViewById(R.id.vbottom_play);
        titleText = (TextView) containerView.findViewById(R.id.vbottom_title);
        // This default image stays until a MessageCenter cover update replaces it.
        coverImage.setImageResource(R.drawable.global_images);
        // The listener is given this fragment; the override only decides where a selected action
        // leads.
        playControlListener = new PlayControlListener(this) {
            @Override
            public void onActionSelected() {
                if (getActivity() instanceof MusicContentPagersActivity) {
                    ContentPagerHelper.showPlayingView((MusicContentPagersActivity) getActivity(), true);
                }
            }
        };
        containerView.setOnClickListener(playControlListener);
        coverImage.setOnClickListener(playControlListener);
        playButton.setOnClickListener(playControlListener);
        return containerView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The action strings must match the senders exactly, including their inner and trailing
        // spaces.
        IntentFilter filter = new IntentFilter("album info update ");
        filter.addAction("play status update");
        filter.addAction("all status   update");
        // Registered here and unregistered in onPause as a pair; unregistering a receiver that is
        // not registered throws IllegalArgumentException.
        getActivity().registerReceiver(statusReceiver, filter);
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(statusReceiver);
    }

    void refresh() {
        PlayerState state = WAApplication.instance.currentDevice == null ? null : WAApplication.instance.currentDevice.player;
        // titleText stays null until onCreateView, so a refresh before the view exists does
        // nothing.
        if (state == null || titleText == null) {
            return;
        }
        // The artist is added only when it is not empty: title "Song" with artist "" shows "Song",
        // and with artist "Band" shows "Song - Band". albumInfo and its artist must be non-null.
        titleText.setText(state.albumInfo.artist.length() == 0 ? state.albumInfo.title
                : state.albumInfo.title + " - " + state.albumInfo.artist);
        updatePlayStatus(this, state.getPlayStatus());
    }

    static void updatePlayStatus(CommonBottomBar bar, String playStatus) {
        // Any status other than exactly "PLAYING", null included, shows the paused icon.
        bar.playButton.setImageResource("PLAYING".equals(playStatus)
                ? R.drawable.icon_playtrl_cvtplay : R.drawable.icon_playtrl_cvtpaused);
    }

    @Override
    public void update(Observable observable, Object data) {
        // the player page's (cover, blurred cover) pair
        if (data instanceof Object[] && containerView != null) {
            Object[] covers = (Object[]) data;
            // covers[0] goes into both of the first two updater arguments and covers[1] into the
            // third, so the array must hold Bitmaps at indexes 0 and 1.
            handler.post(new CommonBottomUpdater(this, (Bitmap) covers[0], (Bitmap) covers[0], (Bitmap) covers[1]));
        }
    }
}
