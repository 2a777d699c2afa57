/*
 * Boots the app under Robolectric against local stub servers and records what the first screen
 * shows. The speaker stub and every service base address are set up before the launcher activity
 * is built, so the app uses the stubs from its first request. The main looper is then idled
 * repeatedly so asynchronous responses can land. Finally the decor view is drawn into a PNG, and
 * printTexts walks the view tree for visible text.
 */
package com.galsaza.CrazyBoa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.galsaza.stubs.RadioFeedbackServer;
import com.galsaza.stubs.SpeakerStub;
import com.galsaza.stubs.TidalApiServer;
import com.galsaza.tidal.ArtworkUrls;
import com.galsaza.tidal.TidalApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (not a test: surefire's default patterns skip it). `mvn -q test -Dtest=StartApp`
 * launches the manifest's launcher activity, writes target/screenshots/start.png and prints every
 * shown text with its bounds.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Started first, because the next lines reach WAApplication.instance.currentDevice, which
        // is the device this stub provides.
        SpeakerStub speaker = SpeakerStub.start();
        // the speaker is online, and says so as its internet state comes up
        speaker.internet = 1;
        // The stub's flag is set first, so any status read this change causes already finds the
        // speaker online.
        com.galsaza.app.WAApplication.instance.currentDevice.property.setInternetStatus(1);
        RadioFeedbackServer.start();
        appupdate.VersionInfo.checkUrl = com.galsaza.stubs.VersionServer.start();
        // Registers the stub under the media authority, so the app's MediaStore queries go to the
        // stub.
        Robolectric.setupContentProvider(com.galsaza.stubs.MediaStoreStub.class, "media");
        com.galsaza.data.netradio.NetRadioService.baseUrl = new com.galsaza.stubs.TuneInServer().url();
        com.galsaza.auth.AlbumService.baseUrl = new com.galsaza.stubs.QingtingServer().url();
        com.galsaza.iheart.AccountApi.baseUrl = new com.galsaza.stubs.IHeartServer().url();
        TidalApiServer tidal = new TidalApiServer();
        TidalApiClient.baseUrl = tidal.apiUrl();
        ArtworkUrls.baseUrl = tidal.imageUrl();
        new com.galsaza.stubs.MusicSearchServer("stubs/data/search.json").apply();
        // getLaunchIntentForPackage finds the activity the manifest marks as launcher and returns
        // null if there is none, in which case the next line throws.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.galsaza.CrazyBoa");
        Class<? extends Activity> cls = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, launcher).setup().get();
        // Fifty rounds of idling with 20 ms sleeps give background responses about a second to
        // post their results before the screenshot is taken.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        View decor = activity.getWindow().getDecorView();
        // createBitmap throws on a zero width or height, so this needs the decor to have been laid
        // out by setup and the idling above.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screenshots/start.png");
        // Creates target/screenshots on the first run; the result is ignored, since mkdirs also
        // returns false when the directory already exists.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + cls.getName() + "; screenshot: " + file.getAbsolutePath());
        printTexts(decor);
    }

    /**
     * Walks the tree depth-first, so texts print in tree order; an INVISIBLE or GONE view ends the
     * walk at that view and skips its whole subtree.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            Rect r = new Rect();
            view.getGlobalVisibleRect(r);
            // The bounds are window coordinates, printed by toShortString as
            // [left,top][right,bottom].
            System.out.println("  \"" + ((TextView) view).getText() + "\" at " + r.toShortString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
