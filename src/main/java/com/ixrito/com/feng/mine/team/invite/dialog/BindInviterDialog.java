/*
 * Dialog that binds an inviter through a six-character invitation code. onCreate finds the views
 * and wires three click listeners, each routed through SingleClickAspect by a closure that calls
 * onRoomClick, onContentClick or onCommitClick. A text watcher enables the commit button only when
 * the field holds exactly six characters. Commit calls bindCode, which posts the code and, on
 * success, passes the parsed InvitationInfoBean to the caller's callback, shows a toast and
 * dismisses. Tapping the room view dismisses with no request.
 */
package com.ixrito.com.feng.mine.team.invite.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrito.com.R;
import com.ixrito.com.feng.model.user.team.InvitationInfoBean;
import com.ixrito.common.base.base.RxDialog;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.rx.BaseObserver;
import com.ixrito.common.rx.RxUtils;
import com.ixrito.common.utils.JSONUtils;
import com.ixrito.common.utils.ToastUtils;
import com.ixrito.common.utils.Util;
import com.beltebex.core.aop.SingleClickAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Desc      绑定上级的弹窗
 */
public class BindInviterDialog extends RxDialog {

    /**
     * The three static parts are built once in the static initializer; at click time each listener
     * pairs one of them with its view.
     */
    private static JoinPoint.StaticPart commitClickJoinPoint = null;
    private static JoinPoint.StaticPart contentClickJoinPoint = null;
    private static JoinPoint.StaticPart roomClickJoinPoint = null;

    static {
        initJoinPoints();
    }

    private LinearLayout room ;
    private LinearLayout ll_content ;
    /**
     * May be null; bindCode then skips the call but still toasts and dismisses.
     */
    private InvitationInfoCallBack callBack ;

    /**
     * Receives the bean parsed from a successful bind response, before the dialog dismisses.
     */
    public interface InvitationInfoCallBack {
        void call(InvitationInfoBean bean);
    }

    // Static join points describing the click lambdas for the click-throttling aspect
    private static void initJoinPoints() {
        Factory factory = new Factory("BindInviterDialog.java", BindInviterDialog.class);
        commitClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$onCreate$2",
                "com.ixrito.com.feng.mine.team.invite.dialog.BindInviterDialog", "android.view.View", "v", "",
                "void"), 0);
        contentClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("100a", "lambda$onCreate$1",
                "com.ixrito.com.feng.mine.team.invite.dialog.BindInviterDialog", "android.view.View", "v", "",
                "void"), 0);
        roomClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$onCreate$0",
                "com.ixrito.com.feng.mine.team.invite.dialog.BindInviterDialog", "android.view.View", "v", "",
                "void"), 0);
    }

    public BindInviterDialog(Context context,  InvitationInfoCallBack callBack) {
        super(context, R.style.custom_dialog2);
        this.callBack = callBack ;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bind_inviter);
        // The views are looked up after setContentView; etCode and tvCommit must be set before the
        // listeners and the watcher below use them.
        room = findViewById(R.id.room);
        ll_content = findViewById(R.id.ll_content);
        etCode = findViewById(R.id.et_invitation_code);
        tvCommit = findViewById(R.id.tv_commit);
        // Each click goes through SingleClickAspect to throttle repeated taps
        room.setOnClickListener((View view) -> {
            try {
                // The args order (dialog, view, join point) matches what
                // BindInviterDialog$AjcClosure5 unpacks.
                JoinPoint point = Factory.makeJP(roomClickJoinPoint, this, this, view);
                SingleClickAspect aspect = SingleClickAspect.aspectOf();
                Object[] args = {this, view, point};
                aspect.throttleClick(new BindInviterDialog$AjcClosure5(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        });
        ll_content.setOnClickListener((View view) -> {
            try {
                // Null this and target and a two-element args array, because onContentClick is
                // static and takes no dialog; BindInviterDialog$AjcClosure3 reads the view at
                // index 0.
                JoinPoint point = Factory.makeJP(contentClickJoinPoint, null, null, view);
                SingleClickAspect aspect = SingleClickAspect.aspectOf();
                Object[] args = {view, point};
                aspect.throttleClick(new BindInviterDialog$AjcClosure3(args).linkClosureAndJoinPoint(65536));
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        });
        tvCommit.setOnClickListener((View view) -> {
            try {
                // The args order (dialog, view, join point) matches what
                // BindInviterDialog$AjcClosure1 unpacks.
                JoinPoint point = Factory.makeJP(commitClickJoinPoint, this, this, view);
                SingleClickAspect aspect = SingleClickAspect.aspectOf();
                Object[] args = {this, view, point};
                aspect.throttleClick(new BindInviterDialog$AjcClosure1(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        });
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Enabled only for exactly six characters: "12345" or "1234567" disable the button
                // and "123456" enables it; the empty case is caught by Util.isEmpty first.
                tvCommit.setEnabled(!(Util.isEmpty(editable) || editable.length() != 6));
            }
        });
    }
    private EditText etCode;
    private TextView tvCommit;

    static final void onRoomClick(BindInviterDialog dialog, View view, JoinPoint point){
        // Dismisses without sending a request or calling the callback.
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
    static final void onContentClick(View view, JoinPoint point){
        // Only records the click; this area has no other action.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
    static final void onCommitClick(BindInviterDialog dialog, View view, JoinPoint point){

        // bindCode starts the request and returns; the tap is tracked before the response arrives.
        dialog.bindCode();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void bindCode() {
        // Guards only against an empty field; the six-character rule is enforced solely through
        // the commit button's enabled state.
        if (Util.isEmpty(etCode.getText())) {
            return;
        }

        String inviterCode = etCode.getText().toString();
        // Sends the raw text, untrimmed, as invitationCode; the response is mapped to
        // InvitationInfoBean before subscribe.
        HttpOptions.url("https://api.shop.example/api/userserver/user/invitePeople").
                params("invitationCode",inviterCode).
                post2Observable()
                .map(s -> JSONUtils.jsonToBean(s, InvitationInfoBean.class))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<InvitationInfoBean>(BindInviterDialog.this) {
                    @Override
                    public void onNext(InvitationInfoBean bean) {
                        // The callback runs before the toast and the dismiss, so the caller gets
                        // the bean while the dialog is still showing.
                        if(callBack != null ){
                            callBack.call(bean);
                        }
                        ToastUtils.show("提交成功");
                        dismiss();
                    }
                });
    }

    // Rethrows a checked Throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
