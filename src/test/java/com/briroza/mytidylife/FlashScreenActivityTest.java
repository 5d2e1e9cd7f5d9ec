/*
 * Starts the app the way the launcher does and checks the splash screen from end to end. It
 * resolves the launch intent from the package manager and builds that activity. It checks that the
 * quote shown is the first entry of MyData.flashScreenQuote after HTML rendering. Then it waits in
 * real time for the splash thread to start MainActivity and finish, and builds MainActivity from
 * the intent it started.
 */
package com.briroza.mytidylife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app as the launcher does: the manifest's launcher activity, which shows the quote and
 * opens MainActivity about 4 seconds later.
 */
@RunWith(RobolectricTestRunner.class)
public class FlashScreenActivityTest {

    @Test
    public void launcherShowsQuoteThenOpensMain() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.briroza.mytidylife");
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        assertEquals(FlashScreenActivity.class, launcher);

        // The clock starts before setup, so the splash thread cannot begin earlier than the clock
        // does, and waited is never shorter than the thread's own delay.
        long start = System.currentTimeMillis();
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        TextView quote = splash.findViewById(R.id.textViewFlash);
        assertEquals(Html.fromHtml(MyData.flashScreenQuote[0]).toString(), quote.getText().toString());
        assertTrue(quote.isShown());

        // The splash thread starts MainActivity, then finishes the splash.
        while (!splash.isFinishing() && System.currentTimeMillis() - start < 20000) {
            // Real sleeps are needed because the splash runs on its own thread; idling the main
            // looper would not advance it. The 20 second limit keeps a stuck splash from hanging
            // the test.
            Thread.sleep(100);
        }
        assertTrue("the splash did not finish", splash.isFinishing());
        long waited = System.currentTimeMillis() - start;
        assertTrue("finished after " + waited + " ms", waited >= 4000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        assertNotNull(main.get().getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment));
    }
}
