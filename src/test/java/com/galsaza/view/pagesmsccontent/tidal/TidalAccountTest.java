/*
 * Walks the login page of a streaming-service section through the shared TidalPages base, whose
 * activity, speaker, server, current() and waitFor the tests use. A wrong password must leave the
 * login page with a failure toast, the right one must open the home page with its seven rows, and
 * logout must return to login, from which the side menu builds a new login page. It also checks
 * that a speaker which never answers ends the wait dialog by a timeout, and that each My Music tab
 * lists one favourite that opens its own page or plays. Every step that waits on a network or
 * speaker answer polls with waitFor instead of asserting at once.
 */
package com.galsaza.view.pagesmsccontent.tidal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.galsaza.CrazyBoa.R;
import com.galsaza.tidal.AccountService;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.TidalPages;
import com.galsaza.view.pagesmsccontent.tidal2.ArtistFragment;
import com.galsaza.view.pagesmsccontent.tidal2.TidalMusicFragment;
import com.galsaza.view.pagesmsccontent.tidal4.TidalTrackDetailFragment;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TidalAccountTest extends TidalPages {

    /**
     * Looks up R.id.content_view on the current page's view, so that page's view must already
     * exist; it returns null only when the view holds no such id, which callers check before
     * asking for a count.
     */
    AbsListView content() {
        return (AbsListView) current().getView().findViewById(R.id.content_view);
    }

    @Test
    public void loginRefusesWrongPasswordThenOpensHomeAndLogoutEndsTheSession() throws Exception {
        // Showing the home page while logged out lands on the login page instead, which the next
        // wait catches.
        FragmentNavigator.showFragment(activity, R.id.vfrag, new TidalHomeFragment(), true);
        waitFor(() -> current() instanceof TidalLoginFragment);
        TidalLoginFragment login = (TidalLoginFragment) current();
        login.usernameEdit.setText("listener@example.com");
        login.passwordEdit.setText("wrong");
        login.confirmButton.performClick();
        // The login answer comes back asynchronously, so the test waits for the toast text rather
        // than idling once.
        waitFor(() -> "Login failed".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(current() instanceof TidalLoginFragment);

        login.passwordEdit.setText("boa-secret");
        login.confirmButton.performClick();
        // The home page shows only the part of the entered username before the at sign,
        // "listener", which marks a finished login.
        waitFor(() -> current() instanceof TidalHomeFragment && ((TidalHomeFragment) current()).usernameView.getText().toString().equals("listener"));
        TidalHomeFragment home = (TidalHomeFragment) current();
        assertEquals(7, home.listView.getCount());

        home.logoutView.performClick();
        waitFor(() -> current() instanceof TidalLoginFragment);
        final TidalLoginFragment loggedOut = (TidalLoginFragment) current();
        AbsListView menu = (AbsListView) activity.findViewById(R.id.vmenu).findViewById(R.id.vlist);
        // Menu row 3 reopens this section; the wait requires a login page other than loggedOut, so
        // a new instance must be built.
        menu.performItemClick(null, 3, 3);
        waitFor(() -> current() instanceof TidalLoginFragment && current() != loggedOut);
        login = (TidalLoginFragment) current();
        login.usernameEdit.setText("listener@example.com");
        login.passwordEdit.setText("boa-secret");
        login.confirmButton.performClick();
        waitFor(() -> current() instanceof TidalHomeFragment && ((TidalHomeFragment) current()).usernameView.getText().toString().equals("listener"));
    }

    @Test
    public void loginTheSpeakerDoesNotAnswerEndsTheWaitAndStaysOnLogin() throws Exception {
        FragmentNavigator.showFragment(activity, R.id.vfrag, new TidalHomeFragment(), true);
        waitFor(() -> current() instanceof TidalLoginFragment);
        TidalLoginFragment login = (TidalLoginFragment) current();
        // With answering false the speaker stub ignores requests, so the login waits until it
        // times out.
        speaker.answering = false;
        login.usernameEdit.setText("listener@example.com");
        login.passwordEdit.setText("boa-secret");
        login.confirmButton.performClick();
        // The wait dialog is up right after the click, before any time has passed.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Advances the main looper's clock by 21 seconds, running every delayed task due in that
        // span; the dialog closing shows the login's timeout falls within it.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(21));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(current() instanceof TidalLoginFragment);
    }

    @Test
    public void myMusicTabsListFavouritesAndOpenTheirPages() throws Exception {
        // Logs in directly through AccountService, skipping the login page; the null last argument
        // passes no listener.
        AccountService.getInstance().loginWithCredentials("Tidal", "listener@example.com", "boa-secret", "", null);
        FragmentNavigator.showFragment(activity, R.id.vfrag, new TidalMusicFragment(), true);
        waitFor(() -> content() != null && content().getCount() == 1);
        final TidalMusicFragment music = (TidalMusicFragment) current();

        // Each tab reloads content_view, so every tap waits for its single row before clicking it.
        music.getView().findViewById(R.id.radio_three).performClick();
        waitFor(() -> content().getCount() == 1);
        content().performItemClick(null, 0, 0);
        waitFor(() -> current() instanceof TidalTrackDetailFragment && ((TidalTrackDetailFragment) current()).listView.getCount() == 12);
        // requests holds one string per request the server got; the album row must have fetched
        // album 9002's track list.
        assertTrue(server.requests.toString().contains("albums/9002/tracks"));
        // Popping synchronously returns to the same music fragment, so the held music reference
        // stays valid for the next tab.
        activity.getSupportFragmentManager().popBackStackImmediate();

        music.getView().findViewById(R.id.radio_two).performClick();
        waitFor(() -> content().getCount() == 1);
        content().performItemClick(null, 0, 0);
        // The artist page builds three section views inside its container once its answers arrive.
        waitFor(() -> current() instanceof ArtistFragment
                && ((ViewGroup) current().getView().findViewById(R.id.vcontainer)).getChildCount() == 3);
        activity.getSupportFragmentManager().popBackStackImmediate();

        music.getView().findViewById(R.id.radio_four).performClick();
        waitFor(() -> content().getCount() == 1);
        content().performItemClick(null, 0, 0);
        // The fourth tab's row plays its track on the speaker straight away instead of opening a
        // page.
        waitFor(() -> speaker.track() != null && speaker.track().title.equals("Glass Harbor"));
    }
}
