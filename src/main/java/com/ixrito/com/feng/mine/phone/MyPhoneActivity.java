/*
 * Builds the phone page in one pass of onCreate: it sets the layout, sets the title, reads the
 * stored phone number once and wires the change button. Because the number is read only here, a
 * change made on the next screen shows only when this activity is created again.
 */
package com.ixrito.com.feng.mine.phone;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ixrito.com.R;
import com.ixrito.com.feng.utils.ScreenUtil.UiUtil;
import com.ixrito.common.base.base.FNBaseActivity;
import com.ixrito.common.utils.OtherUtils;
import com.ixrito.common.utils.UserInfoUtils;
import com.ixrito.common.utils.Util;

/**
 * Shows the bound phone number, masked, and leads to PhoneCheckActivity to change it.
 */
public class MyPhoneActivity extends FNBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initTitleView and findViewById, which look up views in this layout.
        setContentView(R.layout.activity_my_phone);
        UiUtil.initTitleView(this, "我的手机号", null);
        String phone = UserInfoUtils.getPhone();
        TextView tvPhone = findViewById(R.id.tv_phone);
        // An empty phone value shows the "未绑定" text instead of being passed to settingphone.
        tvPhone.setText(Util.isEmpty(phone) ? "未绑定" : OtherUtils.settingphone(phone));
        // This activity stays open under PhoneCheckActivity, so Back returns here.
        findViewById(R.id.tv_change_phone).setOnClickListener(v ->
                startActivity(new Intent(this, PhoneCheckActivity.class)));
    }
}
