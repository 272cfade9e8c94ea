/*
 * Shows four sticker images in a two-column grid as a picker that returns to whichever screen
 * started it. Tapping a sticker passes its index to AppUtils.savePref under both "FrameSelected"
 * and "sticker", sets result code 5 and finishes. The back key instead passes 99 under "sticker"
 * and sets the same result code 5. A pick and a back press therefore differ only in the stored
 * "sticker" value, not in the result.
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

public class PhotoFrame_Sticker_6_1 extends Activity {
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private GridLayoutManager gLayoutManager;
    AppUtils adManager = new AppUtils();

    /**
     * A sticker's index in this array is the value saved when it is tapped, so the order of
     * entries matters.
     */
    int[] frameImages = {R.drawable.sticker_1, R.drawable.sticker_2, R.drawable.sticker_3, R.drawable.sticker_4};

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
        gLayoutManager = new GridLayoutManager(this,2);
        mRecyclerView.setLayoutManager(gLayoutManager);
        mAdapter = new StickerAdapter(frameImages);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onBackPressed() {
        // 99 is stored in place of an index. Valid indexes in this grid run from 0 to 3.
        adManager.savePref(PhotoFrame_Sticker_6_1.this,"sticker",99);
        Intent intent = new Intent();
        setResult(5,intent);
        // The result must be set before the base back handling finishes this screen.
        super.onBackPressed();
        finish();
    }

    public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerHolder>{
        private int [] myDataset;

        public StickerAdapter(int[] myDataset) {
            this.myDataset = myDataset;
        }

        @Override
        public StickerAdapter.StickerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.photoframe_layout_recycler_adapter,null);
            return new StickerHolder(v);
        }

        @Override
        public void onBindViewHolder(StickerAdapter.StickerHolder holder, final int position) {
            holder.imageView.setBackgroundResource(myDataset[position]);
            // A new listener is set on every bind and replaces the one from the holder's previous
            // position. position is captured as it was at bind time.
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    new AppUtils().savePref(PhotoFrame_Sticker_6_1.this, "FrameSelected", position);
                    adManager.savePref(PhotoFrame_Sticker_6_1.this,"sticker",position);
                    Intent intent = new Intent();
                    // The result intent is empty. The choice travels only through the saved
                    // preferences.
                    setResult(5, intent);
                    finish();

                }
            });

        }

        @Override
        public int getItemCount() {
            return myDataset.length;
        }

        /**
         * Keeps the image view so findViewById runs once per inflated item instead of on every
         * bind.
         */
        public class StickerHolder extends RecyclerView.ViewHolder{
            public ImageView imageView;
            public StickerHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.adapter_imageview);
            }
        }
    }
}
