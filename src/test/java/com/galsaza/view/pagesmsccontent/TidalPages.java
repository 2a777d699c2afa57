/*
 * Base class for the Tidal page tests. Before each test it clears EtagCache's static instance
 * through reflection, starts a TidalApiServer and points TidalApiClient and ArtworkUrls at it,
 * starts a SpeakerStub and builds the main activity. After each test it stops the server.
 * Subclasses wait on conditions with waitFor and read the page shown with current.
 */
package com.galsaza.view.pagesmsccontent;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;

import com.galsaza.CrazyBoa.R;
import com.galsaza.stubs.SpeakerStub;
import com.galsaza.stubs.TidalApiServer;
import com.galsaza.tidal.ArtworkUrls;
import com.galsaza.tidal.EtagCache;
import com.galsaza.tidal.TidalApiClient;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

/** What the Tidal page tests share: an empty ETag cache, the Tidal and speaker stand-ins, the main screen. */
public abstract class TidalPages {
    protected TidalApiServer server;
    protected SpeakerStub speaker;
    protected MusicContentPagersActivity activity;

    @Before
    public void start() throws Exception {
        Field cache = EtagCache.class.getDeclaredField("instance");
        cache.setAccessible(true);
        // The static instance field is set to null, so no ETags cached by an earlier test carry
        // over.
        cache.set(null, null);
        server = new TidalApiServer();
        TidalApiClient.baseUrl = server.apiUrl();
        ArtworkUrls.baseUrl = server.imageUrl();
        speaker = SpeakerStub.start();
        activity = Robolectric.buildActivity(MusicContentPagersActivity.class).setup().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    protected void waitFor(BooleanSupplier done) throws Exception {
        // Polls up to 300 rounds of 10 ms, about 3 s, then drains once more and asserts, so a
        // condition that never holds fails the test instead of hanging it.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    /** The page in the content frame, once the posted work has run. */
    protected Fragment current() {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.vfrag);
    }
}
