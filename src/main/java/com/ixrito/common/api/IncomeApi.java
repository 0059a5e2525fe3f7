/*
 * Sends income and order queries built from one parameter map. Each setter adds a key, skipping
 * nulls, and each request method posts the whole map to its endpoint and turns the reply into
 * lists or a summary. excute and reqOrder read the "rows" field inside the reply data, while
 * reqData(listener, type) parses one IncomeInfo. The ResponseCallBack variant parses per-platform
 * reports and pads or prunes them. All requests share a class-wide tag that onDestory cancels, and
 * UUID derives a string from the current parameters.
 */
package com.ixrito.common.api;

import android.util.Log;

import com.ixrito.common.R;
import com.ixrito.common.constants.Res;
import com.ixrito.common.model.IncomeInfo;
import com.ixrito.common.model.IncomeReportInfo;
import com.ixrito.common.model.OrderInfo;
import com.ixrito.common.network.HttpCallBack;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.network.HttpResult;
import com.ixrito.common.network.ResponseCallBack;
import com.ixrito.common.utils.JSONUtils;
import com.ixrito.common.utils.SignUtils;
import com.ixrito.common.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 收入相关网络请求
 */
public class IncomeApi {

    private static String mTag = IncomeApi.class.getSimpleName();

    public static IncomeApi newInstance() {
        return new IncomeApi();
    }

    /**
     * Shared by every request method, so keys set for one call are still sent by any later call on
     * the same instance.
     */
    private Map<String, String> mParams;

    private OnOrderListener mOnOrderListener;
    private OnItemListListener mOnItemListListener;
    private OnDataListener mOnDataListener;
    private int size;
    private int page;

    private IncomeApi() {
        mParams = new HashMap<>();
    }

    /**
     * A null page size returns early, so an earlier size key stays in the map instead of being
     * removed.
     */
    public IncomeApi setPageSize(Integer pageSize) {
        if (pageSize == null) {
            return this;
        }
        mParams.put("size", pageSize.toString());
        this.size = pageSize;
        return this;
    }

    /**
     * 设置查询的页面
     */
    public IncomeApi setCurrPage(Integer currPage) {
        if (currPage == null) {
            return this;
        }
        mParams.put("page", currPage.toString());
        this.page = currPage;
        return this;
    }

    /**
     * 设置订单状态，"1" 时以 "2" 提交
     */
    public IncomeApi setStatus(String status) {
        // Only "1" is translated. Any other status, including null, adds nothing and leaves an
        // earlier status key as it was, so setStatus("1") sends status=2 while setStatus("3")
        // sends no new status.
        if (status != null && status.equals("1")) {
            mParams.put("status", "2");
        }
        return this;
    }

    public IncomeApi setQueryType(String queryType) {
        if (queryType != null) {
            mParams.put("queryType", queryType);
        }
        return this;
    }

    public IncomeApi setTeam(String team) {
        if (team != null) {
            mParams.put("team", team);
        }
        return this;
    }

    public IncomeApi setType(String type) {
        if (type != null) {
            mParams.put("type", type);
        }
        return this;
    }

    public IncomeApi setPlatform(String platform) {
        if (platform != null) {
            mParams.put("platform", platform);
        }
        return this;
    }

    /**
     * 订单简单列表，type 为 2 查询结算列表，为 1 查询申请列表
     */
    public void excute(int type, OnItemListListener listener) {
        // Any type other than 1 or 2 leaves the url as the empty string, which is passed on
        // unchanged.
        String url = "";
        if (type == 2) {
            url = "https://api.example/api/orderserver/app/order/findSettlementList";
        } else if (type == 1) {
            url = "https://api.example/api/orderserver/app/order/findUserApplyList";
        }
        // The callback reads this field when the reply arrives, so it reaches whichever listener
        // was set last.
        mOnItemListListener = listener;
        Log.i("params", mParams.toString());
        HttpOptions.url(url)
                   .params(mParams)
                   .tag(mTag)
                   .post(new HttpCallBack() {
                       @Override
                       public void onResponse(HttpResult result) {
                           Log.e("income", String.valueOf(result.getData()));
                           try {
                                if (result.getSuccess()) {
                                    // optString gives "" when the data object has no "rows" key,
                                    // which leads to the "暂无数据" branch with code "0". Data that is
                                    // not a JSON object throws and is reported through the catch.
                                    String json = new JSONObject(result.getData()).optString("rows");
                                    if (json != null && !json.isEmpty()) {
                                        List<IncomeInfo> list = JSONUtils.jsonToList(json, IncomeInfo[].class);
                                        mOnItemListListener.onItemListResponse(list);
                                    } else {
                                        mOnItemListListener.onItemListFailure("0", "暂无数据");
                                    }
                                } else {
                                    mOnItemListListener.onItemListFailure(result.getErrorCode(), result.getErrorMessage());
                                }
                           } catch (Exception e) {
                               e.printStackTrace();
                               // The error code here is the exception's class description, for
                               // example "class org.json.JSONException".
                               mOnItemListListener.onItemListFailure(e.getClass().toString(), e.getMessage());
                           }
                       }

                       @Override
                       public void onFailure(int code, String e) {
                           mOnItemListListener.onItemListFailure(code + "", Res.getStr(R.string.request_error) + ",:" + e);
                       }
                   });

    }

    /**
     * 订单详情列表
     */
    public void reqOrder(OnOrderListener listener) {
        // Same flow as excute, but with a fixed endpoint and the rows parsed as OrderInfo.
        mOnOrderListener = listener;
        Log.i("params", mParams.toString());
        HttpOptions.url("https://api.example/api/orderserver/app/order/findOrderCommissionList")
                .params(mParams)
                .tag(mTag)
                .post(new HttpCallBack() {
                    @Override
                    public void onResponse(HttpResult result) {
                        Log.e("income", String.valueOf(result.getData()));
                        try {
                            if (result.getSuccess()) {
                                String json = new JSONObject(result.getData()).optString("rows");
                                if (json != null && !json.isEmpty()) {
                                    List<OrderInfo> list = JSONUtils.jsonToList(json, OrderInfo[].class);
                                    mOnOrderListener.onOrderResponse(list);
                                } else {
                                    mOnOrderListener.onOrderFailure("0", "暂无数据");
                                }
                            } else {
                                mOnOrderListener.onOrderFailure(result.getErrorCode(), result.getErrorMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mOnOrderListener.onOrderFailure(e.getClass().toString(), e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int code, String e) {
                        mOnOrderListener.onOrderFailure(code + "", Res.getStr(R.string.request_error) + ",:" + e);
                    }
                });

    }

    /**
     * 查询各种金额
     * @param type 0 查询自己的收入，其他值查询佣金统计
     */
    public void reqData(OnDataListener listener, int type) {
        String url = "";
        // 0 selects the caller's own earnings. Any other value, for example 1, goes to the
        // commission-statistics endpoint that the list variant of reqData also uses.
        if (type == 0) {
            // 自己
            url = "https://api.example/api/orderserver/app/order/findMyEarnings";
        } else {
            url = "https://api.example/api/orderserver/app/order/findOrderCommissionStatistics";
        }

        mOnDataListener = listener;
        Log.i("params", mParams.toString());
        HttpOptions.url(url)
                .params(mParams)
                .tag(mTag)
                .post(new HttpCallBack() {
                    @Override
                    public void onResponse(HttpResult result) {
                        Log.e("data", String.valueOf(result.getData()));
                        try {
                            if (result.getSuccess()) {
                                // Unlike the list requests, the whole data string is parsed as one
                                // IncomeInfo object, with no "rows" lookup.
                                String json = result.getData();
                                if (json != null && !json.isEmpty()) {
                                    IncomeInfo incomeInfo = JSONUtils.jsonToBean(json, IncomeInfo.class);
                                    mOnDataListener.onDataResponse(incomeInfo);
                                } else {
                                    // Empty data is reported with an empty code and message rather
                                    // than "暂无数据".
                                    mOnDataListener.onDataFailure("", "");
                                }
                            } else {
                                mOnDataListener.onDataFailure(result.getErrorCode(), result.getErrorMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mOnDataListener.onDataFailure(e.getClass().toString(), e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int code, String e) {
                        mOnDataListener.onDataFailure(code + "", Res.getStr(R.string.request_error) + ",:" + e);
                    }
                });

    }

    /**
     * Unlike the other requests, this one takes its callback per call. It uses the same endpoint
     * as reqData with a non-zero type, but
     * parses the data as a list.
     */
    public void reqData(final ResponseCallBack<List<IncomeReportInfo>> listener) {

        Log.i("params", mParams.toString());
        HttpOptions.url("https://api.example/api/orderserver/app/order/findOrderCommissionStatistics")
                .params(mParams)
                .tag(mTag)
                .post(new HttpCallBack() {
                    @Override
                    public void onResponse(HttpResult result) {
                        Log.e("data", String.valueOf(result.getData()));
                        try {
                            if (result.getSuccess()) {
                                String json = result.getData();
                                // Null or empty data, or a parsed list that Util.isEmpty reports
                                // as empty, ends up as a fresh list so the padding below can run.
                                List<IncomeReportInfo> incomeList = null;
                                if (json != null && !json.isEmpty()) {
                                    incomeList = JSONUtils.jsonToList(json, IncomeReportInfo[].class);
                                }
                                if (Util.isEmpty(incomeList)) {
                                    incomeList = new ArrayList<>();
                                }
                                // Only an empty result is padded, with all-zero rows for platforms
                                // 2 and 4. A non-empty reply gets no padding, so platform 2 or 4
                                // appears only if the server sent it.
                                if (incomeList.size() == 0) {
                                    incomeList.add(new IncomeReportInfo(2, "0", "0","0","0"));
                                    incomeList.add(new IncomeReportInfo(4, "0", "0","0","0"));
                                } else {
                                    // 平台 2、4 始终保留，其他平台只保留有数据的
                                    Iterator<IncomeReportInfo> it = incomeList.iterator();
                                    while(it.hasNext()){
                                        IncomeReportInfo x = it.next();
                                        if (2 == (x.getPlatform())
                                                || 4 == (x.getPlatform())) {
                                            continue;
                                        }

                                        // Each of the four fields is parsed as a double, and the
                                        // row is kept if any of them is above zero: selfOrderCnt
                                        // "3" keeps it, while all "0" drops it. A null or
                                        // non-numeric field throws, and the whole request is then
                                        // reported through the catch.
                                        if (Double.parseDouble(x.getSelfCommission()) > 0
                                                || Double.parseDouble(x.getSelfOrderCnt()) > 0
                                                || Double.parseDouble(x.getTeamCommission()) > 0
                                                || Double.parseDouble(x.getTeamOrderCnt()) > 0) {
                                            continue;
                                        }
                                        it.remove();
                                    }
                                }
                                // On success the listener always gets a non-null list, possibly
                                // holding only the two padded rows.
                                listener.success(incomeList);
                            } else {
                                listener.failure(result.getErrorCode(), result.getErrorMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            listener.failure(e.getClass().toString(), e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int code, String e) {
                        listener.failure(code + "", Res.getStr(R.string.request_error) + ",:" + e);
                    }
                });

    }


    /**
     * 由请求参数生成标识
     */
    public String UUID(){
        // SignUtils.map2params builds this from the parameter map as it stands at call time, so
        // the result covers every key set so far.
        return SignUtils.map2params(mParams);
    }

    public void onDestory() {
        // The tag is static, so this passes the same string as every other IncomeApi instance.
        HttpOptions.cancel(mTag);
    }

    public interface OnItemListListener{
        void onItemListResponse(List<IncomeInfo> items);
        void onItemListFailure(String errorCode, String errorMsg);
    }

    public interface OnOrderListener {
        void onOrderResponse(List<OrderInfo> items);

        void onOrderFailure(String errorCode, String errorMsg);
    }

    /**
     * Receives the single summary parsed by reqData(listener, type). Its failures include the
     * empty-data case, which has a blank code and message.
     */
    public interface OnDataListener {
        void onDataResponse(IncomeInfo incomeInfo);

        void onDataFailure(String errorCode, String errorMsg);
    }
}
