/*
 * Shows a fixed pair of preview images one at a time and steps between them with horizontal swipes
 * on the activity. position indexes imageIDs. Each step advances the ImageSwitcher and also sets
 * the new image as the ImageView background, keeping the two in step. Swiping past either end of
 * the array shows a toast instead.
 */
package com.zaltedex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.Toast;

import unnamed.AppUtils;

public class PreviewScreen extends Activity {

    private int position = 0;

    float touchDownX;
    ImageView imageView;
    ImageSwitcher imageSwitcher;
    private static int[] imageIDs={
            R.drawable.preview1,
            R.drawable.preview2,
    };
    AppUtils adManager = new AppUtils();

    /**
     * Last valid index of imageIDs, which is 1 for its two entries.
     */
    private int lastPosition= imageIDs.length-1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_preview);

        imageSwitcher = findViewById(R.id.imageSwitcher);
        imageView=findViewById(R.id.imageView1);
        imageView.setBackgroundResource(imageIDs[position]);

    }
    @Override
    public boolean onTouchEvent(MotionEvent touchevent) {
        switch (touchevent.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                touchDownX = touchevent.getX();
                break;
            }
            case MotionEvent.ACTION_UP: {
                float currentX = touchevent.getX();
                // Only the X positions of the down and up events are compared, so a tap with equal
                // X takes the right-swipe branch. Example: at position 0, a leftward swipe passes
                // 0 < 1 and shows index 1; a second leftward swipe shows the toast.
                if (touchDownX > currentX) {   // swipe to the left: next image
                    if (position < lastPosition) {
                        imageSwitcher.showNext();
                        position++;
                        imageView.setBackgroundResource(imageIDs[position]);
                    } else {
                        Toast.makeText(getApplicationContext(), "No More Images To Swipe", Toast.LENGTH_SHORT).show();
                    }
                } else {                       // swipe to the right: previous image
                    if (position > 0) {
                        imageSwitcher.showPrevious();
                        position--;
                        imageView.setBackgroundResource(imageIDs[position]);
                    } else {
                        Toast.makeText(getApplicationContext(), "No More Images To Swipe", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
        }
        // Reports every touch event as not consumed, even the ones it acted on.
        return false;
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Started without flags, after super.onBackPressed has already finished this screen.
        Intent i = new Intent(PreviewScreen.this, AboutAct_page.class);
        startActivity(i);
    }
}
