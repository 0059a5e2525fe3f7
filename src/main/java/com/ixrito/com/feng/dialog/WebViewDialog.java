/*
 * Shows a consent dialog in one of two modes, chosen by isTip. In agreement mode, the text carries
 * two links, which open WebActivity with URLs cached in SPUtils, or call getH5 to fetch and cache
 * a URL when none is stored. "不同意" opens a new dialog in tip mode, and "同意并继续" stores
 * is_show_greement and calls the listener. In tip mode, "看看" goes back to agreement mode and "退出"
 * ends the app. Each mode switch builds a fresh WebViewDialog with the custom_dialog2 style and
 * the same listener, then dismisses the current one.
 */
package com.ixrito.com.feng.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.ixrito.com.R;
import com.ixrito.com.feng.web.WebActivity;
import com.ixrito.common.api.MatchDataApi;
import com.ixrito.common.sharepreferences.SPUtils;
import com.beltebex.common.utils.text.TextUtils;
import com.ixrito.common.utils.Util;

public class WebViewDialog extends Dialog {

    /**
     * Holds the user agreement URL read from preferences in onCreate; an empty string means none
     * was cached. getH5 later saves a fetched URL only to preferences, so this field keeps the
     * value read at creation.
     */
    private String url;

    /**
     * When true, the dialog shows the r_tip exit prompt instead of the agreement text.
     */
    private boolean isTip = false;

    Context context;

    /**
     * May be null; it is only called after the user agrees, and only after a null check.
     */
    final OnShowHomeDialogListener mOnShowHomeDialogListener;


    /**
     * themeResId applies only to this instance, because every dialog opened from a button here
     * uses R.style.custom_dialog2.
     */
    public WebViewDialog(@NonNull Context context, int themeResId,boolean isTip,OnShowHomeDialogListener listener) {
        super(context, themeResId);
        this.context = context;
        this.isTip = isTip;
        this.mOnShowHomeDialogListener = listener;
    }

    public interface OnShowHomeDialogListener{
        void show();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_webview);

        url = SPUtils.getString("user_greement_h5", "");
        LinearLayout rootTip = (LinearLayout)findViewById(R.id.r_tip);
        LinearLayout llAgreement = (LinearLayout)findViewById(R.id.ll_agreement);
        TextView tvText = (TextView)findViewById(R.id.tv_text);
        Button btnCancel = (Button) findViewById(R.id.btn_canncel);
        Button btnGo = (Button) findViewById(R.id.btn_go);

        if (isTip){
            llAgreement.setVisibility(View.GONE);
            rootTip.setVisibility(View.VISIBLE);
            btnCancel.setText("看看");
            btnGo.setText("退出");
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new WebViewDialog(context,R.style.custom_dialog2,false,mOnShowHomeDialogListener).show();
                    dismiss();
                }
            });
            btnGo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((Activity)context).finish();
                    // Finishing the activity alone would leave the process running, and
                    // System.exit then ends it.
                    System.exit(0);
                }
            });
        }else {
            // Without LinkMovementMethod the TextView does not deliver taps to the ClickableSpans,
            // so neither link would respond.
            tvText.setMovementMethod(LinkMovementMethod.getInstance());
            TextUtils.getBuilder("我们非常重视您的个人信息和隐私保护 为了更好的保障您的个人权益，在您使用我们的产品前，请认真阅读")
                    .append("《用户协议》").setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View view) {
                            if (!Util.isEmpty(url)){
                                context.startActivity(new Intent(context, WebActivity.class)
                                        .putExtra("url",url)
                                        .putExtra("title","用户协议"));
                            }else {
                                getH5("user_greement_h5");
                            }

                        }
                    })
                    .setForegroundColor(0xFFCD7F0B)
                    .append("和").append("《隐私政策》").setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View view) {
                            // The privacy URL is read from preferences on every tap, so a URL that
                            // getH5 saved earlier is picked up at once.
                            String po = SPUtils.getString("privacy_policy_h5", "");
                            if (!Util.isEmpty(po)){
                                context.startActivity(new Intent(context, WebActivity.class)
                                        .putExtra("url",po)
                                        .putExtra("title","隐私政策"));
                            }else {
                                getH5("privacy_policy_h5");
                            }

                        }
                    }).setForegroundColor(0xFFCD7F0B)
                    .append("并接受全部条款后开始使用我们的产品 和服务。")
                    .into(tvText);

            llAgreement.setVisibility(View.VISIBLE);
            rootTip.setVisibility(View.GONE);
            btnCancel.setText("不同意");
            btnGo .setText("同意并继续");
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new WebViewDialog(context,R.style.custom_dialog2,true,mOnShowHomeDialogListener).show();
                    dismiss();
                }
            });
            btnGo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag is written before the dialog is dismissed and before the listener
                    // runs, so the listener's code already sees consent recorded.
                    SPUtils.setBoolean("is_show_greement",true);
                    dismiss();
                    if (mOnShowHomeDialogListener!=null){
                        mOnShowHomeDialogListener.show();
                    }
                }
            });
        }

    }

    /**
     * Requests the URL for key with type "1". A non-empty response is cached under that same key
     * and opened in WebActivity with the matching title. Keys other than the two handled ones are
     * ignored, and a failed request shows a retry toast.
     */
    public void getH5(final String key){
        MatchDataApi.newInstance().setKey(key)
                .setType("1")
                .excute(new MatchDataApi.OnItemListListener() {
                    @Override
                    public void onItemListResponse(String url) {
                        // A null or empty response neither caches a URL nor opens a page, and it
                        // shows no message.
                        if (url!=null&&!url.equals("")){
                            if (key.equals("user_greement_h5")){
                                SPUtils.setString("user_greement_h5",url);
                                context.startActivity(new Intent(context, WebActivity.class)
                                        .putExtra("url",url)
                                        .putExtra("title","用户协议"));
                            }else if (key.equals("privacy_policy_h5")){
                                SPUtils.setString("privacy_policy_h5",url);
                                context.startActivity(new Intent(context, WebActivity.class)
                                        .putExtra("url",url)
                                        .putExtra("title","隐私政策"));
                            }
                        }
                    }

                    @Override
                    public void onItemListFailure(String type, String message) {
                        Toast.makeText(context, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();

                    }
                });
    }


}
