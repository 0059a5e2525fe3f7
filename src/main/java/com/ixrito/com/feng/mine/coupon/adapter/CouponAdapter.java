/*
 * Binds a mixed coupon list to a RecyclerView: the constructor maps each item type to a layout,
 * and convert sends usable, unusable, fold and recommended rows to their binders while empty,
 * title and split rows keep their inflated layouts. The coupon binders share a cache of scene
 * label drawables and an amount-text builder. A near-expiry row registers a countdown under its
 * position, and one shared one-second timer redraws every registered row. When a countdown reaches
 * zero, all countdowns are cleared, a CouponCountdownEvent is posted and that row is removed;
 * onResume, onStop and setNewData control the timer.
 */
package com.ixrito.com.feng.mine.coupon.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrito.com.R;
import com.ixrito.com.feng.mine.coupon.CouponUnusedFragment;
import com.ixrito.com.feng.model.CouponBean;
import com.ixrito.com.feng.model.GoodCouponBean;
import com.ixrito.common.utils.DrawableUtil;
import com.ixrito.common.utils.LogUtils;
import com.ixrito.common.utils.ScreenUtils;
import com.beltebex.common.utils.text.TextUtils;
import com.ixrito.common.utils.TimeUtil;
import com.ixrito.common.utils.Util;
import com.ixrito.common.utils.glide.GlideUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Each row's CouponAdapterData supplies both the view type and a payload whose class depends on
 * that type.
 */
public class CouponAdapter extends BaseMultiItemQuickAdapter<CouponAdapterData, BaseViewHolder> {
	public static final int IT_COUPON_UNUSED             = 1; //可用
	public static final int IT_COUPON_UNUSED_UNAVAILABLE = 2; //不可用
	public static final int IT_COUPON_EMPTY              = 3; //空数据提示
	public static final int IT_COUPON_FOLD               = 4; //折叠
	public static final int IT_COUPON_TITLE              = 5; //title
	public static final int IT_COUPON_RECOMMEND          = 6; //推荐的券
	public static final int IT_COUPON_UNAVAILABLE_SPLIT  = 7; //数据分割提醒


	/**
	 * Caches label drawables built by getLabelBitmap. The key is the coupon scene, with an
	 * "unavailable-" prefix for the greyed variant; the null key holds the 1×1 fallback from
	 * getDefDrawable.
	 */
	private Map<String, Drawable> mLabelDrawables = new HashMap<>();

	private static final String TIME_FOMART_MONTH        = "MM.dd";
	private static final String TIME_FOMART_YEARY        = "yyyy.MM.dd";
	public static final  String TIME_FOMART_YEARY_TO_SECOND = "yyyy-MM-dd HH:mm:ss";
	/**
	 * Maps a layout position to the countdown bound there. startCountdown creates it lazily, and
	 * endCountdown and setNewData clear it as a whole, so a key only has meaning for the list it
	 * was built against.
	 */
	private HashMap< Integer , CouponCountdownBean > countdownHashMap = null;
	/**
	 * The single shared interval subscription; startObservable will not create a second one while
	 * this one is live.
	 */
	private Disposable countdownDisposable = null;
	/**
	 * Counts consecutive timer ticks on which no countdown advanced; the third such tick disposes
	 * the timer.
	 */
	private int emptyCount = 0;

	public CouponAdapter( List<CouponAdapterData> data) {
		super(data);

		addItemType(IT_COUPON_UNUSED, R.layout.pop_item_coupon);
		addItemType(IT_COUPON_UNUSED_UNAVAILABLE, R.layout.layout_coupon_unused_unavailable_item);
		addItemType(IT_COUPON_EMPTY, R.layout.layout_coupon_empty);
		addItemType(IT_COUPON_FOLD, R.layout.layout_coupon_fold_item);
		addItemType(IT_COUPON_TITLE, R.layout.layout_coupon_title_item);
		addItemType(IT_COUPON_RECOMMEND, R.layout.layout_coupon_recommend_item);
		addItemType(IT_COUPON_UNAVAILABLE_SPLIT, R.layout.layout_coupon_split_item);
	}

	@Override
	protected void convert(BaseViewHolder helper, CouponAdapterData item) {
		// Types 3, 5 and 7 match no case, so their layouts show exactly as inflated.
		int itemType = helper.getItemViewType();
		switch (itemType) {
			case IT_COUPON_UNUSED:
				coupon(helper, item);
				break;
			case IT_COUPON_UNUSED_UNAVAILABLE:
				couponUnavailable(helper, item);
				break;
			case IT_COUPON_FOLD:
				// Fold rows carry a Boolean payload; a null payload would fail when it is unboxed
				// here.
				couponFold(helper,(boolean) item.getData());
				break;
			case IT_COUPON_RECOMMEND:

				couponRecommend(helper,item);
				break;
		}

	}

	/**
	 * 折叠
	 */
	private void couponFold(BaseViewHolder helper, boolean isFold){
		// True means the list is currently expanded, so the row offers to collapse it and the
		// arrow is turned 180 degrees.
		if(isFold){
			helper.setText(R.id.tv_coupon_fold,"收起所有优惠券");
			helper.getView(R.id.iv_coupon_fold_arrow).setRotation(180);
		}else{
			helper.setText(R.id.tv_coupon_fold,"查看所有优惠券");
			helper.getView(R.id.iv_coupon_fold_arrow).setRotation(0);
		}
	}

	/**
	 * 推荐券
	 */
	private void couponRecommend(BaseViewHolder helper, CouponAdapterData item){
		// Recommended rows carry a GoodCouponBean, which is also passed to getLabelDrawable and so
		// must be usable as a CouponBean.
		GoodCouponBean couponBean = (GoodCouponBean) item.getData();

		GlideUtils.loadImageOrGif(mContext,couponBean.getCouponImg(), (ImageView) helper.getView(R.id.iv_coupon_img), ScreenUtils.dp2px(4), true);

		//优惠信息
		if (couponBean.getCouponType() != null) {
			int couponType = couponBean.getCouponType();

			// Types 1 and 2 show a price with a "¥" prefix and type 3 shows a rate followed by
			// "折"; any other type leaves the amount text as it was.
			if (couponType == 1 || couponType == 2) {
				TextUtils.Builder amountStringBuilder = TextUtils.getBuilder("¥")
						.setProportion(1.45f);

				// An empty price is treated as "0", so parseDouble never receives an empty string.
				double amount          = Double.parseDouble(
						!Util.isEmpty(couponBean.getDiscountPriceValue()) ? couponBean.getDiscountPriceValue().toString() : "0");

				String amountStr       = !Util.isEmpty(couponBean.getDiscountPriceValue()) ? couponBean.getDiscountPriceValue().toString() : "0";
				String[] split = null;
				// Whole values lose their decimal part through the int cast, so an amount that
				// parses to 20.0 shows as "20".
				if (Util.isInt(amount)) {
					amountStringBuilder.append(String.valueOf((int) amount))
							.setProportion(3.63f).setTypeFace(Util.getDINProBoldFontType());
				} else if (amountStr.contains(".")) {
					split = amountStr.split("\\.");
					String s0 = split[0];
					String s1 = split[1];

					float pro1=3.63f;
					float pro2=1.81f;

					if(amount>100){
						pro1=pro1*0.75f;
						pro2=pro2*0.75f;
					}

					amountStringBuilder.append(s0).setProportion(pro1)
							.setTypeFace(Util.getDINProBoldFontType()).append("."+s1).setProportion(pro2).setTypeFace(Util.getDINProBoldFontType());

				} else {
					// Any other string that Util.isInt rejects is shown unchanged at the integer
					// size.
					amountStringBuilder.append(amountStr)
							.setProportion(3.63f).setTypeFace(Util.getDINProBoldFontType());
				}

				helper.setText(R.id.tv_amount_info,amountStringBuilder.append("\n").append(couponBean.getThresholdSketch()).create());
			} else if (couponType == 3) {
				helper.setText(R.id.tv_amount_info,
						TextUtils.getBuilder(couponBean.getDiscountRateValue())
								.setProportion(3.63f).setTypeFace(Util.getDINProBoldFontType()).append("折").setProportion(1.45f)
								.append("\n").append(couponBean.getThresholdSketch()).create());
			}
		}

		// The "[label]" placeholder takes the scene drawable from getLabelDrawable, followed by a
		// space and the title. Clicks on the button go to the adapter's child click listener.
		helper.setText(R.id.tv_coupon_title, TextUtils.getBuilder("[label]")
				.setDrawable(getLabelDrawable(couponBean)).append(" ")
				.append(Util.emptyStr(couponBean.getGoodCouponTitle())).create())
				.setText(R.id.good_coupon_interest_content, Util.getNotNullStr(couponBean.getGoodCouponInterestContent()))
				.setText(R.id.good_coupon_scene_sketch, Util.getNotNullStr(couponBean.getSceneSketch()))
				.addOnClickListener(R.id.tv_button);
		TextView immGetTxtView = helper.getView(R.id.tv_button);

		// isNewCoupon switches the button between an outlined white "去使用" style and a "立即领取" style
		// on a white rounded shape.
		if (couponBean.isNewCoupon() == true) {
			immGetTxtView.setTextColor(Color.WHITE);
			immGetTxtView.setText("去使用");
			immGetTxtView.setBackground(DrawableUtil.getStrokeDrawableColorInt(mContext, 0.5f, 15, 0xFFFFFFFF));
		} else {
			immGetTxtView.setTextColor(0xFFFF3333);
			immGetTxtView.setText("立即领取");
			immGetTxtView.setBackgroundResource(R.drawable.shape_white_r12);
		}
	}

	private void coupon(BaseViewHolder helper, CouponAdapterData item) {
		CouponBean couponBean = (CouponBean) item.getData();

		// A null builder, from a missing or unknown coupon type, leaves the discount text
		// unchanged.
		SpannableStringBuilder amountStringBuilder = getAmountStringBuilder(couponBean);
		if (!Util.isEmpty(amountStringBuilder))
			helper.setText(R.id.item_coupon_discount, amountStringBuilder);

		String vaildDateStr;
		String periodStr = null;
		helper.setText(R.id.item_coupon_title, TextUtils.getBuilder("[label]")
				.setDrawable(getLabelDrawable(couponBean)).append(" ")
				.append(Util.emptyStr(couponBean.getCouponTitle())).create());
		// Covers coupons that can be claimed but are not yet claimed. Here the period text
		// describes validity after claiming, and no countdown is started.
		if (couponBean.isCouponGet() && !couponBean.isGet()) {
			if (couponBean.getValidityType() == 1) {
				// invalidDuration is reduced from seconds to whole days. For example, 172800 gives
				// 2 days, while anything under 86400 gives 0 and the same-day text.
				long days = couponBean.getInvalidDuration() / 60 / 60/ 24;
				periodStr = days >= 1 ? "领取当日起" + days + "\u5929\u6709效" : "领取当天有效";
			} else if (couponBean.getValidityType() == 2) {
				//絕對時間
				String startDate = getVaildDateStr(couponBean, TIME_FOMART_MONTH);
				if (startDate != null)
					periodStr = "领取后" + startDate + "可用";
			} else{
				vaildDateStr = getVaildDateStr(couponBean, TIME_FOMART_YEARY);
				periodStr = vaildDateStr;
			}
			helper.setText(R.id.item_coupon_period, periodStr)
					.setTextColor(R.id.item_coupon_period, 0xFF666666);
		} else {
			// Near-expiry coupons get the overdue mark and red period text. startCountdown writes
			// the period text itself and registers this row with the shared timer.
			if (couponBean.getIsTimeOut() != null && couponBean.getIsTimeOut() == true) {
				helper.setImageResource(R.id.item_coupon_mark, R.drawable.ic_mark_near_overdue)
						.setVisible(R.id.item_coupon_mark, true)
						.setTextColor(R.id.item_coupon_period, 0xFFFF3333);
				startCountdown(helper.getLayoutPosition() , new CouponCountdownBean(couponBean, helper.getView(R.id.item_coupon_period)));
			} else {
				vaildDateStr = getVaildDateStr(couponBean, TIME_FOMART_YEARY);
				periodStr = vaildDateStr;
				helper.setText(R.id.item_coupon_period, periodStr)
						.setTextColor(R.id.item_coupon_period, 0xFF666666);
				// The "new" mark is either set or hidden explicitly, so a recycled holder never
				// keeps the previous row's image.
				if (couponBean.isHasNew()) {
					helper.setImageResource(R.id.item_coupon_mark, R.drawable.ic_mark_newget).setVisible(R.id.item_coupon_mark, true);
				} else {
					helper.setVisible(R.id.item_coupon_mark, false);
				}
			}
		}
		helper.setText(R.id.item_coupon_detail, Util.getNotNullStr(couponBean.getSceneSketch()))
				.setTextColor(R.id.item_coupon_detail, 0xFF999999);
		TextView invalidUseTxtView = helper.getView(R.id.item_coupon_invalid_use);
		invalidUseTxtView.setTextColor(0xFFFF3333);
		invalidUseTxtView.setBackground(DrawableUtil.getStrokeDrawableColorInt(mContext, 0.5f, 14, 0xFFFF4E33));
		helper.setText(R.id.item_coupon_limttype, Util.getNotNullStr(couponBean.getCouponDescribe()));
		helper.setVisible(R.id.item_coupon_invalid_use, true);
		// setGone shows the panel when isExpand is true and removes it from the layout otherwise.
		// Because the flag lives on the bean, a recycled holder reapplies the right state.
		helper.setGone(R.id.item_coupon_expand, couponBean.isExpand());
		// The click toggles the bean's flag and the panel directly, without rebinding the row. It
		// reports "pulldown" or "packup" through CouponUnusedFragment, then passes the click to
		// the analytics helper.
		helper.getView(R.id.item_coupon_arrow_detail).setOnClickListener((v) -> {
			View expandView = helper.getView(R.id.item_coupon_expand);
			couponBean.setExpand(!couponBean.isExpand());
			CouponUnusedFragment.sensorsCouponCenter(couponBean.isExpand()? "pulldown" : "packup","1");
			expandView.setVisibility(!couponBean.isExpand() ? View.GONE : View.VISIBLE);
			SensorsDataAutoTrackHelper.trackViewOnClick(v);
		});

		// Claimable coupons show either the received tag, when already claimed, or the claim
		// button. The button's tag carries the coupon id for the child click handler.
		if (couponBean.isCouponGet()) { //领取优惠券
			boolean isReceiveSuccess = couponBean.isGet();
			helper.setGone(R.id.item_coupon_receved_tag, isReceiveSuccess);
			helper.setGone(R.id.item_coupon_immget, !isReceiveSuccess);
			helper.getView(R.id.item_coupon_immget).setBackground(DrawableUtil.getRectDrawalbe(mContext, 14, R.color.c_f3));
			helper.addOnClickListener(R.id.item_coupon_immget);
			helper.setTag(R.id.item_coupon_immget, couponBean.getCouponId());
			helper.setVisible(R.id.item_coupon_invalid_use, false);
		} else {
			boolean isChoosableCoupon = couponBean.isCouponChoose();
			helper.setGone(R.id.item_coupon_receved_tag, false);
			helper.setGone(R.id.item_coupon_immget, false);
			// A choosable coupon shows a checkbox whose selected state mirrors the bean; otherwise
			// the use button is shown and wired up. setVisible hides with INVISIBLE, so hidden
			// views keep their space.
			if (isChoosableCoupon) { //可选优惠券
				helper.getView(R.id.item_coupon_valid_cb).setSelected(couponBean.isSelected());
				helper.setVisible(R.id.item_coupon_invalid_use, false);
				helper.setVisible(R.id.item_coupon_valid_cb, true);
			} else { //可用优惠券
				helper.addOnClickListener(R.id.item_coupon_invalid_use);
				helper.setVisible(R.id.item_coupon_invalid_use, true);
				helper.setVisible(R.id.item_coupon_valid_cb, false);
			}
		}

	}

	/**
	 * Returns "start-end" with both times formatted in the given pattern, or null when either time
	 * is empty.
	 */
	private String getVaildDateStr(CouponBean couponBean, String foarmtPattern) {
		String startDate = null;
		String endDate = null;
		String str = null;
		if (!Util.isEmpty(couponBean.getUseStartTime())
				&& !Util.isEmpty(couponBean.getUseEndTime())) {
			startDate = TimeUtil.millis2String(TimeUtil.timeStamp(couponBean.getUseStartTime()), foarmtPattern);
			endDate = TimeUtil.millis2String(TimeUtil.timeStamp(couponBean.getUseEndTime()), foarmtPattern);
			str = startDate + "-" + endDate;
		}
		return str;
	}

	private void couponUnavailable(BaseViewHolder helper, CouponAdapterData item) {
		CouponBean couponBean = (CouponBean) item.getData();

		SpannableStringBuilder amountStringBuilder = getAmountStringBuilder(couponBean);
		if (!Util.isEmpty(amountStringBuilder))
			helper.setText(R.id.item_coupon_discount, amountStringBuilder);

		helper.setText(R.id.item_coupon_title, TextUtils.getBuilder("[label]")
				.setDrawable(getLabelDrawable(couponBean)).append(" ")
				.append(Util.emptyStr(couponBean.getCouponTitle())).create());
		if (!Util.isEmpty(couponBean.getUseStartTime())
				&& !Util.isEmpty(couponBean.getUseEndTime())) {
			String startDate = TimeUtil.millis2String(TimeUtil.timeStamp(couponBean.getUseStartTime()), TIME_FOMART_YEARY);
			String endDate = TimeUtil.millis2String(TimeUtil.timeStamp(couponBean.getUseEndTime()), TIME_FOMART_YEARY);
			String str = startDate + "-" + endDate;
			helper.setText(R.id.item_coupon_period, str);
		}

		// Detail text is chosen in order. A limited coupon with status 0 shows its limit content
		// in red; otherwise a choosable coupon with threshold content shows that in red; otherwise
		// the grey scene sketch is shown.
		if (Boolean.TRUE.equals(couponBean.getHasLimit()) && couponBean.getStatus() == 0) {
			helper.setText(R.id.item_coupon_detail, Util.getNotNullStr(couponBean.getLimitContent()));
			helper.setTextColor(R.id.item_coupon_detail, 0xFFFF3333);
		} else if(couponBean.isCouponChoose() && !Util.isEmpty(couponBean.getLimitThresholdContent())){
			helper.setText(R.id.item_coupon_detail,Util.getNotNullStr(couponBean.getLimitThresholdContent()));
			helper.setTextColor(R.id.item_coupon_detail,0xFFFF3333);
		}
		else {
			helper.setText(R.id.item_coupon_detail, Util.getNotNullStr(couponBean.getSceneSketch()));
			helper.setTextColor(R.id.item_coupon_detail, 0xFF999999);
		}
		// Claimable coupons show the get tag. Others show the ic_coupon_used image for status 1 or
		// ic_coupon_expired for status 2, and the grey-outlined use button only for status 0.
		if (couponBean.isCouponGet()) {
			helper.setVisible(R.id.item_coupon_get_tag, true);
			helper.setVisible(R.id.item_coupon_receved_tag, false);
			helper.setVisible(R.id.item_coupon_invalid_use, false);
		} else {
			helper.setVisible(R.id.item_coupon_get_tag, false);
			if (1 == couponBean.getStatus()) {
				helper.setImageResource(R.id.item_coupon_receved_tag, R.drawable.ic_coupon_used);
				helper.setVisible(R.id.item_coupon_receved_tag, true);
			} else if (2 == couponBean.getStatus()) {
				helper.setImageResource(R.id.item_coupon_receved_tag, R.drawable.ic_coupon_expired);
				helper.setVisible(R.id.item_coupon_receved_tag, true);
			} else {
				helper.setVisible(R.id.item_coupon_receved_tag, false);
			}

			int couponStatus = couponBean.getStatus();
            if (couponStatus == 0) {
                TextView invalidUseTxtView = helper.getView(R.id.item_coupon_invalid_use);
                invalidUseTxtView.setBackground(DrawableUtil.getStrokeDrawableColorInt(mContext, 0.5f, 14, 0xFF999999));
                invalidUseTxtView.setVisibility(View.VISIBLE);
            } else {
                helper.setVisible(R.id.item_coupon_invalid_use, false);
            }
		}

		helper.setText(R.id.item_coupon_limttype, couponBean.getCouponDescribe());
		helper.setGone(R.id.item_coupon_expand, couponBean.isExpand());
		helper.getView(R.id.item_coupon_arrow_detail).setOnClickListener((v) -> {
			View expandView = helper.getView(R.id.item_coupon_expand);
			couponBean.setExpand(!couponBean.isExpand());
			expandView.setVisibility(!couponBean.isExpand() ? View.GONE : View.VISIBLE);
			SensorsDataAutoTrackHelper.trackViewOnClick(v);
		});
	}

	/**
	 * Builds the list row's amount text at smaller sizes than couponRecommend. Types 1 and 2 give
	 * "¥", the amount, a line break and the threshold; type 3 gives the rate, "折" and the
	 * threshold with no line break; any other type returns null.
	 */
	private SpannableStringBuilder getAmountStringBuilder(CouponBean couponBean) {
		if (couponBean.getCouponType() != null) {
			int couponType = couponBean.getCouponType();

			if (couponType == 1 || couponType == 2) {
				TextUtils.Builder amountStringBuilder = TextUtils.getBuilder("¥")
						.setProportion(0.45f);

				String amountStr       = !Util.isEmpty(couponBean.getDiscountPriceValue()) ? couponBean.getDiscountPriceValue().toString() : "0";
				double amount          = Double.parseDouble(amountStr);
				if (Util.isInt(amount)) {
					amountStringBuilder.append(String.valueOf((int) amount))
							.setProportion(1.25f);
				} else {
					// Non-whole amounts are formatted by Util.decimalRatio with 0.55, and above
					// 100 a 0.75 proportion is applied after them.
					amountStringBuilder.append(Util.decimalRatio(amountStr, 0.55f));
					if (amount > 100)
						amountStringBuilder.setProportion(0.75f);
				}
				// The amount is wrapped in a new builder so the bold typeface covers the whole
				// figure, and the threshold then follows at 0.30.
				return TextUtils.getBuilder(amountStringBuilder.create()).setTypeFace(Util.getDINProBoldFontType())
						.append("\n")
						.append(couponBean.getThresholdSketch()).setProportion(0.30f).create();
			} else if (couponType == 3) {
				return TextUtils.getBuilder(couponBean.getDiscountRateValue())
						.setTypeFace(Util.getDINProBoldFontType())
						.append("折").setProportion(0.4f)
						.append(couponBean.getThresholdSketch()).setProportion(0.3f).create();
			}
		}
		return null;
	}



	/**
	 * A coupon counts as available when its status is null or 0 and it has no limit. Available
	 * coupons use the scene number as the key; others use "unavailable-" plus the scene, so the
	 * two colour sets are cached separately. Example: scene 2 with status 1 uses the key
	 * "unavailable-2".
	 */
	private Drawable getLabelDrawable(CouponBean couponBean) {
		String key = null;
		Drawable bitmap = null;
		if (couponBean.getCouponScene() != null) {
			if ((couponBean.getStatus() == null || couponBean.getStatus() == 0)
					&& (couponBean.getHasLimit() == null || !couponBean.getHasLimit())) {
				key =couponBean.getCouponScene() + "";
			} else
				key = "unavailable" + "-" + couponBean.getCouponScene();
		}

		// With no scene there is no key, so the fallback drawable is returned.
		if (key == null) return getDefDrawable();
		// On a cache miss the label is built once and stored. Scenes other than 1 to 3 return the
		// fallback without caching, so they repeat the switch on every bind.
		if ((bitmap = mLabelDrawables.get(key)) == null) {
			if ((couponBean.getStatus() == null || couponBean.getStatus() == 0)
					&& (couponBean.getHasLimit() == null || !couponBean.getHasLimit())) {
				switch (couponBean.getCouponScene()) {
					case 1:
						bitmap = getLabelBitmap(mContext, "特权专享", R.color.coupon_privilege_label_font, R.color.coupon_privilege_label_bg);
						break;
					case 2:
						bitmap = getLabelBitmap(mContext, "商城专享", R.color.white, R.color.colorF3);
						break;
					case 3:
						bitmap = getLabelBitmap(mContext, "话费专享", R.color.white, R.color.c_387eff);
						break;
					default:
						return getDefDrawable();
				}
			} else {
				switch (couponBean.getCouponScene()) {
					case 1:
						bitmap = getLabelBitmap(mContext, "特权专享", R.color.coupon_unavailable_label_font, R.color.coupon_unavailable_label_bg);
						break;
					case 2:
						bitmap = getLabelBitmap(mContext, "商城专享", R.color.coupon_unavailable_label_font, R.color.coupon_unavailable_label_bg);
						break;
					case 3:
						bitmap = getLabelBitmap(mContext, "话费专享", R.color.coupon_unavailable_label_font, R.color.coupon_unavailable_label_bg);
						break;
					default:
						return getDefDrawable();
				}
			}
			mLabelDrawables.put(key, bitmap);
		}
		return bitmap;
	}

	/**
	 * Lazily creates a 1×1 ARGB_8888 bitmap drawable and caches it under the null key, which
	 * HashMap permits.
	 */
	private Drawable getDefDrawable() {
		String key = null;
		Bitmap bitmap = null;
		Drawable dw = mLabelDrawables.get(key);
		if (dw == null) {
			bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
			dw = new BitmapDrawable(mContext.getApplicationContext().getResources(), bitmap);
			mLabelDrawables.put(key, dw);
		}
		return dw;
	}

	/**
	 * Returns true only when the row still has time left and has been registered. It returns false
	 * when the end time is empty, the row is detached (isStop), the time has run out, or an
	 * exception occurs.
	 */
	private boolean startCountdown(int position , CouponCountdownBean couponCountdown) {
		try {
			if(Util.isEmpty(couponCountdown.couponBean.getUseEndTime()) || couponCountdown.isStop){
				return false;
			}
			// Remaining ms is the end timestamp minus (device clock minus currentTimeOffset).
			// Example: end 1,000,000, clock 950,000 and offset 10,000 give 1,000,000 − 940,000 =
			// 60,000 ms, shown as "仅剩" plus ms2HMS of that value.
			long endTime   = TimeUtil.timeStamp(couponCountdown.couponBean.getUseEndTime()) - (System.currentTimeMillis() - couponCountdown.couponBean.getCurrentTimeOffset());

			LogUtils.w(">>>>>>>> endTime : " + endTime);
			if(endTime > 0) {
				couponCountdown.textView.setText("仅剩" + TimeUtil.ms2HMS(endTime));
				if(null == countdownHashMap){
					countdownHashMap = new HashMap<>();
				}
				// Rebinding the same position overwrites its entry, so each position holds at most
				// one countdown.
				countdownHashMap.put(position , couponCountdown);

				startObservable();
				return true;
			}else{
				// At zero, countdowns end for the whole adapter, not just for this row.
				endCountdown(position);
			}
		}catch (Exception e){
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * Clears every registered countdown and stops the timer before removing the row, then posts
	 * CouponCountdownEvent. notifyDataSetChanged rebinds all rows, so rows that are still near
	 * expiry register again through coupon.
	 */
	private void endCountdown(int position) {
		if(!Util.isEmpty(countdownHashMap)){
			countdownHashMap.clear();
		}

		if(countdownDisposable != null && !countdownDisposable.isDisposed()){
			countdownDisposable.dispose();
		}
		EventBus.getDefault().post(new CouponCountdownEvent());

		///////数据直接删除
		remove(position);
		notifyDataSetChanged();
	}

	/**
	 * Starts a one-second interval whose first tick fires immediately, observed on the main thread
	 * because ticks update TextViews. A call while a live subscription exists does nothing.
	 */
	private void startObservable() {
		if(countdownDisposable != null && !countdownDisposable.isDisposed()){
			return;
		}

		countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(time -> {
					LogUtils.w(">>>>>>>>>> time : " + time + " emptyCount : " + emptyCount);

					boolean flag = false;
					// Each tick re-runs startCountdown for every entry; if any succeeds,
					// emptyCount is reset and the tick ends.
					if (!Util.isEmpty(countdownHashMap)){
						for (Map.Entry< Integer,  CouponCountdownBean> ent : countdownHashMap.entrySet()){
							Integer key1 = ent.getKey();
							// When startCountdown ends a countdown, endCountdown has already
							// cleared the map, so the loop breaks before the iterator moves again.
							if(startCountdown(key1, ent.getValue()))
								flag = true;
							else if(Util.isEmpty(countdownHashMap))
								break;
						}
						if(flag){
							emptyCount = 0;
							return;
						}
					}

					// A tick with no live countdown counts as idle. After three idle ticks in a
					// row (the count passes 2) the timer disposes itself, for example once every
					// countdown row has been detached.
					emptyCount++;
					if(emptyCount > 2){
						emptyCount = 0;
						countdownDisposable.dispose();
					}
				});
	}

	/**
	 * Posted through EventBus by endCountdown when a countdown expires; it carries no data.
	 */
	public static class CouponCountdownEvent{

	}

	/**
	 * Links a coupon to the TextView that shows its remaining time. isStop is true while the row
	 * is detached, so ticks skip it.
	 */
	static class CouponCountdownBean{
		CouponBean couponBean;
		TextView   textView;
		boolean    isStop;

		public CouponCountdownBean(CouponBean couponBean, TextView textView) {
			this.couponBean = couponBean;
			this.textView = textView;
			this.isStop = false;
		}
	}

	@Override
	public void onViewAttachedToWindow(BaseViewHolder holder) {
		super.onViewAttachedToWindow(holder);
		if(!Util.isEmpty(countdownHashMap)) {
			CouponCountdownBean couponCountdownBean = countdownHashMap.get(holder.getLayoutPosition());
			if(couponCountdownBean != null) {
				couponCountdownBean.isStop = false;
				if (countdownDisposable == null || countdownDisposable.isDisposed()) {
					startObservable();
				}
				LogUtils.w(">>>>>>>> onViewAttachedToWindow isStop : " + couponCountdownBean.isStop);
			}
		}
	}

	@Override
	public void onViewDetachedFromWindow(BaseViewHolder holder) {
		super.onViewDetachedFromWindow(holder);
		if(!Util.isEmpty(countdownHashMap)) {
			CouponCountdownBean couponCountdownBean = countdownHashMap.get(holder.getLayoutPosition());
			if(couponCountdownBean != null) {
				couponCountdownBean.isStop = true;
				LogUtils.w(">>>>>>>> onViewDetachedFromWindow isStop : " + couponCountdownBean.isStop);
			}
		}
	}

	@Override
	public void setNewData(List<CouponAdapterData> data) {
		super.setNewData(data);
		if(countdownDisposable != null && !countdownDisposable.isDisposed()){
			countdownDisposable.dispose();
		}

		if(!Util.isEmpty(countdownHashMap)){
			countdownHashMap.clear();
		}
	}

	/**
	 * Restarts ticking only when countdowns are registered. onStop disposes the timer but keeps
	 * the map, so the two calls pause and resume the countdowns.
	 */
	public void onResume(){
		if(!Util.isEmpty(countdownHashMap)){
			startObservable();
		}
	}

	public void onStop(){
		if(countdownDisposable != null && !countdownDisposable.isDisposed()){
			countdownDisposable.dispose();
		}
	}



	/**
	 * Renders the label off screen: a centred TextView at least 46dp wide, with 4dp side padding,
	 * 10dp text and a rect background built with 2 from bgColor, converted to a 46×19dp drawable.
	 * fontColor and bgColor are colour resource ids.
	 */
	private Drawable getLabelBitmap(Context context, String text, int fontColor, int bgColor) {
		int width  = ScreenUtils.dp2px(46);
		int height = ScreenUtils.dp2px(19);
		TextView tw = new TextView(context);
		tw.setMinWidth(width);
		int padding = ScreenUtils.dp2px(4);
		tw.setPadding(padding, 0, padding, 0);
		tw.setBackground(DrawableUtil.getRectDrawalbe(context, 2, bgColor));
		tw.setGravity(Gravity.CENTER);
		tw.setTextColor(DrawableUtil.getColor(context, fontColor));
		tw.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
		tw.setText(text);
		return Util.convertViewToDrawable(tw, width, height);
	}
}
