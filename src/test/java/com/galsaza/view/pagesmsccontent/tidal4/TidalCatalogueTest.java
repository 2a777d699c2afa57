/*
 * Tests the catalogue pages of the streaming section: genres, moods, what's new, rising,
 * discovery, and the artist and track pages they open, against the stub server and speaker
 * supplied by TidalPages. Small helpers push a page with back stack and idle, find a section's
 * grid or list, drag a refresh layout, tap a side-menu key and press a page's back button; each
 * ends by idling the main looper so posted work has run. The tests cover state kept across back
 * navigation and view recreation, pages opened before earlier ones load, paging by pull gestures,
 * queue order on a track tap, cached revalidation and failures, and pages left before their
 * answers arrive.
 */
package com.galsaza.view.pagesmsccontent.tidal4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.galsaza.CrazyBoa.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.MenuItem;
import com.galsaza.model.track.Artist;
import com.galsaza.tidal.AccountService;
import com.galsaza.tidal.FailureListener;
import com.galsaza.tidal.TidalApiClient;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.PageHost;
import com.galsaza.view.pagesmsccontent.TidalPages;
import com.galsaza.view.pagesmsccontent.tidal.TidalHomeFragment;
import com.galsaza.view.pagesmsccontent.tidal.TidalLoginFragment;
import com.galsaza.view.pagesmsccontent.tidal3.TidalPlaylistsFragment;
import com.galsaza.view.pagesmsccontent.tidaldiscovery.TidalDiscoveryActivity;
import com.galsaza.view.pagesmsccontent.tidaldiscovery.TidalDiscoveryFragment;
import com.galsaza.view.pagesmsccontent.tidalrising.TidalRisingFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TidalCatalogueTest extends TidalPages {
    /**
     * Pushes the page onto the back stack, moves the pager to the content page and idles so the
     * transaction and the page's first posted work have run; it returns the same fragment so
     * callers can cast it.
     */
    Fragment show(Fragment page) throws Exception {
        FragmentNavigator.showFragment(activity, R.id.vfrag, page, true);
        activity.setCurrentPage(MusicContentPagersActivity.PAGE_CONTENT);
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /**
     * Prefers a grid and falls back to a list, since sections use either; a section with neither
     * gives a null list.
     */
    static AbsListView list(View section) {
        View grid = section.findViewById(R.id.vgrid);
        return (AbsListView) (grid != null ? grid : section.findViewById(R.id.vlist));
    }

    /**
     * Sends down, move and up at x=50 within 60 ms. From 400 to 100 drags upward, which the pages
     * treat as a pull-up; from 100 to 400 drags downward.
     */
    static void pull(View layout, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, toY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 50, toY, 0));
    }

    /** Taps the left menu's entry with this key. */
    void tapMenu(String key) throws Exception {
        // The side menu fills asynchronously, so rows are matched only once it has some.
        final ListView menu = (ListView) activity.findViewById(R.id.vmenu).findViewById(R.id.vlist);
        waitFor(() -> menu.getCount() > 0);
        for (int i = 0; i < menu.getCount(); i++) {
            // Keys are compared with equals, so case must match exactly, as in "TiDal"; every
            // matching row is clicked.
            if (((MenuItem) menu.getItemAtPosition(i)).key.equals(key)) menu.performItemClick(null, i, i);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks the page's own vback button, so the page's view must exist, then idles so whatever
     * the button does has happened.
     */
    static void back(Fragment page) {
        page.getView().findViewById(R.id.vback).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void backFromAPlaylistShowsRelaxAsItWasAndItsRowsStillOpen() throws Exception {
        AccountService.getInstance().loginWithCredentials("Tidal", "listener@example.com", "boa-secret", "", null);
        tapMenu("TiDal");
        waitFor(() -> current() instanceof TidalHomeFragment && ((TidalHomeFragment) current()).listView.getCount() == 7);
        ((TidalHomeFragment) current()).listView.performItemClick(null, 4, 4); // Playlists
        final TidalPlaylistsFragment moods = (TidalPlaylistsFragment) current();
        waitFor(() -> moods.rootView.findViewById(R.id.vgrid) != null && list(moods.rootView.findViewById(R.id.vgrid)).getCount() == 2);
        list(moods.rootView.findViewById(R.id.vgrid)).performItemClick(null, 0, 0); // Relax
        final com.galsaza.view.pagesmsccontent.tidal3.MoodPlaylistsFragment relax = (com.galsaza.view.pagesmsccontent.tidal3.MoodPlaylistsFragment) current();
        // Relax's list is checked at 50 rows before a row is opened, so the later count proves
        // nothing reloaded or cleared.
        waitFor(() -> relax.listView.getCount() == 50);
        relax.listView.performItemClick(null, 1, 1);
        waitFor(() -> current() instanceof com.galsaza.view.pagesmsccontent.tidal3.TidalTrackDetailFragment);

        back(current());
        // PageHost.idle lets the pop finish, after which the very same relax instance must be
        // current, still holding its 50 rows, and still opening a row on tap.
        PageHost.idle();
        assertEquals(relax, current());
        assertEquals(50, relax.listView.getCount());
        relax.listView.performItemClick(null, 2, 2);
        waitFor(() -> current() instanceof com.galsaza.view.pagesmsccontent.tidal3.TidalTrackDetailFragment);
    }

    /** The genres page with its two genres listed. */
    AbsListView genreGrid() throws Exception {
        final com.galsaza.view.pagesmsccontent.genretracks.TidalGenresFragment genres =
                (com.galsaza.view.pagesmsccontent.genretracks.TidalGenresFragment) show(new com.galsaza.view.pagesmsccontent.genretracks.TidalGenresFragment());
        // The grid view appears only once the genres answer arrives, so its presence is checked
        // before counting.
        waitFor(() -> genres.rootView.findViewById(R.id.vgrid) != null && list(genres.rootView.findViewById(R.id.vgrid)).getCount() == 2);
        return list(genres.rootView.findViewById(R.id.vgrid));
    }

    @Test
    public void genrePagesOpenedTogetherEachShowTheirSectionsAndAnEmptyAnswerHidesNoOther() throws Exception {
        AbsListView grid = genreGrid();
        grid.performItemClick(null, 0, 0); // Pop
        // Both clicks land before idling, so the two genre pages are created before either has
        // loaded.
        grid.performItemClick(null, 1, 1); // Jazz, before Pop's page is up
        shadowOf(Looper.getMainLooper()).idle();
        final List<View> sections = new ArrayList<>();
        // Sections are gathered in the fragment manager's order, and the wait below expects the
        // first to be Pop's page.
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page instanceof com.galsaza.view.pagesmsccontent.genretracks.GenrePageFragment) sections.add(page.getView().findViewById(R.id.vcontainer));
        }
        // Pop: playlists, albums, tracks; Jazz: playlists (its albums answer is empty)
        waitFor(() -> ((ViewGroup) sections.get(0)).getChildCount() == 3 && ((ViewGroup) sections.get(1)).getChildCount() == 1);
        // An empty albums answer for Jazz must not hide Jazz's whole container.
        assertEquals(View.VISIBLE, sections.get(1).getVisibility());
    }

    @Test
    public void genreListPagesMadeAgainShowTheTracksTheyHold() throws Exception {
        genreGrid().performItemClick(null, 0, 0); // Pop
        final ViewGroup sections = (ViewGroup) current().getView().findViewById(R.id.vcontainer);
        waitFor(() -> sections.getChildCount() == 3);
        sections.getChildAt(1).findViewById(R.id.vmore).performClick(); // all albums
        final Fragment albums = current();
        waitFor(() -> ((com.galsaza.view.pagesmsccontent.genretracks.TidalTabbedListFragment) albums).gridView.getCount() == 5);
        // recreateView rebuilds the fragment's view; the count is asserted right away with no
        // wait, so the rows must come from data the fragment kept rather than from a new load.
        PageHost.recreateView(albums);
        assertEquals(5, ((com.galsaza.view.pagesmsccontent.genretracks.TidalTabbedListFragment) albums).gridView.getCount());

        back(albums);
        // Back returned to the Pop page, whose third section's more button opens the full track
        // list of 12.
        sections.getChildAt(2).findViewById(R.id.vmore).performClick(); // all tracks
        final Fragment tracks = current();
        waitFor(() -> ((com.galsaza.view.pagesmsccontent.genretracks.GenreTracksFragment) tracks).listView.getCount() == 12);
        PageHost.recreateView(tracks);
        assertEquals(12, ((com.galsaza.view.pagesmsccontent.genretracks.GenreTracksFragment) tracks).listView.getCount());
    }

    @Test
    public void tabbedGenreListShowsATabPerGenreLoadsATabChosenWhileLoadingAndPullsNothingWithoutGenres() throws Exception {
        Artist pop = new Artist(), jazz = new Artist();
        // Name and path are set alike, so the genre path used in requests, such as
        // "genres/Jazz/playlists", matches the tab title.
        pop.name = pop.path = "Pop";
        jazz.name = jazz.path = "Jazz";
        pop.hasPlaylists = jazz.hasPlaylists = true;
        final com.galsaza.view.pagesmsccontent.genretracks.TidalTabbedListFragment tabs = new com.galsaza.view.pagesmsccontent.genretracks.TidalTabbedListFragment();
        // One tab is made per bound genre, so with two genres the third radio button is hidden.
        tabs.bindData(java.util.Arrays.asList(pop, jazz), "Genres", "playlists");
        FragmentNavigator.showFragment(activity, R.id.vfrag, tabs, true);
        // Running the pending transaction creates the page and sends Pop's load.
        activity.getSupportFragmentManager().executePendingTransactions(); // Pop's page is asked for
        assertEquals(View.GONE, tabs.rootView.findViewById(R.id.radio_three).getVisibility());
        // Jazz is chosen while Pop's answer is still out; the wait requires Jazz's request and
        // Jazz's 6 rows, so the late Pop answer must not win.
        tabs.rootView.findViewById(R.id.radio_two).performClick(); // Jazz, while Pop's page loads
        waitFor(() -> server.requests.toString().contains("genres/Jazz/playlists") && tabs.gridView.getCount() == 6);

        final com.galsaza.view.pagesmsccontent.genretracks.TidalTabbedListFragment none = new com.galsaza.view.pagesmsccontent.genretracks.TidalTabbedListFragment();
        none.bindData(java.util.Arrays.asList(pop), "Pop", "albums"); // Pop has no albums here
        show(none);
        // Pop has no albums, so the pull-up loads nothing and the empty text must show.
        pull(none.refreshLayout, 400, 100);
        assertEquals(View.VISIBLE, none.rootView.findViewById(R.id.emtpy_textview).getVisibility());
    }

    @Test
    public void backWithNothingBelowShowsTheMenuOrClosesTheTileScreen() throws Exception {
        tapMenu("TiDal");
        waitFor(() -> current() instanceof TidalLoginFragment);
        // Back from the login page with nothing below is pressed first, then each listed key is
        // tapped and backed out of, which must leave the pager on the menu page.
        back(current());
        for (String key : new String[] {"downloaded", "favorite"}) {
            tapMenu(key);
            back(current());
            assertEquals(MusicContentPagersActivity.PAGE_MENU, activity.getCurrentPage());
        }

        final TidalDiscoveryActivity tiles = Robolectric.buildActivity(TidalDiscoveryActivity.class,
                new Intent().putExtra("type", "playlists").putExtra("item_index", 0)).setup().get();
        waitFor(() -> tiles.getSupportFragmentManager().findFragmentById(R.id.vfrag) != null);
        back(tiles.getSupportFragmentManager().findFragmentById(R.id.vfrag));
        assertTrue(tiles.isFinishing());
    }

    @Test
    public void whatsNewShowsSectionsTileOpensTracksAndMoreOpensPagedList() throws Exception {
        final TidalWhatsNewFragment page = (TidalWhatsNewFragment) show(new TidalWhatsNewFragment());
        // The page shows three sections holding 4, 4 and 10 items.
        waitFor(() -> page.container.getChildCount() == 3);
        assertEquals(4, list(page.container.getChildAt(0)).getCount());
        assertEquals(4, list(page.container.getChildAt(1)).getCount());
        assertEquals(10, list(page.container.getChildAt(2)).getCount());

        AbsListView playlists = list(page.container.getChildAt(0));
        playlists.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        final TidalTrackDetailFragment detail = (TidalTrackDetailFragment) current();
        waitFor(() -> detail.listView.getCount() == 12);
        // The logged request string names the second tile's playlist, so tapping position 1
        // fetched that playlist's tracks.
        assertTrue(server.requests.contains("playlists/0d5f7a1e-1111-4222-8333-000000000002/tracks null"));

        activity.getSupportFragmentManager().popBackStackImmediate();
        // Returning rebuilds the page's view, so its three sections are awaited again before a
        // more button is pressed.
        waitFor(() -> page.container.getChildCount() == 3);
        page.container.getChildAt(1).findViewById(R.id.vmore).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final TidalFeaturedFragment more = (TidalFeaturedFragment) current();
        waitFor(() -> more.gridView.getCount() == 5);
        // Both sides are upper-cased, so the title may differ from "What's New: Albums" only in
        // letter case.
        assertEquals("What's New: Albums".toUpperCase(), ((android.widget.TextView) more.rootView.findViewById(R.id.vtitle)).getText().toString().toUpperCase());
    }

    @Test
    public void moodsPageWithPullUpReloadWithPullDownAndOtherFoldersOpen() throws Exception {
        final TidalPlaylistsFragment moods = (TidalPlaylistsFragment) show(new TidalPlaylistsFragment());
        // A one-element array lets the lambda store the grid it finds for use after the wait.
        final AbsListView[] grid = new AbsListView[1];
        waitFor(() -> (grid[0] = (AbsListView) moods.rootView.findViewById(R.id.vgrid)) != null && grid[0].getCount() == 2);
        grid[0].performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        final com.galsaza.view.pagesmsccontent.tidal3.MoodPlaylistsFragment relax = (com.galsaza.view.pagesmsccontent.tidal3.MoodPlaylistsFragment) current();
        waitFor(() -> relax.listView.getCount() == 50);

        // Selecting row 49, the last of the first 50, puts the list at its end so the pull-up asks
        // for the next page.
        relax.listView.setSelection(49);
        shadowOf(Looper.getMainLooper()).idle();
        pull(relax.refreshLayout, 400, 100);
        // The next page adds 5 rows, so the count goes from 50 to 55.
        waitFor(() -> relax.listView.getCount() == 55);
        assertTrue(server.requests.contains("moods/relax/playlists null"));
        int before = server.requests.size();
        relax.listView.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        // With the list at its top, the pull-down must keep all 55 rows and send no request, as
        // the unchanged request count shows.
        pull(relax.refreshLayout, 100, 400);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(55, relax.listView.getCount());
        assertEquals(before, server.requests.size());

        final TidalRisingFragment rising = (TidalRisingFragment) show(new TidalRisingFragment());
        waitFor(() -> ((ViewGroup) rising.rootView.findViewById(R.id.vcontainer)).getChildCount() == 2);
        final TidalDiscoveryFragment discovery = (TidalDiscoveryFragment) show(new TidalDiscoveryFragment());
        final ViewGroup sections = (ViewGroup) discovery.rootView.findViewById(R.id.vcontainer);
        waitFor(() -> sections.getChildCount() == 3 && list(sections.getChildAt(0)).getCount() == 4);

        final com.galsaza.view.pagesmsccontent.genretracks.TidalGenresFragment genres =
                (com.galsaza.view.pagesmsccontent.genretracks.TidalGenresFragment) show(new com.galsaza.view.pagesmsccontent.genretracks.TidalGenresFragment());
        waitFor(() -> genres.rootView.findViewById(R.id.vgrid) != null && list(genres.rootView.findViewById(R.id.vgrid)).getCount() == 2);
        list(genres.rootView.findViewById(R.id.vgrid)).performItemClick(null, 0, 0);
        waitFor(() -> current() instanceof com.galsaza.view.pagesmsccontent.genretracks.GenrePageFragment
                && server.requests.toString().contains("genres/Pop/"));
    }

    @Test
    public void tappingATrackPlaysTheListFromThatTrack() throws Exception {
        final TidalWhatsNewFragment page = (TidalWhatsNewFragment) show(new TidalWhatsNewFragment());
        waitFor(() -> page.container.getChildCount() == 3);
        // Taps the third track row (position 2).
        list(page.container.getChildAt(2)).performItemClick(null, 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> titles = new ArrayList<>();
        // queues is keyed by queue name and currentQueue names the one just sent.
        for (AlbumInfo t : speaker.queues.get(speaker.currentQueue).a) {
            titles.add(t.title);
        }
        // The queue starts at the tapped "Song 3", and "Song 2" sits at index 11, so the tracks
        // before the tapped one are wrapped to the end of the queue.
        assertEquals("Song 3", titles.get(0));
        assertEquals("Song 2", titles.get(11));
        assertEquals("Song 3", speaker.track().title);
        assertEquals("Song 3", WAApplication.instance.currentDevice.player.albumInfo.title);
        assertEquals(MusicContentPagersActivity.PAGE_PLAYER, activity.getCurrentPage());
    }

    @Test
    public void secondLoadRevalidatesWithEtagAndFailureShowsEmptyView() throws Exception {
        final List<List<Artist>> got = new ArrayList<>();
        // Each answer adds one entry: the folder list on success, null on failure, so got's size
        // counts answers.
        FailureListener listener = new FailureListener() {
            public void onResult(List<Artist> folders) { got.add(folders); }
            public void onFailure() { got.add(null); }
        };
        TidalApiClient.loadMoods("320x320", listener);
        waitFor(() -> got.size() == 1);
        TidalApiClient.loadMoods("320x320", listener);
        // The second load is awaited by its request reaching the server; the 100 ms real sleep
        // lets the background answer return before idling delivers it.
        waitFor(() -> server.requests.size() == 2);
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, got.size());
        // The second answer still yields the relax folder first, even though it was a
        // revalidation.
        assertEquals("relax", got.get(1).get(0).path);
        // The second logged request carries a quoted value right after its path, the tag from the
        // first answer sent back to revalidate.
        assertTrue(server.requests.get(1).startsWith("moods \""));

        // With failing set the server answers every request with a failure, so the page shows its
        // empty text and hides its container.
        server.failing = true;
        final TidalWhatsNewFragment page = (TidalWhatsNewFragment) show(new TidalWhatsNewFragment());
        final View empty = page.rootView.findViewById(R.id.emtpy_textview);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.container.getVisibility());
    }

    @Test
    public void leavingASectionsPageBeforeItsAnswersComeBuildsNothingForIt() throws Exception {
        com.galsaza.view.pagesmsccontent.tidal2.ArtistFragment artist = new com.galsaza.view.pagesmsccontent.tidal2.ArtistFragment();
        Artist id = new Artist();
        id.id = "7001";
        artist.setArtist(id);
        for (com.galsaza.view.pagesmsccontent.BaseFragment page : new com.galsaza.view.pagesmsccontent.BaseFragment[] {
                new TidalDiscoveryFragment(), new TidalRisingFragment(), new TidalWhatsNewFragment(), artist}) {
            final int before = server.requests.size();
            FragmentNavigator.showFragment(activity, R.id.vfrag, page, true);
            activity.getSupportFragmentManager().executePendingTransactions(); // shown, its loads sent
            activity.getSupportFragmentManager().popBackStackImmediate(); // left before any answer
            waitFor(() -> server.requests.size() > before);
            // Idling twice lets both the answers and any work they post run before the container
            // is checked.
            PageHost.idle();
            PageHost.idle();
            // The popped page must have built no section views from answers that arrived after it
            // left.
            assertEquals(0, ((ViewGroup) page.rootView.findViewById(R.id.vcontainer)).getChildCount());
        }
    }
}
