/*
 * Shows a splash image stretched to fill the screen and waits three seconds on a background
 * thread. After the wait it passes true under "startOnce" to savePref, starts Exit_page and
 * finishes. onDestroy interrupts that thread, which breaks the sleep and skips both the save and
 * the start.
 */
package com.zaltedex;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import unnamed.AppUtils;

public class SplashPage extends Activity {

    AppUtils adManager = new AppUtils();
    Thread waitThread;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImageView img = new ImageView(this);
        img.setImageResource(R.drawable.splash);
        img.setScaleType(ImageView.ScaleType.FIT_XY);
        setContentView(img);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();

            // draw the system bar background and change the status bar color
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // setStatusBarColor exists only from API 21, hence the version check above.
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }


        waitThread = new Thread() {
            @Override
            public void run() {
                try {
                    // Sleeps 3000 ms. An interrupt during the sleep throws InterruptedException,
                    // which the catch below turns into a plain return.
                    sleep(3000);
                    new AppUtils().savePref(SplashPage.this, "startOnce", true);
                    Intent i = new Intent(SplashPage.this, Exit_page.class);
                    startActivity(i);
                } catch (Exception e) {
                    return;
                } finally{
                    // The finally block runs on both paths, so the splash finishes whether the
                    // wait completed or was interrupted.
                    finish();
                }
            }
        };
        waitThread.start();
    }

    @Override
    protected void onDestroy() {
        // Leaving during the wait cancels it, so no later screen pulls the app back.
        waitThread.interrupt();
        super.onDestroy();
    }

}
