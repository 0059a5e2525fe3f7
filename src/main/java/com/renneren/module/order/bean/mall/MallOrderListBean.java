/*
 * Models one row of the mall order list and can be handed between screens as a Parcelable. Server
 * fields are plain properties; three client-side display values (downEndtime, orderMsg, parcelNum)
 * are @Bindable, and each setter notifies its BR id so the bound row redraws in place. The Parcel
 * constructor and writeToParcel carry the same fields in the same order, which is what lets
 * CREATOR rebuild a row; downEndtime and orderMsg are left out of the parcel.
 */
package com.renneren.module.order.bean.mall;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.renneren.module.order.BR;

/**
 * One row of the mall order list; it travels to the sub-order page as a Parcelable. downEndtime
 * (the unpaid countdown text), orderMsg and parcelNum are bindable and redraw the bound row.
 * teamType is set on the client from the list it was loaded for (0 mine, 1 team).
 */
public class MallOrderListBean extends BaseObservable implements Parcelable {
    private String orderNo;
    private String spuId;
    /** 0 unpaid, 1 paid, 2 shipped, 3 received, 4 closed, 5 refunded, 6 settled, 7 awaiting settlement. */
    private int status;
    private String statusName;
    /** 1 when the order was split into sub-orders (parcels). */
    private int orderType;
    private int teamType;
    /**
     * Nullable so an unpaid order can have no pay type; it is parcelled with writeValue and
     * readValue, which keep null, unlike writeInt.
     */
    private Integer payType;
    private String title;
    private String skuName;
    private String mainUrl;
    private String nickname;
    private String headImgUrl;
    private String salePrice;
    private String payPrice;
    private String earn;
    private int quantity;
    private String createTime;
    /** The payment deadline of an unpaid order, "yyyy-MM-dd HH:mm:ss". */
    private String endTime;
    /**
     * An offset in milliseconds set on the client; transient keeps it out of Java serialization,
     * but it is still written to the Parcel.
     */
    private transient long currentTimeOffset;
    /**
     * Not parcelled, so a row rebuilt from a Parcel starts with a null countdown text until it is
     * set again.
     */
    private transient String downEndtime;
    /**
     * Not parcelled either, so a rebuilt row starts with a null message until setOrderMsg is
     * called.
     */
    private transient SpannableStringBuilder orderMsg;
    /**
     * Parcelled as the last int, so a rebuilt row keeps its parcel count even though the field is
     * transient.
     */
    private transient int parcelNum;

    public MallOrderListBean() {
    }

    @Bindable
    public String getDownEndtime() {
        return downEndtime;
    }

    public void setDownEndtime(String downEndtime) {
        this.downEndtime = downEndtime;
        // Notifies after assigning so the bound countdown text reads the new value; setting the
        // same string again still triggers a rebind.
        notifyPropertyChanged(BR.downEndtime);
    }

    @Bindable
    public SpannableStringBuilder getOrderMsg() {
        return orderMsg;
    }

    public void setOrderMsg(SpannableStringBuilder orderMsg) {
        this.orderMsg = orderMsg;
        notifyPropertyChanged(BR.orderMsg);
    }

    @Bindable
    public int getParcelNum() {
        return parcelNum;
    }

    public void setParcelNum(int parcelNum) {
        this.parcelNum = parcelNum;
        notifyPropertyChanged(BR.parcelNum);
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getSpuId() {
        return spuId;
    }

    public void setSpuId(String spuId) {
        this.spuId = spuId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getTeamType() {
        return teamType;
    }

    public void setTeamType(int teamType) {
        this.teamType = teamType;
    }

    public Integer getPayType() {
        return payType;
    }

    public void setPayType(Integer payType) {
        this.payType = payType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getMainUrl() {
        return mainUrl;
    }

    public void setMainUrl(String mainUrl) {
        this.mainUrl = mainUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(String payPrice) {
        this.payPrice = payPrice;
    }

    public String getEarn() {
        return earn;
    }

    public void setEarn(String earn) {
        this.earn = earn;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public long getCurrentTimeOffset() {
        return currentTimeOffset;
    }

    public void setCurrentTimeOffset(long currentTimeOffset) {
        this.currentTimeOffset = currentTimeOffset;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field on one side only shifts every later read onto the wrong value.
     */
    protected MallOrderListBean(Parcel in) {
        orderNo = in.readString();
        spuId = in.readString();
        status = in.readInt();
        statusName = in.readString();
        orderType = in.readInt();
        teamType = in.readInt();
        // readValue returns an Integer or null, matching writeValue in writeToParcel; the class
        // loader argument is what readValue needs to rebuild the boxed value.
        payType = (Integer) in.readValue(Integer.class.getClassLoader());
        title = in.readString();
        skuName = in.readString();
        mainUrl = in.readString();
        nickname = in.readString();
        headImgUrl = in.readString();
        salePrice = in.readString();
        payPrice = in.readString();
        earn = in.readString();
        quantity = in.readInt();
        createTime = in.readString();
        endTime = in.readString();
        // The rebuilt row is a new object, so observers registered on the original through
        // BaseObservable do not come with it.
        currentTimeOffset = in.readLong();
        parcelNum = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderNo);
        dest.writeString(spuId);
        dest.writeInt(status);
        dest.writeString(statusName);
        dest.writeInt(orderType);
        dest.writeInt(teamType);
        // writeValue keeps a null payType distinct from any int, which writeInt could not.
        dest.writeValue(payType);
        dest.writeString(title);
        dest.writeString(skuName);
        dest.writeString(mainUrl);
        dest.writeString(nickname);
        dest.writeString(headImgUrl);
        dest.writeString(salePrice);
        dest.writeString(payPrice);
        dest.writeString(earn);
        dest.writeInt(quantity);
        dest.writeString(createTime);
        dest.writeString(endTime);
        dest.writeLong(currentTimeOffset);
        dest.writeInt(parcelNum);
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * Required by the Parcelable contract; createFromParcel delegates to the protected Parcel
     * constructor and newArray builds an empty typed array.
     */
    public static final Creator<MallOrderListBean> CREATOR = new Creator<MallOrderListBean>() {
        @Override
        public MallOrderListBean createFromParcel(Parcel in) {
            return new MallOrderListBean(in);
        }

        @Override
        public MallOrderListBean[] newArray(int size) {
            return new MallOrderListBean[size];
        }
    };
}
