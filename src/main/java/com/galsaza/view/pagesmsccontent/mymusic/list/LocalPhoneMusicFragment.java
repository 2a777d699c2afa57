/*
 * A screen of music stored on the phone, with three tabs for songs, singers and albums, each held
 * as a child fragment under a fixed tag. A tab click sets currentTab, moves the selection line
 * with updateTabIndicator, and swaps the child fragment with showTab. The line's width comes from
 * the song tab's first layout, measured by TabWidthListener. The root view is kept between
 * onCreateView calls, and the more button stays hidden in every tab.
 */
package com.galsaza.view.pagesmsccontent.mymusic.list;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galsaza.CrazyBoa.R;
import com.galsaza.adapter.LocalSongList;
import com.galsaza.app.WAApplication;
import com.galsaza.view.devicemanage.PopupMenu;
import com.galsaza.view.devicemanage.PopupMenuListener;

public final class LocalPhoneMusicFragment extends Fragment {
    /**
     * These three strings serve as both child fragment tags and currentTab values.
     * updateTabIndicator, showTab and MoreMenuListener compare against the same literals, so all
     * of them must match.
     */
    final String albumsTag = "local albums";
    final String singersTag = "local singers";
    final String songsTag = "local songs";
    View rootView;
    Button backButton = null;
    TextView titleView = null;
    Button moreButton;
    PopupMenuListener menuListener = new MoreMenuListener(this);
    View songTab;
    View singerTab;
    View albumTab;
    View selectLine;
    String currentTab = "local songs";
    /**
     * Stays 0 until TabWidthListener measures the song tab, so the line has zero width before the
     * first layout.
     */
    int tabWidth = 0;
    PopupMenu popupMenu = null;
    /**
     * Set to null on every tab switch, then filled lazily by MoreMenuListener from the songs
     * fragment's adapter.
     */
    LocalSongList songList = null;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only once. On reuse it is removed from its old parent, because a
        // view with a parent cannot be added again and doing so throws IllegalStateException.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.frag_local_phone_musics, null);
        } else if (this.rootView.getParent() != null) {
            ((ViewGroup) this.rootView.getParent()).removeView(this.rootView);
        }
        // Each new view starts on the songs tab, matching the tab that TabWidthListener marks.
        this.currentTab = "local songs";
        this.backButton = (Button) this.rootView.findViewById(R.id.vback);
        this.titleView = (TextView) this.rootView.findViewById(R.id.vtitle);
        this.songTab = this.rootView.findViewById(R.id.vmusic_tab_song);
        this.singerTab = this.rootView.findViewById(R.id.vmusic_tab_singer);
        this.albumTab = this.rootView.findViewById(R.id.vmusic_tab_special);
        this.selectLine = this.rootView.findViewById(R.id.tv_select_line);
        this.moreButton = (Button) this.rootView.findViewById(R.id.vmore);
        this.moreButton.setEnabled(true);
        this.moreButton.setBackgroundResource(R.drawable.select_icon_more);
        // No tab in showTab makes this visible again, so the button stays hidden.
        this.moreButton.setVisibility(View.INVISIBLE);
        this.titleView.setText(WAApplication.instance.getString(R.string.my_music_phone).toUpperCase());
        // Waits for layout, since getWidth is 0 before the view is measured.
        this.songTab.getViewTreeObserver().addOnGlobalLayoutListener(new TabWidthListener(this));
        showTab(this.currentTab);
        // ConsumeTouchListener swallows touches on the root view.
        this.rootView.setOnTouchListener(new ConsumeTouchListener(this));
        this.moreButton.setOnClickListener(new MoreClickListener(this));
        TabClickListener tabClickListener = new TabClickListener(this);
        this.songTab.setOnClickListener(tabClickListener);
        this.singerTab.setOnClickListener(tabClickListener);
        this.albumTab.setOnClickListener(tabClickListener);
        this.backButton.setOnClickListener(new BackClickListener(this));
        return this.rootView;
    }

    // Moves the selection line under the tab that belongs to the given tag.
    static void updateTabIndicator(LocalPhoneMusicFragment fragment, String tab) {
        if (fragment.selectLine != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fragment.selectLine.getLayoutParams();
            // The left margin is the tab index times tabWidth. For example, with tabWidth 360,
            // singers sit at 360 and albums at 720. An unknown tag changes only the width.
            layoutParams.width = fragment.tabWidth;
            if (tab.equals("local songs")) {
                layoutParams.leftMargin = layoutParams.width * 0;
            } else if (tab.equals("local singers")) {
                layoutParams.leftMargin = layoutParams.width * 1;
            } else if (tab.equals("local albums")) {
                layoutParams.leftMargin = layoutParams.width * 2;
            }
            // Without a new layout pass the changed params would not take effect.
            fragment.selectLine.requestLayout();
        }
    }

    /**
     * Each existing child is detached in its own transaction, then the chosen one is attached, or
     * added if it was never created. Detaching keeps the fragment in the manager, so
     * findFragmentByTag finds it later and attach reuses it. commitAllowingStateLoss does not
     * throw after state is saved, but the change may be lost.
     */
    final void showTab(String tab) {
        FragmentManager fragmentManager = getChildFragmentManager();
        Fragment albumsFragment = fragmentManager.findFragmentByTag("local albums");
        Fragment singersFragment = fragmentManager.findFragmentByTag("local singers");
        Fragment songsFragment = fragmentManager.findFragmentByTag("local songs");
        if (albumsFragment != null) {
            fragmentManager.beginTransaction().detach(albumsFragment).commitAllowingStateLoss();
        }
        if (singersFragment != null) {
            fragmentManager.beginTransaction().detach(singersFragment).commitAllowingStateLoss();
        }
        if (songsFragment != null) {
            fragmentManager.beginTransaction().detach(songsFragment).commitAllowingStateLoss();
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (tab.equals("local albums")) {
            if (albumsFragment == null) {
                // New fragments are tagged with currentTab, not tab, so callers must set
                // currentTab to tab first, as both shown callers do.
                transaction.add(R.id.vlocalphone_content, new AlbumListFragment(), this.currentTab);
            } else {
                transaction.attach(albumsFragment);
            }
            // Clearing the cached list makes the next recently-played request read the songs
            // fragment's adapter again.
            this.songList = null;
            this.moreButton.setVisibility(View.INVISIBLE);
        } else if (tab.equals("local singers")) {
            if (singersFragment == null) {
                transaction.add(R.id.vlocalphone_content, new ArtistListFragment(), this.currentTab);
            } else {
                transaction.attach(singersFragment);
            }
            this.songList = null;
            this.moreButton.setVisibility(View.INVISIBLE);
        } else if (tab.equals("local songs")) {
            if (songsFragment == null) {
                transaction.add(R.id.vlocalphone_content, new TrackListFragment(), this.currentTab);
            } else {
                transaction.attach(songsFragment);
            }
            this.songList = null;
            this.moreButton.setVisibility(View.INVISIBLE);
        }
        transaction.commitAllowingStateLoss();
    }
}
