/*
 * Shows sixteen frame images in a two-column grid and records which one the user taps before
 * opening SelectFrame_page2. The tapped index is passed to AppUtils.savePref under
 * "FrameSelected", and SelectFrame_page2 reads it back in its onCreate. Because that screen looks
 * the frame up in its own copy of the list, both arrays must stay in the same order. The back key
 * and the back button return to Start_page with CLEAR_TOP and SINGLE_TOP.
 */
package com.zaltedex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import unnamed.AppUtils;

public class SelectFrame_page extends Activity {

    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private GridLayoutManager gLayoutManager;

    /**
     * The index into this array is the saved value. Example: a tap on the first cell saves 0, and
     * index 0 is frames_1 here and in SelectFrame_page2.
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

        adManager.initAds(this);

        setContentView(R.layout.photoframe_layout_selectphoto_5);


        ((LinearLayout) findViewById(R.id.Ad)).addView(adManager.createBannerView(this));
        adManager.loadAd(this);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), Start_page.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));

            }
        });

        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);
        gLayoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(gLayoutManager);

        mAdapter = new FrameAdapter(frameImages);
        mRecyclerView.setAdapter(mAdapter);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed finishes this grid, then Start_page is brought forward instead of
        // simply showing whatever screen lay below.
        startActivity(new Intent(getApplicationContext(), Start_page.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameHolder> {
        private int[] myDataset;

        public FrameAdapter(int[] myDataset) {
            this.myDataset = myDataset;
        }

        @Override
        public FrameAdapter.FrameHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.photoframe_layout_recycler_adapter, null);
            return new FrameHolder(v);
        }

        @Override
        public void onBindViewHolder(FrameAdapter.FrameHolder holder, final int position) {
            // The frame is set as the view's background, so it is stretched to fill the cell.
            holder.imageView.setBackgroundResource(myDataset[position]);
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Saved before the next screen starts, because SelectFrame_page2 reads this
                    // value in its onCreate.
                    new AppUtils().savePref(SelectFrame_page.this, "FrameSelected", position);
                    // No flags are set, so this grid stays on the back stack below
                    // SelectFrame_page2.
                    startActivity(new Intent(getApplicationContext(), SelectFrame_page2.class));
                }
            });

        }

        @Override
        public int getItemCount() {
            return myDataset.length;
        }

        /**
         * Keeps the cell's image view so each bind can reuse it without another lookup.
         */
        public class FrameHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;

            public FrameHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.adapter_imageview);
            }
        }

    }


}
