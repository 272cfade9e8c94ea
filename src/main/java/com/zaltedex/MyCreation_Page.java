/*
 * Lists every file in the app's folder on external storage as a two-column grid of thumbnails.
 * Tapping a cell opens that file in MyCreation_Displaypage. The paths are held in the static
 * imagePaths array, and the display screen indexes it with the tapped position passed as "POS", so
 * the array order is what ties a tap to a file. onCreate builds the list once, and onRestart lists
 * the folder again and installs a new adapter, which is how files deleted on the display screen
 * disappear on return. The back key and the back button both go to Start_page with CLEAR_TOP and
 * SINGLE_TOP.
 */
package com.zaltedex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;

import unnamed.AppUtils;

public class MyCreation_Page extends Activity {
    RecyclerView recyclerView;
    private GridLayoutManager gridLayoutManager;
    /**
     * Folder named by AppUtils.folderName under external storage. It stays null when storage is
     * not mounted, and the listing steps check for that null and skip.
     */
    File folder;
    public File[] files;
    /**
     * Static so that MyCreation_Displaypage can read it by index. Each listing replaces the whole
     * array rather than editing it.
     */
    public static String[] imagePaths;
    PhotoAdapter adapter;
    AppUtils adManager = new AppUtils();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        adManager.initAds(this);
        setContentView(R.layout.photoframe_layout_mycreation_2);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), Start_page.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            }
        });

        ((LinearLayout) findViewById(R.id.Ad)).addView(adManager.createBannerView(this));
        adManager.loadAd(this);

        // Creating directory to get the pictures from
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
        } else {
            File file = Environment.getExternalStorageDirectory();
            folder = new File(file.getAbsolutePath() + "/" + AppUtils.folderName + "/");
            // mkdir creates only the last path level and its result is ignored. When the folder
            // already exists, nothing changes.
            folder.mkdir();
        }
        if (folder != null && folder.isDirectory()) {
            files = folder.listFiles();
            // Paths keep whatever order listFiles returns, since no sorting happens here. The grid
            // position, and therefore the "POS" index, follow that order.
            imagePaths = new String[files.length];
            for (int i = 0; i < files.length; i++) {
                imagePaths[i] = files[i].getAbsolutePath();
            }
        } else {
            // No storage or no folder: the grid is empty.
            imagePaths = new String[0];
        }


        // Setting up the Layout manager
        gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView = findViewById(R.id.recycler_view);
        // Declares that adapter changes do not change the RecyclerView's own size, which lets it
        // skip some layout passes.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);

        adapter = new PhotoAdapter(MyCreation_Page.this, imagePaths);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refresh list
        if (folder != null && folder.isDirectory()) {
            // The folder is listed again because files may have been deleted on the display screen
            // while this activity was stopped. When folder is null, the earlier imagePaths array
            // is kept.
            files = folder.listFiles();
            imagePaths = new String[files.length];
            for (int i = 0; i < files.length; i++) {
                imagePaths[i] = files[i].getAbsolutePath();
            }
        }
        // A new adapter is set instead of notifying the old one, because the old adapter still
        // holds a reference to the previous array.
        adapter = new PhotoAdapter(MyCreation_Page.this, imagePaths);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), Start_page.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }


    /**
     * Feeds the path array to the grid. Each bind decodes the full file again at its original
     * size, and nothing is cached between binds.
     */
    public class PhotoAdapter extends RecyclerView.Adapter<PhotoHolder> {
        private String[] filepath;
        private Context context;

        public PhotoAdapter(Context context, String[] filepath) {
            this.context = context;
            this.filepath = filepath;
        }

        @Override
        public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // With a null parent, the root layout parameters of the item XML are not resolved
            // against the RecyclerView.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.photoframe_layout_recycler_adapter, null);
            return new PhotoHolder(v);
        }

        @Override
        public void onBindViewHolder(PhotoHolder holder, int position) {
            try {
                Bitmap b = BitmapFactory.decodeFile(filepath[position]);
                // A null result from decodeFile just leaves an empty cell. The catch only handles
                // exceptions thrown while decoding or setting the image.
                holder.imageView.setImageBitmap(b);
            } catch (Exception e) {
                Toast.makeText(context.getApplicationContext(), "SomeThing Went Wrong Please Go back", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public int getItemCount() {
            return filepath.length;
        }
    }

    /**
     * Declared as an inner, non-static class so its click handler can call the activity's
     * startActivity and use its adManager.
     */
    public class PhotoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView imageView;

        public PhotoHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            imageView = itemView.findViewById(R.id.adapter_imageview);
        }


        @Override
        public void onClick(View v) {
            // getAdapterPosition gives this holder's current position. That position equals the
            // imagePaths index because the adapter shows the array in order. The interstitial is
            // requested after the display screen has been started.
            startActivity(new Intent(v.getContext(), MyCreation_Displaypage.class).putExtra("POS", getAdapterPosition()));
            adManager.showInterstitial(MyCreation_Page.this);
        }
    }
}
