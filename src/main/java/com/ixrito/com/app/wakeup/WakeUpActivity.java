/*
 * Trampoline screen that reopens whichever activity the user was on and then closes itself.
 * onCreate calls goTopPage, which asks getTopActivityClass for the target and starts it, or starts
 * MyLoadActivity when no class is found.
 */
package com.ixrito.com.app.wakeup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixrito.com.app.MainApplication;
import com.ixrito.com.app.MyLoadActivity;
import com.ixrito.common.base.base.FNBaseActivity;

import java.util.List;

public class WakeUpActivity extends FNBaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        goTopPage();
    }

    private void goTopPage() {
        Class aClass = getTopActivityClass();
        Intent intent;
        if (aClass != null) {
            intent = new Intent(this, aClass);
            // CLEAR_TOP brings an existing instance of the target forward and removes the
            // activities above it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else {
            intent = new Intent(this, MyLoadActivity.class);
        }
        startActivity(intent);
        finish();
    }

    /**
     * When the current activity is this one, the entry just below the last in the application's
     * stack is used, e.g. index 1 of a three-entry stack; any exception, such as a shorter stack
     * or no current activity, leaves the result null.
     */
    public Class getTopActivityClass() {
        Class aClass = null;
        try {
            Class<WakeUpActivity> wakeUpActivityClass = WakeUpActivity.class;
            Activity activity = MainApplication.currentActivity();
            if (wakeUpActivityClass.equals(activity.getClass())) {
                List<Activity> activityStack = MainApplication.getInstance().getActivityStack();
                aClass = activityStack.get(
                        activityStack.size() - 2
                ).getClass();
            } else {
                aClass = activity.getClass();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return aClass;
    }
}
