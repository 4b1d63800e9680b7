/*
 * The work runs on a pooled background thread because Glide's submit().get() blocks until each
 * image is loaded; only the final callback goes to the main thread. The grid size follows from the
 * number of non-null URLs, and cells are filled in row-major order.
 */
package com.netease.nim.uikit.store.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.store.util.LLThreadPoolTools;

/**
 * Merges up to nine avatars into one square group avatar: one picture fills it, two to four go on
 * a 2x2 grid, five to nine on a 3x3 grid. A missing or unloadable avatar is drawn as a grey cell.
 */
public class ImageCompileHelper {
    /**
     * Side of the square result in pixels; GAP is the border around and between cells.
     */
    private static final int SIZE = 300;
    private static final int GAP = 6;

    public interface CompileImageInterface {
        void afterCompile(Bitmap bitmap);
    }

    /**
     * Loads the avatars off the main thread and hands the merged bitmap to the callback on the
     * main thread. Null entries (the array may be longer than the nine it holds) are skipped.
     */
    public static void compileImage(Context context, final String[] urls, final CompileImageInterface callback) {
        // The application context is used so the background loads are not tied to the caller's
        // context.
        final Context appContext = context.getApplicationContext();
        LLThreadPoolTools.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                int count = 0;
                String[] heads = new String[9];
                if (urls != null) {
                    for (String url : urls) {
                        if (url != null && count < 9) {
                            heads[count++] = url;
                        }
                    }
                }
                int columns = count <= 1 ? 1 : (count <= 4 ? 2 : 3);
                // For a 2x2 grid, (300 - 6*3) / 2 = 141 pixels. For 3x3, (300 - 24) / 3 = 92. A
                // single picture gets 300 - 12 = 288.
                int cell = (SIZE - GAP * (columns + 1)) / columns;
                final Bitmap result = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(result);
                canvas.drawColor(Color.rgb(0xDD, 0xDD, 0xDD));
                // With no URL at all, one cell is still drawn; heads[0] is null, so it shows grey.
                for (int i = 0; i < Math.max(count, 1); i++) {
                    // Cell i sits in column i % columns and row i / columns. For example, the
                    // fifth picture (i = 4) on a 3x3 grid has left = 6 + 1*98 = 104 and top = 104.
                    int left = GAP + (i % columns) * (cell + GAP);
                    int top = GAP + (i / columns) * (cell + GAP);
                    Bitmap head = load(appContext, heads[i], cell);
                    if (head != null) {
                        canvas.drawBitmap(head, null, new Rect(left, top, left + cell, top + cell), null);
                    } else {
                        // Clipping keeps the grey fill inside this cell; restore removes the clip
                        // before the next cell is drawn.
                        canvas.save();
                        canvas.clipRect(left, top, left + cell, top + cell);
                        canvas.drawColor(Color.GRAY);
                        canvas.restore();
                    }
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.afterCompile(result);
                    }
                });
            }
        });
    }

    private static Bitmap load(Context context, String url, int size) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            // Blocks this background thread until Glide delivers the bitmap at the cell size, or
            // throws.
            return Glide.with(context).asBitmap().load(url).submit(size, size).get();
        } catch (Exception e) {
            // Any load failure becomes null, which the caller draws as a grey cell.
            return null;
        }
    }
}
