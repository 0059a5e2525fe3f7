/*
 * Sends analytics to the SensorsDataAPI singleton: push-open events built from notification
 * extras, custom events built from a key-value map, and user profile properties. The two
 * trackAppOpenNotification overloads do the same field mapping, taking the extras as a Map or as a
 * JSON string. handleSensorsFocusPushMessage reads a push's nested sf_data payload and acts on its
 * landing type, routing LINK pushes through ArouteUtils. Most methods catch and print their own
 * exceptions, so a failure drops the event instead of propagating.
 */
package com.ixrito.com.feng.utils;

import android.text.TextUtils;
import android.util.Log;

import com.ixrito.common.utils.UserInfoUtils;
import com.ixrito.common.utils.Util;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorUtils {


    /**
     * Title and content are always sent. The sf_ fields are copied, each renamed with a leading $,
     * only when extras are given. optString yields "" for absent keys, so missing fields are sent
     * as empty strings rather than left out.
     */
    public static void trackAppOpenNotification(Map<String, String> notificationExtras, String notificationTitle, String notificationContent) {
        JSONObject notificationData = null;
        try {
            if (notificationExtras != null) {
                notificationData = new JSONObject(notificationExtras);
            }
            // 以下变量请根据实际情况传值
            JSONObject properties = new JSONObject();
            // 收到消息的标题
            properties.put("$sf_msg_title", notificationTitle);
            // 收到消息的内容
            properties.put("$sf_msg_content", notificationContent);
            // The strategy id is sent joined to the plan id by an underscore; for example, "12"
            // and "7" give "12_7", and both missing gives "_".
            if (notificationData != null) {
                // 本次推送的消息 ID，一次发送全部唯一
                properties.put("$sf_msg_id", notificationData.optString("sf_msg_id"));
                // 当前策略组的 ID，若当前策略组存在多个触达渠道，可用于去重分析
                properties.put("$sf_plan_id", notificationData.optString("sf_plan_id"));
                // 灵动分群 ID，表示当前消息所请求到的灵动分群，对于所有的灵动消息都会发送该参数，用于表示当前消息是否来源于灵动分群中所包含的用户，可用于评估当前灵动分群的各项指标
                if (!"null".equals(notificationData.optString("sf_audience_id"))) {
                    // The audience id is skipped when it is JSON null, which optString renders as
                    // the text "null". An absent key still gives "" and is sent.
                    properties.put("$sf_audience_id", notificationData.optString("sf_audience_id"));
                }
                // 当前消息对应的链接地址
                properties.put("$sf_link_url", notificationData.optString("sf_link_url"));
                // 本次触达的策略组内唯一 ID，和 ID 共同标识一次触达
                properties.put("$sf_plan_strategy_id", notificationData.optString("sf_plan_strategy_id") + "_" + notificationData.optString("sf_plan_id"));
                // 当前策略类型
                properties.put("$sf_plan_type", notificationData.optString("sf_plan_type"));
                // 本次发送的单元 ID
                properties.put("$sf_strategy_unit_id", notificationData.optString("sf_strategy_unit_id"));
                // 本次触达进入策略组的时间
                properties.put("$sf_enter_plan_time", notificationData.optString("sf_enter_plan_time"));
                // 此次触达所要发送的 service 对应的频道 ID
                properties.put("$sf_channel_id", notificationData.optString("sf_channel_id"));
                // 此次触达所要发送的 service 对应频道分类的名称
                properties.put("$sf_channel_category", notificationData.optString("sf_channel_category"));
                // 此次触达最终发送的适配 service 名称
                properties.put("$sf_channel_service_name", notificationData.optString("sf_channel_service_name"));
            }
            // 跟踪渠道推送打开事件
            SensorsDataAPI.sharedInstance().track("$AppPushClick", properties);
        } catch (Exception e) {
            // A put failure lands here, and then no event is tracked.
            e.printStackTrace();
        }
    }

    /**
     * Does the same mapping as the Map overload, but parses the extras from JSON text, so a
     * malformed string throws in the constructor and nothing is tracked.
     */
    public static void trackAppOpenNotification(String notificationExtras, String notificationTitle, String notificationContent) {
        JSONObject notificationData = null;
        try {
            if (notificationExtras != null) {
                notificationData = new JSONObject(notificationExtras);
            }
            // 以下变量请根据实际情况传值
            JSONObject properties = new JSONObject();
            // 收到消息的标题
            properties.put("$sf_msg_title", notificationTitle);
            // 收到消息的内容
            properties.put("$sf_msg_content", notificationContent);
            if (notificationData != null) {
                // 本次推送的消息 ID，一次发送全部唯一
                properties.put("$sf_msg_id", notificationData.optString("sf_msg_id"));
                // 当前策略组的 ID，若当前策略组存在多个触达渠道，可用于去重分析
                properties.put("$sf_plan_id", notificationData.optString("sf_plan_id"));
                // 灵动分群 ID，表示当前消息所请求到的灵动分群，对于所有的灵动消息都会发送该参数，用于表示当前消息是否来源于灵动分群中所包含的用户，可用于评估当前灵动分群的各项指标
                if (!"null".equals(notificationData.optString("sf_audience_id"))) {
                    properties.put("$sf_audience_id", notificationData.optString("sf_audience_id"));
                }
                // 当前消息对应的链接地址
                properties.put("$sf_link_url", notificationData.optString("sf_link_url"));
                // 本次触达的策略组内唯一 ID，和 ID 共同标识一次触达
                properties.put("$sf_plan_strategy_id", notificationData.optString("sf_plan_strategy_id") + "_" + notificationData.optString("sf_plan_id"));
                // 当前策略类型
                properties.put("$sf_plan_type", notificationData.optString("sf_plan_type"));
                // 本次发送的单元 ID
                properties.put("$sf_strategy_unit_id", notificationData.optString("sf_strategy_unit_id"));
                // 本次触达进入策略组的时间
                properties.put("$sf_enter_plan_time", notificationData.optString("sf_enter_plan_time"));
                // 此次触达所要发送的 service 对应的频道 ID
                properties.put("$sf_channel_id", notificationData.optString("sf_channel_id"));
                // 此次触达所要发送的 service 对应频道分类的名称
                properties.put("$sf_channel_category", notificationData.optString("sf_channel_category"));
                // 此次触达最终发送的适配 service 名称
                properties.put("$sf_channel_service_name", notificationData.optString("sf_channel_service_name"));
            }
            // 跟踪渠道推送打开事件
            SensorsDataAPI.sharedInstance().track("$AppPushClick", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }







    /**
     * Takes the extras as a JSON string or a Map and reads their sf_data field. Any other type
     * leaves notificationData null.
     */
    public static void handleSensorsFocusPushMessage(Object notificationExtras) {
        String notificationData = null;
        try {
            if (notificationExtras != null) {
                if (notificationExtras instanceof String) {
                    // sf_data is a string that holds a second JSON document, which is parsed again
                    // below.
                    notificationData = (new JSONObject((String) notificationExtras)).optString("sf_data");
                } else if (notificationExtras instanceof Map) {
                    notificationData = (new JSONObject((Map) notificationExtras)).optString("sf_data");
                }
            }
            Log.e("sf_data", notificationData);
            // An empty or missing sf_data ends the method without any action.
            if (!TextUtils.isEmpty(notificationData)) {
                JSONObject jsonData = new JSONObject(notificationData);
                // Only the LINK landing type acts, passing a non-empty sf_link_url to
                // ArouteUtils.route. OPEN_APP and CUSTOMIZED only log, and unknown types are
                // ignored.
                if ("OPEN_APP".equals(jsonData.optString("sf_landing_type"))) {
                    // TODO 请启动 App
                    Log.e("TODO", "-- 请启动 App --");
                } else if ("LINK".equals(jsonData.optString("sf_landing_type"))) {
                    String linkUrl = jsonData.optString("sf_link_url");
                    if (!TextUtils.isEmpty(linkUrl)) {
                        Log.e("TODO", "-- 请处理打开 URL --: " + linkUrl);
                        ArouteUtils.route(linkUrl);
                    }
                } else if ("CUSTOMIZED".equals(jsonData.optString("sf_landing_type"))) {
                    // optJSONObject gives null when customized is absent or not an object, and
                    // then nothing is logged.
                    JSONObject customized = jsonData.optJSONObject("customized");
                    if (customized != null) {
                        Log.e("TODO", "-- 请处理自定义消息--: " + customized);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }





    /**
     * Copies each map entry into a JSONObject and tracks it as an event named by method. Under
     * org.json, an entry whose value is null ends up with no key. A null map throws inside the try
     * and is only logged.
     */
    public static void Sensors(Map<String, Object> map, String method) {
        try {
            JSONObject jsonObject = new JSONObject();
            Set<String> keys = map.keySet();
            for (String str : keys) {
                Log.e("sensor_mai", str);
                jsonObject.put(str, map.get(str));
            }

            SensorsDataAPI.sharedInstance().track(method, jsonObject);
        } catch (Exception e) {
            Log.e("sensor_mai", e.toString());
            e.printStackTrace();

        }
    }



    /**
     * type must not be null, because equals is called on it outside any try. "0" labels the task
     * 每日任务 and any other value 新手任务; the event name is always FinishTask.
     */
    public static void sensors(String title, String type, String amount) {
        Map m = new HashMap();
        m.put("task_name", title);
        m.put("task_type", type.equals("0") ? "每日任务" : "新手任务");
        m.put("increase_num", amount);
        Sensors(m, "FinishTask");


    }
    /**
     * Level and push id are sent on every call. fnIcon and balance are added only when non-empty,
     * so an empty value is left out of the profile update.
     */
    public static void upDateUserProfile(){
        try {
            // 相应的属性设置
            JSONObject properties = new JSONObject();
            properties.put("level", UserInfoUtils.getLevel());
            properties.put("youmeng_push_id", UserInfoUtils.getUmeng_id());
            String meldebex = UserInfoUtils.getFnMoney();
            if (!Util.isEmpty(meldebex)) {
                properties.put("fnIcon", meldebex);
            }
            String accountMoney = UserInfoUtils.getAccountMoney();
            if (!Util.isEmpty(accountMoney)) {
                properties.put("balance", accountMoney);
            }
            // 设置用户属性
            SensorsDataAPI.sharedInstance().profileSet(properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
