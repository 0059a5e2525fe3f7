package com.ixrito.common.api;

import android.util.Log;

import com.ixrito.common.R;
import com.ixrito.common.constants.Res;
import com.ixrito.common.eventbus.MsgEvent;
import com.ixrito.common.model.MsgInfo;
import com.ixrito.common.network.HttpCallBack;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.network.HttpResult;
import com.ixrito.common.utils.JSONUtils;
import com.ixrito.common.utils.SignUtils;
import com.ixrito.common.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class MsgApi {

    private Map<String, String> mParams = new HashMap<>();
    private String mObj;
    private static String mTag = "MsgApi";

    private OnItemListListener mOnItemListListener;

    public static MsgApi newInstance() {
        return new MsgApi();
    }

    private MsgApi() {

    }

    public MsgApi setPageSize(Integer pageSize) {
        if (pageSize == null) {
            return this;
        }
        mParams.put("size", pageSize.toString());
        return this;
    }

    public MsgApi setCurrPage(Integer currPage) {
        if (currPage == null) {
            return this;
        }
        mParams.put("page", currPage.toString());
        return this;
    }

    public MsgApi setUserId(String userId) {
        return this;
    }

    /**
     * type 1 loads the user's messages; any other value loads system notices.
     */
    public void excute(int type, final OnItemListListener onItemListListener) {
        String uri = "";
        if(type == 1){
            uri = "https://api.example/api/operationserver/app/msg/getMsgByUserId";
        }else {
            uri = "https://api.example/api/operationserver/app/notice/getAllSysNotice";
        }
        this.mOnItemListListener = onItemListListener;
        Log.i("params", mParams.toString());
        HttpOptions.url(uri)
                .params(mParams)
                .tag(mTag)
                .post(new HttpCallBack() {
                    @Override
                    public void onResponse(HttpResult httpResult) {
                        Log.e("msggggggg", "" + httpResult.getData());
                        try {
                            if (httpResult.getSuccess()) {
                                JSONObject object = new JSONObject(httpResult.getData());
                                // optString gives an empty string when "list" is absent. That case
                                // lands in the failure branch with the server's error fields, even
                                // though success was reported.
                                String list = object.optString("list");
                                if (list != null && !list.isEmpty()) {
                                    List<MsgInfo> msgInfos = JSONUtils.jsonToList(list, MsgInfo[].class);
                                    // The second argument is the response's "total" as text,
                                    // although the interface names it code.
                                    mOnItemListListener.onItemListResponse(msgInfos, object.optString("total"));
                                } else {
                                    mOnItemListListener.onItemListFailure(httpResult.getErrorCode(), httpResult.getErrorMessage());
                                }
                            } else {
                                mOnItemListListener.onItemListFailure(httpResult.getErrorCode(), httpResult.getErrorMessage());
                            }
                        } catch (Exception excp) {
                            // Parse errors and listener exceptions are printed and reported
                            // through onItemListFailure.
                            excp.printStackTrace();
                            mOnItemListListener.onItemListFailure(httpResult.getErrorCode(), Res.getStr(R.string.request_error) + ",:" + excp.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int e, String s) {
                        mOnItemListListener.onItemListFailure(e + "", Res.getStr(R.string.request_error) + ",:" + s);
                    }
                });
    }

    /**
     * type 1 marks all messages read, and any other value all notices. The current params, such as
     * page and size, are sent along.
     */
    public void changeOfficalStatus(int type){
        String changeUrl = "";
        if(type == 1){
            changeUrl = "https://api.example/api/operationserver/app/msg/readAllMsg";
        }else {
            changeUrl = "https://api.example/api/operationserver/app/notice/readAllNotice";
        }
        HttpOptions.url(changeUrl)
                .params(mParams)
                .tag(mTag)
                .post(new HttpCallBack() {
                    @Override
                    public void onResponse(HttpResult httpResult) {
                        if (httpResult.getSuccess()) {
                            // Success is only logged; no caller is told.
                            Log.i("change_msg", "更改成功");
                        } else {
                            ToastUtils.show("请求失败");
                        }
                    }

                    @Override
                    public void onFailure(int e, String s) {
                        ToastUtils.show(s);
                    }
                });
    }


    /**
     * The result goes out on the EventBus, not to a listener. It posts MsgEvent(1) only when data
     * is exactly "true" and MsgEvent(0) otherwise. A failed response posts nothing.
     */
    public void getNoReadMsg(int type) {
        String url = "";
        if(type == 1){
            url = "https://api.example/api/operationserver/app/msg/hasNoReadMsg";
        }else {
            url = "https://api.example/api/operationserver/app/notice/hasNoReadNoticeOrMsg";
        }
        HttpOptions.url(url)
                .params(mParams)
                .tag(mTag)
                .post(new HttpCallBack() {
                    @Override
                    public void onResponse(HttpResult httpResult) {
                        Log.e("point", httpResult.toString());
                        if (httpResult.getSuccess()) {
                            if(httpResult.getData().equals("true")){
                                EventBus.getDefault().post(new MsgEvent(1));
                            }else {
                                EventBus.getDefault().post(new MsgEvent(0));
                            }
                        }
                    }

                    @Override
                    public void onFailure(int e, String s) {
                        ToastUtils.show("msg:" + s);
                    }
                });
    }

    public String UUID() {
        return SignUtils.map2params(mParams);
    }


    public void onDestory() {
        HttpOptions.cancel(mTag);
    }

    public interface OnItemListListener {
        /**
         * The second parameter receives the response's "total" value, not a code.
         */
        void onItemListResponse(List<MsgInfo> list, String code);

        void onItemListFailure(String code, String message);
    }
}
