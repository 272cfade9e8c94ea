/*
 * Edits one photo frame: the frame chosen earlier, stored under FrameSelected, decides both the
 * screen orientation and the frame drawable shown over a photo taken with the camera or picked
 * from the gallery. The photo, text images from TextView_Tabs_Activity and stickers are added as
 * views, and save captures screenLayout as a bitmap, writes it to external storage and opens
 * ImageDisplay_page. Results come back through onActivityResult: photo results are told apart by
 * request code, while text and sticker results are told apart by result code, 2 and 5. cameraUri
 * is kept in the instance state, so a camera result can still find its file after the activity is
 * recreated.
 */
package com.zaltedex;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.view.GestureDetectorCompat;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.DragTouchListener;

public class MainWorking_Page extends Activity {

    Uri fileUri ;
    RelativeLayout workingTextLayout, removeTextLayout, saveLayout, addTextLayout, addPhotoLayout,stickerLayout,screenLayout;
    /**
     * Index into frames: 0 to 7 use the landscape layout and 8 to 15 the portrait one.
     */
    int frameIndex;
    ImageView frameBackground,canvasView;
    private static final int IMAGE_CAPTURE = 208 ;
    /**
     * Text overlays in the order they were added. Each shows the bitmap that was last in
     * TextView_Tabs_Activity.textBitmaps when it was added, and removeLastText drops the last
     * entry of both lists together.
     */
    List<ImageView> textViews = new ArrayList<>();
    AppUtils appUtils = new AppUtils();
    /**
     * Holds the camera output file before a capture, or the Uri of the picked gallery image; it is
     * saved and restored under file_uri.
     */
    Uri cameraUri;
    int[] stickerIds = {R.drawable.sticker_1, R.drawable.sticker_2, R.drawable.sticker_3, R.drawable.sticker_4};
    /**
     * Stickers in stacking order, with the newest or most recently raised one last; mCurrentView
     * is the one in edit mode.
     */
    private ArrayList<View> mViews = new ArrayList<>();
    private StickerView mCurrentView;
    /**
     * The last photo decoded from the camera or gallery, at half width and half height.
     */
    public static Bitmap editedBitmap ;
    private GestureDetectorCompat mDetector;
    public static File savedFile;
    private int[] frames = {R.drawable.frames_1, R.drawable.frames_2, R.drawable.frames_3, R.drawable.frames_4,
            R.drawable.frames_5, R.drawable.frames_6, R.drawable.frames_7, R.drawable.frames_8
            , R.drawable.frames_9, R.drawable.frames_10, R.drawable.frames_11, R.drawable.frames_12
            , R.drawable.frames_13, R.drawable.frames_14, R.drawable.frames_15, R.drawable.frames_16};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        frameIndex = appUtils.getInt(MainWorking_Page.this, "FrameSelected");
        // Example: frameIndex 3 gives landscape with frames_4, and 10 gives portrait with
        // frames_11.
        if (frameIndex < 8) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            setContentView(R.layout.photoframe_layout_working_6);
        } else if (frameIndex >= 8 && frameIndex < frames.length) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setContentView(R.layout.working_potrate);
        }

        addPhotoLayout = findViewById(R.id.photoFrame_addPhoto);

        workingTextLayout = findViewById(R.id.photoFrame_workingText);

        removeTextLayout = findViewById(R.id.photoFrame_working_removetext);

        saveLayout = findViewById(R.id.photoFrame_save);

        addTextLayout = findViewById(R.id.photoframe_add_text_layout);

        stickerLayout = findViewById(R.id.photoframe_add_sticker_layout);

        screenLayout = findViewById(R.id.hello_relative_screen);

        canvasView = findViewById(R.id.canvas_view);
        frameBackground = findViewById(R.id.inner_background_layout);
        frameIndex = appUtils.getInt(MainWorking_Page.this, "FrameSelected");

        frameBackground.setImageResource(frames[frameIndex]);//frame background setting with selected frame

        //save layout
        saveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // saveScreen writes synchronously, so the file that ImageDisplay_page decodes
                // exists before that page starts. A failed save opens no page and says so.
                if (saveScreen()) {
                    startActivity(new Intent(getApplicationContext(), ImageDisplay_page.class));
                } else {
                    Toast.makeText(MainWorking_Page.this, "Image Not Saved", Toast.LENGTH_SHORT).show();
                }
                // The interstitial is requested whether or not the save worked, right after the
                // call that starts ImageDisplay_page.
                appUtils.showInterstitial(MainWorking_Page.this);

            }
        });

        workingTextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 is never checked in onActivityResult; the text result is
                // recognised by result code 2 instead.
                startActivityForResult(new Intent(getApplicationContext(), TextView_Tabs_Activity.class),1);

            }
        });

        removeTextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeLastText();
            }
        });

        addPhotoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showImageSourceDialog();
            }
        });
    }
    //Creating Your Screen and Saving It
    public boolean saveScreen(){

        // The drawing cache renders screenLayout with everything inside it, and it is enabled only
        // for this one capture.
        screenLayout.setDrawingCacheEnabled(true);
        Bitmap b = Bitmap.createBitmap(screenLayout.getDrawingCache());
        screenLayout.setDrawingCacheEnabled(false);
        // The same capture is written twice. The fixed name is overwritten on each save and is the
        // one ImageDisplay_page reads, while the timestamped copy keeps every save. savedFile ends
        // up pointing at the second. The save counts only when both writes succeed; & runs both.
        return shareImage(b) & myImage(b);

    }

    /**
     * Writes <imageName>.jpg at the storage root at quality 90 and registers it with MediaStore.
     * Returns false when the file can't be written, leaving the earlier file in place; a failed
     * MediaStore registration is swallowed.
     */
    private boolean shareImage(Bitmap bitmap){
        String path = Environment.getExternalStorageDirectory().toString();
        File mediaFile = new File(path + "/");
        if (!mediaFile.exists()) {
            mediaFile.mkdir();
        }
        String name = AppUtils.imageName + ".jpg";
        savedFile = new File(mediaFile,name);
        boolean written = false;
        try {
            OutputStream fos = new FileOutputStream(savedFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
            fos.close();
            written = true;
            //scan image
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, savedFile.getPath());
            // DATE_TAKEN gets the lastModified time, in milliseconds, of the file just written.
            values.put(MediaStore.Images.Media.DATE_TAKEN, savedFile.lastModified());
            getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            getApplication().getContentResolver().notifyChange(Uri.parse("file://" + savedFile.getPath()), null);
        } catch (Exception e) {
        }
        return written;
    }

    /**
     * Writes a new file per save into a folder named by AppUtils.imageName, e.g.
     * Image1700000000000.jpg. mkdir creates only that one level below the storage root. Returns
     * false when the file can't be written.
     */
    private boolean myImage(Bitmap bitmap) {
        String path = Environment.getExternalStorageDirectory().toString();
        File mediaFile = new File(path + "/" + AppUtils.imageName);
        if (!mediaFile.exists()) {
            mediaFile.mkdir();
        }
        // currentTimeMillis gives each save its own name, unless two saves fall in the same
        // millisecond.
        String name = "Image"+System.currentTimeMillis()+".jpg";
        savedFile = new File(mediaFile,name);
        boolean written = false;
        try {
            OutputStream fos = new FileOutputStream(savedFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
            fos.close();
            written = true;
            //scan image
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, savedFile.getPath());
            values.put(MediaStore.Images.Media.DATE_TAKEN, savedFile.lastModified());
            getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            getApplication().getContentResolver().notifyChange(Uri.parse("file://" + savedFile.getPath()), null);
        } catch (Exception e) {
        }
        return written;
    }

    //Removing Last Eddited View
    public void removeLastText(){

        // The newest overlay is set to GONE, so it stays in addTextLayout but is no longer drawn;
        // with no overlays, nothing changes.
        if (textViews.size() > 0) {// functionality to remove Edited TextView ...based on array size....
            textViews.get(textViews.size() - 1).setVisibility(View.GONE);
            textViews.remove(textViews.size() - 1);
            TextView_Tabs_Activity.textBitmaps.remove(TextView_Tabs_Activity.textBitmaps.size()-1);
        }
    }

    //Method for Choose and Camera Image
    void showImageSourceDialog() {

        final Dialog dialog = new Dialog(this);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom);
        dialog.show();
        dialog.findViewById(R.id.camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // With EXTRA_OUTPUT the camera writes the full image to UPF.jpg at the storage
                // root, and the result intent may not carry that location, so the Uri is also kept
                // in cameraUri.
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                Uri file = Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
                        "UPF.jpg"));
                intent.putExtra(MediaStore.EXTRA_OUTPUT, file);
                cameraUri = file;
                startActivityForResult(intent, IMAGE_CAPTURE);

            }
        });
        dialog.findViewById(R.id.gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                Intent intent = new Intent(Intent.ACTION_PICK,
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // 188 is the request code that onActivityResult matches as a gallery pick.
                startActivityForResult(intent, 188);

            }
        });
    }

    /**
     * Restoring cameraUri lets handleCameraResult find the output file even if the activity was
     * recreated while the camera app was in front.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
// Always call the superclass so it can restore the view hierarchy
        super.onRestoreInstanceState(savedInstanceState);
// Restore state members from saved instance
        cameraUri = savedInstanceState.getParcelable("file_uri");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
// Always call the superclass so it can save the view hierarchy state
        super.onSaveInstanceState(outState);
// Save the file uri
        outState.putParcelable("file_uri", cameraUri);
    }

    public void handleCameraResult(int resultCode, Intent data) throws IOException {

        String path = getImagePath(cameraUri);
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // inSampleSize 2 halves both sides, so a 4000x3000 photo decodes to 2000x1500, a quarter
        // of the pixels.
        options.inSampleSize = 2;
        editedBitmap = BitmapFactory.decodeFile(path, options);
        canvasView.setImageBitmap(editedBitmap);
        canvasView.setOnTouchListener(new DragTouchListener());

    }

    public void handleGalleryResult(int resultCode, Intent data) throws IOException {

        // The picked Uri is also stored in cameraUri, so it too is written to the saved instance
        // state.
        cameraUri = data.getData();
        String path = getImagePath(cameraUri);

        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2;
        editedBitmap = BitmapFactory.decodeFile(path, options);
        canvasView.setImageBitmap(editedBitmap);
        canvasView.setOnTouchListener(new DragTouchListener());

    }


    public String getImagePath(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        // With no cursor, as for a file Uri with no provider, the Uri's own path is used, and so
        // it is when the cursor has no row or no DATA column. Otherwise the DATA column of the
        // first row is returned.
        if (cursor == null) {
            return uri.getPath();
        } else {
            boolean found = cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            String path = found && idx >= 0 ? cursor.getString(idx) : uri.getPath();
            cursor.close();
            return path;
        }
    }


    private void addStickerView(int stickerId) {

        final StickerView sticker = new StickerView(this);
        // stickerId indexes stickerIds, which holds four drawables, so the valid values are 0 to
        // 3.
        sticker.setImageResource(stickerIds[stickerId]);
        sticker.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                mViews.remove(sticker);
                stickerLayout.removeView(sticker);
            }

            @Override
            public void onEdit(StickerView stickerView) {
                // Moves edit mode from the current sticker to the one touched, so only one sticker
                // is in edit mode.
                mCurrentView.setInEdit(false);
                mCurrentView = stickerView;
                mCurrentView.setInEdit(true);
            }

            @Override
            public void onTop(StickerView stickerView) {
                int position = mViews.indexOf(stickerView);
                if (position == mViews.size() - 1) {
                    return;
                }
                // Moves the sticker to the end of mViews; if it is already last, the method
                // returns early.
                mViews.add(mViews.remove(position));
            }
        });

        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);

        // Each sticker fills the whole sticker layout, MATCH_PARENT in both directions.
        stickerLayout.addView(sticker, layoutParams);
        mViews.add(sticker);
        setCurrentEdit(sticker);
    }

    private void setCurrentEdit(StickerView stickerView) {
        // Only one sticker is in edit mode at a time; on the first call there is no current view
        // to clear.
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        mCurrentView = stickerView;
        stickerView.setInEdit(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The gallery branch tests for non-null data instead of RESULT_OK, since a cancelled pick
        // returns none.
        if (requestCode == IMAGE_CAPTURE && resultCode == RESULT_OK) {
            try {
                handleCameraResult(resultCode, data);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (requestCode == 188 && data != null) {
            try {
                handleGalleryResult(resultCode, data);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Result code 2 adds the newest bitmap in textBitmaps as a centred overlay in
        // addTextLayout. This check and the sticker check below run whatever the request code.
        if (resultCode == 2) {
            if (TextView_Tabs_Activity.textBitmaps.size() > 0) {
                int i = TextView_Tabs_Activity.textBitmaps.size() - 1;
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

                ImageView textView = new ImageView(this);
                textView.setLayoutParams(layoutParams);
                textView.setMaxHeight(50);
                textView.setMaxWidth(50);

                textView.setImageBitmap(TextView_Tabs_Activity.textBitmaps.get(i));

                addTextLayout.addView(textView);
                textViews.add(textView);
                textView.setOnTouchListener(new DragTouchListener());
            }
        }

    
        if (resultCode == 5) {

            // The sticker preference holds the index of the chosen sticker, and 99 means none was
            // picked.
            if (appUtils.getInt(MainWorking_Page.this, "sticker") != 99) {
                addStickerView(appUtils.getInt(MainWorking_Page.this, "sticker"));
            } else {
                Toast.makeText(MainWorking_Page.this, "No Sticker Selected", Toast.LENGTH_SHORT).show();
            }


        }
    }

    @Override
    public void onBackPressed() {
        // super finishes this page, then SelectFrame_page2 is brought forward with the same
        // CLEAR_TOP and SINGLE_TOP flags.
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(),SelectFrame_page2.class)
        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }
}
