/*
 * Opens when a push notification is tapped: onMessage reads the body extra, starts the main
 * screen, hands the body to JumpUtils.jumpPushJson for routing, and then finishes itself.
 */
package com.ixrito.com.app.push;

import android.content.Intent;
import android.os.Bundle;

import com.ixrito.com.app.MainActivityFN;
import com.ixrito.com.feng.utils.JumpUtils;
import com.ixrito.common.utils.LogUtils;
import com.umeng.message.UmengNotifyClickActivity;

public class UmengLaunchActivity extends UmengNotifyClickActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onMessage(Intent intent) {
        //父类方法必须调用
        super.onMessage(intent);
        //获取消息主体
        String body = intent.getStringExtra("body");
        LogUtils.w("UmengNotifyClickActivity onMessage : " + body);
        //对消息的业务处理
        //start to MainActivity
        startActivity(new Intent(this, MainActivityFN.class));
        JumpUtils.jumpPushJson(body);
        finish();
    }
}
