/*
 * Drives the login and account screens under Robolectric: the phone and code screens, WeChat
 * answer intents, the older login, bind and invite screens, forced logout and third-party
 * authorisation. Tests tap views, catch the next started activity with awaitStarted, build that
 * activity from the caught intent, and check the result against the server's account and the local
 * user store. busCodes collects every RxBus MessageEvent code from listenToBus until
 * stopListening, so a test can assert the login or logout event afterwards. SMS codes are read
 * from server.lastSmsCode, so a test must ask for a code before reading it.
 */
package com.ixrito.com.feng.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.beltebex.core.event.MessageEvent
import com.beltebex.core.event.RxBus
import com.ixrito.com.R
import com.ixrito.com.app.MainActivityFN
import com.ixrito.com.app.MainApplication
import com.ixrito.com.feng.detail.PDDGoodsDetailActivity
import com.ixrito.com.feng.integral.IntegralDetailActivity
import com.ixrito.com.feng.mine.center.BindSettingActivity
import com.ixrito.com.feng.web.WebActivity
import com.ixrito.com.testing.AppTest
import com.ixrito.com.wxapi.WXEntryActivity
import com.ixrito.common.dialog.PddAuthDialog
import com.ixrito.common.model.LoginInfo
import com.ixrito.common.network.HttpOptions
import com.ixrito.common.sharepreferences.SPUtils
import com.ixrito.common.utils.JSONUtils
import com.ixrito.common.utils.OtherUtils
import com.ixrito.common.utils.UserInfoUtils
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import io.reactivex.disposables.Disposable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.URL
import java.util.concurrent.TimeUnit
import com.tencent.mm.opensdk.channel.a.a as WxChannel
import com.tencent.mm.opensdk.constants.Build as WxBuild

/** The login and account jobs LOGIN-1…12 (with WeChat sign-in and the one-tap fallback), from the screens they start on. */
class LoginJobsTest : AppTest() {

    /**
     * Codes of all bus events posted during the current test, in order; a new instance starts
     * empty.
     */
    private val busCodes = mutableListOf<String>()
    private var busListener: Disposable? = null

    @Before
    fun listenToBus() {
        // Subscribed before each test so events posted during screen setup are not missed.
        busListener = RxBus.getInstance().getEvent(MessageEvent::class.java).subscribe { busCodes.add(it.code) }
    }

    @After
    fun stopListening() {
        // Disposed after each test so the bus does not keep the finished test's listener.
        busListener?.dispose()
    }

    @Test
    fun LOGIN_1_one_tap_unavailable_falls_back_to_phone_login() {
        agreed()
        val main = Robolectric.buildActivity(MainActivityFN::class.java).setup().get()
        idleUntil("tabs") { "我的" in texts(main) }
        // Tapping the account tab while logged out must lead to the login screen, not the account
        // page.
        clickText(main, "我的")
        val login = awaitStarted(LoginNSimActivity::class.java)
        // The login opened after the tap is the phone-login page type.
        assertEquals("page_okey_login", login.getStringExtra("kpage_type"))
        assertFalse(OtherUtils.hasLogin())
    }

    @Test
    fun LOGIN_2_phone_number_gets_a_code_and_opens_the_code_screen() {
        val screen = loginScreen()
        type(screen, R.id.verifycode_edit, "13800000001")
        click(screen.findViewById(R.id.verifycode_privacy_cb))
        click(screen.findViewById(R.id.verifycode_get_tv))
        val next = awaitStarted(VerifyCodeInputActivity::class.java)
        assertEquals("13800000001", next.getStringExtra("phone"))
        assertEquals("page_okey_login", next.getStringExtra("kpage_type"))
        assertNotNull(server.lastSmsCode("13800000001"))
        assertTrue("验证码已发送" in toasts())
    }

    @Test
    fun LOGIN_2_checks_agreement_and_number_and_links_the_agreements() {
        val screen = loginScreen()
        val button = screen.findViewById<TextView>(R.id.verifycode_get_tv)
        // Ten digits, and eleven digits starting with 2, must both leave the button disabled.
        for (wrong in listOf("1380000000", "23800000001")) {
            type(screen, R.id.verifycode_edit, wrong)
            assertFalse("button enabled for $wrong", button.isEnabled)
        }
        type(screen, R.id.verifycode_edit, "13800000001")
        assertTrue(button.isEnabled)
        click(button)
        assertTrue("请先阅读并同意协议" in toasts())
        // Without the agreement ticked, no code may reach the server.
        assertNull(server.lastSmsCode("13800000001"))

        // the agreement link opens the page whose address the screen fetched
        idleUntil("agreement address") { SPUtils.getString("user_greement_h5", "").isNotEmpty() }
        val privacy = screen.findViewById<TextView>(R.id.verifycode_privacy_tv)
        val text = privacy.text as Spanned
        // The span is picked by the text it covers, the part ending with the user-agreement title.
        text.getSpans(0, text.length, ClickableSpan::class.java)
            .first { text.substring(text.getSpanStart(it), text.getSpanEnd(it)).endsWith("用户协议》") }.onClick(privacy)
        val web = awaitStarted(WebActivity::class.java)
        assertEquals("https://web.shop.example/agreement/user.html", web.getStringExtra("url"))
    }

    @Test
    fun LOGIN_3_the_code_logs_in_a_known_phone() {
        val codeScreen = codeScreen(loginScreen(), "13800000001")
        type(codeScreen, R.id.verifycode_input_edt, server.lastSmsCode("13800000001")!!)
        idleUntil("login") { UserInfoUtils.getId() == "1001" }
        assertTrue(UserInfoUtils.getToken().isNotEmpty())
        assertTrue("USER_LOGIN" in busCodes)
        assertTrue(codeScreen.isFinishing)
        assertEquals(8198, shadowOf(codeScreen).resultCode)
    }

    @Test
    fun LOGIN_3_unknown_phone_is_registered_on_200003() {
        val codeScreen = codeScreen(loginScreen(), "13900000123")
        type(codeScreen, R.id.verifycode_input_edt, server.lastSmsCode("13900000123")!!)
        idleUntil("registration") { codeScreen.isFinishing }
        assertEquals("13900000123", UserInfoUtils.getPhone())
        assertEquals("13900000123", account().phone)
        assertTrue("USER_LOGIN" in busCodes)
    }

    @Test
    fun LOGIN_3_a_wrong_code_is_refused() {
        val codeScreen = codeScreen(loginScreen(), "13800000001")
        val right = server.lastSmsCode("13800000001")!!
        // Adds one and wraps to four digits, so the code always differs from the right one: "0420"
        // becomes "0421", "9999" becomes "0000".
        type(codeScreen, R.id.verifycode_input_edt, String.format("%04d", (right.toInt() + 1) % 10000))
        idleUntil("error") { "验证码错误" in toasts() }
        assertFalse(OtherUtils.hasLogin())
        assertFalse(codeScreen.isFinishing)
        // The first digit box turns the error colour after the refusal.
        assertEquals(codeScreen.getColor(R.color.colorF3), codeScreen.findViewById<TextView>(R.id.verifycode_input_num1).currentTextColor)
    }

    @Test
    fun LOGIN_3_resend_after_the_countdown_sends_a_new_code_of_the_same_kind() {
        val clock = TestScheduler()
        // Computation work runs on the virtual clock, so the 60-second resend countdown passes at
        // once.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        try {
            val bind = Intent(app, LoginNSimActivity::class.java).putExtra("kpage_type", "page_okey_bind")
                .putExtra("open_id", "wx-xiaoman").putExtra("pInvitationCode", "")
            val codeScreen = codeScreen(Robolectric.buildActivity(LoginNSimActivity::class.java, bind).setup().get(), "13900000555")
            val resend = codeScreen.findViewById<TextView>(R.id.verifycode_input_send_tv)
            assertFalse(resend.isEnabled)
            clock.advanceTimeBy(60, TimeUnit.SECONDS)
            // The countdown's end posts to the main looper; advancing it lets the button be
            // re-enabled.
            advance(100)
            assertTrue(resend.isEnabled)
            click(resend)
            // Two sent toasts in total: the first code, then the resend.
            idleUntil("second code") { toasts().count { it == "验证码已发送" } == 2 }
            type(codeScreen, R.id.verifycode_input_edt, server.lastSmsCode("13900000555")!!)
            idleUntil("registration") { codeScreen.isFinishing }
            // The open id from the bind intent must reach the server account through the resend
            // and registration.
            assertEquals("wx-xiaoman", account().wxOpenid)
        } finally {
            // Reset in finally so later tests get the real computation scheduler.
            RxJavaPlugins.setComputationSchedulerHandler(null)
        }
    }

    @Test
    fun LOGIN_4_wechat_sign_in_logs_in_a_known_wechat_user() {
        val screen = loginScreen()
        click(screen.findViewById(R.id.login_wx_btn))
        assertTrue("请先阅读并同意协议" in toasts())
        click(screen.findViewById(R.id.verifycode_privacy_cb))
        click(screen.findViewById(R.id.login_wx_btn))
        // Robolectric has no WeChat installed, so the request cannot be sent and only the toast
        // appears.
        assertTrue("无法跳转到微信，请检查您是否安装了微信！" in toasts())

        // WeChat answers: first a cancel (nothing happens), then the user's consent
        val cancelled = Robolectric.buildActivity(WXEntryActivity::class.java, wechatAuthAnswer("amu", BaseResp.ErrCode.ERR_USER_CANCEL)).setup().get()
        assertTrue(cancelled.isFinishing)
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java, wechatAuthAnswer("amu")).setup().get()
        idleUntil("login") { UserInfoUtils.getId() == "1002" }
        assertEquals("wx-amu", UserInfoUtils.getOPenId())
        assertTrue("USER_LOGIN" in busCodes)
        assertTrue(entry.isFinishing)
    }

    @Test
    fun LOGIN_5_new_wechat_user_binds_a_phone() {
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java, wechatAuthAnswer("xiaoman")).setup().get()
        val bind = awaitStarted(LoginNSimActivity::class.java)
        assertEquals("page_okey_bind", bind.getStringExtra("kpage_type"))
        assertTrue(entry.isFinishing)

        val screen = Robolectric.buildActivity(LoginNSimActivity::class.java, bind).setup().get()
        assertTrue("绑定手机号" in texts(screen))
        // The bind page hides the WeChat button, since the user came from WeChat already.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.login_wx_btn).visibility)
        val codeScreen = codeScreen(screen, "13900000555")
        type(codeScreen, R.id.verifycode_input_edt, server.lastSmsCode("13900000555")!!)
        idleUntil("registration") { codeScreen.isFinishing }
        val user = account()
        assertEquals("13900000555", user.phone)
        assertEquals("wx-xiaoman", user.wxOpenid)
        assertEquals("FN8K2M", user.pinvitationCode)
    }

    @Test
    fun LOGIN_6_wechat_is_bound_to_the_signed_in_account() {
        // No token given, so the default seed user is signed in.
        loginAs()
        val settings = Robolectric.buildActivity(BindSettingActivity::class.java).setup().get()
        val label = settings.findViewById<TextView>(R.id.tv_auth_wx)
        assertEquals("未授权", label.text.toString())
        click(settings.findViewById(R.id.fl_auth_wx))
        // Without WeChat installed the binding request cannot be sent; the answer below is
        // delivered by hand.
        assertTrue("请安装微信" in toasts())

        Robolectric.buildActivity(WXEntryActivity::class.java, wechatAuthAnswer("xiaoman")).setup()
        // The answer arrives as a fresh WXEntryActivity, and the already open settings screen
        // updates its label.
        idleUntil("bound label") { label.text.toString() == "小满" }
        assertEquals("wx-xiaoman", account().wxOpenid)
        assertEquals("wx-xiaoman", UserInfoUtils.getOPenId())
    }

    @Test
    fun LOGIN_7_old_login_screen_logs_in_with_phone_and_code() {
        val screen = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        type(screen, R.id.et_phone, "13800000001")
        click(screen.findViewById(R.id.tv_getyanzhen))
        idleUntil("code") { server.lastSmsCode("13800000001") != null }
        type(screen, R.id.et_yanzhen, server.lastSmsCode("13800000001")!!)
        click(screen.findViewById(R.id.login_privacy_cb))
        click(screen.findViewById(R.id.act_login_tv_next))
        idleUntil("login") { UserInfoUtils.getId() == "1001" }
        assertTrue("USER_LOGIN" in busCodes)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun LOGIN_7_checks_phone_code_and_agreement_in_order() {
        val screen = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val next = screen.findViewById<View>(R.id.act_login_tv_next)
        // Each row pairs phone and code input with the toast the next-button check must give, from
        // the first failing rule down to the agreement.
        val steps = listOf(
            Triple("1380000", "", "请输入完整手机号"),
            Triple("23800000001", "", "手机号码格式不正确"),
            Triple("13800000001", "", "请输入验证码"),
            Triple("13800000001", "1234", "请阅读并勾选底部协议"))
        for ((phone, code, message) in steps) {
            type(screen, R.id.et_phone, phone)
            type(screen, R.id.et_yanzhen, code)
            click(next)
            // Only the latest toast counts, since earlier rows left their own in the list.
            assertEquals(message, toasts().last())
        }
        type(screen, R.id.et_phone, "1380000")
        click(screen.findViewById(R.id.tv_getyanzhen))
        assertEquals("请输入正确的手机号", toasts().last())
        // An incomplete number must not trigger a code request.
        assertNull(server.lastSmsCode("1380000"))
        assertFalse(OtherUtils.hasLogin())
    }

    @Test
    fun LOGIN_8_old_wechat_binding_logs_in_the_phone_account() {
        val screen = Robolectric.buildActivity(LoginBindActivity::class.java,
            Intent(app, LoginBindActivity::class.java).putExtra("open_id", "wx-xiaoman").putExtra("pInvitationCode", "FN8K2M")).setup().get()
        type(screen, R.id.et_phone, "13800000003")
        click(screen.findViewById(R.id.tv_getyanzhen))
        idleUntil("code") { server.lastSmsCode("13800000003") != null }
        type(screen, R.id.et_yanzhen, server.lastSmsCode("13800000003")!!)
        click(screen.findViewById(R.id.act_login_tv_next))
        idleUntil("login") { UserInfoUtils.getId() == "1003" }
        assertEquals("wx-xiaoman", account().wxOpenid)
        assertTrue("USER_LOGIN" in busCodes)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun LOGIN_9_invitation_code_completes_registration() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        type(login, R.id.et_phone, "13900000777")
        click(login.findViewById(R.id.tv_getyanzhen))
        idleUntil("code") { server.lastSmsCode("13900000777") != null }
        type(login, R.id.et_yanzhen, server.lastSmsCode("13900000777")!!)
        click(login.findViewById(R.id.login_privacy_cb))
        click(login.findViewById(R.id.act_login_tv_next))
        // Built from the caught intent, so the invite screen gets the phone and open id the login
        // screen passed.
        val invite = Robolectric.buildActivity(InviteCodeAcitvity::class.java, awaitStarted(InviteCodeAcitvity::class.java)).setup().get()

        type(invite, R.id.et_invite_code, "ZZZZZZ")
        click(invite.findViewById(R.id.tv_commit))
        idleUntil("refusal") { "邀请码不存在，请核对后重新输入" in toasts() }
        type(invite, R.id.et_invite_code, "FN8K2M")
        click(invite.findViewById(R.id.tv_commit))
        idleUntil("registration") { invite.isFinishing }
        assertEquals("13900000777", account().phone)
        assertEquals("FN8K2M", account().pinvitationCode)
        assertTrue("USER_LOGIN" in busCodes)
    }

    @Test
    fun LOGIN_9_back_asks_to_stay_and_skip_opens_main() {
        val invite = Robolectric.buildActivity(InviteCodeAcitvity::class.java,
            Intent(app, InviteCodeAcitvity::class.java).putExtra("phone", "13900000777").putExtra("open_id", "")).setup().get()
        click(invite.findViewById(R.id.ll_fanhui))
        // The back tap shows a confirmation dialog instead of finishing the screen.
        assertTrue("完成这一步就成功了" in texts(ShadowDialog.getLatestDialog().window!!.decorView))
        assertFalse(invite.isFinishing)
        ShadowDialog.getLatestDialog().dismiss()
        click(invite.findViewById(R.id.tv_guang))
        awaitStarted(MainActivityFN::class.java)
        assertTrue(invite.isFinishing)
    }

    @Test
    fun LOGIN_10_a_revoked_session_is_logged_out() {
        agreed()
        loginAs()
        // the account is closed elsewhere: the server revokes the session
        await(HttpOptions.url("https://api.example/api/userserver/user/app/logout").post2Observable())
        val main = Robolectric.buildActivity(MainActivityFN::class.java).setup().get()
        idleUntil("forced logout") { !OtherUtils.hasLogin() }
        assertTrue("被迫下线,请重新登录" in toasts())
        // getId may return null after logout, so null and empty both count as no user.
        assertEquals("", UserInfoUtils.getId() ?: "")
        awaitStarted(LoginNSimActivity::class.java)
        idleUntil("logout event") { "USER_LOGOUT" in busCodes }
        // The forced logout opens the login screen on top of main without finishing it.
        assertFalse(main.isFinishing)
    }

    @Test
    fun LOGIN_10_a_callback_screen_answered_999999_logs_out_through_JumpUtils() {
        loginAs()
        await(HttpOptions.url("https://api.example/api/userserver/user/app/logout").post2Observable())
        Robolectric.buildActivity(IntegralDetailActivity::class.java,
            Intent(app, IntegralDetailActivity::class.java).putExtra("rate", "100").putExtra("exchangeUrl", "")).setup()
        idleUntil("forced logout") { !OtherUtils.hasLogin() }
        // The shared expired flag is set on this path too, alongside the cleared login.
        assertTrue(MainApplication.isExpired)
        assertTrue("被迫下线,请重新登录" in toasts())
        awaitStarted(LoginNSimActivity::class.java)
        idleUntil("logout event") { "USER_LOGOUT" in busCodes }
    }

    @Test
    fun LOGIN_11_taobao_authorisation_is_read_back_on_return() {
        // consent given: the app starts Baichuan with the other SDKs
        agreed()
        // The SDKs are started explicitly once agreement is given, as the app does after consent.
        app.initSdk()
        loginAs(loginByPhone("13800000003"))
        val controller = Robolectric.buildActivity(BindSettingActivity::class.java).setup()
        val label = controller.get().findViewById<TextView>(R.id.tv_auth_tb)
        assertEquals("未授权", label.text.toString())
        click(controller.get().findViewById(R.id.fl_auth_tb))
        // Baichuan takes the authorisation URL; with no Taobao here it answers not available
        idleUntil("the not-available message") { "trade service not available" in toasts() }
        // Taobao's OAuth page sends the browser to the app's redirect, then the user comes back
        URL("http://127.0.0.1:${server.port()}/api/userserver/taobao/taobaoAuth?state=1003&code=tb-ok").readText()
        // Pause and resume make the settings screen read the authorisation back from the server.
        controller.pause().resume()
        idleUntil("authorised label") { label.text.toString() == "已授权" }
        assertTrue(UserInfoUtils.getRealtionId().isNotEmpty())
    }

    @Test
    fun LOGIN_12_pdd_buy_asks_for_authorisation_and_opens_the_auth_page() {
        loginAs(loginByPhone("13800000002"))
        val detail = Robolectric.buildActivity(PDDGoodsDetailActivity::class.java,
            Intent(app, PDDGoodsDetailActivity::class.java).putExtra("itemId", "20001").putExtra("title", "抽纸整箱24包").putExtra("platform", "4")).setup().get()
        idleUntil("goods") { texts(detail).any { "抽纸整箱24包" in it } }
        click(detail.findViewById(R.id.tv_buy_zuan))
        idleUntil("auth dialog") { ShadowDialog.getLatestDialog() is PddAuthDialog && ShadowDialog.getLatestDialog().isShowing }
        click(ShadowDialog.getLatestDialog().findViewById(R.id.pdd_auth_go))
        val web = awaitStarted(WebActivity::class.java)
        // Only the address prefix is checked; the state value after it varies.
        assertTrue(web.getStringExtra("url")!!.startsWith("https://auth.pdd.example/authorize?state="))
    }

    // ---- helpers

    /** LoginNSimActivity as BusinessUtil.gotoNSimLogin opens it after the one-tap fallback. */
    private fun loginScreen(): LoginNSimActivity = Robolectric.buildActivity(LoginNSimActivity::class.java,
        Intent(app, LoginNSimActivity::class.java).putExtra("kpage_type", "page_okey_login")).setup().get()

    /** Types the phone on the phone screen, ticks the agreement, asks for the code; the code screen it opens. */
    private fun codeScreen(screen: LoginNSimActivity, phone: String): VerifyCodeInputActivity {
        // Each step uses click, so the click guards have passed before the code request.
        type(screen, R.id.verifycode_edit, phone)
        click(screen.findViewById(R.id.verifycode_privacy_cb))
        click(screen.findViewById(R.id.verifycode_get_tv))
        val intent = awaitStarted(VerifyCodeInputActivity::class.java)
        // Robolectric only records started intents, so the code screen is built from the caught
        // one.
        return Robolectric.buildActivity(VerifyCodeInputActivity::class.java, intent).setup().get()
    }

    /** The intent WeChat sends to the app's WXEntryActivity after an auth request (SendAuth.Resp, as handleIntent reads it). */
    private fun wechatAuthAnswer(code: String, errCode: Int = BaseResp.ErrCode.ERR_OK): Intent {
        val resp = SendAuth.Resp()
        resp.errCode = errCode
        // A non-OK answer carries no code, as an answer from WeChat would.
        resp.code = if (errCode == BaseResp.ErrCode.ERR_OK) code else null
        resp.state = "login"
        val extras = Bundle()
        // toBundle writes the answer's fields into extras under the SDK's own keys.
        resp.toBundle(extras)
        // The content names the app id the SDK compares against.
        val content = "weixin://sendresp?appid=" + com.ixrito.common.utils.WXUtils.APP_ID
        return Intent(app, WXEntryActivity::class.java).putExtras(extras)
            .putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG)
            .putExtra(ConstantsAPI.CONTENT, content)
            .putExtra(ConstantsAPI.SDK_VERSION, WxBuild.SDK_INT)
            .putExtra(ConstantsAPI.APP_PACKAGE, "com.tencent.mm")
            .putExtra(ConstantsAPI.CHECK_SUM, WxChannel.a(content, WxBuild.SDK_INT, "com.tencent.mm"))
    }

    /** A seed user's session, made the way a phone login makes it (the code read from the message). */
    private fun loginByPhone(phone: String): String {
        // Asks for a code first, since lastSmsCode is read right after.
        await(HttpOptions.url("https://api.example/api/userserver/user/findVcode").params("phone", phone).params("type", "1").post2Observable())
        val json = await(HttpOptions.url("https://api.example/api/userserver/user/loginPhone")
            .params("phone", phone).params("vcode", server.lastSmsCode(phone)!!).post2Observable())
        // Only the token is returned; the test passes it to loginAs.
        return JSONUtils.jsonToBean(json as String, LoginInfo::class.java).token
    }

    /** The signed-in account as the server now holds it. */
    private fun account(): LoginInfo {
        // Read from the server, not the local store, so it shows what registration or binding
        // really saved.
        val json = await(HttpOptions.url("https://api.example/api/userserver/user/myAccountInfo").post2Observable())
        return JSONUtils.jsonToBean(json as String, LoginInfo::class.java)
    }

    private fun type(activity: Activity, id: Int, text: String) {
        activity.findViewById<EditText>(id).setText(text)
    }

    /** A tap: the click, then the time the click guards need before the next tap. */
    private fun click(view: View) {
        // A CheckBox toggles itself without a listener, so performClick can return false and is
        // not asserted.
        if (view is CheckBox) view.performClick() else assertTrue("no click listener", view.performClick())
        // Waits out the click guard so the next tap is not ignored.
        advance(600)
    }

    /** Taps the clickable view that holds the shown text. */
    private fun clickText(activity: Activity, text: String) {
        var view: View? = find(activity.window.decorView) { it is TextView && it.text.toString() == text && it.isShown }
        // Climbs from the matching text to the nearest ancestor with a click listener; none found
        // leaves null, and the tap throws.
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        click(view!!)
    }

    private fun find(view: View, match: (View) -> Boolean): View? {
        // Depth first, parent before children; the first match wins.
        if (match(view)) return view
        if (view is android.view.ViewGroup) {
            for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        }
        return null
    }

    /** Texts of the toasts shown so far. */
    private fun toasts(): List<String> = shadowOf(app).shownToasts.mapNotNull {
        // Toasts without the custom message view are dropped, so plain text toasts never appear in
        // this list.
        it.view?.findViewById<TextView>(R.id.toast_tv_msg)?.text?.toString()
    }

    /** Waits for the app to start the activity; its intent. Other starts on the way are passed over. */
    private fun awaitStarted(cls: Class<out Activity>): Intent {
        var found: Intent? = null
        idleUntil("${cls.simpleName} started") {
            // Drains the started-activity queue on each round: intents before the match are
            // consumed and lost.
            var next = shadowOf(app).nextStartedActivity
            while (next != null && found == null) {
                if (next.component?.className == cls.name) found = next
                // Stops taking once found, so later starts stay queued for the next awaitStarted.
                next = if (found == null) shadowOf(app).nextStartedActivity else null
            }
            found != null
        }
        return found!!
    }
}
