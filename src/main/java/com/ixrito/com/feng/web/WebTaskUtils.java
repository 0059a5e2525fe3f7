/*
 * Tracks the task a web page started most recently. When native code later reports that same task
 * as finished, it posts a completion record to the server and answers the page through the page's
 * bridge callback. setWebTaskData must run before completeTask, and completeTask acts only when
 * its channel and task id are non-empty and equal the stored ones, for the grapeGame channel. The
 * record lives in the static webTaskData field shared by every caller. clear() drops it, and a
 * finished request also drops it, but only while it is still the object that request began with.
 */
package com.ixrito.com.feng.web;

import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.rx.RxUtils;
import com.ixrito.common.utils.Util;
import com.github.lzyzsd.jsbridge.CallBackFunction;

public class WebTaskUtils {

    // 果园游戏 channel
    public static final String GRAPE_GAME = "grapeGame";
    // 果园游戏 任务 id : 通知
    public static final String GRAPE_GAME_TASK_ID_NOTICE = "3";
    // 果园游戏 任务 id : 分享
    public static final String GRAPE_GAME_TASK_ID_SHARE = "2";
    // 果园游戏 任务 id : 观看视频
    public static final String GRAPE_GAME_TASK_ID_WATCH_VIDEO = "8";
    // 果园游戏 任务 id : 免费领
    public static final String GRAPE_GAME_TASK_ID_FREE_BUY = "4";
    // 果园游戏 任务 id : 特权
    public static final String GRAPE_GAME_TASK_ID_PRIVILEGE = "5";
    // 果园游戏 任务 id : 外卖
    public static final String GRAPE_GAME_TASK_ID_TAKEOUT = "6";
    // 果园游戏 任务 id : 搜索
    public static final String GRAPE_GAME_TASK_ID_SEARCH = "7";
    // 果园游戏 任务 id : 好物购买
    public static final String GRAPE_GAME_TASK_ID_BUY_GOODS = "9";

    // 任务 数据类
    public static class WebTaskBean {

        public String fnChannel;
        public String taskId;
        /**
         * Optional. The two-argument constructor leaves it null, and then a completed request
         * still posts to the server but nothing is sent back to the page and the record is not
         * cleared.
         */
        public CallBackFunction callback;

        public WebTaskBean(String fnChannel, String taskId) {
            this.fnChannel = fnChannel;
            this.taskId = taskId;
        }

        public WebTaskBean(String fnChannel, String taskId, CallBackFunction callback) {
            this.fnChannel = fnChannel;
            this.taskId = taskId;
            this.callback = callback;
        }

    }

    // 记录最近任务
    public static WebTaskBean webTaskData;

    /**
     * 记录最近 webTask 数据
     */
    public static void setWebTaskData(String fnChannel, String taskId, CallBackFunction callback) {
        // Replaces any earlier record outright, so only the last task started can be completed; a
        // later completeTask for an older task fails the id comparison.
        webTaskData = new WebTaskBean(fnChannel, taskId, callback);
    }

    // 清除 webTask 数据
    public static void clear() {
        webTaskData = null;
    }

    /**
     * 任务完成
     */
    public static void completeTask(String fnChannel, String taskId) {
        // Example: after setWebTaskData("grapeGame", "2", cb), completeTask("grapeGame", "2")
        // reaches grapeGame, while completeTask("grapeGame", "3") does nothing and keeps the
        // record.
        if (webTaskData != null) {
            if (!Util.isEmpty(webTaskData.fnChannel)
                    && !Util.isEmpty(webTaskData.taskId)
                    && !Util.isEmpty(fnChannel)
                    && !Util.isEmpty(taskId)
                    // 当前任务与最近任务类型相同
                    && fnChannel.equals(webTaskData.fnChannel)
                    // 当前任务与最近任务Id相同
                    && taskId.equals(webTaskData.taskId)) {
                // grapeGame
                if (GRAPE_GAME.equals(webTaskData.fnChannel)) {
                    grapeGame(taskId);
                }
            }
        }
    }

    /**
     *  taskId 为 2 ~ 9 时上报任务完成
     */
    private static void grapeGame(String taskId) {
        // A String switch compares with equals, so only the exact ids "2" through "9" report;
        // anything else, such as "1" or "10", is ignored and the record stays.
        switch (taskId) {
            case GRAPE_GAME_TASK_ID_SHARE :
            case GRAPE_GAME_TASK_ID_NOTICE :
            case GRAPE_GAME_TASK_ID_FREE_BUY :
            case GRAPE_GAME_TASK_ID_PRIVILEGE :
            case GRAPE_GAME_TASK_ID_TAKEOUT :
            case GRAPE_GAME_TASK_ID_SEARCH :
            case GRAPE_GAME_TASK_ID_WATCH_VIDEO :
            case GRAPE_GAME_TASK_ID_BUY_GOODS :
                manorTaskCompleted(taskId);
                break;
            default:break;
        }
    }

    private static void manorTaskCompleted(String taskId) {
        // Captured before the request starts, so both handlers answer for this task even if
        // setWebTaskData replaces the static field while the request is in flight.
        final WebTaskBean task = webTaskData;
        HttpOptions.url("https://api.shop.example/api/operationserver/manor/gaming/task/record")
                .params("taskId", taskId)
                .post2Observable()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(
                        response -> {
                            if (task != null && task.callback != null) {
                                WebActivity.Bridge.Builder()
                                        .success(true)
                                        .msg("success taskId : " + task.taskId)
                                        .function(task.callback)
                                        .build();
                                // Identity check: clears the shared record only if no newer task
                                // replaced it during the request.
                                if (webTaskData == task) webTaskData = null;
                            }
                        },
                        error -> {
                            error.printStackTrace();
                            if (task != null && task.callback != null) {
                                WebActivity.Bridge.Builder()
                                        .success(false)
                                        .msg("error taskId : " + task.taskId)
                                        .function(task.callback)
                                        .build();
                                if (webTaskData == task) webTaskData = null;
                            }
                        });
    }

}
