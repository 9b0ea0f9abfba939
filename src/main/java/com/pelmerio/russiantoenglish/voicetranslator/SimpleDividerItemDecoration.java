/*
 * Draws a divider drawable under each row of a RecyclerView that is currently laid out, after the
 * rows themselves are drawn, so the line sits on top of them. Each row gets a line spanning the
 * list's width inside its padding, placed just below the row's bottom margin at the drawable's own
 * height.
 */
package com.pelmerio.russiantoenglish.voicetranslator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable mDivider;


    public SimpleDividerItemDecoration(Context context) {

        // Loaded once; the same drawable is given new bounds and drawn again for each row.
        mDivider = context.getResources().getDrawable(R.drawable.line_divider);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        // The line spans the list between its left and right padding, not the full width.
        int right = parent.getWidth() - parent.getPaddingRight();

        // Covers only attached child views, so rows off screen get no divider until they are laid
        // out.
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // For example, a row whose bottom is 120 with a bottom margin of 4 and a divider
            // height of 2 gets a divider drawn from 124 to 126.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + mDivider.getIntrinsicHeight();

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }
}
