/*
 * Shows the comment list from the "comment" extra, with an optional header of tag chips, and lets
 * the user copy or share a comment's text and images. onCreate sets up the WeChat API and a
 * loading dialog. Then initData builds the adapter and header before initClick wires the throttled
 * back button and each item's share button. The share button asks for storage permission and opens
 * a share dialog whose save, WeChat and friend actions call down. down saves every image of the
 * comment concurrently on io threads, restores the original order with filesSort, and then shares
 * the files or shows a save dialog.
 */
package com.ixrito.com.feng.detail;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrito.com.R;
import com.ixrito.com.feng.adapter.EvaluationAdapter;
import com.ixrito.com.feng.utils.PermissionUtils;
import com.ixrito.common.base.base.FNBaseActivity;
import com.ixrito.common.constants.Res;
import com.ixrito.common.dialog.SaveImgDialog;
import com.ixrito.common.dialog.ShareEvalDilog;
import com.ixrito.common.model.EvaluationInfo;
import com.ixrito.common.rx.BaseObserver;
import com.ixrito.common.rx.RxUtils;
import com.ixrito.common.utils.AndroidUtils;
import com.ixrito.common.utils.DIRManager;
import com.ixrito.common.utils.ImageUtils;
import com.ixrito.common.utils.LogUtils;
import com.ixrito.common.utils.MarketUtils;
import com.ixrito.common.utils.OtherUtils;
import com.ixrito.common.utils.ShareUtils;
import com.ixrito.common.utils.SizeUtils;
import com.ixrito.common.utils.ToastUtils;
import com.ixrito.common.utils.WXUtils;
import com.ixrito.common.view.AutoNewLineLayout;
import com.ixrito.common.view.LoadingDialog;
import com.beltebex.common.glide.GlideApp;
import com.beltebex.core.aop.SingleClickAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class EvaluationActivity extends FNBaseActivity {
	private static JoinPoint.StaticPart backClickJoinPoint = null;

	@BindView(R.id.rv_evaluation)
	RecyclerView               rvEvaluation;
	@BindView(R.id.iv_close)
	ImageView                  ivClose;
	@BindView(R.id.tv_detail)
	TextView                   tvDetail;
	@BindView(R.id.ll_three_title)
	LinearLayout               llThreeTitle;
	@BindView(R.id.rl_title)
	RelativeLayout             rlTitle;
	@BindView(R.id.ll_back)
	LinearLayout llBack;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	/**
	 * URLs of the comment being shared, set at the start of each down call and read by filesSort
	 * to restore their order.
	 */
	private List<String>            mImages;
	private ShareEvalDilog          mShareDilog;
	private int                     mSize;
	private LoadingDialog           mLoadingDialog;
	private IWXAPI api;
	private AutoNewLineLayout mLlMark;
	private EvaluationAdapter mEvaluationAdapter;
	private EvaluationInfo mEvaluationInfo;

	private boolean hasImages = true;
	/**
	 * Picture directory plus separator, used for the File returned when save2Album gives null.
	 */
	private String  mPath     = DIRManager.picture() + File.separator;
	private int num = 0;
	/**
	 * Read by shareWx, which shows the failure toast while it is empty.
	 */
	private List<String> pathList = new ArrayList<>();

	static {
		initJoinPoints();
	}

	// Static join point description used by SingleClickAspect for the back click
	private static void initJoinPoints () {
		Factory factory = new Factory("EvaluationActivity.java", EvaluationActivity.class);
		backClickJoinPoint = factory.makeSJP("method-execution",
				factory.makeMethodSig("1002", "lambda$initClick$0",
				"com.ixrito.com.feng.detail.EvaluationActivity", "android.view.View", "v", "", "void"), 0);
	}

	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.evaluation_layout);
		ButterKnife.bind(this);
		mEvaluationInfo = (EvaluationInfo) getIntent().getSerializableExtra("comment");
		api = WXAPIFactory.createWXAPI(this, WXUtils.APP_ID, true);
		api.registerApp(WXUtils.APP_ID);
		// Outside touches don't cancel it, so it stays up until down's result dismisses it.
		mLoadingDialog = new LoadingDialog(mContext, R.style.custom_dialog2);
		mLoadingDialog.setCanceledOnTouchOutside(false);
		// initData must come first: it creates mEvaluationAdapter, and initClick skips the item
		// listener while that is still null.
		initData();
		initClick();
	}


	private void initClick () {
		// The click is routed through SingleClickAspect, which throttles repeated taps
		llBack.setOnClickListener(v -> {
			try {
				JoinPoint point = Factory.makeJP(backClickJoinPoint, this, this, v);
				SingleClickAspect aspect = SingleClickAspect.aspectOf();
				Object[] args = {this, v, point};
				aspect.throttleClick(new EvaluationBackClickClosure(args).linkClosureAndJoinPoint(69648));
			} catch (Throwable throwable) {
				throw rethrow(throwable);
			}
		});
		// No comment list means no adapter, so only the back button gets a listener.
		if (mEvaluationAdapter == null) {
			return;
		}
		mEvaluationAdapter.setOnItemChildClickListener((adapter, view, position) -> {
			EvaluationInfo.CommentInfo item = (EvaluationInfo.CommentInfo) adapter.getItem(position);
			// Only the ll_share child is handled; taps on other child views do nothing.
			switch (view.getId()) {
			case R.id.ll_share:
				// mContext is cast to EvaluationActivity; the share dialog opens only when storage
				// permission is granted, otherwise a toast is shown.
				addSubscribe(PermissionUtils.requestPermissions((EvaluationActivity) mContext,
						PermissionUtils.formartMessage("分享", "存储权限"),
						Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(b -> {
					if (b) {
						showShareDialog(item);
					} else {
						ToastUtils.show("没有访问内存卡的权限");
					}
				}));
				break;
			}

		});
	}

	static final void backClickAroundBody (EvaluationActivity activity, View view, JoinPoint point) {
		activity.finish();
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}


	private void showShareDialog (EvaluationInfo.CommentInfo item) {
		// getImages must be non-null here, since size is called on it directly.
		mSize = item.getImages().size();
		mShareDilog = new ShareEvalDilog(mContext, R.style.custom_dialog2);
		mShareDilog.show();
		mShareDilog.setOnCopyInterface(() -> {
			OtherUtils.copyToBoard1(item.getCommentContent(), mContext, "复制成功");
		});

		mShareDilog.setOnSaveInterface(() -> {
			// Type 0 only saves: on success down shows the save dialog.
			down(item, 0);
		});
		mShareDilog.setOnWeixinInterface(() -> {
			// Each share action checks for the com.tencent.mm package before downloading anything.
			if (!MarketUtils.isAppInstalled("com.tencent.mm")) {
				ToastUtils.show(Res.getStr(R.string.meiyouanzhuangweixin));
				return;
			}
			down(item, 1);
		});

		mShareDilog.setOnFriendInterface(() -> {
			if (!MarketUtils.isAppInstalled("com.tencent.mm")) {
				ToastUtils.show(Res.getStr(R.string.meiyouanzhuangweixin));
				return;
			}
			OtherUtils.copyToBoard1(item.getCommentContent(), mContext, "文案已复制");
			// The caption goes to the clipboard first; type 2 then takes the same SaveImgDialog
			// branch in down as type 0.
			down(item, 2);
		});
	}

	private void down (EvaluationInfo.CommentInfo info, int type) {
		mLoadingDialog.show();
		// Stored before the stream starts so filesSort can restore this order.
		mImages = info.getImages();
		long l = System.currentTimeMillis();
		// Each URL gets its own inner Observable moved to an io thread, so downloads run
		// concurrently and finish in any order; the flatMap result selector pairs each URL with
		// its File, and toList waits for all of them. Example: URLs a, b, c finishing as c, a, b
		// give pairs (c,fc),(a,fa),(b,fb), which filesSort turns into fa, fb, fc.
		Observable.fromIterable(info.getImages())
				.flatMap(s -> Observable.just(s)
						.observeOn(Schedulers.io())
						.map(s1 -> createBitmapAndSave(s1)), (s, file) -> new Pair<>(s, file))
				.toList()
				.map(pairs -> filesSort(pairs))
				.toObservable()
				.compose(RxUtils.rxSchedulerHelper())
				.subscribe(new BaseObserver<List<File>>(this) {
					@Override
					public void onNext (List<File> pairs) {
						// Type 1 shares the ordered files through ShareUtils; every other type
						// shows SaveImgDialog.
						if (type == 1) {
							ShareUtils.shareWeiXin(mContext, pairs, "");
						} else {
							SaveImgDialog dialog = new SaveImgDialog(mContext, R.style.custom_dialog2, null);
							dialog.show();
						}
                        mLoadingDialog.dismiss();
                        // mShareDilog is set at this point because down is only reached from that
                        // dialog's own callbacks.
                        mShareDilog.dismiss();
						LogUtils.w(">>>>>> time : " + (System.currentTimeMillis() - l));
					}
				});
	}

	private List<File> filesSort (List<Pair<String, File>> pairs) {
		List<File> list = new ArrayList<>();
		// The outer loop walks mImages in order and the inner loop takes the first pair with the
		// same URL, so the result follows mImages; URLs with no pair are skipped, and the work
		// grows with the square of the image count.
		for (int i = 0; i < mImages.size(); i++) {
			for (int j = 0; j < pairs.size(); j++) {
				Pair<String, File> pair = pairs.get(j);
				if (mImages.get(i).equals(pair.first)) {
					list.add(pair.second);
					LogUtils.w(">>>>>>>>>>> path : " + pair.second.getPath());
					// Removing the matched pair lets a repeated URL take a different file next
					// time; the break right after keeps the removal from disturbing the inner
					// loop.
					pairs.remove(pair);
					break;
				}
			}
		}
		return list;
	}

	private File createBitmapAndSave (String name) throws ExecutionException, InterruptedException, IOException {
		LogUtils.w(">>>>>>>>>>> url : " + name);
		// The get blocks this io thread until Glide has the bitmap; a load failure throws and ends
		// the whole stream with an error.
		File file = ImageUtils.save2Album(GlideApp.with(mContext).asBitmap().load(name).submit().get(),
				Bitmap.CompressFormat.PNG, 80,
				true);
		// RxJava 2 rejects null from map, so a File for mPath is returned instead when save2Album
		// gives null.
		if (file == null) {
			return new File(mPath);
		}
		return file;
	}

	/**
	 * Type 1 shares the pathList files, type 2 launches the WeChat home screen, and other types do
	 * nothing.
	 */
	private void shareWx (int type) {
		List<File> list = new ArrayList<>();
		if (pathList.size() > 0) {
			for (int j = 0; j < pathList.size(); j++) {
				list.add(new File(pathList.get(j)));
			}
			Log.e("file_size", list.size() + "");
			if (type == 1) {
				ShareUtils.shareWeiXin(mContext, list, "");
			} else if (type == 2) {
				openWX();
			}
		} else {
			ToastUtils.show("图片保存失败");
		}
	}

	private void openWX () {
		Intent intent = new Intent();
		ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
		intent.setAction(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setComponent(cmp);
		startActivity(intent);
	}

	private void initData () {
		tvTitle.setText("评论列表");
		View headView = LayoutInflater.from(mContext).inflate(R.layout.tag_header, null);
		LinearLayout mLlAllTag = (LinearLayout) headView.findViewById(R.id.ll_all_tag);
		mLlMark = (AutoNewLineLayout) headView.findViewById(R.id.ll_mark);
		if (mEvaluationInfo != null) {
			if (mEvaluationInfo.getCommentList() != null) {
				mEvaluationAdapter = new EvaluationAdapter(mEvaluationInfo.getCommentList(), EvaluationActivity.this);
				LinearLayoutManager manager = new LinearLayoutManager(EvaluationActivity.this, LinearLayoutManager.VERTICAL, false);
				rvEvaluation.setLayoutManager(manager);
				// The header is attached only when there is at least one tag, while the tag
				// section below is filled whenever the list is non-null.
				if (mEvaluationInfo.getTagList() != null && mEvaluationInfo.getTagList().size() > 0) {
					mEvaluationAdapter.setHeaderView(headView);
				}
				rvEvaluation.setAdapter(mEvaluationAdapter);
			}
			if (mEvaluationInfo.getTagList() != null) {
				mLlAllTag.setVisibility(View.VISIBLE);
				addTag();
			} else {
				mLlAllTag.setVisibility(View.GONE);
			}
		}

	}

	private void addTag () {
		if (mLlMark != null) {
			mLlMark.removeAllViews();
		}
		for (int i = 0; i < mEvaluationInfo.getTagList().size(); i++) {
			View view = View.inflate(mContext, R.layout.tag_text, null);
			TextView tvTag = (TextView) view.findViewById(R.id.tv_tag);
			// Each chip is at least 50dp wide and at most the screen width.
			tvTag.setMaxWidth(AndroidUtils.getWidth(mContext));
			tvTag.setMinWidth(SizeUtils.dp2px(50.0, mContext));
			tvTag.setGravity(Gravity.CENTER);
			tvTag.setText(mEvaluationInfo.getTagList().get(i).getTag());
			TextView tvNum = (TextView) view.findViewById(R.id.tag_num);
			// The count shows in parentheses, so a tag with count 12 reads "(12)".
			tvNum.setText("(" + mEvaluationInfo.getTagList().get(i).getCount() + ")");
			mLlMark.addView(view);
		}
	}


	@Override
	protected void onDestroy () {
		super.onDestroy();
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrow (Throwable thrown) throws T {
		// Erasure removes the cast, so the throwable is thrown unchanged while T is inferred as
		// unchecked at the call site.
		throw (T) thrown;
	}
}
