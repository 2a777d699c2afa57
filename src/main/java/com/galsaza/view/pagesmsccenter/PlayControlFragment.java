/*
 * Drives the now-playing screen for the player held in WAApplication.instance.currentDevice: it
 * inflates and wires the controls once, then repaints them from that device's PlayerState. A full
 * repaint runs through updateAll on each onResume. A broadcast receiver is registered for status
 * actions between onResume and onPause. The fragment also observes MessageCenter from onCreate to
 * onDestroy: cover messages start a CoverLoadThread, and album-info and seek-time messages post
 * runnables to the shared handler. Button enabling is settled first, and the play, loop-mode,
 * favorite and arrow drawables read each button's enabled state, so that order must hold. Volume
 * and play-mode changes update the local PlayerState and go to the device through the service
 * provider.
 */
package com.galsaza.view.pagesmsccenter;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.views.view.images.BlurUtils;
import com.views.view.images.CoverImageView;
import com.views.view.images.roundimage.RotateFrameLayout;
import com.views.view.images.roundimage.RoundImageView;
import com.galsaza.CrazyBoa.R;
import com.galsaza.app.WAApplication;
import com.galsaza.control.volume.VolumeCallback;
import com.galsaza.control.volume.VolumeSeekBarListener;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem2;
import com.galsaza.model.AlbumInfoEx;
import com.galsaza.model.PlayerState;
import com.galsaza.model.TimeFormatter;
import com.galsaza.model.message.MessageCenter;
import com.galsaza.model.message.MessageItem;
import com.galsaza.model.message.MessageType;
import com.galsaza.data.MyStationStore;
import com.galsaza.queue.AlarmService;
import com.galsaza.queue.SlaveRegistry;
import com.galsaza.service.album.task.AlbumInfoQueue;
import com.galsaza.service.album.task.AlbumInfoTask;
import com.galsaza.service.api.RadioFeedbackApi;
import com.galsaza.utils.AppFlags;
import com.galsaza.utils.ScreenUtils;

import java.util.Observable;
import java.util.Observer;

/**
 * View fields stay null until onCreateView runs and keep their last views after that, which is why
 * most update methods start with null checks before touching a widget.
 */
public final class PlayControlFragment extends Fragment implements Observer {
    Button backButton;
    ImageView backImage;
    LinearLayout moreBar;
    ImageView moreButton;
    RelativeLayout headerLayout;
    TextView singerNameText;
    TextView songNameText;
    TextView albumText;
    TextView titleText;
    ImageView volumeBar;
    ImageView channelBar;
    LinearLayout volumeBox;
    SeekBar volumeSeek;
    TextView timeTick;
    TextView timeTotal;
    SeekBar seekTime;
    ImageView modeButton;
    ImageView prevButton;
    ImageView playButton;
    ImageView nextButton;
    ImageView favoriteButton;
    ImageView sourceIcon;
    ImageView shadowImage;
    ImageView listButton;
    View rootView;
    CoverImageView coverImage;
    RoundImageView roundImageView;
    RotateFrameLayout rotateFrame;
    RelativeLayout songCoverBox;
    MyStationStore favorites;
    /**
     * Created with the no-argument constructor, so it binds to the looper of the thread that
     * builds the fragment; every runnable below that touches views goes through it.
     */
    Handler handler = new Handler();
    /**
     * Guards registerReceiver and unregisterReceiver so each runs at most once per resume/pause
     * pair; unregistering a receiver that is not registered throws IllegalArgumentException.
     */
    boolean receiverRegistered = false;
    View.OnTouchListener touchListener = new SeekTouchListener(this);
    Runnable hideHeaderTask = new HideVolumeBoxRunnable(this);
    VolumeCallback deviceCallback = new VolumeChangeCallback(this);
    /**
     * When false, updateProgress still rewrites both time labels and the seek maximum but leaves
     * the seek bar's progress where it is.
     */
    boolean seekAutoUpdate = true;

    SeekBar.OnSeekBarChangeListener seekListener = new SeekTimeChangeListener(this);

    long lastActionTime = 0L;
    View.OnClickListener clickListener = new ControlClickListener(this);

    /**
     * True while the volume box is pulled into view; toggleVolumeBox flips it and hideHeader
     * clears it, and both read it to decide which margins to apply.
     */
    boolean headerShown = false;
    BroadcastReceiver statusReceiver = new StatusUpdateReceiver(this);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept across view recreation, so the view lookups below run again on
        // the same tree each time.
        if (rootView == null)
            rootView = inflater.inflate(R.layout.frag_play_control, null);
        else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        coverImage = ((CoverImageView) rootView.findViewById(R.id.vrotate_cover));
        sourceIcon = ((ImageView) rootView.findViewById(R.id.vsource));
        shadowImage = ((ImageView) rootView.findViewById(R.id.vshadow));
        moreBar = ((LinearLayout) rootView.findViewById(R.id.vmorebar));
        backButton = ((Button) rootView.findViewById(R.id.vbtn_back));
        backImage = ((ImageView) rootView.findViewById(R.id.vimg_back));
        titleText = ((TextView) rootView.findViewById(R.id.vtitle));
        // Sets a first title from the device name only; updateTitle later applies the fuller name,
        // SSID and "UNKNOWN" fallback.
        if (WAApplication.instance.currentDevice != null) {
            titleText.setText(WAApplication.instance.currentDevice.name);
        } else
            titleText.setText("");
        timeTick = ((TextView) rootView.findViewById(R.id.vsong_timetick));
        timeTotal = ((TextView) rootView.findViewById(R.id.vsong_timetotal));
        seekTime = ((SeekBar) rootView.findViewById(R.id.vseek_time));
        modeButton = ((ImageView) rootView.findViewById(R.id.vsong_mode));
        prevButton = ((ImageView) rootView.findViewById(R.id.vsong_prev));
        playButton = ((ImageView) rootView.findViewById(R.id.vsong_play));
        nextButton = ((ImageView) rootView.findViewById(R.id.vsong_next));
        moreButton = ((ImageView) rootView.findViewById(R.id.vsong_more));
        headerLayout = ((RelativeLayout) rootView.findViewById(R.id.vheader));
        singerNameText = ((TextView) rootView.findViewById(R.id.vsinger_name));
        songNameText = ((TextView) rootView.findViewById(R.id.vsong_name));
        volumeBox = ((LinearLayout) rootView.findViewById(R.id.vvolbox));
        volumeSeek = ((SeekBar) rootView.findViewById(R.id.vseek_vol));
        albumText = ((TextView) rootView.findViewById(R.id.vsong_album));
        volumeBar = ((ImageView) rootView.findViewById(R.id.vvolume_bar));
        channelBar = ((ImageView) rootView.findViewById(R.id.vchannel_bar));
        favoriteButton = ((ImageView) rootView.findViewById(R.id.vfavorite));
        listButton = ((ImageView) rootView.findViewById(R.id.vsong_list));

        // The channel bar is hidden and the volume bar shown, so the volume image is the visible
        // one of the pair.
        channelBar.setVisibility(View.GONE);

        volumeBar.setVisibility(View.VISIBLE);

        songCoverBox = ((RelativeLayout) rootView.findViewById(R.id.vsong_cover_box));

        rotateFrame = ((RotateFrameLayout) rootView.findViewById(R.id.vrotate_frame));
        // Rotation starts off; updatePlayButton and setUserVisibleHint also turn it off, so no
        // shown path turns it on.
        rotateFrame.setEnableRotate(false);
        roundImageView = rotateFrame.getRoundImageView();
        roundImageView.setImageResource(R.drawable.audioplay_playhome_001);

        // The same drawable is the default for both the round image and the cover view, so both
        // show it until a cover bitmap arrives.
        coverImage.setCoverDefaultFrontResId(R.drawable.audioplay_playhome_001);

        coverImage.setCoverFrontResId(R.drawable.icon_cover_circle_bg);
        // Worked example: a 720 px wide screen takes the branch and gets a 180 x 180 cover; a 1080
        // px screen keeps the layout's own size.
        int width = ScreenUtils.getScreenWidth(getActivity());
        // On screens 900 px wide or narrower, the cover view is fixed at 180 x 180 px.
        if (width <= 900) {
            ViewGroup.LayoutParams lParams = coverImage.getLayoutParams();
            lParams.width = 180;
            lParams.height = 180;
            coverImage.setLayoutParams(lParams);
        }

        moreButton.setOnClickListener(clickListener);
        modeButton.setOnClickListener(clickListener);
        nextButton.setOnClickListener(clickListener);
        playButton.setOnClickListener(clickListener);
        prevButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        backImage.setOnClickListener(clickListener);
        moreBar.setOnClickListener(clickListener);
        headerLayout.setOnClickListener(clickListener);
        titleText.setOnClickListener(clickListener);
        channelBar.setOnClickListener(clickListener);
        listButton.setOnClickListener(clickListener);
        favoriteButton.setOnClickListener(clickListener);

        // Track seeking and volume use separate listeners; the volume listener reports through
        // deviceCallback rather than to the fragment directly.
        seekTime.setOnSeekBarChangeListener(seekListener);

        volumeSeek.setOnSeekBarChangeListener(new VolumeSeekBarListener(deviceCallback));

        // The root gets its own touch listener, while the volume box and both seek bars share
        // touchListener, so touches on those controls are handled apart from touches elsewhere on
        // the screen.
        rootView.setOnTouchListener(new RootTouchListener(this));

        volumeBox.setOnTouchListener(touchListener);

        seekTime.setOnTouchListener(touchListener);

        volumeSeek.setOnTouchListener(touchListener);

        // The back button shows while the back image keeps its space.
        backButton.setVisibility(View.VISIBLE);
        backImage.setVisibility(View.INVISIBLE);

        return rootView;
    }

    /**
     * Repaints everything from the current PlayerState and does nothing when there is no device or
     * it has no player. The order matters: updateButtonStates runs before updatePlayButton,
     * updateLoopMode and updateFavorite, because each of those picks its drawable from a button's
     * enabled state.
     */
    final void updateAll() {
        PlayerState devStatus = null;
        DeviceItem2 currentDevice = WAApplication.instance.currentDevice;
        if (currentDevice != null)
            devStatus = currentDevice.player;
        if (devStatus != null) {
            updateTitle();

            updateSongInfo(devStatus);
            updateProgress(devStatus);
            if (volumeSeek != null)
                volumeSeek.setProgress(devStatus.getVolume());
            // updateButtonStates already ends with updateLoopMode, so the later updateLoopMode
            // call repeats the same work.
            updateButtonStates(devStatus);

            updateSourceIcon(devStatus);
            updatePlayButton(devStatus.getPlayStatus());
            updateLoopMode(devStatus);
            updateFavorite(devStatus);
            // Queues an album-info task for the current track after the screen is painted, so any
            // result comes back later through the message paths.
            AlbumInfoQueue.getInstance().add(new AlbumInfoTask(devStatus.albumInfo));
        }
    }

    /**
     * Works in two passes. The first pass sets each button from the track source string. The
     * second pass overrides some buttons from the source type, and only when sourceIcon exists. A
     * track source that matches no branch leaves the buttons as the previous call left them. The
     * method then picks the prev and next arrow drawables from their final enabled state.
     */
    final void updateButtonStates(PlayerState deviceStatus) {
        // Set only for a network song list whose source type is Qingtingfm without Ximalaya and
        // not accepted by b.c; the Qingtingfm override in the second pass reads it to enable prev
        // and next.
        boolean enableSpecial = false;
        if (deviceStatus != null) {
            String trackSource = deviceStatus.getTrackSource();
            // The comparisons are exact and case-sensitive except the SPOTIFY one, which trims and
            // uppercases first, so " spotify" matches there while "airplay" does not match
            // AIRPLAY.
            if (trackSource.equals("AIRPLAY")) {
                modeButton.setEnabled(false);
                prevButton.setEnabled(true);
                nextButton.setEnabled(true);
                playButton.setEnabled(true);
                favoriteButton.setEnabled(false);
            } else if (trackSource.equals("SONGLIST-LOCAL")) {
                modeButton.setEnabled(true);
                prevButton.setEnabled(true);
                nextButton.setEnabled(true);
                playButton.setEnabled(true);
                // For a local song list, favoriting is turned off only when b.h accepts the source
                // type; every other button is enabled.
                if (org.teleal.cling.support.c.a.e.b.h(deviceStatus.getSourceType()))
                    favoriteButton.setEnabled(false);
                else
                    favoriteButton.setEnabled(true);
            } else if (trackSource.equals("SONGLIST-NETWORK")) {
                String sourceType = deviceStatus.getSourceType();
                // Sources accepted by b.c get the same station layout as STATION-NETWORK: play and
                // favorite only.
                if (org.teleal.cling.support.c.a.e.b.c(sourceType)) {
                    modeButton.setEnabled(false);
                    prevButton.setEnabled(false);
                    nextButton.setEnabled(false);
                    playButton.setEnabled(true);
                    favoriteButton.setEnabled(true);
                } else if ((!sourceType.contains("Ximalaya")) && (sourceType.contains("Qingtingfm"))) {
                    enableSpecial = true;
                } else {
                    modeButton.setEnabled(true);
                    prevButton.setEnabled(true);
                    nextButton.setEnabled(true);
                    playButton.setEnabled(true);
                    favoriteButton.setEnabled(true);
                }
            } else if (trackSource.equals("STATION-NETWORK")) {
                modeButton.setEnabled(false);
                prevButton.setEnabled(false);
                nextButton.setEnabled(false);
                playButton.setEnabled(true);
                favoriteButton.setEnabled(true);
            } else if (trackSource.equals("THIRD-DLNA")) {
                modeButton.setEnabled(false);
                prevButton.setEnabled(false);
                nextButton.setEnabled(false);
                playButton.setEnabled(true);
                favoriteButton.setEnabled(false);
            } else if ((trackSource.equals("LINE-IN")) || (trackSource.equals("BLUETOOTH")) || (trackSource.equals("OPTICAL"))) {
                modeButton.setEnabled(false);
                prevButton.setEnabled(false);
                nextButton.setEnabled(false);
                playButton.setEnabled(false);
                favoriteButton.setEnabled(false);
            } else if (trackSource.trim().toUpperCase().equals("SPOTIFY")) {
                modeButton.setEnabled(false);
                favoriteButton.setEnabled(false);
            } else if (org.teleal.cling.support.c.a.e.b.m(trackSource)) {
                modeButton.setEnabled(false);
                prevButton.setEnabled(true);
                nextButton.setEnabled(true);
                playButton.setEnabled(true);
                favoriteButton.setEnabled(false);
            } else if (org.teleal.cling.support.c.a.e.b.n(trackSource)) {
                modeButton.setEnabled(false);
                prevButton.setEnabled(true);
                nextButton.setEnabled(true);
                playButton.setEnabled(true);
                favoriteButton.setEnabled(false);
            }
            // Checked against fixed names in order, so a source type containing both "Douban" and
            // "Pandora" takes the Douban settings only.
            String sourceType = deviceStatus.getSourceType();

            if ((sourceIcon != null) && (sourceType != null)) {
                if (sourceType.contains("Douban")) {
                    prevButton.setEnabled(false);
                    modeButton.setEnabled(false);
                    nextButton.setEnabled(true);
                    favoriteButton.setEnabled(true);
                } else if (sourceType.contains("Pandora")) {
                    prevButton.setEnabled(false);
                    nextButton.setEnabled(true);
                    modeButton.setEnabled(false);
                    favoriteButton.setEnabled(false);
                } else if (sourceType.contains("TuneIn")) {
                    modeButton.setEnabled(false);
                    prevButton.setEnabled(false);
                    nextButton.setEnabled(false);
                    playButton.setEnabled(true);
                    favoriteButton.setEnabled(true);
                } else if (sourceType.contains("iHeartRadio")) {
                    modeButton.setEnabled(false);
                    prevButton.setEnabled(false);
                    nextButton.setEnabled(false);
                    playButton.setEnabled(true);
                    favoriteButton.setEnabled(false);
                } else if (sourceType.contains("Qingtingfm")) {
                    // Reached only when none of the earlier names matched. Example: a network song
                    // list with a Qingtingfm source set enableSpecial, so prev, next and play are
                    // enabled here; any other Qingtingfm case disables prev and next.
                    modeButton.setEnabled(false);
                    playButton.setEnabled(true);
                    favoriteButton.setEnabled(false);
                    if (enableSpecial) {
                        prevButton.setEnabled(true);
                        nextButton.setEnabled(true);
                        playButton.setEnabled(true);
                    } else {
                        prevButton.setEnabled(false);
                        nextButton.setEnabled(false);
                    }
                } else if (org.teleal.cling.support.c.a.e.b.o(sourceType)) {
                    modeButton.setEnabled(true);
                    prevButton.setEnabled(true);
                    nextButton.setEnabled(true);
                    playButton.setEnabled(true);
                    favoriteButton.setEnabled(false);
                }

            }

            // A disabled arrow gets the fixed pressed-look drawable, while an enabled one gets the
            // selector that follows touch state.
            if (prevButton.isEnabled())
                prevButton.setImageResource(R.drawable.select_icon_playtrl_cvtprev);
            else {
                prevButton.setImageResource(R.drawable.icon_playtrl_cvtprev_pressed);
            }
            if (nextButton.isEnabled())
                nextButton.setImageResource(R.drawable.select_icon_playtrl_cvtnext);
            else {
                nextButton.setImageResource(R.drawable.icon_playtrl_cvtnext_pressed);
            }
            // Refreshes the mode drawable because its enabled-or-disabled variant may have changed
            // above.
            updateLoopMode(deviceStatus);
        }
    }

    /**
     * Picks one icon resource and always sets it when sourceIcon exists. Source types containing
     * the a_2.b constant or either queue name, and non-empty source types that match no name, keep
     * the default. Only an empty or blank source type falls back to choosing by track source.
     */
    final void updateSourceIcon(PlayerState deviceStatus) {
        // queue sources without a dedicated icon keep the DLNA icon
        int iconRes = R.drawable.icon_source_type_dlna;
        // deviceStatus is used without a null check, so callers must pass a non-null state.
        if (sourceIcon != null) {
            String sourceType = deviceStatus.getSourceType();
            if ((sourceIcon != null) && (sourceType != null)) {
                // The order of tests matters: a_2.c and a_2.d both map to the same icon, and the
                // first matching name wins when several appear in one source type.
                if (!sourceType.contains(org.teleal.cling.support.c.a.e.a_2.b) && !sourceType.contains("USBDiskQueue")
                        && !sourceType.contains("MyFavouriteQueue")) {
                    if (sourceType.contains(org.teleal.cling.support.c.a.e.a_2.c)) {
                        iconRes = R.drawable.icon_source_type_ttpod;
                    } else if (sourceType.contains(org.teleal.cling.support.c.a.e.a_2.d)) {
                        iconRes = R.drawable.icon_source_type_ttpod;
                    } else if (sourceType.contains("TuneIn")) {
                        iconRes = R.drawable.icon_source_type_itune;
                    } else if (sourceType.contains("Douban")) {
                        iconRes = R.drawable.icon_source_type_douban;
                    } else if (sourceType.contains("Pandora")) {
                        iconRes = R.drawable.icon_source_type_pandora;
                    } else if (sourceType.contains("Ximalaya")) {
                        iconRes = R.drawable.icon_source_type_ximalaya;
                    } else if (sourceType.toUpperCase().contains("SPOTIFY")) {
                        iconRes = R.drawable.icon_source_type_spotify;
                    } else if (sourceType.contains("iHeartRadio")) {
                        iconRes = R.drawable.icon_source_type_iheartradio;
                    } else if (org.teleal.cling.support.c.a.e.b.m(sourceType)) {
                        iconRes = R.drawable.icon_source_type_qplay;
                    } else if (sourceType.contains("Qingtingfm")) {
                        iconRes = R.drawable.icon_source_type_qingtingfm;
                    } else if (sourceType.contains("QPLAY")) {
                        iconRes = R.drawable.audioplay_playhome_004;
                    } else if (sourceType.contains("Tidal")) {
                        iconRes = R.drawable.audioplay_playhome_005;
                    } else if (sourceType.trim().length() == 0) {
                        String trackSource = deviceStatus.getTrackSource();
                        if (trackSource.equals("AIRPLAY")) {
                            iconRes = R.drawable.icon_source_type_airplay;
                        } else if (trackSource.equals("BLUETOOTH")) {
                            iconRes = R.drawable.icon_source_type_bt;
                        } else if (trackSource.equals("LINE-IN")) {
                            iconRes = R.drawable.icon_source_type_line_in;
                        } else if (trackSource.equals("EXTERNAL_USB")) {
                            iconRes = R.drawable.icon_source_type_usb;
                        } else if (trackSource.equals("OPTICAL")) {
                            iconRes = R.drawable.icon_source_type_optical;
                        } else if (trackSource.toUpperCase().equals("UDISK")) {
                            iconRes = R.drawable.icon_source_type_usb;
                        } else if (trackSource.toUpperCase().equals("SPOTIFY")) {
                            iconRes = R.drawable.icon_source_type_spotify;
                        } else if (org.teleal.cling.support.c.a.e.b.n(trackSource)) {
                            iconRes = R.drawable.icon_source_type_alirpc;
                        }
                    }
                }
                System.out.println("tracksource:" + deviceStatus.getTrackSource());
            }
            // Sits outside the name checks so the view is reset to the default icon even when the
            // source type is null.
            sourceIcon.setImageResource(iconRes);
        }
    }

    /**
     * Called by MessageCenter on whatever thread notifies observers, so view work is handed to the
     * handler or to a separate thread rather than done here.
     */
    @Override
    public final void update(Observable observable, Object data) {
        // Returns before anything else when there is no handler, and skips all messages while no
        // device or player state exists.
        if (handler == null) {
            return;
        }

        PlayerState playerState = null;
        DeviceItem2 currentDevice = WAApplication.instance.currentDevice;
        if (currentDevice != null)
            playerState = currentDevice.player;
        if (playerState == null) {
            Log.e("vfrag", "deviceInfoExt==>null ");
            return;
        }
        // Data that is not a MessageItem, such as the array updateCover posts, is ignored here.
        if ((data instanceof MessageItem)) {
            MessageItem obj = (MessageItem) data;
            MessageType type = obj.getType();
            if (type.equals(MessageType.TYPE_UPDATE_COVER)) {
                // Cover work starts a new CoverLoadThread for each cover message instead of
                // posting to the handler.
                new CoverLoadThread(this, obj).start();
            } else if (type.equals(MessageType.TYPE_UPDATE_ALBUMINFO)) {
                // Album-info and seek-time updates capture the player state read above, so the
                // runnables render the state current when the message arrived.
                handler.post(new AlbumInfoUpdateRunnable(this, playerState));
            } else if (type.equals(MessageType.TYPE_UPDATE_SEEKTIME))
                handler.post(new SeekTimeUpdateRunnable(this, playerState));
        }
    }

    // shows or hides the volume box by shifting the header; a shown box hides itself after 5 seconds
    static void toggleVolumeBox(PlayControlFragment fragment) {
        // Cancels any pending auto-hide first so an earlier timer cannot close a box that was just
        // reopened.
        fragment.handler.removeCallbacks(fragment.hideHeaderTask);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) fragment.headerLayout.getLayoutParams();
        if (fragment.headerShown) {
            lp.topMargin = 0;
            lp.bottomMargin = (-lp.topMargin);
            fragment.volumeBox.setVisibility(View.INVISIBLE);
        } else {
            // Example: a 120 px volume box gives topMargin -120 and bottomMargin 120, moving the
            // header up by the box height to uncover it.
            lp.topMargin = -fragment.volumeBox.getHeight();
            lp.bottomMargin = (-lp.topMargin);
            fragment.volumeBox.setVisibility(View.VISIBLE);
            fragment.handler.postDelayed(fragment.hideHeaderTask, 5000L);
        }
        fragment.headerLayout.setLayoutParams(lp);
        // The flag flips only after the new layout params are applied, so both branches read the
        // old state.
        fragment.headerShown = !fragment.headerShown;
    }

    // a master device passes the volume on to all of its slaves
    static void setVolume(PlayControlFragment fragment, int volume) {
        // Does nothing without a current device; the service provider may be null, in which case
        // only local state changes.
        DeviceItem2 currentDevice = WAApplication.instance.currentDevice;
        if (currentDevice != null) {
            AlarmService controller = WAApplication.instance.getServiceProvider();
            // A device that is not a slave acts as master. Each slave's local state is updated and a runnable is posted
            // for it before the master's own volume is set.
            if (!currentDevice.slaveFlag.equals("slave")) {
                for (DeviceItem2 slave : SlaveRegistry.getInstance().getSlaves(currentDevice.uuid)) {
                    slave.player.setVolume(volume);
                    fragment.handler.post(new SlaveVolumeRunnable(fragment, currentDevice, slave, volume));
                }
                currentDevice.player.setVolume(volume);
                if (controller != null) {
                    controller.setVolume(volume);
                }
            } else if (!WAApplication.instance.slaveVolumeDisabled) {
                currentDevice.player.setVolume(volume);
                if (controller != null) {
                    controller.setVolume(volume);
                }
            }
        }
    }

    /**
     * Returns null when there is no current device, so callers must check before use.
     */
    static PlayerState getCurrentPlayerState() {
        DeviceItem2 currentDevice = WAApplication.instance.currentDevice;
        return currentDevice != null ? currentDevice.player : null;
    }

    /**
     * Flips the song's membership in the song favorites list, shows a toast, and sets the filled
     * or empty heart to match; favorites must already exist from onCreate.
     */
    static void toggleFavorite(PlayControlFragment fragment, AlbumInfo albumInfo) {
        if (!fragment.favorites.isFavorite(albumInfo)) {
            // The song list and the station list use different fixed keys, so a track saved here
            // is not found by isStationFavorite.
            fragment.favorites.add(albumInfo, "@Favorite5_@_2_@_0Default");
            WAApplication.instance.showToast(fragment.getActivity(), fragment.getString(R.string.collect_msc_ok));
            fragment.favoriteButton.setImageResource(R.drawable.icon_favorite_p);
        } else {
            fragment.favorites.removeFavorite(albumInfo);
            WAApplication.instance.showToast(fragment.getActivity(), fragment.getString(R.string.collect_msc_none));
            fragment.favoriteButton.setImageResource(R.drawable.icon_favorite_f);
        }
    }

    /**
     * Shows a blocking progress dialog and arms a 30 s timeout runnable before sending the
     * request, so the timeout is already scheduled when the callback runs.
     */
    static void unlikeSong(PlayControlFragment fragment, AlbumInfoEx song) {
        RadioFeedbackApi api = new RadioFeedbackApi();
        WAApplication.instance.showProgressDialog(fragment.getActivity(), true, fragment.getActivity().getString(R.string.pleasewait));
        fragment.handler.postDelayed(new UnlikeTimeoutRunnable(fragment), 30000L);
        api.sendAction(song.songId, "unlike_song", new UnlikeResultCallback(fragment));
    }

    static void likeSong(PlayControlFragment fragment, AlbumInfoEx song) {
        RadioFeedbackApi api = new RadioFeedbackApi();
        WAApplication.instance.showProgressDialog(fragment.getActivity(), true, fragment.getActivity().getString(R.string.pleasewait));
        fragment.handler.postDelayed(new LikeTimeoutRunnable(fragment), 30000L);
        api.sendAction(song.songId, "like_song", new LikeResultCallback(fragment));
    }

    /**
     * Station counterpart of toggleFavorite, using the station list for the lookup, insertion and
     * removal.
     */
    static void toggleStationFavorite(PlayControlFragment fragment, AlbumInfo albumInfo) {
        if (!fragment.favorites.isStationFavorite(albumInfo)) {
            fragment.favorites.add(albumInfo, "@TuneInStation5_@_2_@_0Default");
            WAApplication.instance.showToast(fragment.getActivity(), fragment.getString(R.string.collect_msc_ok));
            fragment.favoriteButton.setImageResource(R.drawable.icon_favorite_p);
        } else {
            fragment.favorites.removeStation(albumInfo);
            WAApplication.instance.showToast(fragment.getActivity(), fragment.getString(R.string.collect_msc_none));
            fragment.favoriteButton.setImageResource(R.drawable.icon_favorite_f);
        }
    }

    /**
     * deviceStatus must be non-null; only the seek bar is checked.
     */
    static void updateVolumeProgress(PlayControlFragment fragment, PlayerState deviceStatus) {
        if (fragment.volumeSeek != null) {
            fragment.volumeSeek.setProgress(deviceStatus.getVolume());
        }
    }

    /**
     * Same queueing step updateAll ends with, for callers that need only the album-info refresh.
     */
    static void requestAlbumInfo(PlayerState deviceStatus) {
        AlbumInfoQueue.getInstance().add(new AlbumInfoTask(deviceStatus.albumInfo));
    }

    // shows the cover and builds a blurred copy scaled to the inner circle
    static void handleCoverBitmap(PlayControlFragment fragment, Object data) {
        Bitmap blurred = null;
        Bitmap cover = (Bitmap) data;
        fragment.handler.post(new CoverImageRunnable(fragment, cover));
        try {
            if (cover != null && fragment.roundImageView != null) {
                int innerCircleRadius = fragment.roundImageView.getInnerCircleRadius();
                // Example: a radius of 0 with a 180 px wide cover view gives 90, so the blur works
                // on a 90 x 90 copy.
                if (innerCircleRadius == 0) {
                    innerCircleRadius = fragment.coverImage.getWidth() / 2;
                }
                // A zero size reaching createScaledBitmap throws IllegalArgumentException, which
                // the catch below absorbs.
                blurred = BlurUtils.blur(Bitmap.createScaledBitmap(cover, innerCircleRadius,
                        innerCircleRadius, true), 7);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            // Runs on success and failure alike, so updateCover always gets the original cover,
            // with a null blurred image when blurring was skipped or failed.
            fragment.updateCover(cover, blurred);
        }
    }

    /**
     * Called from handleCoverBitmap with the original cover first and the blurred copy second;
     * only the blurred one is posted for display here.
     */
    final void updateCover(Bitmap coverBack, Bitmap coverFront) {
        if (handler != null) {
            handler.post(new BlurredCoverRunnable(this, coverFront));
            // Posts both bitmaps as an Object array; this fragment's own update ignores that array
            // because it is not a MessageItem.
            MessageCenter.getInstance().post(new Object[]{coverBack, coverFront});
        }
    }

    /**
     * STOPPED and PAUSED_PLAYBACK share the paused drawable and PLAYING uses the play drawable;
     * any other status leaves the button as it was.
     */
    final void updatePlayButton(String mediaStatus) {
        if ((playButton == null) || (mediaStatus == null)) {
            return;
        }

        // Rotation is turned off in every handled state, so the cover stays still while playing as
        // well.
        if (mediaStatus.equals("STOPPED")) {
            if (playButton.isEnabled())
                playButton.setBackgroundResource(R.drawable.select_icon_playtrl_cvtpaused);
            else {
                playButton.setBackgroundResource(R.drawable.icon_playtrl_cvtpaused_pressed);
            }

            if (rotateFrame != null)
                rotateFrame.setEnableRotate(false);
        } else if (mediaStatus.equals("PLAYING")) {
            if (playButton.isEnabled())
                playButton.setBackgroundResource(R.drawable.select_icon_playtrl_cvtplay);
            else {
                playButton.setBackgroundResource(R.drawable.icon_playtrl_cvtplay_pressed);
            }

            if (rotateFrame != null)
                rotateFrame.setEnableRotate(false);
        } else if (mediaStatus.equals("PAUSED_PLAYBACK")) {
            if (playButton.isEnabled())
                playButton.setBackgroundResource(R.drawable.select_icon_playtrl_cvtpaused);
            else {
                playButton.setBackgroundResource(R.drawable.icon_playtrl_cvtpaused_pressed);
            }

            if (rotateFrame != null)
                rotateFrame.setEnableRotate(false);
        }
    }

    /**
     * Treats getTickTime as the elapsed time and getTrackPosition as the track length. The time
     * labels and the seek maximum are always rewritten, even when the progress update is skipped
     * below.
     */
    final void updateProgress(PlayerState deviceStatus) {
        if ((timeTotal == null) || (timeTick == null) || (seekTime == null)) {
            return;
        }

        long shownDuration = 0L;
        long tickTime = deviceStatus.getTickTime();
        long duration = deviceStatus.getTrackPosition();

        // Example: tick 200 and duration 200 both become 0, so a finished track shows zero time
        // and a zero-length bar.
        if (tickTime == duration) {
            duration = 0L;
            tickTime = 0L;
        }
        // a tick beyond the duration shows both as zero
        if (tickTime > duration)
            tickTime = 0L;
        else {
            shownDuration = duration;
        }
        timeTotal.setText(TimeFormatter.formatTotal(shownDuration));
        seekTime.setMax((int) shownDuration);
        timeTick.setText(TimeFormatter.formatTick(tickTime));
        // Example: progress 31 and tick 30 give diff 1, so the bar is not pulled back; progress 28
        // gives diff -2, so it moves to 30.
        if (seekAutoUpdate) {
            int prev = seekTime.getProgress();
            int diff = (int) (prev - tickTime);
            if ((diff > 0) && (diff <= 2)) {
                return;
            }
            seekTime.setProgress((int) tickTime);
        }
    }

    /**
     * Unlike toggleVolumeBox it never opens the box; it cancels the timer and closes the box only
     * when it is shown.
     */
    final void hideHeader() {
        handler.removeCallbacks(hideHeaderTask);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) headerLayout.getLayoutParams();
        if (headerShown) {
            lp.topMargin = 0;
            lp.bottomMargin = (-lp.topMargin);
            headerLayout.setLayoutParams(lp);
            headerShown = false;
            volumeBox.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * albumInfo is read without a null check, so the state must carry one; each text view is set
     * only when it exists.
     */
    final void updateSongInfo(PlayerState deviceStatus) {
        if (songNameText != null) {
            songNameText.setText(deviceStatus.albumInfo.title);
        }
        String sourceType = deviceStatus.getSourceType();
        String artistName = deviceStatus.albumInfo.artist;
        String radioTipTitle = artistName;
        // When b.c accepts the source type and the flag is on, a fixed string replaces the artist
        // in the singer line.
        if (org.teleal.cling.support.c.a.e.b.c(sourceType) && AppFlags.useTuneTitle()) {
            radioTipTitle = getString(R.string.title_tune);
        }
        if (singerNameText != null) {
            singerNameText.setText(radioTipTitle);
        }
        if (albumText != null)
            albumText.setText(deviceStatus.albumInfo.album);
    }

    /**
     * Picks the device name, then the SSID, then "UNKNOWN", where a blank value counts as missing.
     * Example: name "  " and SSID "Living" shows "Living".
     */
    final void updateTitle() {
        if (titleText != null) {
            if (WAApplication.instance.currentDevice != null) {
                String deviceName = WAApplication.instance.currentDevice.name;
                if (deviceName.trim().length() == 0) {
                    deviceName = WAApplication.instance.currentDevice.ssid;
                    if (deviceName.trim().length() == 0)
                        titleText.setText("UNKNOWN");
                    else
                        titleText.setText(deviceName);
                } else {
                    titleText.setText(deviceName);
                }
            } else
                titleText.setText("");
        }
    }

    /**
     * Play mode 0, 1 and 2 map to list-loop, single-loop and shuffle drawables, each in an enabled
     * or disabled variant.
     */
    final void updateLoopMode(PlayerState deviceStatus) {
        if (modeButton == null) {
            return;
        }

        switch (deviceStatus.getPlayMode()) {
            case 0:
                if (modeButton.isEnabled())
                    modeButton.setBackgroundResource(R.drawable.select_icon_playtrl_cvtlooplist);
                else {
                    modeButton.setBackgroundResource(R.drawable.icon_playtrl_cvtlooplist_pressed);
                }
                break;
            case 1:
                if (modeButton.isEnabled())
                    modeButton.setBackgroundResource(R.drawable.select_icon_playtrl_cvtloopsingle);
                else {
                    modeButton.setBackgroundResource(R.drawable.icon_playtrl_cvtloopsingle_pressed);
                }
                break;
            case 2:
                if (modeButton.isEnabled())
                    modeButton.setBackgroundResource(R.drawable.select_icon_playtrl_cvtshuffle);
                else {
                    modeButton.setBackgroundResource(R.drawable.icon_playtrl_cvtshuffle_pressed);
                }
                break;
            // An unknown mode is reset to 0 in the local state, but the button keeps its old
            // drawable until the next call.
            default:
                deviceStatus.setPlayMode2(0);
        }
    }

    /**
     * Sets the heart drawable, with a separate "none" drawable whenever the favorite button is
     * disabled, so updateButtonStates must run first.
     */
    final void updateFavorite(PlayerState deviceStatus) {
        String sourceTypeStr = deviceStatus.getSourceType();
        boolean isFavorite = false;
        if (org.teleal.cling.support.c.a.e.b.i(sourceTypeStr)) {
            // The cast assumes that, for sources b.i accepts, the album info is a
            // AlbumInfoEx; anything else throws ClassCastException.
            AlbumInfoEx song = (AlbumInfoEx) deviceStatus.albumInfo;
            if (favoriteButton.isEnabled()) {
                // extraFlag tells whether the listener likes the track.
                String songIsFavorite = song.extraFlag ? "1" : "0";
                if (songIsFavorite.trim().equals("1"))
                    favoriteButton.setImageResource(R.drawable.icon_favorite_p);
                else if (songIsFavorite.trim().equals("0"))
                    favoriteButton.setImageResource(R.drawable.icon_favorite_f);
            } else {
                favoriteButton.setImageResource(R.drawable.icon_favorite_none);
            }
        } else {
            // Writes the cover URL into albumInfo.playUri on the shared state before the lookup,
            // so the favorites check sees that value.
            String coverUrl = deviceStatus.getAlbumCover();
            AlbumInfo albumInfo = deviceStatus.albumInfo;
            albumInfo.playUri = coverUrl;
            // b.c picks the station list and any other source uses the song list, the same split
            // as toggleStationFavorite and toggleFavorite.
            if (org.teleal.cling.support.c.a.e.b.c(sourceTypeStr))
                isFavorite = favorites.isStationFavorite(albumInfo);
            else {
                isFavorite = favorites.isFavorite(albumInfo);
            }

            if (favoriteButton.isEnabled()) {
                if (isFavorite)
                    favoriteButton.setImageResource(R.drawable.icon_favorite_p);
                else {
                    favoriteButton.setImageResource(R.drawable.icon_favorite_f);
                }
            } else
                favoriteButton.setImageResource(R.drawable.icon_favorite_none);
        }
    }

    /**
     * Cycles the mode 0 to 2, 2 to 1 and 1 to 0, sets the matching drawable, and sends the new
     * mode to the device before storing it locally. Synchronized on the fragment, so overlapping
     * calls run one after another.
     */
    final synchronized void switchPlayMode() {
        DeviceItem2 currentDevice = WAApplication.instance.currentDevice;
        if (currentDevice != null) {
            currentDevice.player.playModeTimer.arm();

            PlayerState devSt = currentDevice.player;
            int loopMode = devSt.getPlayMode();
            // A mode outside 0 to 2 matches no case, so it is sent back unchanged and the drawable
            // is not touched.
            switch (loopMode) {
                case 0:
                    modeButton.setBackgroundResource(R.drawable.icon_playtrl_cvtshuffle);
                    loopMode = 2;
                    break;
                case 1:
                    modeButton.setBackgroundResource(R.drawable.icon_playtrl_cvtlooplist);
                    loopMode = 0;
                    break;
                case 2:
                    modeButton.setBackgroundResource(R.drawable.icon_playtrl_cvtloopsingle);
                    loopMode = 1;
            }

            // Re-reads the current device and arms its timer again; the new mode is sent only if a
            // device is still selected, while devSt still refers to the state read before the
            // switch.
            currentDevice = WAApplication.instance.currentDevice;
            if (currentDevice != null) {
                currentDevice.player.playModeTimer.arm();
                WAApplication.instance.getServiceProvider().setPlayMode(loopMode);
                devSt.setPlayMode2(loopMode);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole lifetime, not only while visible, which is why
        // update guards against missing state.
        MessageCenter.getInstance().addObserver(this);
        // Created before any view exists; the favorite helpers and updateFavorite rely on it.
        favorites = new MyStationStore();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removing the observer here ensures MessageCenter stops calling update once the fragment
        // is destroyed.
        MessageCenter.getInstance().deleteObserver(this);
    }

    @Override
    public final void onPause() {
        super.onPause();

        // Status broadcasts are received only between onResume and onPause.
        if (receiverRegistered) {
            getActivity().unregisterReceiver(statusReceiver);
            receiverRegistered = false;

        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (!receiverRegistered) {
            IntentFilter filter = new IntentFilter();

            // IntentFilter matches action names as exact strings, so the spaces inside these
            // names, trailing ones included, are part of what senders must use.
            filter.addAction("play medium update ");

            filter.addAction("volume update ");

            filter.addAction("album info update ");

            filter.addAction("album cover update ");

            filter.addAction("tracksource update ");

            filter.addAction("total time update ");

            filter.addAction("tick time update ");

            filter.addAction("play status update");

            filter.addAction("play mode update ");

            filter.addAction("alias   update");

            filter.addAction("all status   update");

            filter.addAction("mute update ");

            filter.addAction("play controller volume bar hide");

            getActivity().registerReceiver(statusReceiver, filter);

            receiverRegistered = true;

        }

        // Runs on every resume, after registration, so the screen is current even if broadcasts
        // were missed while paused.
        updateAll();
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The refresh runs 200 ms after the fragment becomes visible, and the volume box is hidden
        // in both cases once the view exists (a pager can call this before onCreateView).
        if (isVisibleToUser) {
            handler.postDelayed(new VisibleRefreshRunnable(this), 200L);
        } else {
            // When the page becomes hidden the cover rotation is turned off, provided the view has
            // been built.
            if (rotateFrame != null)
                rotateFrame.setEnableRotate(false);
        }
        if (headerLayout != null)
            hideHeader();
    }
}
