/*
 * Builds and sends a category-list request. setType and setPlatform add optional form parameters,
 * and excute posts them under a class-wide tag, turning the reply into a CategoryInfo list for the
 * listener. onDestory passes that same tag to HttpOptions.cancel. A null value is skipped, so that
 * key is simply not sent. A successful reply with empty data only shows a toast and never reaches
 * the listener.
 */
package com.ixrito.common.api;

import android.util.Log;

import com.ixrito.common.R;
import com.ixrito.common.constants.Res;
import com.ixrito.common.model.CategoryInfo;
import com.ixrito.common.network.HttpCallBack;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.network.HttpResult;
import com.ixrito.common.utils.JSONUtils;
import com.ixrito.common.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查询类目
 */
public class CategoryApi {

    /**
     * The tag is static, so every instance uses the same tag string and cancelling from one
     * instance names the requests of all of them.
     */
    private static String mTag = CategoryApi.class.getSimpleName();

    public static CategoryApi newInstance() {
        return new CategoryApi();
    }

    private Map<String, String> mParams;

    private OnCategoryListener mOnCategoryListener;

    private CategoryApi() {
        mParams = new HashMap<>();
    }

    public CategoryApi setType(String type) {
        if (type != null) {
            mParams.put("type", type);
        }
        return this;
    }

    public CategoryApi setPlatform(String platform) {
        if (platform != null) {
            mParams.put("platform", platform);
        }
        return this;
    }

    /**
     * The listener goes into a field that the callback reads when the reply arrives, so a second
     * excute before then makes the earlier reply go to the newer listener.
     */
    public void excute(OnCategoryListener listener) {
        mOnCategoryListener = listener;
        Log.i("params", mParams.toString());
        HttpOptions.url("https://api.example/api/operationserver/cat/findCategoryList")
                   .params(mParams)
                   .tag(mTag)
                   .post(new HttpCallBack() {
                       @Override
                       public void onResponse(HttpResult result) {
                        Log.e("cateeee", result.toString());
                           try {
                               if (result.getSuccess()) {
                                    if (result.getData() != null && !result.getData().isEmpty()) {
                                        List<CategoryInfo> list = JSONUtils.jsonToList(result.getData(), CategoryInfo[].class);
                                        Log.e("list", list.toString());
                                        mOnCategoryListener.onCategoryResponse(list);
                                    } else {
                                        ToastUtils.show("请求失败");
                                    }
                               } else {
                                    mOnCategoryListener.onCategoryFailure(result.getErrorCode(), result.getErrorMessage());
                               }
                           } catch (Exception e) {
                               e.printStackTrace();
                               // Parse errors land here, and so do exceptions thrown inside
                               // onCategoryResponse. They are reported with the server's error
                               // code, the localized request-error text and the exception message,
                               // for example "<request_error>,:<message>".
                               mOnCategoryListener.onCategoryFailure(result.getErrorCode(), Res.getStr(R.string.request_error) + ",:" + e.getMessage());
                           }
                       }

                       @Override
                       public void onFailure(int code, String e) {
                           // Transport failures carry an int code, which is turned into a string
                           // to fit the listener's signature.
                           mOnCategoryListener.onCategoryFailure(code + "", Res.getStr(R.string.request_error) + ",:" + e);
                       }
                   });

    }

    public void onDestory() {
        HttpOptions.cancel(mTag);
    }

    public interface OnCategoryListener {
        void onCategoryResponse(List<CategoryInfo> items);

        void onCategoryFailure(String errorCode, String errorMsg);
    }
}
