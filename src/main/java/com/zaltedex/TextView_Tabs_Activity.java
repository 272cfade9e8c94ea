/*
 * Lets the editor get either typed text or a sticker. Done renders the text with drawText and adds
 * the bitmap to the static textBitmaps list before finishing with result 2, so the caller takes
 * the bitmap from that list rather than from the result intent. The sticker tab chains a request
 * to PhotoFrame_Sticker_6_1 and finishes with 5 only when that screen returns 5.
 */
package com.zaltedex;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Two tabs for MainWorking_Page. Text draws the typed text into a bitmap, appends it to
 * textBitmaps and returns result 2. Sticker opens PhotoFrame_Sticker_6_1 and hands its result 5
 * back.
 */
public class TextView_Tabs_Activity extends Activity {

    /**
     * Static, so it outlives this activity and is shared with any reader; entries stay until
     * something removes them or clears the list.
     */
    public static List<Bitmap> textBitmaps = new ArrayList<>();

    private static final int PICK_STICKER = 6;

    EditText textInput;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_view_tabs);
        textInput = findViewById(R.id.text_input);

        findViewById(R.id.tab_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textInput.requestFocus();
            }
        });
        findViewById(R.id.tab_sticker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(getApplicationContext(), PhotoFrame_Sticker_6_1.class), PICK_STICKER);
            }
        });
        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textBitmaps.add(drawText(textInput.getText().toString()));
                setResult(2, new Intent());
                finish();
            }
        });
    }

    static Bitmap drawText(String text) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(60);
        paint.setColor(Color.BLACK);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // measureText gives the width and descent minus ascent gives the height; the floor of 1
        // keeps createBitmap from getting a zero size when the text is empty.
        int width = Math.max(1, (int) Math.ceil(paint.measureText(text)));
        int height = Math.max(1, (int) Math.ceil(metrics.descent - metrics.ascent));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The baseline sits at -ascent so the tallest glyphs start at row 0: with ascent -56 and
        // descent 15, the bitmap is 71 high and the baseline is at 56.
        new Canvas(bitmap).drawText(text, 0, -metrics.ascent, paint);
        return bitmap;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or result code leaves this screen open.
        if (requestCode == PICK_STICKER && resultCode == 5) {
            setResult(5, new Intent());
            finish();
        }
    }
}
