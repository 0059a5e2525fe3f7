/*
 * Wraps the list of HomeClassifyInfo entries under the key thirdProductConfigVos. It gives a
 * toString that prints the list.
 */
package com.ixrito.com.feng.model;

import com.ixrito.common.model.HomeClassifyInfo;

import java.util.List;

public class HomeClassifyListInfo {

    List<HomeClassifyInfo> thirdProductConfigVos;

    public List<HomeClassifyInfo> getThirdProductConfigVos() {
        return thirdProductConfigVos;
    }

    public void setThirdProductConfigVos(List<HomeClassifyInfo> thirdProductConfigs) {
        this.thirdProductConfigVos = thirdProductConfigs;
    }

    @Override
    public String toString() {
        // Builds the text from the list's own toString, so each element prints through
        // HomeClassifyInfo.toString, and a null list prints as "null".
        return "HomeClassifyListInfo{" +
                "thirdProductConfigVos=" + thirdProductConfigVos +
                '}';
    }
}
