/*
 * Displays the frame image that the editing page saved at the storage root as AppUtils.imageName
 * plus .jpg, with a banner ad and controls to share it, continue to Exit_page, or return to
 * SelectFrame_page. The bitmap is decoded once in onCreate and kept in a field, so sharing
 * re-encodes that in-memory copy rather than rereading the saved file. Sharing writes the copy to
 * temp.jpg at the storage root and hands it to a chooser, together with a text line ending in a
 * store link built from the package name.
 */
package com.zaltedex;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.AppUtils;

public class ImageDisplay_page extends Activity {
    LinearLayout homeLayout, shareLayout, nextLayout;
    ImageView imageView;
    private File file;
    private Bitmap bitmap;
    AppUtils adHelper = new AppUtils();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photoframe_frameworkingactivity_displyimage_7);
        LinearLayout adLayout = findViewById(R.id.Ad);
        adLayout.addView(adHelper.createBannerView(this));
        adHelper.loadAd(ImageDisplay_page.this);
        homeLayout = findViewById(R.id.photoframe_home);
        shareLayout = findViewById(R.id.photoframe_share);
        nextLayout = findViewById(R.id.next);
        imageView = findViewById(R.id.photoframe_final_image);
        file = new File(Environment.getExternalStorageDirectory() + File.separator + AppUtils.imageName + ".jpg");
        // decodeFile returns null when the file is missing or unreadable. The view then stays
        // empty, and share only says there is nothing to share.
        bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        try { //Show Final Image Frame
            imageView.setImageBitmap(bitmap);
        } catch (Exception e) {

        }
         //Going to Exit Page
        nextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // CLEAR_TOP and SINGLE_TOP reuse an Exit_page already in the task, and finish
                // removes this page so back from there does not return here.
                startActivity(new Intent(getApplicationContext(), Exit_page.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                finish();
            }
        });
        //Share Your Created Frame Image
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bitmap == null) {
                    Toast.makeText(getApplicationContext(), "No Image To Share", Toast.LENGTH_LONG).show();
                    return;
                }
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // Quality 100 is the highest JPEG setting, while the editing page saved the file
                // at 90, so this copy is usually larger than the saved file.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                File f = new File(Environment.getExternalStorageDirectory()
                        + File.separator + "temp.jpg");
                try {
                    // Every share reuses temp.jpg and overwrites it. When the file already exists,
                    // createNewFile returns false, which is ignored because FileOutputStream
                    // truncates the file anyway.
                    f.createNewFile();
                    FileOutputStream fo = new FileOutputStream(f);
                    fo.write(bytes.toByteArray());
                    fo.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Image Not Shared", Toast.LENGTH_LONG).show();
                    // A failed write ends the click here, so no chooser opens for a missing or
                    // partial file.
                    return;
                }

                share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///sdcard/temp.jpg"));
                share.putExtra(Intent.EXTRA_TEXT, "This image is editing using .." + "\n" + " https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                     try {
                          startActivity(Intent.createChooser(share, "Share via"));
                           } catch (ActivityNotFoundException ex) {
                           Toast.makeText(getApplicationContext(), "Please Connect To Internet", Toast.LENGTH_LONG).show();
                     }
            }
        });
        //Going to Select Frame Page
        homeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(getApplicationContext(), SelectFrame_page.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super finishes this page before SelectFrame_page is brought forward with CLEAR_TOP and
        // SINGLE_TOP, so this page does not stay on the stack.
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), SelectFrame_page.class)
        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }
}
