/*
 * Previews one frame full screen, lets the user swipe to neighbouring frames, and hands the choice
 * on to MainWorking_Page. The current index is read from the "FrameSelected" preference in
 * onCreate and written back on every swipe and on select, so it is the preference, not the field,
 * that survives recreate(). Frames 0 to 7 use landscape with a banner ad, and frames 8 to 15 use
 * portrait. A swipe that crosses between 7 and 8 therefore saves the new index and recreates the
 * activity, and the new onCreate picks the other orientation. A full-screen hint dialog appears
 * while the "swipe" preference is true, and its "no" button stores false.
 */
package com.zaltedex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import unnamed.AppUtils;

public class SelectFrame_page2 extends Activity {


    /**
     * Index into frameImages. It is set from the preference and kept equal to it after every
     * change.
     */
    int selectedFrame;
    float touchDownX;
    ImageView selectedImageView;
    ImageSwitcher imageSwitcher;
    Dialog swipeDialog;
    /**
     * Must list frames in the same order as SelectFrame_page, because the index stored under
     * "FrameSelected" comes from a tap on that grid.
     */
    int[] frameImages = {
            R.drawable.frames_1, R.drawable.frames_2, R.drawable.frames_3, R.drawable.frames_4,
            R.drawable.frames_5, R.drawable.frames_6, R.drawable.frames_7, R.drawable.frames_8,
            R.drawable.frames_9, R.drawable.frames_10, R.drawable.frames_11, R.drawable.frames_12,
            R.drawable.frames_13, R.drawable.frames_14, R.drawable.frames_15, R.drawable.frames_16
    };
    AppUtils adManager = new AppUtils();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        selectedFrame = adManager.getInt(this, "FrameSelected");

        // Example: index 3 takes this branch and gets landscape with the banner. Index 10 takes
        // the next branch and gets portrait with no banner ad.
        if (selectedFrame < 8) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            setContentView(R.layout.photoframe_layout_selectphoto_5_1);

            ((LinearLayout) findViewById(R.id.Ad)).addView(adManager.createBannerView(this));
            adManager.loadAd(this);
        } else if (selectedFrame >= 8 && selectedFrame < frameImages.length) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setContentView(R.layout.photoframe_layout_selectphoto_5_1);
        } else {
            // Any other index still gets the layout.
            setContentView(R.layout.photoframe_layout_selectphoto_5_1);
        }

        // The loaded animation is not kept or started.
        AnimationUtils.loadAnimation(this, R.anim.scale);


        // Checked in every onCreate, including the one that follows recreate() at the orientation
        // boundary.
        if (adManager.getBoolPref(this, "swipe")) {
            showSwipeDialog();
        }


        imageSwitcher = findViewById(R.id.imageSwitcher);
        selectedImageView = findViewById(R.id.photoframe_selected_image);
        // The index is used directly to pick the drawable, and the frame is shown as the view's
        // background.
        selectedImageView.setBackgroundResource(frameImages[selectedFrame]);

        final Button select = findViewById(R.id.select);
        select.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Saves the index shown now, which swipes may have moved away from the value first
                // read.
                adManager.savePref(SelectFrame_page2.this, "FrameSelected", selectedFrame);
                Intent i = new Intent(getApplicationContext(), MainWorking_Page.class);
                startActivity(i);
                overridePendingTransition(R.anim.from_middle, R.anim.to_middle);
            }
        });
        final Button back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Returns to the existing frame grid and clears this screen above it.
                startActivity(new Intent(getApplicationContext(), SelectFrame_page.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));


            }
        });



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
                // A left swipe requires the down X to be strictly greater than the up X, so a tap
                // with no movement falls to the right-swipe branch.
                if (touchDownX > currentX) {   // swipe to the left: next frame
                    if (selectedFrame < frameImages.length - 1) {
                        imageSwitcher.showNext();
                        selectedFrame++;
                        // Saved before the recreate() below, because a recreated instance reads
                        // its index only from the preference. Example: at 7 a left swipe sets 8,
                        // saves 8, and the new instance takes the portrait branch.
                        adManager.savePref(this, "FrameSelected", selectedFrame);
                        selectedImageView.setBackgroundResource(frameImages[selectedFrame]);
                        // frames from index 8 on use the portrait layout
                        if (selectedFrame == 8) {
                            recreate();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "No More Images To Swipe", Toast.LENGTH_SHORT).show();
                    }
                } else {                       // swipe to the right: previous frame
                    if (selectedFrame > 0) {
                        imageSwitcher.showPrevious();
                        selectedFrame--;
                        adManager.savePref(this, "FrameSelected", selectedFrame);
                        selectedImageView.setBackgroundResource(frameImages[selectedFrame]);
                        // Mirrors the left-swipe case: going from 8 back to 7 recreates the
                        // activity into landscape. Swipes within one range only swap the
                        // background.
                        if (selectedFrame == 7) {
                            recreate();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "No More Images To Swipe", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
        }
        return false;
    }

    public void showSwipeDialog() {
        // Fullscreen theme with a transparent window background, so the hint layout is drawn over
        // the frame preview.
        swipeDialog = new Dialog(this, android.R.style.Theme_NoTitleBar_Fullscreen);
        // Window features must be requested before content is added to the window, so this call
        // comes before setContentView.
        swipeDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        swipeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        swipeDialog.setContentView(R.layout.swipe_dailog);

        Button no = swipeDialog.findViewById(R.id.no);

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores false so the check in onCreate skips the dialog on later visits.
                adManager.savePref(SelectFrame_page2.this, "swipe", false);
                swipeDialog.dismiss();

            }
        });
        swipeDialog.show();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this screen, then the existing frame grid is brought
        // forward with CLEAR_TOP and SINGLE_TOP.
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), SelectFrame_page.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }
}
