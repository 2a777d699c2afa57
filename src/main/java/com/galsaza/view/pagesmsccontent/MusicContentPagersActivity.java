/*
 * Keeps one index of the page that shows and applies it through view visibility rather than a
 * pager widget. The index is saved across recreation, while the FragmentManager restores the
 * fragments itself, so they are added only on a fresh start. The bottom bar's container shows on
 * every page except the player.
 */
package com.galsaza.view.pagesmsccontent;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.galsaza.CrazyBoa.R;
import com.galsaza.view.pagesmsccenter.PlayControlFragment;

/**
 * The main screen. Its pages: 0 the left menu (R.id.vmenu), 1 the content container (R.id.vfrag)
 * where the source pages go, 2 the player page (R.id.vplayer). One page shows at a time.
 */
public class MusicContentPagersActivity extends FragmentActivity {

    public static final int PAGE_MENU = 0;
    public static final int PAGE_CONTENT = 1;
    public static final int PAGE_PLAYER = 2;

    private static final int[] PAGE_IDS = {R.id.vmenu, R.id.vfrag, R.id.vplayer};

    private int currentPage = PAGE_MENU;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_music_content_pagers);
        if (savedInstanceState != null) {
            currentPage = savedInstanceState.getInt("currentPage", PAGE_MENU);
        } else {
            // Adding only when there is no saved state avoids duplicates, because the
            // FragmentManager re-creates the saved fragments on its own.
            getSupportFragmentManager().beginTransaction().add(R.id.vmenu, new LeftMenuFragment())
                    .add(R.id.vplayer, new PlayControlFragment()).add(R.id.vbottom, new CommonBottomBar()).commit();
        }
        // Runs after setContentView, so the container views it toggles exist.
        setCurrentPage(currentPage);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("currentPage", currentPage);
        super.onSaveInstanceState(outState);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /** Shows the page with this index and hides the others; each page fragment is told if it shows. */
    public void setCurrentPage(int page) {
        currentPage = page;
        for (int i = 0; i < PAGE_IDS.length; i++) {
            // PAGE_IDS is indexed by the PAGE_ constants, so any page outside 0 to 2 hides all
            // three containers.
            findViewById(PAGE_IDS[i]).setVisibility(i == page ? View.VISIBLE : View.GONE);
            Fragment fragment = getSupportFragmentManager().findFragmentById(PAGE_IDS[i]);
            // Fragments with no view yet are skipped; on a fresh start the add transaction has not
            // run at this point, so no fragment is told.
            if (fragment != null && fragment.getView() != null) {
                fragment.setUserVisibleHint(i == page);
            }
        }
        findViewById(R.id.vbottom).setVisibility(page == PAGE_PLAYER ? View.GONE : View.VISIBLE);
    }

    /** Shows the current page again, after the menu changed what it holds. */
    public void refreshPager() {
        setCurrentPage(currentPage);
    }
}
