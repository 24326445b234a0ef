/*
 * RecyclerView decoration that gives every item the same fixed pixel offsets on each side.
 */
package com.dradetix.baseproject.widget.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 给每一项留出指定的间距
 */
public class LinearDecoration extends RecyclerView.ItemDecoration {
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    public LinearDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Applies to every item, including the first and last, so two adjacent items are separated
        // by bottom plus the next item's top, e.g. 8 and 8 give 16.
        outRect.set(left, top, right, bottom);
    }
}
