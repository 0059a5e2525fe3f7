/*
 * Collects request parameters through chained setters into one map, then posts that whole map to
 * one of four server endpoints: a product list, a user apply list from the order server, hot
 * search keywords, and a product material search whose result is cached locally. Each request
 * method stores its listener in a field before posting. The list calls also store a caller tag
 * that is echoed back to the listener. The anonymous callback parses the HttpResult data into
 * GoodsInfo, TXListInfo or String lists for that listener. Because every request sends the shared
 * map, parameters set for one call remain in place for later calls on the same instance.
 */
package com.ixrito.common.api;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.ixrito.common.R;
import com.ixrito.common.constants.Res;
import com.ixrito.common.diskcache.DiskCacheLoader;
import com.ixrito.common.model.GoodsInfo;
import com.ixrito.common.model.TXListInfo;
import com.ixrito.common.network.HttpCallBack;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.network.HttpResult;
import com.ixrito.common.sharepreferences.UserSPUtils;
import com.ixrito.common.utils.JSONUtils;
import com.ixrito.common.utils.SignUtils;
import com.ixrito.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Function: 获取商品列表Api
 */
public class ItemListApi {

    /**
     * Shared by every request method; setters only add or overwrite keys and nothing removes them,
     * so one instance carries its parameters from call to call.
     */
    private Map<String, String> mParams = new HashMap<>();
    /**
     * Read when the response arrives, not when the request is sent, so a second call on the same
     * instance replaces the tag reported for the first.
     */
    private String mObj;
    /**
     * Static, so requests from every instance carry the same tag and onDestory reaches all of
     * them.
     */
    private static String mTag = "ItemListApi";

    private OnItemListListener mOnItemListListener;
    private OnTXListListener mOnTXListListener;
    private OnHotListener mOnHotListener;

    /**
     * The constructor is private, so this factory is the only way to get an instance, and each one
     * starts with an empty parameter map.
     */
    public static ItemListApi newInstance() {
        return new ItemListApi();
    }

    private ItemListApi() {

    }

    /**
     * A null argument leaves any earlier value untouched; otherwise the number is stored as its
     * decimal string, e.g. 20 becomes "20".
     */
    public ItemListApi setPageSize(Integer pageSize) {
        if (pageSize == null) {
            return this;
        }
        mParams.put("size", pageSize.toString());
        return this;
    }

    public ItemListApi setId(String id) {
        if (id == null) {
            return this;
        }
        mParams.put("materialId", id);
        return this;
    }

    public ItemListApi setKeyWord(String keyWord) {
        if (keyWord == null) {
            return this;
        }
        mParams.put("keyWord", keyWord);
        return this;
    }

    public ItemListApi setHasCoupon(String hasCoupon) {
        if (hasCoupon == null) {
            return this;
        }
        mParams.put("hasCoupon", hasCoupon);
        return this;
    }

    public ItemListApi setCurrPage(Integer currPage) {
        if (currPage == null) {
            return this;
        }
        mParams.put("page", currPage.toString());
        return this;
    }

    public ItemListApi setGoodsId(String goodsId) {
        if(goodsId != null){
            mParams.put("itemId", goodsId);
        }
        return this;
    }

    /**
     * Unlike the guarded setters, both values are stored as given, including null, which HashMap
     * permits.
     */
    public ItemListApi setSort(String sortKey, String sortType) {
        mParams.put("sortKey", sortKey);
        mParams.put("sortType", sortType);
        return this;
    }

    public ItemListApi setPlatform(String platform){
        mParams.put("platform", platform);
        return this;
    }


    /**
     * The platform argument only chooses how the response is parsed and is not added to the
     * request map; the server sees a platform only if setPlatform was called.
     */
    public void excute(String tag, OnItemListListener onItemListListener, final String platform) {
        this.mObj = tag;
        this.mOnItemListListener = onItemListListener;
        Log.i("params", mParams.toString());
        HttpOptions.url("https://api.example/api/productserver/common/cps/getProductList")
                .params(mParams)
                .tag(mTag)
                .post(new HttpCallBack() {
                    @Override
                    public void onResponse(HttpResult httpResult) {
                        Log.e("result_list", httpResult.toString());
                        try {
                            // A successful result with null or empty data is reported through
                            // onItemListFailure with the server's code and message, the same as an
                            // unsuccessful result.
                            if (httpResult.getSuccess()) {
                                if (httpResult.getData() != null && !httpResult.getData().isEmpty()) {
                                    // For "2" the data is itself a JSON array of goods; for "4" or
                                    // "5" it is an object whose "rows" field holds the array. The
                                    // third listener argument is always an empty string.
                                    if("2".equals(platform)){
                                        List<GoodsInfo> goodsInfoList = JSONUtils.jsonToList(httpResult.getData(), GoodsInfo[].class);
                                        mOnItemListListener.onItemListResponse(mObj, goodsInfoList, "");
                                    }else if("4".equals(platform) || "5".equals(platform)){
                                        JSONObject object = new JSONObject(httpResult.getData());
                                        List<GoodsInfo> goodsInfoList = JSONUtils.jsonToList(object.optString("rows"), GoodsInfo[].class);
                                        mOnItemListListener.onItemListResponse(mObj, goodsInfoList, "");
                                    }
                                } else {
                                    mOnItemListListener.onItemListFailure(mObj, httpResult.getErrorCode(), httpResult.getErrorMessage());
                                }
                            } else {
                                mOnItemListListener.onItemListFailure(mObj, httpResult.getErrorCode(), httpResult.getErrorMessage());
                            }
                        } catch (Exception excp) {
                            excp.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int e, String s) {
                        // The numeric code gets a trailing colon, e.g. 500 becomes "500:", and the
                        // message is the localized request_error string.
                        mOnItemListListener.onItemListFailure(mObj, e + ":", "" + Res.getStr(R.string.request_error));
                    }
                });
    }

    public void reqTXList(String tag, final OnTXListListener onTXListListener) {
        this.mObj = tag;
        this.mOnTXListListener = onTXListListener;
        HttpOptions.url("https://api.example/api/orderserver/app/order/findUserApplyList")
                .params(mParams)
                .tag(mTag)
                .post(new HttpCallBack() {
                    @Override
                    public void onResponse(HttpResult httpResult) {
                        Log.e("txlist", "" + httpResult.getData());
                        try {
                            if (httpResult.getSuccess()) {
                                if (httpResult.getData() != null && !httpResult.getData().isEmpty()) {
                                    // Only the "rows" array inside the data object is parsed; an
                                    // empty array "[]" or empty data shows a toast instead of
                                    // calling either listener method.
                                    String json = new JSONObject(httpResult.getData()).optString("rows");
                                    if (json == null || json.equals("[]")) {
                                        ToastUtils.show("暂无数据");
                                    } else {
                                        List<TXListInfo> taoListInfos = JSONUtils.jsonToList(json, TXListInfo[].class);
                                        mOnTXListListener.onItemListResponse(mObj, taoListInfos, "");
                                    }
                                } else {
                                    ToastUtils.show("暂无数据");
                                }
                            } else {
                                mOnTXListListener.onItemListFailure(mObj, httpResult.getErrorCode(), httpResult.getErrorMessage());
                            }
                        } catch (Exception excp) {
                            excp.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int e, String s) {
                        // Here the code is passed without a colon, e.g. 500 becomes "500", and the
                        // transport message is appended after ",:".
                        mOnTXListListener.onItemListFailure(mObj, e + "", Res.getStr(R.string.request_error) + ",:" + s);
                    }
                });
    }

    /**
     * No caller tag is stored for this request; the listener receives only the list of words.
     */
    public void reqHot(final OnHotListener hotListener) {
        this.mOnHotListener = hotListener;
        HttpOptions.url("https://api.example/api/operationserver/hotSearch/getAllHostSearchKeyword")
                .params(mParams)
                .tag(mTag)
                .post(new HttpCallBack() {
                    @Override
                    public void onResponse(HttpResult httpResult) {
                        Log.e("hot_info", "" + httpResult.getData());
                        try {
                            if (httpResult.getSuccess()) {
                                if (httpResult.getData() != null && !httpResult.getData().isEmpty()) {
                                    // fastjson reads the data as a top-level JSON array, and each
                                    // element is cast to String, so a non-string element throws a
                                    // ClassCastException that the catch below prints.
                                    Object[] array = JSON.parseArray(httpResult.getData()).toArray();
                                    List<String> words = new ArrayList<>();
                                    for(int i= 0; i < array.length; i ++){
                                        words.add((String)array[i]);
                                    }
                                    mOnHotListener.onHotResponse(words);
                                } else {
                                    ToastUtils.show("暂无商品");
                                }
                            } else {
                                mOnHotListener.onItemListFailure(httpResult.getErrorCode(), httpResult.getErrorMessage());
                            }
                        } catch (Exception excp) {
                            excp.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int e, String s) {
                        // Same formatting as excute's failure code, e.g. 500 becomes "500:", with
                        // the transport message appended to request_error.
                        mOnHotListener.onItemListFailure(e + ":", Res.getStr(R.string.request_error) + ",:" + s);
                    }
                });
    }

    /**
     * Has no listener: the result is stored for later reads, both in UserSPUtils under "goods" and
     * in DiskCacheLoader under "fn_goods".
     */
    public void initGoods(){
        HttpOptions.url("https://api.example/api/productserver/product/searchOptimusMaterial")
                .params(mParams)
                .tag(mTag)
                .post(new HttpCallBack() {
                    @Override
                    public void onResponse(HttpResult httpResult) {
                        if (httpResult.getSuccess()) {
                            // The preference write happens even when the data is null; only the
                            // disk write is guarded. getBytes uses the platform default charset.
                            UserSPUtils.setString("goods", httpResult.getData());
                            if (httpResult.getData() != null) {
                                DiskCacheLoader.getInstance().put("fn_goods", httpResult.getData().getBytes());
                            }
                        } else {
                            // This callback has no try/catch, so an exception from either store
                            // propagates out of onResponse.
                            ToastUtils.show(httpResult.getErrorMessage() + "1");
                        }
                    }

                    @Override
                    public void onFailure(int e, String s) {
                        ToastUtils.show(s);
                    }
                });
    }

    /**
     * Derived from the current parameters through SignUtils.map2params, so the result changes
     * whenever a setter changes the map.
     */
    public String UUID() {
        return SignUtils.map2params(mParams);
    }


    public void onDestory() {
        HttpOptions.cancel(mTag);
    }

    /**
     * obj is the tag given to excute, and data is always an empty string in the calls shown.
     */
    public interface OnItemListListener {
        void onItemListResponse(String obj, List<GoodsInfo> goodsInfoList, Object data);

        void onItemListFailure(String obj, String code, String message);
    }

    public interface OnTXListListener {
        void onItemListResponse(String obj, List<TXListInfo> goodsInfoList, Object data);

        void onItemListFailure(String obj, String code, String message);
    }

    /**
     * Its failure method takes no tag, matching reqHot, which stores none.
     */
    public interface OnHotListener {
        void onHotResponse(List<String> words);

        void onItemListFailure(String code, String message);
    }
}
