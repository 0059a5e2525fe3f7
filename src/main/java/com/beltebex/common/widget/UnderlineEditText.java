/*
 * Draws an underline beneath an edit field: a base bar in the default colour, plus an accent bar
 * that grows from the centre on focus and shrinks back on blur. The attributes set both colours,
 * the line height and the side margin, and init reserves bottom padding for the bar. An
 * ObjectAnimator drives the underlineScale property over 300 ms. setUnderlineScale and initRect
 * use the same formula to size the accent rect inside the base rect. onDrawBackground builds the
 * rects once the view has a width and draws both bars with one shared Paint, which is recoloured
 * only for the accent bar.
 */
package com.beltebex.common.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.beltebex.common.R;
import com.beltebex.common.extension.DensityKt;

public class UnderlineEditText extends XEditText implements View.OnFocusChangeListener {

    /**
     * 默认不同状态下的线条颜色
     */
    private final static int DEFAULT_UNDERLINE_COLOR = 0xffeb4e3d;
    /**
     * The first colour fills the focused accent bar; the second fills the base bar, which is
     * always drawn.
     */
    private final static int DEFAULT_UNDERLINE_COLOR_DEFAULT = 0xffcdcdcd;

    private Paint mUnderlinePaint;
    /**
     * Share of the base bar's width covered by the accent bar, from 0 (hidden) to 1 (full width).
     */
    private float mUnderlineScale;
    private int mUnderlineColor;
    private int mUnderlineColorDefault;
    /**
     * 线条的高度
     */
    private int mUnderlineHeight;
    /**
     * 线条左右两侧的缩进值
     */
    private int mUnderlineMargin;

    /**
     * 默认线条的绘制区域
     */
    private RectF mUnderlineDefaultRect;

    /**
     * 获取焦点时线条的绘制区域
     */
    private RectF mUnderlineRect;

    public UnderlineEditText(Context context) {
        this(context, null);
    }

    public UnderlineEditText(Context context, AttributeSet attrs) {
        // Passes the editTextStyle theme attribute as the default style.
        this(context, attrs, R.attr.editTextStyle);
    }

    public UnderlineEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UnderlineEditText);
        mUnderlineColor = a.getColor(R.styleable.UnderlineEditText_underlineColor, DEFAULT_UNDERLINE_COLOR);
        mUnderlineColorDefault = a.getColor(R.styleable.UnderlineEditText_underlineColorDefault,
                DEFAULT_UNDERLINE_COLOR_DEFAULT);
        // Height and side margin default to 2dp each when not set in XML.
        mUnderlineHeight = a.getDimensionPixelOffset(R.styleable.UnderlineEditText_underlineHeight, DensityKt.getDp2px(2));
        mUnderlineMargin = a.getDimensionPixelOffset(R.styleable.UnderlineEditText_underlineMargin, DensityKt.getDp2px(2));

        a.recycle();

        // A single Paint normally holds the default colour; onDrawBackground switches it to the
        // accent colour only while drawing the accent bar.
        mUnderlinePaint = new Paint();
        mUnderlinePaint.setColor(mUnderlineColorDefault);
        mUnderlinePaint.setStyle(Paint.Style.FILL);

        initPadding();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {  // 焦点变化
        super.onFocusChange(v, hasFocus);
        // The animator finds getUnderlineScale and setUnderlineScale by the property name
        // "underlineScale", so renaming them breaks the animation. Each animation starts from
        // fixed 0 or 1, so a focus change mid-animation jumps.
        ObjectAnimator animator;
        if (hasFocus) {  // 获取焦点时线条展开
            animator = ObjectAnimator.ofFloat(this, "underlineScale", 0F, 1F);
        } else {
            animator = ObjectAnimator.ofFloat(this, "underlineScale", 1F, 0F);
        }
        animator.setDuration(300).start();
    }

    @Override
    protected void onDrawBackground(Canvas canvas) {
        // Rects are built lazily on draw, since the width is only known after layout, and rebuilt when it changes.
        if (mUnderlineDefaultRect == null || mUnderlineDefaultRect.right != getRight() - getLeft() - mUnderlineMargin) {
            initRect();
        }
        // The bar sits at the view's bottom edge. For example, a 48px-tall view with a 6px line
        // draws it from y=42 to 48, inside the padding reserved by initPadding.
        mUnderlineDefaultRect.bottom = getBottom() - getTop();
        mUnderlineDefaultRect.top = mUnderlineDefaultRect.bottom - mUnderlineHeight;
        // The corner radius equals the line height, which is more than half the bar's height, so
        // both ends come out fully rounded.
        canvas.drawRoundRect(mUnderlineDefaultRect,
                mUnderlineHeight,
                mUnderlineHeight,
                mUnderlinePaint);
        // The accent bar copies the base bar's vertical extent. The paint colour is restored
        // afterwards so the next base bar uses the default colour.
        if (mUnderlineScale > 0) {
            mUnderlinePaint.setColor(mUnderlineColor);
            mUnderlineRect.bottom = mUnderlineDefaultRect.bottom;
            mUnderlineRect.top = mUnderlineDefaultRect.top;
            canvas.drawRoundRect(mUnderlineRect,
                    mUnderlineHeight,
                    mUnderlineHeight,
                    mUnderlinePaint);
            mUnderlinePaint.setColor(mUnderlineColorDefault);
        }
        super.onDrawBackground(canvas);
    }

    public float getUnderlineScale() {
        return mUnderlineScale;
    }

    /**
     * Before the first layout the rects do not exist, so only the value is stored and initRect
     * applies it later. Example: margin 6 and view width 212 give a base bar from 6 to 206 (width
     * 200). A scale of 0.25 gives an inset of 0.75*200/2 = 75, so the accent bar spans 81 to 131.
     */
    public void setUnderlineScale(float scale) {
        mUnderlineScale = scale;
        if (mUnderlineDefaultRect == null) {
            return;
        }
        int width = (int) (mUnderlineDefaultRect.right - mUnderlineDefaultRect.left);
        float margin = (1 - scale) * width / 2F;
        mUnderlineRect.left = mUnderlineDefaultRect.left + margin;
        mUnderlineRect.right = mUnderlineDefaultRect.right - margin;
        invalidate();
    }

    public void setUnderlineColor(int color) {
        mUnderlineColor = color;
        invalidate();
    }

    public void setUnderlineColorDefault(int color) {
        mUnderlineColorDefault = color;
        mUnderlinePaint.setColor(color);
        invalidate();
    }

    public int getUnderlineHeight() {
        return mUnderlineHeight;
    }

    /**
     * Takes dp and converts it to px, unlike the XML attribute; getUnderlineHeight returns px.
     * Padding and rects are then recomputed for the new height.
     */
    public void setUnderlineHeight(int height) {
        mUnderlineHeight = DensityKt.getDp2px(height);
        initPadding();
        initRect();
        invalidate();
    }

    private void initRect() {
        // A width of 0 means the view is not laid out yet, so nothing is built and the rects stay
        // as they were.
        if (getWidth() == 0) {
            return;
        }
        mUnderlineRect = new RectF();
        mUnderlineDefaultRect = new RectF();
        mUnderlineDefaultRect.left = mUnderlineMargin;
        mUnderlineDefaultRect.right = getRight() - getLeft() - mUnderlineMargin;
        int width = (int) (mUnderlineDefaultRect.right - mUnderlineDefaultRect.left);
        float margin = (1 - mUnderlineScale) * width / 2F;
        mUnderlineRect.left = mUnderlineDefaultRect.left + margin;
        mUnderlineRect.right = mUnderlineDefaultRect.right - margin;
    }

    /**
     * 底部留出三倍线条高度的空白
     */
    private void initPadding() {
        // Reserves three line heights at the bottom; for example, a 6px line needs 18px. Bottom
        // padding is only raised, never lowered. Top padding is raised to at least the same
        // amount, and left and right padding are kept.
        int underlineOccupyHeight = mUnderlineHeight * 3;
        if (getPaddingBottom() == 0 || getPaddingBottom() < underlineOccupyHeight) {
            setPadding(
                    getPaddingLeft(),
                    Math.max(getPaddingTop(), underlineOccupyHeight),
                    getPaddingRight(),
                    underlineOccupyHeight);
        }
    }

}
