/*
 * Describes a popup request for one page type: the page type, a date string, a frequency type, and
 * a list of popups each with its own open frequency and id. The nested converter lets greenDAO
 * store that list in one string column, turning it into JSON on write and back into beans on read,
 * and logging each conversion.
 */
package com.ixrito.common.model;

import com.ixrito.common.utils.JSONUtils;
import com.ixrito.common.utils.LogUtils;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class HomePopupRequest {

    private int popupPageType;//弹窗需要展示页面的类型
    private String date;
    private int popupFrequencyType;//弹窗频次类型
    private List<PopupInfoListBean> popupInfoList;

    public int getPopupFrequencyType() {
        return popupFrequencyType;
    }

    public void setPopupFrequencyType(int popupFrequencyType) {
        this.popupFrequencyType = popupFrequencyType;
    }

    public int getPopupPageType() {
        return popupPageType;
    }

    public void setPopupPageType(int popupPageType) {
        this.popupPageType = popupPageType;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Stores the list reference as given; the no-argument constructor below leaves every field at
     * 0 or null.
     */
    public HomePopupRequest(int popupPageType, String date, int popupFrequencyType, List<PopupInfoListBean> popupInfoList) {
        this.popupPageType = popupPageType;
        this.date = date;
        this.popupFrequencyType = popupFrequencyType;
        this.popupInfoList = popupInfoList;
    }

    public HomePopupRequest() {
    }

    public List<PopupInfoListBean> getPopupInfoList() {
        return popupInfoList;
    }

    public void setPopupInfoList(List<PopupInfoListBean> popupInfoList) {
        this.popupInfoList = popupInfoList;
    }

    public static class PopupInfoListBean {

        private int openFrequency;//弹窗频次
        private long popupId;//弹窗id

        /**
         * The only constructor takes both values, so each bean starts with an explicit open
         * frequency and popup id.
         */
        public PopupInfoListBean(int openFrequency, long popupId) {
            this.openFrequency = openFrequency;
            this.popupId = popupId;
        }

        public int getOpenFrequency() {
            return openFrequency;
        }

        public void setOpenFrequency(int openFrequency) {
            this.openFrequency = openFrequency;
        }

        public long getPopupId() {
            return popupId;
        }

        public void setPopupId(long popupId) {
            this.popupId = popupId;
        }
    }

    /**
     * greenDAO calls convertToDatabaseValue when saving and convertToEntityProperty when loading;
     * a null list and a null column map to each other, so null survives a round trip without
     * reaching JSONUtils.
     */
    public static class PopupInfoListBeanConverter implements PropertyConverter<List<PopupInfoListBean>, String> {

        @Override
        public List<PopupInfoListBean> convertToEntityProperty(String databaseValue) {
            LogUtils.printMsg("convertToEntityProperty__" + databaseValue);
            // Passes the bean array class so JSONUtils gets the element type, which a generic List
            // type would lose to erasure.
            return databaseValue == null ? null : JSONUtils.jsonToList(databaseValue, HomePopupRequest.PopupInfoListBean[].class);
        }

        @Override
        public String convertToDatabaseValue(List<PopupInfoListBean> entityProperty) {
            LogUtils.printMsg("convertToDatabaseValue__" + entityProperty);
            return entityProperty == null ? null : JSONUtils.obj2Str(entityProperty);
        }
    }

}
