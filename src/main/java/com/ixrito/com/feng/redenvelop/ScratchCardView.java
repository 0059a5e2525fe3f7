/*
 * Scratch card: draws a background bitmap and centered text, then a mask bitmap that touch strokes
 * erase with DST_OUT. Touch events extend a Path. An Rx stream samples moves every 200 ms and
 * computes the wiped share of the mask; touchUp computes it once more when a finger is lifted.
 * When 40% or more is wiped, isComplete is set, the mask is no longer drawn and the listener gets
 * 100. The touch stream is rebuilt on attach and disposed on detach.
 */
package com.ixrito.com.feng.redenvelop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixrito.com.R;
import com.ixrito.common.rx.RxUtils;
import com.ixrito.common.utils.LogUtils;
import com.ixrito.common.utils.ScreenUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class ScratchCardView extends View {

    private Paint mPaint;// 擦除效果的画笔
    private Path mPath;// 擦除的路径
    private Bitmap bgBitmap;// 底部的背景图像
    private Bitmap maskBitmap;// 刮刮的涂层
    private Canvas mCanvas;// 画板
    private int lastX;// 上次绘制时「Down时」焦点x
    private int lastY;// 上次绘制时「Down时」焦点y
    private int movingX;// 绘制时的焦点x
    private int movingY;// 绘制时的焦点y
    private Rect mRectBounds;
    private Paint mTextPaint;
    // 涂层像素缓存，用于计算擦除进度
    private int[] mPixels;
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private OnProgressListener mOnProgressListener;

    /**
     * Fallbacks that onMeasure overwrites; the bitmaps are scaled to whatever these hold when
     * onDraw first runs.
     */
    private int height = 300;
    private int width = 120;
    private final String mText = "恭喜您获得奖励";

    private int mTextSize;

    /**
     * 控制文字在屏幕中的坐标点
     */
    private int mTextX = -1;
    /**
     * -1 means "not computed yet"; onDraw fills both in on its first text draw.
     */
    private int mTextY = -1;

    /**
     * 是否擦除完成
     */
    private volatile boolean isComplete = false;

    /**
     * 是点击后up的
     */
    private boolean isTouchUp;
    /**
     * 是否需要绘制底层的文字，默认显示
     */
    private boolean isDrawText = true;

    public ScratchCardView(Context context) {
        super(context);
        init(context);
    }

    public ScratchCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 绘制底部的背景图片
        if (null == bgBitmap) {
            // Decoded only once, when bgBitmap is still null. The mask is built right after at the
            // same width and height, so a pixel index means the same spot in both.
            Bitmap srcBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.scratch_bg);
            bgBitmap = srcBitmap.copy(Bitmap.Config.ARGB_8888, true);
            bgBitmap = Bitmap.createScaledBitmap(bgBitmap, width, height, true);
            initMask(); // 绘制完底图就初始化涂层获取画笔，重置图层
        }
        canvas.drawBitmap(bgBitmap, 0, 0, null);

        if (isDrawText) {
            // 绘制文字, 文字居中显示
            if (mTextX == -1) {
                // For example, width 300 and text bounds 200 wide give x = 50. y is a baseline, so
                // adding half the bounds height moves the text down to the vertical center.
                mTextX = width / 2 - mRectBounds.width() / 2;
                mTextY = height / 2 + mRectBounds.height() / 2;
            }
            canvas.drawText(mText, mTextX, mTextY, mTextPaint);
        }

        // 绘制涂层
        if (!isComplete) {
            // Strokes are applied to the mask only while drawing, so erasing shows up on the frame
            // after the path grows.
            drawPath();
            canvas.drawBitmap(maskBitmap, 0, 0, null);
        }
    }

    /**
     * 初始化涂层bitmap
     */
    public void initMask() {
        Bitmap maskBitmapSrc = BitmapFactory.decodeResource(getResources(), R.drawable.scratch_mask);
        maskBitmap = maskBitmapSrc.copy(Bitmap.Config.ARGB_8888, true);
        // Scaling gives a new bitmap. mCanvas wraps this scaled bitmap, so drawPath erases the
        // same one that onDraw and getProgress use.
        maskBitmap = Bitmap.createScaledBitmap(maskBitmap, width, height, true);
        mCanvas = new Canvas(maskBitmap);
        // A fresh path, with isComplete cleared, starts the card over uncovered.
        mPath = new Path();
        isComplete = false;
        postInvalidate();
    }

    /**
     * 绘制擦除的蒙层
     */
    private void drawPath() {
        // 由于 画笔的style 设置为 Paint.Style.STROKE, 所以每次大小为线条的粗细。
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        // The whole path is redrawn on every frame; drawing over already cleared pixels changes
        // nothing.
        mCanvas.drawPath(mPath, mPaint);
    }

    private void touchMove(MotionEvent event) {
        final int x = movingX;
        final int y = movingY;

        final int dx = Math.abs(x - lastX);
        final int dy = Math.abs(y - lastY);

        // 两次位移在3个像素内不延长路径
        if (dx > 3 || dy > 3) {
            mPath.lineTo(x, y);
            // lastX and lastY update only when a segment is added, so small moves accumulate.
            lastX = x;
            lastY = y;
        }
    }

    private void touchDown(MotionEvent event) {
        // Starting a new subpath at the down point keeps separate strokes from being joined by a
        // line.
        final int x = lastX = movingX;
        final int y = lastY = movingY;
        mPath.moveTo(x, y);

        if (!isComplete) {
            if (mOnProgressListener != null) {
                mOnProgressListener.onTouch(event.getAction());
            }
        }
    }

    private void setPath() {
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStyle(Paint.Style.STROKE);
        // An 80 px round-capped stroke sets how wide each swipe clears.
        mPaint.setStrokeWidth(80);
    }

    private void setTextMessagePaint() {
        mTextPaint.setColor(0xFFFF3333);
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setTypeface(Typeface.create("sans-serif-medium", Typeface.BOLD));
        mTextPaint.setStyle(Paint.Style.FILL);
        // Measures the fixed text once at init; onDraw uses these bounds to center it.
        mTextPaint.getTextBounds(mText, 0, mText.length(), mRectBounds);
    }

    private void init(Context context) {
        mPaint = new Paint();
        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mRectBounds = new Rect();
        mTextSize = ScreenUtils.dp2px(20);

        setPath();
        setTextMessagePaint();
        touchObservable();
    }

    private void touchObservable() {
        Disposable disposable = Observable
                .create((ObservableOnSubscribe<Integer>) emitter -> {
                    setOnTouchListener(new OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // Once complete, the listener returns false and stops taking touches.
                            if (!isComplete) {
                                movingX = (int) event.getX();
                                movingY = (int) event.getY();
                                switch (event.getAction()) {
                                    case MotionEvent.ACTION_DOWN:
                                        isTouchUp = false;
                                        // Keeps parent views from taking over the gesture so
                                        // scrolling containers do not steal the swipe.
                                        getParent().requestDisallowInterceptTouchEvent(true);
                                        touchDown(event);
                                        break;
                                    case MotionEvent.ACTION_MOVE:
                                        touchMove(event);
                                        // The value sent is ignored; map swaps each sample for a
                                        // fresh getProgress result.
                                        emitter.onNext(2);
                                        break;
                                    case MotionEvent.ACTION_CANCEL: {
                                        getParent().requestDisallowInterceptTouchEvent(true);
                                        isTouchUp = true;
                                        touchUp();
                                        break;
                                    }
                                    case MotionEvent.ACTION_UP:
                                        getParent().requestDisallowInterceptTouchEvent(true);
                                        isTouchUp = true;
                                        touchUp();
                                        break;
                                    default:
                                        break;
                                }
                                // The redraw applies the grown path to the mask.
                                invalidate();
                                return true;
                            }
                            return false;
                        }
                    });
                    emitter.setCancellable(() -> setOnTouchListener(null));
                }).sample(200, TimeUnit.MILLISECONDS)
                .filter(integer -> !isTouchUp)
                .map(integer -> getProgress())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(integer -> {
                    if (mOnProgressListener != null) {
                        mOnProgressListener.onProgress(integer);
                    }
                }, e -> {
                    e.printStackTrace();
                    // On error the stream has ended, so it is rebuilt; this also sets the touch
                    // listener again.
                    touchObservable();
                });
        addSubscribe(disposable);
    }

    /**
     * 结束擦除操作
     */
    public void touchUp() {
        // Computes progress once when the finger lifts, because the sampled stream filters out
        // samples after touch up.
        addSubscribe(Observable.just(1)
                .map(integer -> getProgress())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(integer -> {
                    if (mOnProgressListener != null) {
                        mOnProgressListener.onProgress(integer);
                    }
                }));

        if (!isComplete) {
            if (mOnProgressListener != null) {
                mOnProgressListener.onTouch(MotionEvent.ACTION_UP);
            }
        }
    }

    public void setDrawText(boolean drawText) {
        isDrawText = drawText;
        postInvalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Clearing first keeps a repeat attach from leaving two touch streams subscribed.
        unSubscribe();
        touchObservable();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unSubscribe();
    }

    private int getProgress() {
        int w = getWidth();
        int h = getHeight();

        float wipeArea = 0;
        // Uses the view's size, and the pixel buffer is allocated once at that size; the mask
        // bitmap must be at least this large for getPixels.
        float totalArea = w * h;

        Bitmap bitmap = maskBitmap;

        if (mPixels == null) {
            mPixels = new int[w * h];
        }

        bitmap.getPixels(mPixels, 0, w, 0, 0, w, h);

        for (int i = 0; i < w; i++) {
            for (int j = 0; j < h; j++) {
                int index = i + j * w;
                // A pixel counts as wiped only when its whole ARGB value is 0, the value left
                // where DST_OUT cleared the mask.
                if (mPixels[index] == 0) {
                    wipeArea++;
                }
            }
        }
        int progress = 0;
        if (wipeArea > 0 && totalArea > 0) {
            // For a 300×120 card with 14400 of 36000 pixels wiped, progress is 40, which reaches
            // the threshold and is reported as 100.
            progress = (int) (wipeArea * 100 / totalArea);
            LogUtils.w(">>>>> " + progress + "%");

            if (progress >= 40) {
                isComplete = true;
                // 更新
                postInvalidate();
                progress = 100;
            }
        }
        return progress;
    }

    public void setOnProgressListener(OnProgressListener onProgressListener) {
        this.mOnProgressListener = onProgressListener;
    }

    public void unSubscribe() {
        // clear disposes the current subscriptions but keeps the container usable, so
        // touchObservable can add new ones after reattach.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }

    public void addSubscribe(Disposable disposable) {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.add(disposable);
        }
    }

    /**
     * onProgress gets a 0–100 wiped percentage, with 100 once complete. onTouch gets the motion
     * action when a touch starts or ends before completion.
     */
    public interface OnProgressListener {

        void onProgress(int progress);

        void onTouch(int event);
    }

}
