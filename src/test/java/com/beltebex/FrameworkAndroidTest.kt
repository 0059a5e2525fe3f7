/*
 * Robolectric tests of the shared framework layer, run with DebugApp as the application. One test
 * serves JSON from a local HttpServer to check the headers FNNetworkApi adds. It also checks how
 * the two compose transformers unwrap a success body or turn a failure body into CustomThrowable.
 * Another test drives a PlayerView click listener through reflection and a proxy listener, moving
 * the paused main looper's clock to measure the click window. Others page a BaseListViewModel
 * subclass while recording its LiveData, and walk LoadSir's view tree with the recursive texts and
 * visibleTexts collectors.
 */
package com.beltebex

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.anythink.basead.ui.PlayerView
import com.beltebex.common.bean.BaseResponse
import com.beltebex.common.bean.PagedBean
import com.beltebex.common.extension.userSP
import com.beltebex.core.debug.DebugApp
import com.beltebex.core.exception.CustomThrowable
import com.beltebex.core.loadsir.EmptyCallback
import com.beltebex.core.loadsir.ErrorCallback
import com.beltebex.core.vm.BaseListViewModel
import com.beltebex.core.vm.ViewStatus
import com.beltebex.network.FNNetworkApi
import com.ixrito.common.base.Config as AppConfig
import com.kingja.loadsir.core.LoadSir
import com.sun.net.httpserver.HttpServer
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.http.GET
import retrofit2.http.Url
import java.lang.reflect.Proxy
import java.net.InetSocketAddress
import java.time.Duration

/** The framework layer on Robolectric, with the framework's own DebugApp as the application. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DebugApp::class)
class FrameworkAndroidTest {

    interface EchoApi {
        @GET
        fun get(@Url url: String): Single<BaseResponse<String>>
    }

    @Test
    fun requestsCarryHeadersAndServerFailuresBecomeErrors() {
        val headers = mutableMapOf<String, String>()
        // Port 0 lets the system choose a free port, which is read back later through
        // server.address.port.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            exchange.requestHeaders.forEach { (k, v) -> headers[k.lowercase()] = v.first() }
            // Only the /ok path gets a success body; every other path, such as /fail, gets the
            // failure body with its error code and message.
            val body = if (exchange.requestURI.path == "/ok") """{"success":true,"data":"hello"}"""
            else """{"success":false,"errorCode":"999999","errorMessage":"请重新登录"}"""
            val bytes = body.toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        try {
            // The context is set before userSP is used, and commit writes the token synchronously,
            // so it is stored before the request is built.
            AppConfig.mContext = RuntimeEnvironment.getApplication()
            userSP.edit().putString("token", "tk-1").commit()
            val base = "http://127.0.0.1:${server.address.port}"
            val api = FNNetworkApi.instance.getService(EchoApi::class.java)

            // applyHttpDataCompose unwraps the data field, so blockingGet yields the plain string.
            val data = api.get("$base/ok").compose(FNNetworkApi.instance.applyHttpDataCompose()).blockingGet()
            assertEquals("hello", data)
            assertEquals("tk-1", headers["token"])
            assertEquals("android", headers["devicetype"])
            assertEquals("0.0.1", headers["appversion"])
            assertEquals("DEBUG", headers["appchannel"])
            assertEquals("1", headers["source"])
            assertTrue(headers["deviceid"]!!.isNotEmpty())

            // test() subscribes without throwing, and awaitTerminalEvent waits in case the
            // transformer moves the call to another thread.
            val failed = api.get("$base/fail").compose(FNNetworkApi.instance.applyHttpCompose()).test()
            failed.awaitTerminalEvent()
            // single() fails unless exactly one error arrived, and the cast fails unless that
            // error is a CustomThrowable.
            val error = failed.errors().single() as CustomThrowable
            assertEquals("999999", error.code)
            assertEquals("请重新登录", error.msg)
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun singleClickDropsASecondClickWithinItsWindow() {
        val context = Robolectric.buildActivity(Activity::class.java).setup().get()
        val player = PlayerView(context)
        var skips = 0
        // The proxy implements every PlayerListener method and returns null for each. It counts
        // onSkip calls, and once the count reaches 3 any call throws, to check that the click path
        // does not swallow errors.
        val listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PlayerView.PlayerListener::class.java)) { _, m, _ ->
            if (m.name == "onSkip") skips++
            if (skips == 3) throw IllegalStateException("skip failed")
            null
        }
        // The listener field and the click class are private, so both are reached through
        // reflection.
        PlayerView::class.java.getDeclaredField("playerListener").apply { isAccessible = true }.set(player, listener)
        val click = Class.forName("com.anythink.basead.ui.PlayerViewClickListener2")
            .getDeclaredConstructor(PlayerView::class.java).apply { isAccessible = true }
            .newInstance(player) as View.OnClickListener
        val button = View(context)

        click.onClick(button)
        click.onClick(button)
        assertEquals(1, skips)
        // Clicks at 0 ms (accepted), 0 ms and 499 ms are dropped, then 500 ms passes. The window
        // is therefore 500 ms, counted from the last accepted click rather than from the last
        // attempt.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499))
        click.onClick(button)
        assertEquals(1, skips)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        click.onClick(button)
        assertEquals(2, skips)

        // a click handler that throws runs once, and its error reaches the caller
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        try {
            click.onClick(button)
            fail("the handler's error must reach the caller")
        } catch (e: IllegalStateException) {
            assertEquals(3, skips)
        }
    }

    /**
     * Page p starts at row (p - 1) * pageSize; with the 20-row pages the test expects and total
     * 45, page 3 yields rows 40 until 45.
     */
    class NumbersViewModel : BaseListViewModel<Int>() {
        var total = 45L
        var failNext = false
        override fun load() {
            // failNext reports through showError and returns before any rows are built.
            if (failNext) return showError("boom")
            val from = (page - 1) * pageSize
            // minOf clamps the last page; when from is at or past total, as with total 0 on page
            // 1, the range is empty.
            val rows = (from until minOf(from + pageSize, total.toInt())).toList()
            complete(PagedBean<Int>().also { it.rows = rows; it.total = total })
        }
    }

    @Test
    fun listViewModelPagesUntilNoMoreData() {
        val vm = NumbersViewModel()
        val statuses = mutableListOf<ViewStatus>()
        val pages = mutableListOf<List<Int>>()
        // observeForever needs no lifecycle owner, and every emitted status is kept so the test
        // can check the last one.
        vm.viewStatus.observeForever { statuses.add(it) }
        vm.addDataList.observeForever { pages.add(it) }

        vm.refresh()
        assertEquals((0 until 20).toList(), vm.data.value)
        assertEquals(ViewStatus.SUCCESS, statuses.last())
        vm.loadMore()
        assertEquals((20 until 40).toList(), pages.last())
        assertEquals(ViewStatus.SUCCESS, statuses.last())
        vm.failNext = true
        // A failed loadMore reports LIST_LOAD_MORE_ERROR rather than ERROR. The next loadMore
        // still returns rows 40 until 45, so the failure did not move the page on.
        vm.loadMore()
        assertEquals(ViewStatus.LIST_LOAD_MORE_ERROR, statuses.last())
        assertEquals("boom", vm.loadSirMsg.value)
        vm.failNext = false
        vm.loadMore()
        assertEquals((40 until 45).toList(), pages.last())
        assertEquals(ViewStatus.LIST_NO_MORE_DATA, statuses.last())

        // A refresh with total 0 gives EMPTY. Total 7 fits on the first page, which then reports
        // LIST_NO_MORE_DATA. A failing refresh reports ERROR, not the load-more error.
        vm.total = 0
        vm.refresh()
        assertEquals(ViewStatus.EMPTY, statuses.last())
        vm.total = 7
        vm.refresh()
        assertEquals(ViewStatus.LIST_NO_MORE_DATA, statuses.last())
        vm.failNext = true
        vm.refresh()
        assertEquals(ViewStatus.ERROR, statuses.last())
    }

    @Test
    fun loadSirShowsTheFrameworkPagesFromItsLayouts() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val parent = FrameLayout(activity)
        val content = TextView(activity).apply { text = "content" }
        parent.addView(content)
        activity.setContentView(parent)
        // Registering wraps the content view in loadLayout; the empty lambda ignores reload taps.
        val service = LoadSir.getDefault().register(content) { }

        service.showCallback(EmptyCallback::class.java)
        val empty = texts(service.loadLayout)
        // texts also counts hidden views, so this only shows the empty page was added; the next
        // check uses visibleTexts to show the content is hidden.
        assertTrue(empty.toString(), "暂无数据" in empty)
        assertTrue("content" !in visibleTexts(service.loadLayout))

        service.showCallback(ErrorCallback::class.java)
        assertTrue("加载失败，点击重试" in visibleTexts(service.loadLayout))

        service.showSuccess()
        assertEquals(listOf("content"), visibleTexts(service.loadLayout))
    }

    /**
     * Collects the text of every TextView under the view, depth first, whether shown or not.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Pruning stops at the first view that is not VISIBLE, so a hidden parent hides the text of
     * all its children even if they are marked visible.
     */
    private fun visibleTexts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
