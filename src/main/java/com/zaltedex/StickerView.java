/*
 * Keeps one bitmap and its top-left offset (left, top). onDraw paints at that offset,
 * stickerBounds derives the hit box from it, and a drag in onTouchEvent shifts it by each move's
 * change. The first sizing of the view centres the sticker, so setImageResource has to run before
 * layout. The listener has to be set before touches arrive, because a touch on the sticker or on
 * its mark calls it at once.
 */
package com.zaltedex;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * One sticker on the editing screen. The view fills the sticker layout and draws its sticker at an
 * offset that a drag moves. A touch on the sticker reports onEdit and onTop; while in edit, a red
 * delete mark sits at the sticker's top-left corner and a tap on it reports onDeleteClick. A touch
 * elsewhere goes on to the views beneath.
 */
public class StickerView extends View {

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);

        void onTop(StickerView stickerView);
    }

    /**
     * Radius in pixels of the drawn delete mark and also of its tap area, measured from the
     * sticker's top-left corner.
     */
    private static final float MARK_RADIUS = 24;

    private Bitmap sticker;
    private OperationListener listener;
    private boolean inEdit;
    private boolean dragging;
    private float left, top, lastX, lastY;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StickerView(Context context) {
        super(context);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3);
        borderPaint.setColor(Color.WHITE);
        markPaint.setColor(Color.RED);
    }

    public void setImageResource(int resId) {
        sticker = BitmapFactory.decodeResource(getResources(), resId);
        invalidate();
    }

    public void setOperationListener(OperationListener listener) {
        this.listener = listener;
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Centres only on the first sizing (old size 0×0), so a later resize keeps the dragged
        // position; a 500×400 view and a 100×50 sticker give left 200, top 175.
        if (oldw == 0 && oldh == 0) {
            left = (w - sticker.getWidth()) / 2f;
            top = (h - sticker.getHeight()) / 2f;
        }
    }

    private RectF stickerBounds() {
        return new RectF(left, top, left + sticker.getWidth(), top + sticker.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(sticker, left, top, null);
        if (inEdit) {
            canvas.drawRect(stickerBounds(), borderPaint);
            canvas.drawCircle(left, top, MARK_RADIUS, markPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The mark is tested before the bounds, so a tap on the quarter of the mark that
                // overlaps the sticker deletes instead of dragging: (left+10, top+10) is 14.1 from
                // the corner, within 24.
                if (inEdit && Math.hypot(x - left, y - top) <= MARK_RADIUS) {
                    listener.onDeleteClick();
                    return true;
                }
                if (!stickerBounds().contains(x, y)) {
                    // Returning false on DOWN passes the gesture to the views beneath, and this
                    // view gets none of its later events.
                    return false;
                }
                dragging = true;
                lastX = x;
                lastY = y;
                listener.onEdit(this);
                listener.onTop(this);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // Moves by the change since the last event: with lastX 100 and x 130, left
                    // grows by 30.
                    left += x - lastX;
                    top += y - lastY;
                    lastX = x;
                    lastY = y;
                    invalidate();
                }
                return dragging;
            default:
                boolean handled = dragging;
                dragging = false;
                return handled;
        }
    }
}
