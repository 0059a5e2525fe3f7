package com.ixrito.com.testing

import android.app.Activity
import android.content.ComponentName
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixrito.com.app.MainApplication
import com.ixrito.com.feng.utils.UpPayUtils
import com.ixrito.common.model.LoginInfo
import com.ixrito.common.network.HttpOptions
import com.ixrito.common.sharepreferences.SPUtils
import com.ixrito.common.utils.JSONUtils
import com.ixrito.common.utils.UpDateUserUtiles
import com.ixrito.common.utils.UserInfoUtils
import com.ixrito.common.utils.Util
import io.reactivex.Observable
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import server.BackendServer
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.time.Duration

/**
 * Base of the app's job tests: the app starts from its manifest (MainApplication), the backend
 * stand-in runs on a free loopback port, and the setting current_environment sends every request
 * there. Helpers drive the main looper while requests run on their own threads.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    protected lateinit var server: BackendServer
    protected val app: MainApplication get() = RuntimeEnvironment.getApplication() as MainApplication

    @Before
    fun startBackend() {
        server = BackendServer.start(0)
        SPUtils.setString("current_environment", "http://127.0.0.1:${server.port()}/api")
        // statics that outlive one test's application
        Util.setIsAgree(false)
        MainApplication.isExpired = false
        // The push SDK's own services aren't in the app's manifest (aapt v1 merges no library
        // manifests): Robolectric refuses the bind, as a device without them would.
        val shadowApp = shadowOf(app)
        listOf("com.taobao.accs.intent.action.SERVICE", "com.taobao.accs.intent.action.ELECTION",
            "com.taobao.accs.intent.action.RECEIVE", "com.taobao.accs.intent.action.COMMAND",
            "com.taobao.accs.intent.action.START_FROM_AGOO", "org.agoo.android.intent.action.RECEIVE")
            .forEach { shadowApp.declareActionUnbindable(it) }
        listOf("com.taobao.accs.ChannelService", "com.taobao.accs.ChannelService\$KernelService",
            "com.taobao.accs.data.MsgDistributeService", "com.taobao.accs.internal.AccsJobService",
            "org.android.agoo.accs.AgooService", "com.umeng.message.UmengIntentService",
            "com.umeng.message.UmengMessageIntentReceiverService")
            .forEach { shadowApp.declareComponentUnbindable(ComponentName(app.packageName, it)) }
    }

    /**
     * Ends what the test left running, so little of it runs in the next test: the answers still on
     * their way come back (refused) now.
     */
    @After
    fun stopBackend() {
        server.stop()
        Thread.sleep(100)
        runCatching { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
    }

    /** Restarts the stand-in from the seed as edited. */
    protected fun reseed(edit: (JsonObject) -> Unit) {
        val seed = JsonParser.parseString(File("stubs/server/seed.json").readText()).asJsonObject
        edit(seed)
        val file = File.createTempFile("seed", ".json").apply { writeText(seed.toString()); deleteOnExit() }
        server.stop()
        System.setProperty("server.seed", file.path)
        try {
            server = BackendServer.start(0)
        } finally {
            System.clearProperty("server.seed")
        }
        SPUtils.setString("current_environment", "http://127.0.0.1:${server.port()}/api")
    }

    /** The privacy consent of an earlier launch, as MyLoadActivity stores it. */
    protected fun agreed() {
        SPUtils.setBoolean("is_show_greement", true)
        Util.setIsAgree(true)
    }

    /** Logs in as a seed user: its session token, then the account the app reads after a login. */
    protected fun loginAs(token: String = "seed-token-1001") {
        UserInfoUtils.setToken(token)
        val json = await(HttpOptions.url("https://api.example/api/userserver/user/myAccountInfo").post2Observable())
        UpDateUserUtiles.upDate(JSONUtils.jsonToBean(json as String, LoginInfo::class.java))
    }

    /** The Alipay SDK's answer with this resultStatus, handed to UpPayUtils' handler as the SDK's pay thread does. */
    protected fun alipayAnswers(status: String) {
        val handler = UpPayUtils::class.java.getDeclaredField("mHandler").apply { isAccessible = true }
            .get(UpPayUtils.getUpPayUtils(app)) as Handler
        handler.sendMessage(Message.obtain(handler, 1, mapOf("resultStatus" to status, "result" to "", "memo" to "")))
        advance(0)
    }

    /** Runs the main looper (and the clock, a little) until the condition holds. */
    protected fun idleUntil(what: String = "the condition", seconds: Int = 10, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < deadline)
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    /** Advances the clock, running what falls due. */
    protected fun advance(millis: Long) = ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS)

    /** Subscribes and drives the looper until the request ends; its value, or its error. */
    protected fun <T> await(observable: Observable<T>): Any? {
        var result: Any? = null
        var done = false
        observable.subscribe({ result = it; done = true }, { result = it; done = true })
        idleUntil("the request") { done }
        return result
    }

    /** The texts of the shown views under a view (the activity's window by default). */
    protected fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    protected fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    /** The next activity the given one started, or null. */
    protected fun nextStarted(activity: Activity) = shadowOf(activity).nextStartedActivity
}
