/*
 * Paints a white filled shape behind each visible item whose adapter entry is selected, but only
 * when the list uses Home365CategoryAdapter; other adapters get nothing. onDraw finds the selected
 * children and getPath builds the outline from each child's bounds.
 */
package com.ixrito.com.feng.privilege;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrito.com.feng.privilege.adapter.Home365CategoryAdapter;
import com.ixrito.common.utils.ScreenUtils;

public class CategoryItemDecoration extends RecyclerView.ItemDecoration {
    private Paint paint = new Paint();

    public CategoryItemDecoration() {
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter instanceof Home365CategoryAdapter) {
            c.save();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View view = parent.getChildAt(i);

                // 获取在RecyclerView中的位置
                int childPosition = parent.getChildAdapterPosition(view);
                // Children being removed or not yet laid out report NO_POSITION and cannot be
                // looked up in the adapter.
                if (childPosition == RecyclerView.NO_POSITION) {
                    continue;
                }

                Home365CategoryAdapter categoryAdapter = (Home365CategoryAdapter) adapter;
                // 判断是否被选中
                if (categoryAdapter.getItem(childPosition).isSelected()) {
                    // The arc boxes are radius wide, so each curve has a radius of half that,
                    // dp2px(12).
                    int radius = ScreenUtils.dp2px(12) * 2;
                    Path path = getPath(view.getLeft(), view.getTop(), view.getRight(), view.getBottom(), radius);
                    c.drawPath(path, paint);
                }
            }
            c.restore();
        }
    }


    private Path getPath(int left, int top, int right, int bottom, int radius) {
        Path path = new Path();

        RectF rectF = new RectF(left, top, left + radius, top + radius);
        path.arcTo(rectF, 180, 90, false);

        // This arc sits above the item's top edge and bends from the top line up to the right
        // edge, so the shape flares outward past the top-right corner by dp2px(12).
        rectF = new RectF(right - radius, top - radius, right, top);
        path.arcTo(rectF, 90, -90, false);

        // Mirrors the previous flare below the bottom edge; the line joining the two arcs runs
        // down the full right side.
        rectF = new RectF(right - radius, bottom, right, bottom + radius);
        path.arcTo(rectF, 0, -90, false);

        // Rounded bottom-left corner; close then joins back to the start of the top-left arc.
        rectF = new RectF(left, bottom - radius, left + radius, bottom);
        path.arcTo(rectF, 90, 90, false);


        path.close();
        return path;
    }
}
