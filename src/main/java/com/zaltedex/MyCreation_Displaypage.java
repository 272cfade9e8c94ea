/*
 * Shows one saved picture at full size and offers share, delete and navigation actions for it. The
 * picture is chosen by the "POS" extra, which indexes the static MyCreation_Page.imagePaths array
 * built by the grid screen, so that array must already be filled when this screen opens. Sharing
 * recompresses the decoded bitmap into a JPEG file on external storage and hands that file to a
 * system chooser. Delete removes the file and returns to the grid, and that screen's onRestart
 * lists the folder again. The back key, the back button and delete all bring forward the existing
 * grid with CLEAR_TOP and SINGLE_TOP instead of stacking a new one.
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

public class MyCreation_Displaypage extends Activity {

    /**
     * Grid index of the shown picture. It is read from the "POS" extra and defaults to 0 when the
     * extra is absent.
     */
    int selectedPosition;
    ImageView selectedImageView;
    LinearLayout shareButton, deleteButton, homeButton;
    /**
     * Bitmap decoded from the chosen path. It stays null when the file cannot be decoded, and the
     * share handler checks for that.
     */
    Bitmap selectedBitmap;
    AppUtils adManager = new AppUtils();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.photoframe_layout_mycreation_selectedimage_3);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CLEAR_TOP with SINGLE_TOP returns to the grid instance already below this screen
                // and removes this screen, instead of creating a second grid.
                startActivity(new Intent(getApplicationContext(), MyCreation_Page.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            }
        });
        ((LinearLayout) findViewById(R.id.Ad)).addView(adManager.createBannerView(this));
        adManager.loadAd(this);


        Intent i = getIntent();

        selectedBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        selectedPosition = i.getIntExtra("POS", 0);
        selectedImageView = findViewById(R.id.photoframe_selected_image);

        // decodeFile returns null for a missing or undecodable file. The branch below then shows
        // the launcher icon as a background in place of the picture.
        selectedBitmap = BitmapFactory.decodeFile(MyCreation_Page.imagePaths[selectedPosition]);
        if (selectedBitmap != null) {
            selectedImageView.setImageBitmap(selectedBitmap);
        } else {
            selectedImageView.setBackgroundResource(R.mipmap.ic_launcher);

        }


        shareButton = findViewById(R.id.share);
        deleteButton = findViewById(R.id.delete);
        homeButton = findViewById(R.id.home);


        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing or non-image file decoded to null above, so there is nothing to share.
                if (selectedBitmap == null) {
                    Toast.makeText(getApplicationContext(), "No Image To Share", Toast.LENGTH_LONG).show();
                    return;
                }
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // Quality 100 is the highest JPEG setting. The whole encoded image is held in
                // memory in bytes before it is written to disk.
                selectedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                // The file name is fixed, so each share overwrites the file written by the
                // previous share.
                File f = new File(Environment.getExternalStorageDirectory() + File.separator + "temp.jpg");
                try {
                    f.createNewFile();
                    FileOutputStream fo = new FileOutputStream(f);
                    fo.write(bytes.toByteArray());
                    fo.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Image Not Shared", Toast.LENGTH_LONG).show();
                    return;
                }

                // The stream extra is a literal file URI naming temp.jpg. It is not built from f.
                share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///sdcard/temp.jpg"));
                share.putExtra(Intent.EXTRA_TEXT, "This image is editing using .." +
                        "\n https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                try {
                    // The chooser lets the user pick the receiving app. ActivityNotFoundException
                    // is caught, so when no app can take the intent the user sees a toast instead
                    // of a crash.
                    MyCreation_Displaypage.this.startActivity(Intent.createChooser(share, "Share via"));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "Please Connect To Internet", Toast.LENGTH_LONG).show();
                }

            }
        });

        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), Start_page.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));

            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The result of delete is not checked. When the next line brings the grid back,
                // its onRestart lists the folder again, so the deleted file drops out of the grid.
                new File(MyCreation_Page.imagePaths[selectedPosition]).delete();

                startActivity(new Intent(getApplicationContext(), MyCreation_Page.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed finishes this screen first, and then the grid is brought forward
        // with the same flags used by the other exits.
        startActivity(new Intent(getApplicationContext(), MyCreation_Page.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }
}
