/*
 * Carries the home index payload: a list of CategoryInfo under thirdProductConfigVos and a list of
 * HomeModelListInfo modules under appOperationVos. Each list is null until set.
 */
package com.ixrito.com.feng.model;

import com.ixrito.common.model.CategoryInfo;

import java.util.List;

public class IndexInfoBean {

    private List<CategoryInfo> thirdProductConfigVos;

    public List<CategoryInfo> getThirdProductConfigVos() {
        return thirdProductConfigVos;
    }

    public void setThirdProductConfigVos(List<CategoryInfo> thirdProductConfigVos) {
        this.thirdProductConfigVos = thirdProductConfigVos;
    }

    private List<HomeModelListInfo> appOperationVos;

    public List<HomeModelListInfo> getAppOperationVos() {
        return appOperationVos;
    }

    public void setAppOperationVos(List<HomeModelListInfo> appOperationVos) {
        this.appOperationVos = appOperationVos;
    }

    @Override
    public String toString() {
        // Prints both lists through their elements' toString. A null list shows as "null".
        return "IndexInfoBean{" +
                "thirdProductConfigVos=" + thirdProductConfigVos +
                ", appOperationVos=" + appOperationVos +
                '}';
    }
}
