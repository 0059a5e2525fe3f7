/*
 * Supplies the venue list page by page, the header banner config, and a one-second countdown for
 * activities that have an end time. load fetches a page, stamps each timed activity with an
 * absolute client end time and collects it in countdownActivityBeans; on success the page goes to
 * complete and the ticker restarts. Each tick rewrites the remaining-time text, and when an
 * activity runs out it is dropped and the list and banner are refreshed. The ticker stops on pause
 * and restarts on resume from the same list.
 */
package com.renneren.module.mall.home

import androidx.lifecycle.LiveData

import com.renneren.module.mall.bean.MallHomeActivityBean
import com.renneren.module.mall.bean.MallHomeActivityBean.ActivityVoBean
import com.renneren.module.mall.bean.MallHomeBannerBean
import com.renneren.module.mall.model.MallModel
import com.beltebex.common.utils.TimeUtils
import com.beltebex.core.event.SingleLiveEvent
import com.beltebex.core.rx.RxUtils
import com.beltebex.core.rx.getBaseSingleObserver
import com.beltebex.core.vm.BaseListViewModel

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class HomeViewModel : BaseListViewModel<MallHomeActivityBean>() {

    private var countdownDisposable: Disposable? = null

    val model = MallModel()

    override fun onCreate() {
        // Assigned before the base onCreate runs, so the base sees a page size of 10 from its
        // first step.
        pageSize = 10
        super.onCreate()
    }

    override fun refresh() {
        // 刷新 倒计时数据
        countdownActivityBeans = null
        super.refresh()
        getBannerInfo()
    }

    /**
     * A SingleLiveEvent, so each banner response is delivered once rather than replayed to a new
     * observer.
     */
    private val _bannerData = SingleLiveEvent<MallHomeBannerBean>()
    val bannerData: LiveData<MallHomeBannerBean> = _bannerData

    var countdownActivityBeans: ArrayList<ActivityVoBean>? = null
    private fun getBannerInfo() {
        model.getMallHomeBannerConfig()
            .compose(RxUtils.rxSchedulerHelper())
            .subscribe(getBaseSingleObserver {
                _bannerData.value = it
            })
    }

    override fun load() {
        model.getMallHomeActivityList(page, pageSize)
            .doOnSuccess {
                // A new list is started on the first load or on a refresh, and the running ticker
                // is disposed along with the old list; later pages append to it.
                if (countdownActivityBeans == null || this.isRefresh) {
                    countdownDisposable?.dispose()
                    countdownActivityBeans = arrayListOf()
                }
                it.rows?.forEach { item ->
                    // item.itemType == 0 为活动
                    if (item.itemType == 0 && item.activityVo.endTime > 0
                    ) {
                        // endTime is taken as seconds remaining and turned into an absolute time;
                        // e.g. endTime 90 gives now plus 90000 ms, so time spent paused still
                        // counts down.
                        item.activityVo.clientEndTime =
                            System.currentTimeMillis() + item.activityVo.endTime * 1000
                        countdownActivityBeans!!.add(item.activityVo)
                    }
                }
            }
            .compose(RxUtils.rxSchedulerHelper())
            .subscribe(getBaseSingleObserver(false, true, false, true) {
                this.complete(it)
                startCountdown()
            })
    }

    override val isAutoLoad: Boolean
        get() = true

    override fun onResume() {
        super.onResume()
        startCountdown()
    }

    override fun onPause() {
        super.onPause()
        // Stops ticking while paused; onResume restarts it from the kept list.
        countdownDisposable?.dispose()
    }

    private fun startCountdown() {
        val acts = countdownActivityBeans
        if (acts != null) {
            countdownDisposable?.dispose()
            /**
             * 只要倒计时完成就刷新一次
             */
            countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ _ ->
                    acts.toList().forEach { activityBean ->
                        val timeLeft =
                            activityBean.clientEndTime - System.currentTimeMillis()
                        // The loop runs over a copy of acts so entries can be removed inside it;
                        // the remaining time is recomputed from clientEndTime on every tick and
                        // formatted with the argument 3.
                        if (timeLeft > 0) {
                            activityBean.timeLeft = TimeUtils.millis2FitTimeSpan(timeLeft, 3)
                        } else {
                            // An expired activity is dropped and triggers refresh, which clears
                            // countdownActivityBeans and reloads list and banner.
                            acts.remove(activityBean)
                            refresh()
                        }
                    }
                }, {
                    // On error the ticker is rebuilt from the current list.
                    it.printStackTrace()
                    startCountdown()
                }, {
                    refresh()
                })

            // Registered with the base view model's subscriptions.
            addSubscribe(countdownDisposable!!)
        }
    }

}
