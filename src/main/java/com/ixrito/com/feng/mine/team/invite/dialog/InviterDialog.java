/*
 * Shows an inviter's details from an InvitationInfoBean: masked phone, round avatar, invitation
 * code and WeChat number, with copy buttons that put text on the clipboard and show a toast. Every
 * click listener builds a JoinPoint from one of the static parts, wraps it with its arguments in
 * the matching AjcClosure, and hands that to SingleClickAspect.throttleClick; the closure's run
 * then calls the static handler here. Each handler ends by reporting the click to
 * SensorsDataAutoTrackHelper. A null bean closes the dialog before any listener is set.
 */
package com.ixrito.com.feng.mine.team.invite.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrito.com.R;
import com.ixrito.com.feng.model.user.team.InvitationInfoBean;
import com.ixrito.common.utils.ToastUtils;
import com.ixrito.common.utils.Util;
import com.ixrito.common.utils.glide.GlideCircleTransform;
import com.beltebex.common.glide.GlideApp;
import com.beltebex.core.aop.SingleClickAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class InviterDialog extends Dialog {

    /**
     * Each static part describes one lambda click target; it is built once in the static block and
     * joined with the live view in Factory.makeJP at click time.
     */
    private static final JoinPoint.StaticPart WECHAT_COPY_PART;
    private static final JoinPoint.StaticPart INVITATION_COPY_PART;
    private static final JoinPoint.StaticPart CONTENT_CLICK_PART;
    private static final JoinPoint.StaticPart ROOM_CLICK_PART;

    // Join point descriptions handed to SingleClickAspect for each click handler
    static {
        // The file name and class given to Factory become the source metadata carried by all four
        // join points.
        Factory factory = new Factory("InviterDialog.java", InviterDialog.class);
        WECHAT_COPY_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$onCreate$3",
                "com.ixrito.com.feng.mine.team.invite.dialog.InviterDialog", "android.view.View", "v", "",
                "void"), 0);
        INVITATION_COPY_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$onCreate$2",
                "com.ixrito.com.feng.mine.team.invite.dialog.InviterDialog", "android.view.View", "v", "",
                "void"), 0);
        CONTENT_CLICK_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("100a", "lambda$onCreate$1",
                "com.ixrito.com.feng.mine.team.invite.dialog.InviterDialog", "android.view.View", "v", "",
                "void"), 0);
        ROOM_CLICK_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$onCreate$0",
                "com.ixrito.com.feng.mine.team.invite.dialog.InviterDialog", "android.view.View", "v", "",
                "void"), 0);
    }

    /**
     * Kept for the Glide avatar load and for the clipboard copy in the handlers.
     */
    private Context mContext;

    private ImageView iv_photo;
    private TextView tv_phone;

    private LinearLayout ll_wechat_number;
    private TextView tv_wechat_number;
    private TextView tv_wechat_number_copy;

    private LinearLayout ll_invitation_code;
    private TextView tv_invitation_code;
    private TextView tv_invitation_code_copy;

    /**
     * May be null; onCreate checks it before use, and the copy handlers read it again at click
     * time rather than caching the strings.
     */
    private InvitationInfoBean infoBean;

    /**
     * Only stores its inputs; no views exist until onCreate runs.
     */
    public InviterDialog(Context context, InvitationInfoBean infoBean) {
        super(context, R.style.custom_dialog2);
        this.mContext = context;
        this.infoBean = infoBean;
    }

    private LinearLayout ll_content;
    private LinearLayout room;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_inviter);

        // Views are looked up before the null check, so the fields are set even when the dialog is
        // about to close.
        room = findViewById(R.id.room);
        ll_content = findViewById(R.id.ll_content);
        iv_photo = findViewById(R.id.iv_photo);
        tv_phone = findViewById(R.id.tv_phone);

        ll_wechat_number = findViewById(R.id.ll_wechat_number);
        tv_wechat_number = findViewById(R.id.tv_wechat_number);
        tv_wechat_number_copy = findViewById(R.id.tv_wechat_number_copy);

        ll_invitation_code = findViewById(R.id.ll_invitation_code);
        tv_invitation_code = findViewById(R.id.tv_invitation_code);
        tv_invitation_code_copy = findViewById(R.id.tv_invitation_code_copy);


        if ( infoBean == null ) {
            // Posting to the decor view runs dismiss after onCreate has returned instead of in the
            // middle of showing; the return skips every listener and text setup.
            getWindow().getDecorView().post(this::dismiss);
            return;
        }

        // Each click is passed through SingleClickAspect, which throttles repeated taps
        room.setOnClickListener(v -> {
            try {
                // The dialog is passed as both this and target and v is the only argument; the
                // closure array repeats dialog and view so run can call onRoomClick.
                JoinPoint point = Factory.makeJP(ROOM_CLICK_PART, this, this, v);
                SingleClickAspect.aspectOf().throttleClick(
                        new InviterDialog$AjcClosure7(new Object[]{this, v, point}).linkClosureAndJoinPoint(69648));
            } catch (Throwable e) {
                // Any throwable from the aspect, checked or not, is thrown unchanged instead of
                // being wrapped.
                throw rethrow(e);
            }
        });
        ll_content.setOnClickListener(v -> {
            try {
                // The content handler uses no dialog, so this and target are null here and the
                // closure array holds only the view and join point.
                JoinPoint point = Factory.makeJP(CONTENT_CLICK_PART, null, null, v);
                SingleClickAspect.aspectOf().throttleClick(
                        new InviterDialog$AjcClosure5(new Object[]{v, point}).linkClosureAndJoinPoint(65536));
            } catch (Throwable e) {
                throw rethrow(e);
            }
        });

        // An empty phone leaves the layout's text. Otherwise the number is shown masked by
        // maskPhone.
        if ( !Util.isEmpty(infoBean.getPhone()) )
            tv_phone.setText(Util.maskPhone(infoBean.getPhone()));

        // An empty URL shows the default head directly; a URL that fails to load also ends on the
        // default head through error().
        if ( !Util.isEmpty(infoBean.getWxHeadImgurl()) ) {
            GlideApp.with(mContext).load(infoBean.getWxHeadImgurl()).transform(new GlideCircleTransform()).error(R.drawable.moren_head).into(iv_photo);
        }else {
            iv_photo.setImageResource(R.drawable.moren_head);
        }


        // For an empty code the copy button gets no listener but the row stays visible; a code
        // such as AB12 is shown after the label prefix.
        if ( !Util.isEmpty(infoBean.getInvitationCode()) ) {
            tv_invitation_code.setText("邀请码： "+infoBean.getInvitationCode());
            tv_invitation_code_copy.setOnClickListener(v -> {
                try {
                    JoinPoint point = Factory.makeJP(INVITATION_COPY_PART, this, this, v);
                    SingleClickAspect.aspectOf().throttleClick(
                            new InviterDialog$AjcClosure3(new Object[]{this, v, point}).linkClosureAndJoinPoint(69648));
                } catch (Throwable e) {
                    throw rethrow(e);
                }
            });
        }

        // Unlike the invitation row, an empty WeChat number hides the whole row with GONE.
        if ( !Util.isEmpty(infoBean.getWxNo()) ) {
            tv_wechat_number.setText("微信号： "+infoBean.getWxNo());
            tv_wechat_number_copy.setOnClickListener(v -> {
                try {
                    JoinPoint point = Factory.makeJP(WECHAT_COPY_PART, this, this, v);
                    SingleClickAspect.aspectOf().throttleClick(
                            new InviterDialog$AjcClosure1(new Object[]{this, v, point}).linkClosureAndJoinPoint(69648));
                } catch (Throwable e) {
                    throw rethrow(e);
                }
            });
        }else {
            ll_wechat_number.setVisibility(View.GONE);
        }



    }

    /**
     * Tapping the outer area closes the dialog, then records the click.
     */
    static final void onRoomClick(InviterDialog dialog, View view, JoinPoint point) {
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The content area only records the click, so tapping it does not reach the dismiss path.
     */
    static final void onContentClick(View view, JoinPoint point) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The listener for this handler is set only when the code was non-empty at onCreate, so the
     * copied value is the one shown.
     */
    static final void onInvitationCopyClick(InviterDialog dialog, View view, JoinPoint point) {
        Util.copyText(dialog.mContext, dialog.infoBean.getInvitationCode());
        ToastUtils.show("复制成功");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    static final void onWechatCopyClick(InviterDialog dialog, View view, JoinPoint point) {
        Util.copyText(dialog.mContext, dialog.infoBean.getWxNo());
        ToastUtils.show("复制成功");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    // Rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is; the
        // RuntimeException return type never returns and only lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}
