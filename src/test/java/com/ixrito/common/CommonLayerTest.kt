/*
 * Tests the common networking, database and dialog layer under Robolectric, with DebugApp as the
 * application. Before each test a BackendServer starts on a free loopback port and the
 * current_environment preference is pointed at it, so requests built for any host are expected to
 * be answered there; one test swaps in its own tiny HTTP server the same way, and another checks
 * the Kotlin layer's FNNetworkApi. Requests finish on other threads while the private await drives
 * the main looper until a value or an error arrives. ApiException codes are then read from the
 * errors.
 */
package com.ixrito.common

import android.app.Activity
import android.os.Looper
import android.widget.LinearLayout
import com.beltebex.common.bean.BaseResponse
import com.beltebex.core.debug.DebugApp
import com.beltebex.network.FNNetworkApi
import com.ixrito.common.base.Config as AppConfig
import com.ixrito.common.db.DaoManager
import com.ixrito.common.dialog.ShareDilog2
import com.ixrito.common.dialog.ShareEvalDilog
import com.ixrito.common.network.ApiException
import com.ixrito.common.network.HttpOptions
import com.ixrito.common.sharepreferences.SPUtils
import com.sun.net.httpserver.HttpServer
import io.reactivex.Observable
import io.reactivex.Single
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.http.GET
import retrofit2.http.Url
import server.BackendServer
import java.net.InetSocketAddress

/** The common layer against the backend stand-in, reached through the current_environment setting. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DebugApp::class)
class CommonLayerTest {
    /**
     * Replaced in startServer before every test and stopped in stopServer after it, so no test
     * sees another's server.
     */
    private lateinit var server: BackendServer

    @Before
    fun startServer() {
        // The common layer's Config holds a static context; it is set to this test's application
        // before the server starts and before any request is built.
        AppConfig.mContext = RuntimeEnvironment.getApplication()
        // Port 0 lets the system pick a free port; server.port() reports the one taken, and that
        // port goes into the base URL below.
        server = BackendServer.start(0)
        SPUtils.setString("current_environment", "http://127.0.0.1:${server.port()}/api")
    }

    @After
    fun stopServer() = server.stop()

    /** Runs the request and the main looper until the request ends; returns its value or error. */
    private fun <T> await(observable: Observable<T>): Any? {
        // Holds either the emitted value or the Throwable from onError, so callers must check its
        // type.
        var result: Any? = null
        var done = false
        // The first value or error sets done; a value emitted later would still overwrite result
        // before it is read.
        observable.subscribe({ result = it; done = true }, { result = it; done = true })
        // Wall-clock deadline of 10 s, checked on every pass of the loop below.
        val deadline = System.currentTimeMillis() + 10_000
        while (!done && System.currentTimeMillis() < deadline) {
            // The sleep gives the request's threads time to run; idle() then runs whatever they
            // posted to the main looper.
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // A timeout fails the test here instead of returning a null that later asserts would
        // misread.
        assertTrue("the request ended", done)
        return result
    }

    /**
     * Casts the await result; if the request succeeded instead, the ClassCastException fails the
     * test.
     */
    private fun code(result: Any?) = (result as ApiException).code

    @Test
    fun postReachesTheStandInThroughTheSettingAndMapsItsReplies() {
        // written for a placeholder host; the setting sends it to the stand-in
        val url = "https://api.example/api/operationserver/app/config/getValueByKey"
        // The path is kept and only the base changes, so the seed's value for key tb_share_h5 is
        // expected back as a plain string.
        assertEquals("https://web.shop.example/share/tb.html", await(HttpOptions.url(url).params("key", "tb_share_h5").post2Observable()))
        // data "" counts as no data
        assertEquals("APP_3001", code(await(HttpOptions.url(url).params("key", "no_such_key").post2Observable())))
        // success=false carries the server's code
        val coupon = "https://api.example/api/productserver/shareProduct/checkCoupon"
        // The seed is expected to know no coupon for itemId 1, so the error must carry the
        // server's own code 400002.
        val unknown = await(HttpOptions.url(coupon).params("itemId", "1").params("platform", "2").post2Observable())
        assertEquals("400002", code(unknown))
    }

    @Test
    fun emptyCollectionsAndBadJsonAreErrors() {
        // One body per failure: an empty list, an empty object, and a body that is not JSON at
        // all.
        val bodies = mapOf("/list" to """{"success":true,"data":[]}""", "/obj" to """{"success":true,"data":{}}""",
            "/bad" to "<html>oops</html>")
        // Port 0 and backlog 0 leave both choices to the system.
        val local = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        local.createContext("/") { ex ->
            val bytes = bodies.getValue(ex.requestURI.path.removePrefix("/api")).toByteArray()
            // The length is given in bytes, the unit HTTP headers use.
            ex.sendResponseHeaders(200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        local.start()
        try {
            // Overrides the setting from startServer for this test only; the next test's
            // startServer sets it again.
            SPUtils.setString("current_environment", "http://127.0.0.1:${local.address.port}/api")
            assertEquals("APP_3001", code(await(HttpOptions.url("https://api.example/api/list").post2Observable())))
            assertEquals("APP_3001", code(await(HttpOptions.url("https://api.example/api/obj").post2ObservableJson())))
            // Both empty-data cases map to APP_3001, while a body that cannot be parsed maps to
            // APP_3002.
            assertEquals("APP_3002", code(await(HttpOptions.url("https://api.example/api/bad").post2Observable())))
        } finally {
            // In finally, so the port is released even when an assertion above fails.
            local.stop(0)
        }
    }

    interface ConfigApi {
        @GET
        fun get(@Url url: String): Single<BaseResponse<String>>
    }

    @Test
    fun kotlinLayerRequestsFollowTheSettingToo() {
        // Uses the shared FNNetworkApi instance, so this checks the same client the Kotlin screens
        // use.
        val api = FNNetworkApi.instance.getService(ConfigApi::class.java)
        val url = "https://api.service.example/api/operationserver/app/config/getValueByKey?key=tb_share_h5"
        assertEquals("https://web.shop.example/share/tb.html",
            api.get(url).compose(FNNetworkApi.instance.applyHttpDataCompose()).blockingGet())
    }

    @Test
    fun searchHistoryIsKeptListedAndCleared() {
        // The DAO must be set up with this test's application before any insert.
        DaoManager.getDaoManager().initGreenDao(RuntimeEnvironment.getApplication())
        // The spaced and the plain 连衣裙 are expected to end up as one entry, listed before T恤, and
        // the entry of user other is expected not to appear for 123456.
        DaoManager.insertData(" 连衣裙 ", "123456")
        DaoManager.insertData("T恤", "123456")
        DaoManager.insertData("连衣裙", "123456")
        DaoManager.insertData("耳机", "other")
        assertEquals(listOf("连衣裙", "T恤"), DaoManager.queryAll("123456").map { it.history })
        val first = DaoManager.queryAll("123456").first()
        // Looks the first entry up again by its id in string form and expects exactly one match.
        assertEquals("连衣裙", DaoManager.queryData(first.id.toString()).single().history)
        DaoManager.deleteAll()
        assertTrue(DaoManager.queryAll("123456").isEmpty())
    }

    @Test
    fun eachShareDialogsClicksReachItsOwnHandlers() {
        // A plain Activity is enough to host the dialogs.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val calls = mutableListOf<String>()
        val share = ShareDilog2(activity, R.style.custom_dialog2, 3).apply {
            setOnFriendInterface { calls.add("friend") }
            setOnSaveInterface { calls.add("save") }
            setOnCopyInterface { calls.add("copy") }
        }
        share.show()
        share.findViewById<LinearLayout>(R.id.ll_friend).performClick()
        share.findViewById<LinearLayout>(R.id.ll_save).performClick()
        share.findViewById<LinearLayout>(R.id.ll_copy).performClick()
        // Uses the same ids as the first dialog; the single calls list checks that each dialog's
        // clicks reach only its own listeners, in click order.
        val eval = ShareEvalDilog(activity, R.style.custom_dialog2).apply {
            setOnFriendInterface { calls.add("eval-friend") }
            setOnSaveInterface { calls.add("eval-save") }
            setOnCopyInterface { calls.add("eval-copy") }
        }
        eval.show()
        eval.findViewById<LinearLayout>(R.id.ll_friend).performClick()
        eval.findViewById<LinearLayout>(R.id.ll_save).performClick()
        eval.findViewById<LinearLayout>(R.id.ll_copy).performClick()
        assertEquals(listOf("friend", "save", "copy", "eval-friend", "eval-save", "eval-copy"), calls)
    }
}
