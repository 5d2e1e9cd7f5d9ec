/*
 * Shows a full-screen splash with a quote, waits a few seconds on a background thread, then opens
 * MainActivity and closes itself.
 */
package com.briroza.mytidylife;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class FlashScreenActivity extends Activity {

    private String TAG = FlashScreenActivity.class.getSimpleName();

    private Thread welcomeThread;
    private int welcomeScreenDisplay;
    private TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_flash_screen);
        Log.d(TAG, "--------------> onCreate");

        textView = findViewById(R.id.textViewFlash);

        textView.setText(Html.fromHtml(MyData.flashScreenQuote[0]));
        // Counts in the units of the loop below: each 100 ms sleep adds 10, so 400 means 40
        // sleeps, about 4 seconds.
        welcomeScreenDisplay = 400;

        welcomeThread = new Thread() {

            int wait = 0;

            @Override
            public void run() {
                try {
                    while (wait < welcomeScreenDisplay) {
                        sleep(100);
                        wait += 10;
                    }
                } catch (Exception e) {
                    Log.d(TAG, "Exception " + e);
                } finally {
                    // Runs in finally, so an interrupted or failed wait still moves on to the main
                    // screen.
                    startActivity(new Intent(FlashScreenActivity.this, MainActivity.class));
                    finish();
                }
            }
        };
        welcomeThread.start();
    }
}
