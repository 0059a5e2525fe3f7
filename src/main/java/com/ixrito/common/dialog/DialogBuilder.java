/*
 * Builds and shows a styled AlertDialog from values set through chained setters: an optional
 * title, a body, up to three buttons, a background and whether it can be cancelled. The body is a
 * caller's view, or else a list of items, or else plain message text. build inflates dialog_alert
 * and resolves the body through createContentView. It fills the views and shows the dialog, then
 * puts rootView in as the window content and caps the body height after a short delay. Button
 * clicks go through SingleClickListener, which hands each click to SingleClickAspect before the
 * button's listener receives the dialog.
 */
package com.ixrito.common.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ixrito.common.R;
import com.ixrito.common.constants.Res;
import com.ixrito.common.utils.ScreenUtils;
import com.beltebex.core.aop.SingleClickAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

/**
 * 公共弹框
 * <p>
 * 链式调用设置参数
 */
public class DialogBuilder {

    private Context context;

    private String title;

    private String message;

    /**
     * Used as a list only when no content view was set; ArrayAdapter shows each item's toString as
     * its row text.
     */
    private Object[] items;

    private AdapterView.OnItemClickListener onItemClickListener;

    /**
     * Inflated anew on every build.
     */
    private View rootView;

    /**
     * Either the caller's view or the list or text view made on the first build; it is kept
     * afterwards, so later builds reuse it.
     */
    private View contentView;

    /**
     * Overwritten by every build; the click handlers read this field when clicked, so they pass
     * the most recently built dialog.
     */
    AlertDialog dialog;

    /**
     * A null button stays hidden. Its text is read at build time and its listener at click time.
     */
    DialogButton leftButton;

    DialogButton middleButton;

    DialogButton rightButton;

    /**
     * Defaults to false, so unless set the dialog cannot be cancelled with the back key.
     */
    private boolean cancleable;

    private Drawable backgroundDrawable;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    /**
     * 设置标题
     *
     * @param title
     * @return
     */
    public DialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * 设置文本内容
     *
     * @param message
     * @return
     */
    public DialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * 自定义内容View
     *
     * @param contentView
     * @return
     */
    public DialogBuilder setContentView(View contentView) {
        this.contentView = contentView;
        return this;
    }

    /**
     * 可供选择的选项对象
     *
     * @param items
     * @param onItemClickListener
     * @return
     */
    public DialogBuilder setItems(Object[] items, AdapterView.OnItemClickListener onItemClickListener) {
        // Items take effect only if setContentView was not called, because createContentView
        // returns early when a view already exists.
        this.items = items;
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    /**
     * 是否可以手动取消
     *
     * @param cancleable
     * @return
     */
    public DialogBuilder setCancleable(boolean cancleable) {
        this.cancleable = cancleable;
        return this;
    }

    public DialogBuilder setLeftButton(DialogButton button) {
        this.leftButton = button;
        return this;
    }

    public DialogBuilder setMiddleButton(DialogButton button) {
        this.middleButton = button;
        return this;
    }

    public DialogBuilder setRightButton(DialogButton button) {
        this.rightButton = button;
        return this;
    }

    public DialogBuilder setBackgroundDrawable(Drawable drawable) {
        this.backgroundDrawable = drawable;
        return this;
    }

    /**
     * Shows the dialog and returns it. The content view is stored in the builder, so calling
     * build() again moves it out of the previous dialog's layout.
     */
    public AlertDialog build() {
        // Each call makes a new dialog and overwrites the dialog field.
        dialog = new AlertDialog
                .Builder(context, R.style.dialogTran)
                .create();

        rootView = LinearLayout.inflate(context, R.layout.dialog_alert, null);

        // Must run before the lookups below, since contentView is added to the layout right after
        // them.
        createContentView();

        RelativeLayout content = (RelativeLayout) rootView.findViewById(R.id.dialog_rl_content);
        TextView tvTitle = (TextView) rootView.findViewById(R.id.dialog_tv_title);
        TextView tvLeft = (TextView) rootView.findViewById(R.id.dialog_tv_left);
        TextView tvMiddle = (TextView) rootView.findViewById(R.id.dialog_tv_middle);
        TextView tvRight = (TextView) rootView.findViewById(R.id.dialog_tv_right);

        // addView throws IllegalStateException while the view still has a parent, so any existing
        // parent gives it up first.
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        content.addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // A null or empty title hides the title view instead of leaving a blank row.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
        }

        // Every button passes the dialog and which = 0, so callers tell buttons apart by their
        // listener. A click does not dismiss the dialog by itself.
        if (leftButton != null) {
            tvLeft.setVisibility(View.VISIBLE);
            tvLeft.setText(leftButton.text);
            tvLeft.setOnClickListener(new SingleClickListener(){

                @Override
                public void onSingleClick(View v) {
                    // A button with no listener still records the click but does nothing else.
                    if (leftButton.listener == null) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    leftButton.listener.onClick(dialog, 0);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        if (middleButton != null) {
            tvMiddle.setVisibility(View.VISIBLE);
            tvMiddle.setText(middleButton.text);
            tvMiddle.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (middleButton.listener == null) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    middleButton.listener.onClick(dialog, 0);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        if (rightButton != null) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText(rightButton.text);
            tvRight.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (rightButton.listener == null) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    rightButton.listener.onClick(dialog, 0);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }


        if (backgroundDrawable != null) {
            LinearLayout dialogLL = (LinearLayout) rootView.findViewById(R.id.dialog_ll);
            dialogLL.setBackground(backgroundDrawable);
        }

        dialog.setCancelable(cancleable);
        dialog.show();
        // AlertDialog installs its own layout when first shown, so setting rootView after show
        // replaces it with this layout.
        dialog.getWindow().setContentView(rootView);



        // Posting defers the check until after the window content is attached, so getHeight can
        // report the laid-out size. A body taller than dp2px(300) is capped: if dp2px(300) is 600
        // px, a body measured at 800 px is set to 600 px, while shorter bodies keep wrap_content.
        contentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams params = contentView.getLayoutParams();
                if (contentView.getHeight() > ScreenUtils.dp2px(300)) {
                    params.height = ScreenUtils.dp2px(300);
                }
                contentView.setLayoutParams(params);
            }
        }, 1);

        return dialog;
    }

    private void createContentView() {
        // A caller's view takes priority, then items, then message text; a null message gives an
        // empty text view.
        if (this.contentView != null) {
            return;
        }

        //构造方式：替换内容View
        if (items != null) {
            //使用列表构造
            createItemView();
        } else {
            //使用文本构造
            createDefaultView();
        }
    }

    private void createItemView() {
        ListView listView = new ListView(context);
        listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        listView.setAdapter(new ArrayAdapter(context, android.R.layout.simple_list_item_1, android.R.id.text1, items));
        listView.setOnItemClickListener(onItemClickListener);
        listView.setDivider(new ColorDrawable(Res.getColor(R.color.line_gray)));
        // Integer division halves one dp in pixels: a dp2px(1) of 3 gives a 1-pixel divider, and a
        // dp2px(1) of 1 gives 0.
        listView.setDividerHeight(ScreenUtils.dp2px(1) / 2);
        this.contentView = listView;
    }

    private void createDefaultView() {
        TextView textView = new TextView(context);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setPadding(ScreenUtils.dp2px(20), ScreenUtils.dp2px(15), ScreenUtils.dp2px(20), ScreenUtils.dp2px(15));
        textView.setText(message);
        // Lines are spaced at 1.2 times their normal height, with no extra spacing added.
        textView.setLineSpacing(0, 1.2f);
        this.contentView = textView;
    }

    /**
     * Receives the dialog from the latest build, with which always passed as 0 by the builder.
     */
    public interface OnClickListener {
        void onClick(AlertDialog dialog, int which);
    }

    /**
     * 点击先交给 SingleClickAspect 做防重复点击处理，放行后再回调 onSingleClick
     */
    private abstract static class SingleClickListener implements View.OnClickListener {

        private final JoinPoint.StaticPart staticPart;

        SingleClickListener() {
            // The static part describes onClick(View) of the concrete subclass as a
            // method-execution join point. It is built once per listener and reused for every
            // click.
            Factory factory = new Factory("DialogBuilder.java", getClass());
            staticPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick", getClass().getName(),
                            "android.view.View", "view", "", "void"), 0);
        }

        public abstract void onSingleClick(View v);

        @Override
        public void onClick(View view) {
            try {
                JoinPoint point = Factory.makeJP(staticPart, this, this, view);
                // The closure holds this, the view and the join point. Its run passes the view in
                // slot 1 to onSingleClick, so the button's code runs only when throttleClick
                // proceeds through the closure.
                AroundClosure closure = new AroundClosure(new Object[]{this, view, point}) {
                    @Override
                    public Object run(Object[] args) {
                        onSingleClick((View) state[1]);
                        return null;
                    }
                };
                // 69648 为 AspectJ 环绕闭包的标志位
                SingleClickAspect.aspectOf().throttleClick(closure.linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                // sneakyThrow rethrows any Throwable unchanged, checked or not, without declaring
                // it, since onClick cannot declare checked exceptions.
                throw sneakyThrow(throwable);
            }
        }

        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
            throw (T) throwable;
        }
    }

}
