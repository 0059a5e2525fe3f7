/*
 * Process-wide event bus: every posted object goes into one serialized PublishProcessor, and
 * subscribers pick events by class, or by code for MessageEvent. Sticky events are also stored in
 * a map that holds the latest event for each exact class. A getStickyEvent subscriber therefore
 * gets the stored event along with any new posts. The single instance is created lazily through a
 * holder object.
 */
package com.beltebex.core.event

import com.beltebex.common.utils.LogUtils

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.processors.FlowableProcessor
import io.reactivex.processors.PublishProcessor

import java.util.concurrent.ConcurrentHashMap

/**
 * 基于 Rxjava2 实现的 RxBus
 */
class RxBus private constructor() {
    /**
     * Serialized so post can be called from several threads at once; a PublishProcessor delivers
     * only events posted after a subscriber joins.
     */
    private val bus: FlowableProcessor<Any>
    //用于存粘性事件
    private val mStickyEventMap: ConcurrentHashMap<Class<*>, Any>

    fun post(o: Any) {
        bus.onNext(o)
    }

    //定义默认事件
    fun post(code: String) {
        bus.onNext(MessageEvent(code))
    }

    //定义默认事件带对象
    fun post(code: String, obj: Any) {
        bus.onNext(MessageEvent(code, obj))
    }


    /**
     * 发送一个新Sticky事件
     */
    fun postSticky(event: Any) {
        // Keyed by event.javaClass, so a newer event of the same class replaces the older one, and
        // a subclass instance is stored under its own class and is not replayed to a
        // getStickyEvent call for the superclass.
        synchronized(mStickyEventMap) { mStickyEventMap.put(event.javaClass, event) }
        post(event)
    }

    /**
     * 判断是否有订阅者
     */
    fun hasSubscribers(): Boolean = bus.hasSubscribers()

    fun <T> getEvent(eventType: Class<T>): Flowable<T> {
        return bus.ofType(eventType)
    }

    //M默认 事件 订阅
    fun getCodeEvent(code: String): Flowable<MessageEvent> {

        // Only a MessageEvent whose code equals the argument passes; for example post("login")
        // reaches getCodeEvent("login") but not getCodeEvent("logout"), and delivery happens on
        // the main thread.
        return bus.ofType(MessageEvent::class.java)
            .onErrorReturn { MessageEvent(MessageEvent.Companion.DEFAULT_CODE) }
            .filter { messageEvent -> code == messageEvent.code }
            .observeOn(AndroidSchedulers.mainThread())


    }

    /**
     * 根据eventType获取Flowable
     */
    fun <T> getStickyEvent(eventType: Class<T>): Flowable<T> {
        synchronized(mStickyEventMap) {
            val observable = bus.ofType(eventType)
            val event = mStickyEventMap[eventType]
            return if (event != null)
                // The sticky value is read when this Flowable is built, not when a subscriber
                // joins; each subscriber receives it once, merged with live posts.
                observable.mergeWith(Flowable.create(
                    FlowableOnSubscribe { emitter -> emitter.onNext(eventType.cast(event)!!) },
                    BackpressureStrategy.BUFFER
                ))
            else {
                observable
            }
        }
    }

    /**
     * 根据eventType获取Sticky事件
     */
    fun <T> getStickyEventObject(eventType: Class<T>): T? {
        // Returns null if no sticky event of exactly this class is stored.
        synchronized(mStickyEventMap) { return eventType.cast(mStickyEventMap[eventType]) }
    }

    /**
     * 移除指定eventType的Sticky事件
     */
    fun <T> removeStickyEvent(eventType: Class<T>): T? {
        synchronized(mStickyEventMap) { return eventType.cast(mStickyEventMap.remove(eventType)) }
    }

    /**
     * 移除所有的Sticky事件
     */
    fun removeAllStickyEvents() {
        synchronized(mStickyEventMap) { mStickyEventMap.clear() }
    }

    //订阅事件
    fun <T> getDefaultEvent(
        eventType: Class<T>, onNext: Consumer<T>, onError: Consumer<in Throwable> = Consumer {
        }
    ): Disposable {
        // The subscriber runs on the main thread, and the default onError ignores errors.
        return bus.ofType(eventType)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onNext, onError)
    }


    //默认事件 订阅
    fun getDefaultEvent(code: String, act: Consumer<MessageEvent>): Disposable {
        return getCodeEvent(code).subscribe(act)
    }

    //默认粘性 事件
    fun <T> getDefaultEventSticky(
        eventType: Class<T>,
        onError: Consumer<in Throwable> = Consumer { t -> t.printStackTrace() },
        onNext: Consumer<T>
    ): Disposable? {

        return this.getStickyEvent(eventType)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable -> LogUtils.e("RxBus : getDefaultEventSticky", throwable) }
            .subscribe(onNext, onError)
    }

    private object RxBusHolder {
        val holder = RxBus()
    }

    companion object {
        @get:JvmName("instance")
        val instance: RxBus get() = getInstance()

        fun getInstance(): RxBus = RxBusHolder.holder
    }

    init {
        bus = PublishProcessor.create<Any>().toSerialized()
        mStickyEventMap = ConcurrentHashMap()
    }
}
