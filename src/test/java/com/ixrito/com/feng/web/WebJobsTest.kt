/*
 * Robolectric tests drive the app's web container, share, message, recharge-result and video
 * screens the way a user or a page would, then check the intents started, dialogs, toasts,
 * clipboard, saved files and server answers. Screens are built through open(), which records each
 * controller in screens so closeScreens can tear them down after the test, while freshProcessState
 * clears shared static state before it. Bridge calls go through Page.ask, which returns a reply
 * list that a handler fills either before ask returns or later, so tests expecting a late answer
 * wait with idleUntil before reading it. Server state is checked by posting to the same endpoints
 * through HttpOptions and awaiting the reply.
 */
package com.ixrito.com.feng.web

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.VideoView
import androidx.recyclerview.widget.RecyclerView
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.google.android.material.tabs.TabLayout
import com.ixrito.com.R
import com.ixrito.com.app.MainActivityFN
import com.ixrito.com.feng.detail.TBGoodsDetailActivity
import com.ixrito.com.feng.dialog.PreviewPosterDialog
import com.ixrito.com.feng.dialog.ShareDialog
import com.ixrito.com.feng.home.dialog.HomeSmartSearchGoodsDialog
import com.ixrito.com.feng.mine.center.CloseAccountSuccessActivity
import com.ixrito.com.feng.mine.order.PrivilegeOrderActivity
import com.ixrito.com.feng.msg.MessageActivity
import com.ixrito.com.feng.prepaid.PayResultActivity
import com.ixrito.com.feng.privilege.Dialog.BottomBuyDialog
import com.ixrito.com.feng.privilege.Dialog.BottomUpgradeDialog
import com.ixrito.com.feng.share.ShareActivity
import com.ixrito.com.feng.utils.ArouteUtils
import com.ixrito.com.testing.AppTest
import com.ixrito.common.api.MsgApi
import com.ixrito.common.base.base.VideoActivity
import com.ixrito.common.dialog.MyPurseDialog
import com.ixrito.common.eventbus.MsgEvent
import com.ixrito.common.model.GoodsInfo
import com.ixrito.common.model.LoginInfo
import com.ixrito.common.model.MsgInfo
import com.ixrito.common.network.ApiException
import com.ixrito.common.network.HttpOptions
import com.ixrito.common.sharepreferences.UserSPUtils
import com.ixrito.common.utils.JSONUtils
import com.ixrito.common.utils.ScreenUtils
import com.ixrito.common.utils.UpDateUserUtiles
import com.ixrito.common.utils.UserInfoUtils
import com.ixrito.com.app.MainApplication
import com.beltebex.core.app.ActivityStack
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVideoView
import java.awt.image.BufferedImage
import java.io.File
import java.util.Base64
import javax.imageio.ImageIO

/**
 * The web, share and message jobs (WEB-1…16, with SDK-14's WeChat share). A WebView runs no page
 * script here, so each test plays the page: it calls a bridge handler by name with the JSON a page
 * sends and reads the handler's answer.
 */
class WebJobsTest : AppTest() {

    /**
     * Holds every controller built by open(), and the one WEB_2 builds itself, so closeScreens can
     * take each through pause, stop and destroy; JUnit makes a new test object per method, so the
     * list starts empty each time.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    /**
     * Runs before each test because the activity stack, EventBus and WebTaskUtils are process-wide
     * and outlive a single test in the same JVM.
     */
    @Before
    fun freshProcessState() {
        ActivityStack.stack.clear()
        // A sticky event left over from an earlier test would be handed to the next subscriber as
        // soon as it registers, so all of them are dropped first.
        EventBus.getDefault().removeAllStickyEvents()
        WebTaskUtils.clear()
    }

    @After
    fun closeScreens() {
        // Reversed so the newest screen closes first, the order a back stack unwinds; runCatching
        // keeps one controller that throws, for example one already finishing, from stopping the
        // others being torn down.
        screens.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
    }

    @Test
    fun WEB_1_opens_an_h5_link_and_signs_a_restored_game_in_again() {
        agreed(); loginAs()
        // The router is asked for a plain https link and the test reads the started intent back
        // from the application's queue instead of launching WebActivity itself.
        ArouteUtils.route("https://web.shop.example/act/spring.html")
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(WebActivity::class.java.name, intent.component?.className)
        // The router's own intent is reused with a title extra added, so the loaded URL comes from
        // the router and the title is found among the screen's visible texts.
        val web = open(WebActivity::class.java, intent.putExtra("title", "春季好物节"))
        assertEquals("https://web.shop.example/act/spring.html", shadowOf(page(web).view).lastLoadedUrl)
        assertTrue("春季好物节" in texts(web))

        // The game type goes both in the intent and in the saved-state Bundle, so open() calls
        // setup(saved) and the screen gets it from whichever source it reads on a restore.
        val game = open(WebActivity::class.java, webIntent("https://manor.h5.example/game/index.html").putExtra("webType", "manorGame"),
            Bundle().apply { putString("webType", "manorGame") })
        // The URL only gains its ticket query after an asynchronous sign-in, so the wait checks a
        // prefix rather than an exact URL.
        idleUntil("the signed-in game page") {
            shadowOf(page(game).view).lastLoadedUrl.startsWith("https://manor.h5.example/game/index.html?ticket=")
        }
    }

    @Test
    fun WEB_2_gives_the_page_user_device_location_relation_and_map_data() {
        agreed(); loginAs()
        // Both location permissions are granted up front so getUserLocation can reach the
        // LocationManager without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Built directly instead of through open() because the test needs the controller itself to
        // pause and resume the screen later; it is still added to screens so it is torn down.
        val controller = Robolectric.buildActivity(WebActivity::class.java, webIntent("https://web.shop.example/act/spring.html"))
        screens += controller
        val page = page(controller.setup().get())

        // result() calls single() on the list straight away, so each of these checks also proves
        // the handler answered synchronously with code 1.
        val user = result(page.ask("getUserInfo"))
        assertEquals("seed-token-1001", user.getString("token"))
        assertEquals("1001", user.getString("userId"))
        assertEquals("13800000001", user.getString("mobile"))
        assertEquals("android", result(page.ask("getDeviceInfo")).getString("deviceType"))
        // getSystemInfo and canOpenApp are read as bare JSON rather than through result(), since
        // their fields sit at the top level of the reply.
        assertTrue(JSONObject(page.ask("getSystemInfo").single()).has("systemVersion"))
        assertTrue(result(page.ask("getUserNotificationStatus")).getBoolean("isOpen"))
        assertEquals(0, JSONObject(page.ask("canOpenApp", "weixin").single()).getInt("result"))

        // getAuthData answers later, so the list is kept and read after the wait; its authData
        // field is Base64 of a JSON text that must hold the user's mobile.
        val auth = page.ask("getAuthData")
        idleUntil("the map auth data") { auth.isNotEmpty() }
        val authData = String(Base64.getDecoder().decode(JSONObject(auth.single()).getString("authData")))
        assertTrue(authData, authData.contains("\"mobile\":\"13800000001\""))

        val lm = app.getSystemService(LocationManager::class.java)
        val providers = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
        // Both providers are enabled before the request and both get the same fix after it, so a
        // listener the handler registered on either one receives the position.
        providers.forEach { shadowOf(lm).setProviderEnabled(it, true) }
        val where = page.ask("getUserLocation")
        providers.forEach { p -> shadowOf(lm).simulateLocation(Location(p).apply { latitude = 30.25; longitude = 120.16 }) }
        idleUntil("the location answer") { where.isNotEmpty() }
        // Only the longitude is compared, with a tolerance of 0.0001 because the value passes
        // through a double and JSON.
        assertEquals(120.16, result(where).getDouble("lon"), 0.0001)

        // without a relation id the page waits for the Taobao authorization, answered on return
        UserInfoUtils.setRelationId("")
        // With an empty relation id the handler keeps the callback, so the list is still empty
        // right after ask; the pause and resume below is what lets it answer.
        val relation = page.ask("getRelationId")
        assertTrue(relation.isEmpty())
        controller.pause().resume()
        idleUntil("the relation id") { relation.isNotEmpty() }
        assertEquals("2950001001", result(relation).getString("relationId"))

        // a page that is not the app's own gets no login
        val shop = page(open(WebActivity::class.java, webIntent("https://shop.m.tb.example/shop/view_shop.htm")))
        assertEquals(WebActivity.NOT_OWN_PAGE, JSONObject(shop.ask("getUserInfo").single()).getString("msg"))
        assertEquals("", result(shop.ask("getDeviceInfo")).getString("token"))
    }

    @Test
    fun WEB_3_lets_the_page_log_in_navigate_and_style_the_bar() {
        // Only agreed() runs here, with no login, so the first getUserInfo comes back with code 0
        // and the not-logged-in message.
        agreed()
        val web = open(WebActivity::class.java, webIntent("https://web.shop.example/act/spring.html"))
        val page = page(web)
        val anonymous = JSONObject(page.ask("getUserInfo").single())
        assertEquals(0, anonymous.getInt("code"))
        assertEquals("用户未登录", anonymous.getString("msg"))

        // login opens the login screen and keeps its callback; the page is only answered after the
        // user is logged in and the account info is posted below.
        val login = page.ask("login")
        assertTrue(started("the login page").component!!.className.contains("Login"))
        loginAs()
        // The LoginInfo posted here is built from the server's account reply by accountInfo(), and
        // the wait that follows expects the login answer to come after it.
        EventBus.getDefault().post(accountInfo())
        idleUntil("the login answer") { login.isNotEmpty() }
        assertEquals("seed-token-1001", result(login).getString("token"))

        // The bar handlers apply their changes before ask returns, so visibility and colours are
        // read right after each call.
        val toolbar = web.findViewById<FrameLayout>(R.id.toolbar)
        page.ask("setNavibarHidden")
        assertEquals(View.GONE, toolbar.visibility)
        page.ask("setNavibarShow")
        assertEquals(View.VISIBLE, toolbar.visibility)
        // A dark flag of 1 with a red colour is expected to give a red bar and black title text,
        // per the two assertions that follow.
        page.ask("changeNavigationBackground", """{"color":"#FF0000","dark":"1"}""")
        assertEquals(Color.RED, (toolbar.background as ColorDrawable).color)
        assertEquals(Color.BLACK, web.findViewById<TextView>(R.id.tv_title).currentTextColor)

        // An app-scheme link is routed inside the app, and the resulting screen is read from the
        // web screen's own started-activity queue.
        page.ask("openPage", "fnyxs://meldebex/goods/cpsList?platform=4")
        assertEquals("com.ixrito.com.feng.home.TBCPSActivity", shadowOf(web).nextStartedActivity.component?.className)
        // The expected toast is the same install-check text the share paths in later tests expect
        // when the target app cannot be opened.
        page.ask("openWechatMiniProgram", """{"userName":"gh_0a1b2c","path":"pages/index","miniprogramType":0}""")
        assertEquals("无法跳转到微信，请检查您是否安装了微信！", lastToast())
        // goBack is expected to end with the screen finishing, checked through isFinishing.
        page.ask("goBack")
        assertTrue(web.isFinishing)
    }

    @Test
    fun WEB_4_shares_from_the_page_and_records_the_game_task() {
        agreed(); loginAs()
        // Storage permissions are granted so saveImage and the share sheet can write image files
        // without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val web = open(WebActivity::class.java, webIntent("https://manor.h5.example/game/index.html"))
        val page = page(web)

        // shareFriend answers at once and starts the invite screen from the web screen.
        val friend = JSONObject(page.ask("shareFriend").single())
        assertEquals("hello shareFriend!", friend.getString("msg"))
        assertEquals("com.ixrito.com.feng.mine.InviteActivity", shadowOf(web).nextStartedActivity.component?.className)

        // Type 1 builds a link card; its icon is a local PNG file URI made by png(), and the
        // taskId of 2 is what the page's answer later echoes.
        val shared = page.ask("shareDialog", JSONObject(mapOf("type" to "1", "shareUrl" to "https://web.shop.example/invite/register.html",
            "needAppend" to "1", "linkTitle" to "一起种葡萄", "linkContent" to "帮我浇浇水", "linkIconUrl" to png("icon").toURI().toString(),
            "fnChannel" to "grapeGame", "taskId" to "2")).toString())
        val dialog = latestDialog() as ShareDialog
        // The click waits until the dialog's private isResourceReady flag, read by reflection
        // through privateField, turns true after the icon loads.
        idleUntil("the link icon") { privateField<Boolean>(dialog, "isResourceReady") }
        dialog.findViewById<View>(R.id.dsp_ll_wx).performClick()
        assertEquals("无法跳转到微信，请检查您是否安装了微信！", lastToast())
        // Although the share itself ends in the install-check toast, the page's callback still
        // gets the task record answer naming taskId 2.
        idleUntil("the task record") { shared.isNotEmpty() }
        assertEquals("success taskId : 2", JSONObject(shared.single()).getString("msg"))

        page.ask("shareMiniProgram", """{"userName":"gh_0a1b2c","path":"pages/index","title":"果园"}""")
        assertEquals("无法跳转到微信，请检查您是否安装了微信！", lastToast())

        // sharePastboard with goods-like text ends in the smart search dialog, which opens
        // asynchronously and so is waited for.
        page.ask("sharePastboard", """{"url":"春季新款宽松针织开衫女"}""")
        idleUntil("the smart search dialog") { ShadowDialog.getLatestDialog() is HomeSmartSearchGoodsDialog }

        // saveImage gets a file URI made by png(), so the save needs no network and ends in the
        // success toast.
        page.ask("saveImage", png("poster").toURI().toString())
        idleUntil("the saved image") { lastToast() == "图片保存成功!" }

        // the page's own JS object asks for the share sheet
        val sdw = shadowOf(page.view).getJavascriptInterface("sdwMsg")
        // The interface object is taken by name from the WebView shadow and its share(String)
        // method is invoked by reflection, with isAccessible set so a non-public class can still
        // be called.
        sdw.javaClass.getMethod("share", String::class.java).apply { isAccessible = true }.invoke(sdw,
            """{"link":"https://web.shop.example/sdw/1","imgUrl":"","title":"闪电玩","desc":"来玩","shareFlag":true}""")
        // The identity check against the first dialog keeps the earlier share sheet, which may
        // still be the latest, from satisfying the wait.
        idleUntil("the sdw share sheet") { ShadowDialog.getLatestDialog() is ShareDialog && ShadowDialog.getLatestDialog() !== dialog }
    }

    @Test
    fun WEB_5_buys_from_the_page_through_the_converted_links() {
        agreed(); loginAs()
        // Clearing the setHasAuthPdd flag makes the first buy pass through authorization, which
        // the check below then sees stored as 1.
        UserInfoUtils.setHasAuthPdd("")
        val web = open(WebActivity::class.java, webIntent("https://web.shop.example/act/spring.html"))
        val page = page(web)
        // Each buy is expected to end with the web view loading a converted link of the form
        // union.click.example/platform/itemId?uid=1001, the uid being the seed user's id.
        page.ask("buy", """{"platform":4,"data":{"itemId":"20001"}}""")
        idleUntil("the PDD link") { shadowOf(page.view).lastLoadedUrl == "https://union.click.example/4/20001?uid=1001" }
        assertEquals("1", UserInfoUtils.getHasAuthPdd())
        // The platform 5 data passes empty jdCouponUrl and jdDetailUrl and still expects a link
        // built from itemId 30001.
        page.ask("buy", """{"platform":5,"data":{"itemId":"30001","jdCouponUrl":"","jdDetailUrl":""}}""")
        idleUntil("the JD link") { shadowOf(page.view).lastLoadedUrl == "https://union.click.example/5/30001?uid=1001" }
    }

    @Test
    fun WEB_6_offers_membership_by_level() {
        // No login at first, so buyMemberDialog sends the user to the login page instead of
        // opening a dialog.
        agreed()
        val web = open(WebActivity::class.java, webIntent("https://web.shop.example/privilege/index.html"))
        val page = page(web)
        page.ask("buyMemberDialog")
        assertTrue(started("the login page").component!!.className.contains("Login"))

        loginAs()
        // The same call gives the upgrade dialog for the seed user and, after setLevel("0"), the
        // open-card dialog, so the choice follows the stored level.
        page.ask("buyMemberDialog")
        idleUntil("the upgrade dialog") { ShadowDialog.getLatestDialog() is BottomUpgradeDialog }
        UserInfoUtils.setLevel("0")
        page.ask("buyMemberDialog")
        idleUntil("the open-card dialog") { ShadowDialog.getLatestDialog() is BottomBuyDialog }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun WEB_7_pays_from_the_page_and_opens_the_recharge_result() {
        agreed(); loginAs()
        val web = open(WebActivity::class.java, webIntent("https://web.shop.example/recharge/index.html"))
        val page = page(web)
        // The second argument to idleUntil, 90, gives this asynchronous pay answer a longer limit
        // than the default.
        val ali = page.ask("alipay", "app_id=2021000000000000&method=alipay.trade.app.pay&biz_content=%7B%7D")
        idleUntil("the Alipay answer", 90) { ali.isNotEmpty() }
        assertFalse(JSONObject(ali.single()).getString("resultCode") == "9000")

        // The recharge pay fails, so payResult is false, yet the web screen still starts
        // PayResultActivity with the order id, read after the server check.
        val fee = page.ask("phoneFeePay", """{"orderId":"R2024000102"}""")
        idleUntil("the recharge answer", 90) { fee.isNotEmpty() }
        assertFalse(JSONObject(fee.single()).getJSONObject("result").getBoolean("payResult"))
        // The order is read back from the server to check the payment type stored on it.
        val order = JSONObject(await(HttpOptions.url("https://api.example/api/operationserver/app/recharge/orderDetail")
            .params("orderId", "R2024000102").post2Observable()) as String)
        assertEquals("the pay type the second pay reuses", "1", order.getString("payment"))
        val resultScreen = shadowOf(web).nextStartedActivity
        assertEquals(PayResultActivity::class.java.name, resultScreen.component?.className)
        assertEquals("R2024000102", resultScreen.getStringExtra("orderId"))
    }

    @Test
    fun WEB_8_plays_no_video_when_no_ad_fills() {
        agreed(); loginAs()
        val page = page(open(WebActivity::class.java, webIntent("https://web.shop.example/sleep/index.html")))
        // The expected end is the ad load failure toast, read with getTextOfLatestToast rather
        // than lastToast().
        page.ask("getSleepAppVideo")
        idleUntil("the no-ad toast") { ShadowToast.getTextOfLatestToast() == "视频广告加载失败" }
    }

    @Test
    fun WEB_9_closes_the_account_and_the_token_stops_working() {
        agreed(); loginAs()
        val web = open(WebActivity::class.java, webIntent("https://web.shop.example/account/logout.html"))
        val page = page(web)
        // The terms dialog opens asynchronously; its text is found among every text view under the
        // dialog's decor view.
        page.ask("logoutAgreementDialog")
        idleUntil("the terms") { ShadowDialog.getLatestDialog() is MyPurseDialog }
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).any { it.contains("注销后，账号的登录信息") })

        page.ask("logoutConfirmDialog")
        // Despite its id, tv_cancel is the button this flow confirms with, as the label on this
        // line notes.
        latestDialog().findViewById<View>(R.id.tv_cancel).performClick() // "确定注销"
        // Once the token is cleared exactly two screens must have started, main first and then the
        // success screen, in that order.
        idleUntil("the closed account") { UserInfoUtils.getToken().isEmpty() }
        val after = startedScreens()
        assertEquals(listOf(MainActivityFN::class.java.name, CloseAccountSuccessActivity::class.java.name), after.map { it.component?.className })
        val done = after.last()

        // The old token is put back by hand to show the server now rejects it, expecting an
        // ApiException whose code is 999999.
        UserInfoUtils.setToken("seed-token-1001")
        val refused = await(HttpOptions.url("https://api.example/api/userserver/user/myAccountInfo").post2Observable())
        assertEquals("999999", (refused as ApiException).code)

        // The success screen is opened from the intent the app started; its commit button returns
        // to main with toIndex 0.
        val success = open(CloseAccountSuccessActivity::class.java, done)
        success.findViewById<View>(R.id.tv_commit).performClick()
        val main = shadowOf(success).nextStartedActivity
        assertEquals(MainActivityFN::class.java.name, main.component?.className)
        assertEquals("0", main.getStringExtra("toIndex"))
    }

    @Test
    fun WEB_10_the_own_brand_tab_loads_its_page_and_answers_after_a_login() {
        agreed()
        // the three-tab app: the start check's upgradeFlag, which the server gives this channel
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo.metaData
            .putString("UMENG_CHANNEL", "HUAWEI")
        // The flag and fragmentType are both set before open() so the main screen starts with them
        // already in place.
        app.setFlag(true)
        MainActivityFN.fragmentType = 0
        val main = open(MainActivityFN::class.java, Intent(app, MainActivityFN::class.java))
        // The web view is looked up again on every check because it appears only after the tab
        // click; a reference taken once could be null.
        main.findViewById<View>(R.id.fl_tab_2).performClick()
        val view = { main.findViewById<BridgeWebView>(R.id.webview) }
        idleUntil("the tab page") { view() != null && shadowOf(view()).lastLoadedUrl == "https://web.shop.example/privilege/index.html" }
        val page = Page(view())

        assertEquals(0, JSONObject(page.ask("getUserInfo").single()).getInt("code"))
        val login = page.ask("login")
        loginAs()
        EventBus.getDefault().post(accountInfo())
        idleUntil("the login answer") { login.isNotEmpty() }
        assertEquals("1001", result(login).getString("userId"))
        // In the tab, openPage takes a JSON object with a url and answers with a plain message
        // rather than a result object.
        assertEquals("openPage success!", JSONObject(page.ask("openPage", """{"url":"https://web.shop.example/act/spring.html"}""").single()).getString("msg"))

        // without a relation id the tab waits for the Taobao authorization, answered on return
        UserInfoUtils.setRelationId("")
        val relation = page.ask("getRelationId")
        // screens.last() is the main screen's controller, since open() appended it last.
        screens.last().pause().resume()
        idleUntil("the relation id") { relation.isNotEmpty() }
        assertEquals("2950001001", result(relation).getString("relationId"))

        // a page that is not the app's own gets no login
        view().loadUrl("https://shop.m.tb.example/shop/view_shop.htm")
        // The same Page now gets the refusal message, so the check follows the URL the view
        // currently shows, not which screen holds it.
        assertEquals(WebActivity.NOT_OWN_PAGE, JSONObject(page.ask("getUserInfo").single()).getString("msg"))
    }

    @Test
    fun WEB_11_shares_a_product_with_its_code_copy_and_poster() {
        agreed(); loginAs()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        // the goods detail's 分享 opens the share page with the goods (and images) the stand-in gives
        val detail = open(TBGoodsDetailActivity::class.java, Intent().putExtra("itemId", "10001").putExtra("platform", "2"))
        val shareButton = detail.findViewById<TextView>(R.id.tv_share_zuan)
        idleUntil("the detail") { shareButton.text.toString() == "分享赚¥5.39" }
        shareButton.performClick()
        // The share page is opened from the intent the detail screen started.
        val share = open(ShareActivity::class.java, started("the share page"))
        val content = share.findViewById<EditText>(R.id.tv_content)
        // The code must appear as ￥, then uppercase letters or digits, then ￥, for example
        // ￥AB12CD￥, anywhere in the text.
        idleUntil("the Taobao code") { Regex("￥[0-9A-Z]+￥").containsMatchIn(content.text) }
        // The share page base URL is stored in preferences under tb_share_h5, which is waited for
        // separately from the code.
        idleUntil("the share page base") { UserSPUtils.getString("tb_share_h5", "") == "https://web.shop.example/share/tb.html" }
        assertTrue(content.text.contains("【券后价】¥ 59.90"))

        // ll_copy puts the whole trimmed text on the clipboard, while ll_copy_tcode puts only the
        // code, which must match from start to end.
        share.findViewById<View>(R.id.ll_copy).performClick()
        assertEquals(content.text.toString().trim(), clipboard())
        share.findViewById<View>(R.id.ll_copy_tcode).performClick()
        assertTrue(Regex("^￥[0-9A-Z]+￥$").matches(clipboard()))

        // This screen's install-check toast text differs from the one the web screen shows.
        share.findViewById<View>(R.id.ll_weixin).performClick()
        idleUntil("the WeChat check") { lastToast() == "请安装微信" }
        // The count of files already in the album is taken first, so the save is proven by the
        // count rising, not by a file merely existing.
        val album = app.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES)!!
        val before = album.listFiles()?.size ?: 0
        share.findViewById<View>(R.id.ll_save_img).performClick()
        idleUntil("the saved poster") { lastToast() == "保存成功" }
        assertTrue((album.listFiles()?.size ?: 0) > before)
        // the poster (375dp wide, with the product image and its QR), not the bare image
        val poster = album.listFiles()!!.maxByOrNull { it.lastModified() }!!
        assertEquals(ScreenUtils.dp2px(375f), BitmapFactory.decodeFile(poster.path).width)
    }

    @Test
    fun WEB_11_a_session_closed_elsewhere_sends_the_sharer_to_login() {
        agreed(); loginAs()
        // This token is one the server treats as closed, so opening the share page is expected to
        // force a logout.
        UserInfoUtils.setToken("token-of-a-closed-session")
        val goods = JSONUtils.jsonToBean("""{"itemId":"10001","platform":"2","title":"春季新款宽松针织开衫女","price":"59.90",
            "origPrice":"79.90","couponAmount":"20","couponShareUrl":"https://coupon.example/share/10001",
            "smallImages":["${png("goods").toURI()}"]}""", GoodsInfo::class.java)
        // The goods come from JSON with a local image, so the only server call that matters is the
        // one the closed token fails.
        val share = open(ShareActivity::class.java, Intent(app, ShareActivity::class.java).putExtra("goods_info", goods))
        assertTrue(started("the login page").component!!.className.contains("Login"))
        assertEquals("被迫下线,请重新登录", lastToast())
        // Besides the login screen and toast, the forced logout must set MainApplication.isExpired
        // and leave the share text empty.
        assertTrue(MainApplication.isExpired)
        assertEquals("", share.findViewById<EditText>(R.id.tv_content).text.toString())
    }

    /**
     * NATIVE graphics mode lets Robolectric draw real pixels, so the poster saved here is a PNG
     * with content.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun WEB_12_shares_a_link_card_or_a_poster_or_saves_it() {
        agreed(); loginAs()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val page = page(open(WebActivity::class.java, webIntent("https://web.shop.example/invite/index.html")))
        val bg = png("bg").toURI().toString()
        // Type 0 with needPreview 1 shows the poster preview dialog first; its poster button then
        // opens the share sheet before performClick returns.
        page.ask("shareDialog", JSONObject(mapOf("type" to "0", "imgUrl" to bg, "shareUrl" to "https://web.shop.example/invite/register.html",
            "needAppend" to "2", "needPreview" to "1")).toString())
        idleUntil("the poster preview") { ShadowDialog.getLatestDialog() is PreviewPosterDialog }
        latestDialog().findViewById<View>(R.id.share_btn_poster).performClick()
        assertTrue(ShadowDialog.getLatestDialog() is ShareDialog)
        val sheet = latestDialog()
        assertTrue("海报分享到" in texts(sheet.window!!.decorView))
        sheet.findViewById<View>(R.id.dsp_ll_save_picture).performClick()
        idleUntil("the saved poster") { lastToast() == "保存成功" }
        // The poster is expected in the app's filesDir as a non-empty .png file.
        assertTrue(app.filesDir.listFiles()!!.any { it.name.endsWith(".png") && it.length() > 0 })
        sheet.findViewById<View>(R.id.dsp_ll_wx_friend).performClick()
        assertEquals("无法跳转到微信，请检查您是否安装了微信！", lastToast())

        // a link card whose page gives no icon shares the app's logo as its icon
        page.ask("shareDialog", JSONObject(mapOf("type" to "1", "shareUrl" to "https://web.shop.example/invite/register.html",
            "linkTitle" to "邀请好友", "linkContent" to "一起来省钱")).toString())
        val card = latestDialog() as ShareDialog
        idleUntil("the logo as the link icon") { privateField<Boolean>(card, "isResourceReady") }
        // Reset because the next toast has the same text as the last one, which would otherwise
        // pass the check on its own.
        ShadowToast.reset()
        card.findViewById<View>(R.id.dsp_ll_wx).performClick()
        assertEquals("无法跳转到微信，请检查您是否安装了微信！", lastToast())

        // so does one whose icon cannot be loaded
        page.ask("shareDialog", JSONObject(mapOf("type" to "1", "shareUrl" to "https://web.shop.example/invite/register.html",
            "linkTitle" to "邀请好友", "linkContent" to "一起来省钱", "linkIconUrl" to File("no-such-icon.png").toURI().toString())).toString())
        // A file URI that does not exist must still end with the ready flag set, so the sheet is
        // never left waiting for an icon.
        val broken = latestDialog() as ShareDialog
        idleUntil("the logo in place of the icon") { privateField<Boolean>(broken, "isResourceReady") }
    }

    @Test
    fun WEB_13_reads_messages_and_their_unread_count_falls() {
        agreed(); loginAs()
        // The screen opens on tab 0, and tab 2's badge is read before that tab is ever selected.
        val messages = open(MessageActivity::class.java, Intent(app, MessageActivity::class.java).putExtra("tab", "0"))
        val tabs = messages.findViewById<TabLayout>(R.id.msg_tablayout)
        // Looks up a tab's badge through its custom view by index; the `!!` makes a tab without a
        // custom view fail at once.
        val badge = { i: Int -> tabs.getTabAt(i)!!.customView!!.findViewById<TextView>(R.id.message_tab_unread) }
        idleUntil("the order notices") { texts(messages).contains("新订单提醒") }
        assertEquals("2", badge(2).text.toString())
        assertEquals(View.VISIBLE, badge(2).visibility)

        // Selecting tab 2 must hide its badge, and the server's counts for both market and order
        // must drop to 0.
        tabs.getTabAt(2)!!.select()
        idleUntil("the market messages") { texts(messages).contains("春季好物节开抢") }
        assertEquals(View.GONE, badge(2).visibility)
        val counts = JSONObject(await(HttpOptions.url("https://api.example/api/operationserver/app/msg/amount").post2Observable()) as String)
        assertEquals(0, counts.getInt("market"))
        assertEquals(0, counts.getInt("order"))

        // rowsShowing picks the visible list holding that title, and its first row opens
        // WebActivity with the message's link.
        val list = rowsShowing(messages, "春季好物节开抢")
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val next = shadowOf(messages).nextStartedActivity
        assertEquals(WebActivity::class.java.name, next.component?.className)
        assertEquals("https://web.shop.example/act/spring.html", next.getStringExtra("url"))
    }

    @Test
    fun WEB_14_shows_the_recharge_result_with_pay_again_orders_and_home() {
        agreed(); loginAs()
        val unpaid = open(PayResultActivity::class.java, Intent(app, PayResultActivity::class.java)
            .putExtra("orderId", "R2024000102").putExtra("payType", "1"))
        idleUntil("the unpaid result") { "支付失败" in texts(unpaid) }
        unpaid.findViewById<View>(R.id.pay_result_rightbtn).performClick() // "重新支付"
        // Pay again sets result code 4099 and finishes the screen, handing control back to its
        // caller.
        assertEquals(4099, shadowOf(unpaid).resultCode)
        assertTrue(unpaid.isFinishing)

        val paid = open(PayResultActivity::class.java, Intent(app, PayResultActivity::class.java)
            .putExtra("orderId", "R2024000101").putExtra("payType", "1"))
        idleUntil("the paid result") { "支付成功" in texts(paid) }
        assertEquals(View.VISIBLE, paid.findViewById<View>(R.id.scratch_red_envelop).visibility)
        paid.findViewById<View>(R.id.pay_result_leftbtn).performClick() // "查看订单"
        // Destructuring works because startedScreens returns oldest first: the mine tab with
        // toIndex 4, then the order list with orderType 5.
        val (mine, orders) = startedScreens()
        assertEquals("4", mine.getStringExtra("toIndex"))
        assertEquals(PrivilegeOrderActivity::class.java.name, orders.component?.className)
        assertEquals("5", orders.getStringExtra("orderType"))
        paid.findViewById<View>(R.id.pay_result_rightbtn).performClick() // "继续逛逛"
        // single() also proves the pay-again button started nothing but the home screen.
        val home = startedScreens().single()
        assertEquals(MainActivityFN::class.java.name, home.component?.className)
        assertEquals("0", home.getStringExtra("toIndex"))
    }

    @Test
    fun WEB_14_a_timed_out_recharge_order_is_neither_paid_nor_retried() {
        // Logs in with a second seed phone through the SMS code path rather than loginAs.
        agreed(); loginWithCode("13800000002")
        val web = open(WebActivity::class.java, webIntent("https://web.shop.example/recharge/index.html"))
        page(web).ask("phoneFeePay", """{"orderId":"R2024000103"}""")
        idleUntil("the refusal") { lastToast() == "订单超时未支付已关闭" }

        // Reset so the toast checked after the click cannot be the one from the web screen above.
        ShadowToast.reset()
        val closed = open(PayResultActivity::class.java, Intent(app, PayResultActivity::class.java)
            .putExtra("orderId", "R2024000103").putExtra("payType", "1"))
        idleUntil("the unpaid result") { "重新支付" in texts(closed) }
        closed.findViewById<View>(R.id.pay_result_rightbtn).performClick()
        assertEquals("订单超时未支付已关闭", lastToast())
        // A closed order shows the refusal toast and stays open, with RESULT_CANCELED as its
        // result code.
        assertFalse(closed.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(closed).resultCode)
    }

    @Test
    fun WEB_15_plays_the_task_video() {
        agreed()
        val video = open(VideoActivity::class.java, Intent(app, VideoActivity::class.java)
            .putExtra("url", "https://v.example/integral/newbie.mp4"))
        val player = shadowOf(video.findViewById<VideoView>(com.ixrito.common.R.id.act_video_vv))
        assertEquals("https://v.example/integral/newbie.mp4", player.videoURIString)
        // The player must have been given the URL and be in the START state once setup has
        // finished.
        assertEquals(ShadowVideoView.START, player.currentVideoState)
    }

    @Test
    fun WEB_16_the_leftover_message_api_lists_and_marks_read() {
        agreed(); loginAs()
        // The listener collects each MsgEvent state; it is unregistered in finally because the
        // default EventBus is process-wide and would keep feeding a dead list into later tests.
        val unread = mutableListOf<Int>()
        val listener = MsgEvents(unread)
        EventBus.getDefault().register(listener)
        try {
            val listed = mutableListOf<List<MsgInfo>>()
            // On failure an empty list is added, so the wait still ends and the title check fails
            // on an empty list instead of hanging.
            MsgApi.newInstance().setCurrPage(1).setPageSize(10).excute(1, object : MsgApi.OnItemListListener {
                override fun onItemListResponse(list: List<MsgInfo>, code: String) { listed += list }
                override fun onItemListFailure(code: String, message: String) { listed += emptyList<MsgInfo>() }
            })
            idleUntil("the messages") { listed.isNotEmpty() }
            // Both lists are sorted because the order the server returns messages in is not being
            // checked.
            assertEquals(listOf("收益结算", "春季好物节开抢", "特权会员限时优惠", "新订单提醒").sorted(), listed.single().map { it.title }.sorted())

            // Each getNoReadMsg call is expected to post one MsgEvent: 1 while messages are
            // unread, 0 once they are all read.
            MsgApi.newInstance().getNoReadMsg(1)
            idleUntil("the unread flag") { unread.isNotEmpty() }
            assertEquals(listOf(1), unread)
            MsgApi.newInstance().changeOfficalStatus(1)
            // The server is polled until hasNoReadMsg answers the string false before asking for
            // the second flag.
            idleUntil("all read") {
                await(HttpOptions.url("https://api.example/api/operationserver/app/msg/hasNoReadMsg").post2Observable()) == "false"
            }
            MsgApi.newInstance().getNoReadMsg(1)
            idleUntil("the second flag") { unread.size == 2 }
            assertEquals(0, unread[1])
        } finally {
            EventBus.getDefault().unregister(listener)
        }
    }

    // ---- helpers

    /** The page side of the bridge: calls a handler by name and collects what it answers. */
    private class Page(val view: BridgeWebView) {
        /**
         * Passes the handler name, data and a callback to dispatch; each reply is appended, so a
         * handler answering twice leaves two entries and single() in callers fails.
         */
        fun ask(handler: String, data: String = ""): MutableList<String> {
            val replies = mutableListOf<String>()
            view.dispatch(handler, data) { replies += it }
            return replies
        }
    }

    /**
     * Appends the state of each MsgEvent posted while it is registered, in posting order.
     */
    class MsgEvents(private val states: MutableList<Int>) {
        @Subscribe
        fun onMsg(event: MsgEvent) {
            states += event.state
        }
    }

    /**
     * setup() takes the screen through create, start, resume and visible; with a Bundle,
     * setup(saved) hands it over as saved state, as a restore would.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent, saved: Bundle? = null): T {
        val controller = Robolectric.buildActivity(type, intent)
        screens += controller
        return (if (saved != null) controller.setup(saved) else controller.setup()).get()
    }

    /** The screens the app started since the last look, oldest first. */
    private fun startedScreens(): List<Intent> = generateSequence { shadowOf(app).nextStartedActivity }.toList().asReversed()

    /** The next screen the app started (from any context), once it is there. */
    private fun started(what: String): Intent {
        var intent: Intent? = null
        // Each check pops the newest started intent, so the wait ends on the first one seen and
        // returns it.
        idleUntil(what) { intent = shadowOf(app).nextStartedActivity; intent != null }
        return intent!!
    }

    /** Logs in as a seed user by the SMS code the server sent, as the login page does. */
    private fun loginWithCode(phone: String) {
        // The code must be requested first, because the login uses the last SMS code the server
        // recorded for that phone; the reply then updates the stored user.
        await(HttpOptions.url("https://api.example/api/userserver/user/findVcode").params("phone", phone).params("type", "1").post2Observable())
        val json = await(HttpOptions.url("https://api.example/api/userserver/user/loginPhone").params("phone", phone)
            .params("vcode", server.lastSmsCode(phone)).post2Observable())
        UpDateUserUtiles.upDate(JSONUtils.jsonToBean(json as String, LoginInfo::class.java))
    }

    private fun webIntent(url: String) = Intent(app, WebActivity::class.java).putExtra("url", url)

    /**
     * Takes the first child of webviewContainer; the cast fails if that child is not a
     * BridgeWebView.
     */
    private fun page(web: WebActivity) = Page(web.findViewById<FrameLayout>(R.id.webviewContainer).getChildAt(0) as BridgeWebView)

    /**
     * The whole reply is the failure message, so a wrong code shows everything the handler sent.
     */
    private fun result(replies: List<String>): JSONObject {
        val reply = JSONObject(replies.single())
        assertEquals(reply.toString(), 1, reply.getInt("code"))
        return reply.getJSONObject("result")
    }

    /**
     * Fetches the current account from the server and maps it onto LoginInfo, the event the login
     * tests post.
     */
    private fun accountInfo(): LoginInfo = JSONUtils.jsonToBean(
        await(HttpOptions.url("https://api.example/api/userserver/user/myAccountInfo").post2Observable()) as String, LoginInfo::class.java)

    /**
     * Fails with a clear message when no dialog has been shown at all.
     */
    private fun latestDialog(): Dialog = ShadowDialog.getLatestDialog().also { assertNotNull("no dialog", it) }

    /** The text of the latest toast, the app's own toast layout included. */
    private fun lastToast(): String? {
        // The app's toasts use their own layout, so the text comes from toast_tv_msg when present
        // and falls back to the plain toast text.
        val toast = ShadowToast.getLatestToast() ?: return null
        @Suppress("DEPRECATION")
        val own = toast.view?.findViewById<TextView>(R.id.toast_tv_msg)
        return own?.text?.toString() ?: ShadowToast.getTextOfLatestToast()
    }

    /**
     * Reads the first item of the primary clip; the `!!` fails when nothing was copied.
     */
    private fun clipboard(): String =
        app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()

    private fun rowsShowing(activity: Activity, text: String): RecyclerView {
        // Searches depth first; a RecyclerView that is hidden or lacks the text is still a
        // ViewGroup, so its children are searched too, and the first match wins.
        fun find(v: View): RecyclerView? = when {
            v is RecyclerView && v.isShown && texts(v).contains(text) -> v
            v is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        return find(activity.window.decorView)!!
    }

    /**
     * getDeclaredField sees only fields declared on the object's own class, not inherited ones,
     * and the cast to T is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> privateField(target: Any, name: String): T =
        target.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(target) as T

    /** A small picture file, as a page or the server would link to one. */
    private fun png(name: String): File {
        // Draws a 120 by 160 checkerboard of 10 pixel squares: pixel (15, 5) gives 1 + 0, odd, so
        // white, and (25, 5) gives 2, so 0xE83C3D; the file is written to the cache directory,
        // replacing any earlier file of that name.
        val image = BufferedImage(120, 160, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until 120) for (y in 0 until 160) image.setRGB(x, y, if ((x / 10 + y / 10) % 2 == 0) 0xE83C3D else 0xFFFFFF)
        return File(app.cacheDir, "$name.png").also { ImageIO.write(image, "png", it) }
    }
}
