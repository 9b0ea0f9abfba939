/*
 * Tests SimpleDividerItemDecoration by drawing a RecyclerView with three blank 40 px rows into a
 * bitmap, using native graphics. The test checks the pixel colour at each row's bottom edge, just
 * above it, and below the last row.
 */
package com.pelmerio.russiantoenglish.voicetranslator;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The line under each row of a RecyclerView. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SimpleDividerItemDecorationTest {

    @Test
    public void aLineIsDrawnUnderEachAttachedRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.addItemDecoration(new SimpleDividerItemDecoration(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                // Fixed 40 px rows put the bottom edges at 40, 80 and 120 in the 200 px list.
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        // Measuring and laying out attaches the three rows before drawing. Without this the list
        // draws no children and no lines.
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 100, 200);

        // A new ARGB_8888 bitmap starts fully transparent, so any pixel that nothing painted reads
        // 0.
        Bitmap bitmap = Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888);
        list.draw(new Canvas(bitmap));

        // The grey #BDBDBD that the decoration is expected to paint.
        int line = Color.rgb(0xBD, 0xBD, 0xBD);
        for (int bottom : new int[]{40, 80, 120}) {
            assertEquals(line, bitmap.getPixel(50, bottom));
            // Two pixels above each bottom the bitmap is still transparent. The rows have no
            // background, and the line is less than two pixels thick.
            assertEquals(0, bitmap.getPixel(50, bottom - 2));
        }
        // 160 lies below the third row's bottom at 120, where there is no row and so no line.
        assertEquals("no line below the last row", 0, bitmap.getPixel(50, 160));
    }
}
