/*
 * Keeps segments as size and colour pairs and redraws when the total changes or a segment is
 * added. onDraw fills the track inside the padding, then lays the segments end to end from the
 * left edge.
 */
package com.android.dailylocal.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * A horizontal bar: coloured segments, left to right, each as wide as its share of the total
 * size, drawn over a light grey track.
 */
public final class StorageStateView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Each entry is {size, colour}; the colour int is widened into the long and narrowed back
     * unchanged in onDraw.
     */
    private final ArrayList<long[]> segments = new ArrayList<>();
    private long totalSize;

    public StorageStateView(Context context) {
        super(context);
    }

    public StorageStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTotalSize(long total) {
        totalSize = total;
        invalidate();
    }

    public void addSegment(long size, int color) {
        segments.add(new long[]{size, color});
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = getWidth() - getPaddingRight();
        int bottom = getHeight() - getPaddingBottom();
        paint.setColor(Color.parseColor("#E6E6E6"));
        canvas.drawRect(left, top, right, bottom, paint);
        // A zero or negative total would give infinite or reversed widths, so only the track is
        // drawn.
        if (totalSize <= 0) {
            return;
        }
        float x = left;
        for (long[] segment : segments) {
            // For example, 300 px of inner width, a total of 1000 and a segment of 250 give 75 px;
            // segments that run past the right edge are clipped there.
            float width = (right - left) * (float) segment[0] / totalSize;
            float end = Math.min(x + width, right);
            paint.setColor((int) segment[1]);
            canvas.drawRect(x, top, end, bottom, paint);
            x = end;
        }
    }
}
