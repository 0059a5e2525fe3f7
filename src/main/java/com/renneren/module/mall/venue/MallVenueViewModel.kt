/*
 * Loads a mall venue's activity info and its paged goods list whenever activityId is set. The
 * venue's remaining seconds become an absolute deadline, and a once-per-second countdown writes
 * the formatted time left into the venue bean, then reloads everything when it ends. Pause stops
 * the countdown, resume restarts it from the deadline, and sortTypeChange sets the sort that load
 * sends.
 */
package com.renneren.module.mall.venue

import androidx.lifecycle.LiveData
import com.renneren.module.goods.bean.MallGoodsListBean
import com.renneren.module.goods.mall.model.MallGoodsModel
import com.renneren.module.mall.bean.MallHomeActivityBean
import com.renneren.module.mall.model.MallModel
import com.beltebex.common.utils.TimeUtils
import com.beltebex.core.event.SingleLiveEvent
import com.beltebex.core.rx.RxUtils
import com.beltebex.core.rx.getBaseSingleObserver
import com.beltebex.core.rx.getPagedResultObserver
import com.beltebex.core.vm.BaseListViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class MallVenueViewModel : BaseListViewModel<MallGoodsListBean>() {
    /**
     * Every assignment, even of the same value, reloads the venue info and the list.
     */
    var activityId: String? = null
        set(value) {
            field = value
            initData()
        }
    private val goodsModel = MallGoodsModel()
    private val model = MallModel()
    private var sortType: Int? = null
    private var sortFile = ""
    private var countdownDisposable: Disposable? = null
    /**
     * Absolute deadline in epoch millis, or null when the venue has no positive remaining time,
     * which keeps startCountdown idle.
     */
    private var venueEndTime: Long? = null
    private val _venueInfo = SingleLiveEvent<MallHomeActivityBean.ActivityVoBean>()
    val venueInfo: LiveData<MallHomeActivityBean.ActivityVoBean> = _venueInfo

    override fun initData() {
        loadVenueInfo()
        super.initData()
    }

    private fun loadVenueInfo() {
        if (activityId.isNullOrEmpty()) return
        model.getMallActivityInfo(activityId!!)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(getBaseSingleObserver<MallHomeActivityBean.ActivityVoBean> { bean ->
                    // endTime is the remaining time in seconds
                    venueEndTime = if (bean.endTime > 0) System.currentTimeMillis() + (bean.endTime * 1000) else null
                    _venueInfo.value = bean
                    startCountdown()
                }
        )
    }

    private fun startCountdown() {
        // Disposes the previous countdown first, so repeated calls keep only one ticking.
        countdownDisposable?.dispose()
        if (venueEndTime != null) {
            // Whole seconds left: a deadline 90,500 ms away gives 90. Working from the deadline
            // means a resume skips the time spent paused.
            val timeLeft = (venueEndTime!! - System.currentTimeMillis()) / 1000
            if (timeLeft > 0) {
                countdownDisposable = Observable
                    .interval(0L, 1L, TimeUnit.SECONDS)
                    .take(timeLeft)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // Tick index starts at 0, so with 90 seconds left the text runs 90 s, 89 s
                        // and so on down to 1 s before completion.
                        venueInfo.value?.timeLeft = TimeUtils.millis2FitTimeSpan((timeLeft - it) * 1000, 3)
                    }, {
                        it.printStackTrace()
                        startCountdown()
                    }, { initData() })
                addSubscribe(countdownDisposable!!)
            } else {
                // The deadline has already passed, so this reloads at once, as completing the
                // countdown does.
                initData()
            }
        }
    }

    override fun load() {
        // With no activity set, no request is made.
        if (activityId.isNullOrEmpty()) return
        goodsModel.getMallProductList(activityId!!, page, pageSize, sortFile, sortType)
            .compose(RxUtils.rxSchedulerHelper())
            .subscribe(getPagedResultObserver())
    }

    override fun onResume() {
        super.onResume()
        startCountdown()
    }

    override fun onPause() {
        super.onPause()
        countdownDisposable?.dispose()
    }
    /**
     * Types 0 to 3 mean default, price ascending, price descending and sales descending. Any other
     * value keeps the previous sort but still refreshes.
     */
    fun sortTypeChange(type: Int) {
        when (type) {
            //默认排序
            0 -> {
                sortFile = ""
                sortType = null
            }
            //升序
            1 -> {
                sortFile = "price"
                sortType = 1
            }
            //降序
            2 -> {
                sortFile = "price"
                sortType = 2
            }
            //销量
            3 -> {
                sortFile = "sales"
                sortType = 2
            }
        }
        refresh()
    }
}
