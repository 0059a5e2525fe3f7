/*
 * Robolectric tests that each build one screen of the account area, drive it with taps and typed
 * text, and then check what it shows, which activity it starts, or what the server now holds. A
 * test starts its screen through Robolectric, which records started intents instead of launching
 * them. A test reads those intents back with drainStarted, and can pass one to open to build the
 * next screen with its extras. Taps go through click, which also moves the clock 600 ms. Results
 * that arrive later are awaited with idleUntil. Server state is read or seeded through call, which
 * goes through the app's own HTTP stack as the signed-in user, so each test signs in before it
 * calls the server.
 */
package com.ixrito.com.feng.mine

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.anythink.banner.api.ATBannerView
import com.ixrito.com.R
import com.ixrito.com.app.MainActivityFN
import com.ixrito.com.feng.mine.about.ContactActivity
import com.ixrito.com.feng.mine.center.BindSettingActivity
import com.ixrito.com.feng.mine.center.NoticeSettingsActivity
import com.ixrito.com.feng.mine.center.PersonCenterActivity
import com.ixrito.com.feng.mine.center.UnbindDialog
import com.ixrito.com.feng.mine.changelink.ChangeLinkActivity
import com.ixrito.com.feng.mine.coupon.CouponActivity
import com.ixrito.com.feng.mine.coupon.CouponUnusedFragment
import com.ixrito.com.feng.mine.coupon.GoodCouponActivity
import com.ixrito.com.feng.mine.income.MyIncomeActivity
import com.ixrito.com.feng.mine.order.OrderActivity
import com.ixrito.com.feng.mine.order.OrderHomeActivity
import com.ixrito.com.feng.mine.order.PhoneChargeOrderDetailActivity
import com.ixrito.com.feng.mine.order.PrivilegeOrderActivity
import com.ixrito.com.feng.mine.order.RetrieveOrderActivity
import com.ixrito.com.feng.mine.order.RetrieveOrderDialog
import com.ixrito.com.feng.mine.order.details.XiaoJuOrderDetailsActivity
import com.ixrito.com.feng.mine.phone.BindNewPhoneActivity
import com.ixrito.com.feng.mine.phone.MyPhoneActivity
import com.ixrito.com.feng.mine.phone.PhoneCheckActivity
import com.ixrito.com.feng.mine.team.MyTeamActivity
import com.ixrito.com.feng.mine.team.TeamFragment
import com.ixrito.com.feng.mine.team.TeamSearchResultActivity
import com.ixrito.com.feng.mine.team.invite.dialog.InviterDialog
import com.ixrito.com.feng.mine.tixian.AccountAcitivty
import com.ixrito.com.feng.mine.tixian.BindAlipayActivity
import com.ixrito.com.feng.mine.tixian.CashDetailActivity
import com.ixrito.com.feng.mine.tixian.IncomePaymentsActivity
import com.ixrito.com.feng.mine.tixian.TXActivity
import com.ixrito.com.feng.mine.tixian.WithdrawResultActivity
import com.ixrito.com.feng.mine.walkearn.WalkEarnActivity
import com.ixrito.com.feng.mine.walkearn.WalkEarnDialog
import com.ixrito.com.feng.goods.privilege.PrivilegePayCompleteActivity
import com.ixrito.com.feng.web.WebActivity
import com.ixrito.com.testing.AppTest
import com.ixrito.common.model.LoginInfo
import com.ixrito.common.network.HttpOptions
import com.ixrito.common.utils.AESUtil
import com.ixrito.common.utils.JSONUtils
import com.ixrito.common.utils.UserInfoUtils
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The Mine jobs MINE-1…34 and the walk-earn banner of SDK-5, each from the screen it starts on. */
class MineJobsTest : AppTest() {

    // ---- the Mine tab, settings and help

    @Test
    fun MINE_1_mine_tab_shows_the_account_and_opens_its_entries() {
        // Every test begins with agreed(); most then sign in as the default user, and some sign in
        // with a token made for another seeded or new phone number.
        agreed(); loginAs()
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views can be found and tapped at once.
        val main = Robolectric.buildActivity(MainActivityFN::class.java).setup().get()
        // The tab bar fills in later than the first frame, so the test waits until the tab label
        // is among the shown texts before looking for the tab.
        idleUntil("the tabs") { "我的" in texts(main) }
        // The Mine tab may sit in either of the two slots. The first slot that is both shown and
        // carries the label is taken, and first throws if neither matches.
        val tab = listOf(R.id.fl_tab_5, R.id.fl_tab_3).map { main.findViewById<View>(it) }.first { it.isShown && "我的" in texts(it) }
        click(tab)
        // Balance, nickname, invite code and withdraw hint all come from server answers, so all
        // four must be present together before the entries are tried.
        idleUntil("the account and wallet") {
            texts(main).let { "36.58" in it && "小蜂" in it && "邀请码：FN8K2M" in it && "每日可提现1次，审核通过后到账支付宝" in it }
        }
        // Empties the started-activity queue so the loop below sees only the intents caused by its
        // own taps.
        drainStarted()

        val entries = mapOf(R.id.ll_my_info to PersonCenterActivity::class.java, R.id.ll_ecommerce_order to OrderActivity::class.java,
            R.id.ll_privilege__order to PrivilegeOrderActivity::class.java, R.id.ll_my_team to MyTeamActivity::class.java,
            R.id.ll_tixian to AccountAcitivty::class.java, R.id.ll_yhq to CouponActivity::class.java,
            R.id.ll_walk_zuan to WalkEarnActivity::class.java, R.id.ll_today to OrderHomeActivity::class.java)
        // After each tap the queue is drained again, so each assertion judges just that tap.
        // lastOrNull takes the newest intent when one tap starts more than one screen, and yields
        // null (failing the check) when it starts none.
        for ((id, screen) in entries) {
            click(main.findViewById(id))
            assertEquals(screen.name, drainStarted().lastOrNull()?.component?.className)
        }
        // The menu rows are found by their label through row, which lays out the list first so
        // off-screen rows exist as children.
        val menu = main.findViewById<RecyclerView>(R.id.rv_tab2)
        for ((name, screen) in listOf("邀请好友" to InviteActivity::class.java, "转链" to ChangeLinkActivity::class.java,
                "找回订单" to RetrieveOrderActivity::class.java, "联系我们" to ContactActivity::class.java,
                "在线客服" to CustomerServiceActivity::class.java)) {
            click(row(menu, name))
            assertEquals(screen.name, drainStarted().lastOrNull()?.component?.className)
        }
    }

    @Test
    fun MINE_2_settings_show_the_account_and_lead_to_its_screens() {
        agreed(); loginAs()
        val center = open(PersonCenterActivity::class.java)
        val shown = texts(center)
        // The whole text list is the failure message, so a mismatch shows what the screen did
        // display. The phone appears masked, with the middle four digits starred.
        assertTrue(shown.toString(), "FN8K2M" in shown && "138****0001" in shown)
        click(center.findViewById(R.id.ll_auth))
        assertStarted(BindSettingActivity::class.java)
        click(center.findViewById(R.id.rl_other_notice))
        assertStarted(NoticeSettingsActivity::class.java)
        click(center.findViewById(R.id.rl_phone))
        // The intent that PersonCenterActivity recorded is passed to open, so MyPhoneActivity is
        // built with exactly the extras the tap supplied.
        val phone = open(MyPhoneActivity::class.java, assertStarted(MyPhoneActivity::class.java))
        assertTrue("138****0001" in texts(phone))
        click(phone.findViewById(R.id.tv_change_phone))
        assertStarted(PhoneCheckActivity::class.java)
    }

    @Test
    fun MINE_3_close_account_opens_the_configured_page() {
        agreed(); loginAs()
        val center = open(PersonCenterActivity::class.java)
        click(center.findViewById(R.id.rl_close_account))
        // The web page is started only after an asynchronous answer, so awaitStarted polls instead
        // of checking the queue once.
        val web = awaitStarted(WebActivity::class.java)
        // Both the address and the page title arrive as string extras on the WebActivity intent.
        assertEquals("https://web.shop.example/account/logout.html", web.getStringExtra("url"))
        assertEquals("永久注销账号", web.getStringExtra("title"))
    }

    @Test
    fun MINE_4_logout_clears_the_user_after_confirming() {
        agreed(); loginAs()
        val center = open(PersonCenterActivity::class.java)
        click(center.findViewById(R.id.ll_quit))
        // latestDialog fails with "no dialog" when the quit tap opened nothing.
        val dialog = latestDialog()
        assertTrue("退出后将会错过许多优惠福利哦" in texts(dialog.window!!.decorView))
        click(dialog.findViewById(R.id.tv_sure))
        // After confirming, the stored token must be null or empty, and the app returns to the
        // main activity.
        assertTrue(UserInfoUtils.getToken().isNullOrEmpty())
        assertStarted(MainActivityFN::class.java)
    }

    @Test
    fun MINE_5_unbinds_alipay_on_confirm_and_needs_wechat_to_bind_it() {
        agreed(); loginAs()
        val bind = open(BindSettingActivity::class.java)
        assertEquals("13800000001", bind.findViewById<TextView>(R.id.tv_auth_alp).text.toString())
        assertEquals("未授权", bind.findViewById<TextView>(R.id.tv_auth_wx).text.toString())
        click(bind.findViewById(R.id.fl_auth_wx))
        // The test environment has no WeChat installed, so the authorise tap is expected to end in
        // the install prompt toast.
        assertEquals("请安装微信", lastToast())

        click(bind.findViewById(R.id.fl_auth_alp))
        // The cast fails with ClassCastException if the latest dialog is of another type, which
        // also catches a tap that opened nothing new.
        var dialog = latestDialog() as UnbindDialog
        click(dialog.findViewById(R.id.tv_cancel))
        // Cancelling must leave the server account untouched, so the Alipay number is re-read from
        // the server, not from the screen.
        assertEquals("13800000001", account().aliNo)
        click(bind.findViewById(R.id.fl_auth_alp))
        dialog = latestDialog() as UnbindDialog
        click(dialog.findViewById(R.id.tv_confirm))
        idleUntil("the label") { bind.findViewById<TextView>(R.id.tv_auth_alp).text.toString() == "未绑定" }
        // aliNo may come back as null or as an empty string once unbound; ?: "" treats both as
        // unbound.
        assertEquals("", account().aliNo ?: "")
    }

    @Test
    fun MINE_6_notice_switch_is_saved_on_the_server() {
        agreed(); loginAs()
        val notice = open(NoticeSettingsActivity::class.java)
        val self = notice.findViewById<ImageView>(R.id.iv_notice_order)
        // The switch drawable is compared by the resource it was made from. Waiting for the "on"
        // image first ensures the server's settings have loaded before the tap flips one.
        idleUntil("the switches") { shadowOf(self.drawable).createdFromResId == R.drawable.on }
        click(self)
        idleUntil("the change") { shadowOf(self.drawable).createdFromResId == R.drawable.off }
        // Only the self-order switch was tapped, so the server must report openSelf false while
        // openTeam stays true.
        assertFalse(noticeOf().getBoolean("openSelf"))
        assertTrue(noticeOf().getBoolean("openTeam"))
    }

    @Test
    fun MINE_7_customer_service_asks_for_storage_before_saving_the_qr() {
        agreed(); loginAs()
        val service = open(CustomerServiceActivity::class.java)
        // performLongClick returns true only when a long-click listener handled it, so false means
        // the QR image has no save action.
        assertTrue(service.findViewById<View>(R.id.kefu_img).performLongClick())
        val ask = latestDialog()
        assertTrue(texts(ask.window!!.decorView).any { it.contains("存储权限") })
        // Declining the storage request must end in the failure toast, not in a save.
        click(ask.window!!.decorView.findViewById<View>(R.id.tv_cancel))
        assertEquals("获取权限失败", lastToast())
    }

    @Test
    fun MINE_8_contact_shows_the_numbers_and_copies_them() {
        agreed(); loginAs()
        val contact = open(ContactActivity::class.java)
        idleUntil("the numbers") { "xinghe_kefu01" in texts(contact) }
        assertTrue("xinghe_biz" in texts(contact))
        click(contact.findViewById(R.id.ll_copy))
        assertEquals("xinghe_kefu01", clipboard())
        // Copying must not also dial: none of the intents started so far may carry ACTION_CALL.
        assertTrue(drainStarted().none { it.action == Intent.ACTION_CALL })
        click(contact.findViewById(R.id.ll_copy1))
        assertEquals("xinghe_biz", clipboard())
    }

    @Test
    fun MINE_9_invite_shows_the_posters_and_the_rules() {
        agreed(); loginAs()
        // Storage write permission is granted up front, so the save step further down is not
        // stopped by a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val invite = open(InviteActivity::class.java)
        val pager = invite.findViewById<ViewPager>(R.id.vp)
        // The adapter count reaching three shows that the poster list has arrived; the pages
        // themselves are drawn later.
        idleUntil("the posters") { pager.adapter?.count == 3 }
        // each poster the stand-in names loads, then gets the QR and the invite code
        val pages = { (0 until pager.childCount).map { pager.getChildAt(it) } }
        // A page counts as drawn once its code label shows the prefix followed by the signed-in
        // user's code, for all three pages.
        idleUntil("the drawn posters") { pages().size == 3 && pages().all { it.findViewById<TextView>(R.id.tv_invite_code).text.toString() == "邀请码：" + UserInfoUtils.getCode() } }
        assertTrue(pages().all { it.findViewById<ImageView>(R.id.iv_erwei).drawable != null })
        click(invite.findViewById(R.id.share_pic))
        click(latestDialog().findViewById(R.id.ll_weixin))
        assertEquals("无法跳转到微信，请检查您是否安装了微信！", lastToast())
        click(invite.findViewById(R.id.share_pic))
        click(latestDialog().findViewById(R.id.ll_save))
        idleUntil("the saved poster") { lastToast() == "保存成功" }
        // Saving once must leave exactly one file in the app's external pictures folder.
        assertEquals(1, app.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.listFiles()!!.size)
        click(invite.findViewById(R.id.tv_detail))
        val rule = awaitStarted(WebActivity::class.java)
        assertEquals("https://web.shop.example/invite/rule.html", rule.getStringExtra("url"))
    }

    @Test
    fun MINE_10_coupon_rules_show_the_description() {
        agreed(); loginAs()
        // The coupon screen is opened with useType "0" as a string extra.
        val coupons = open(CouponActivity::class.java, Intent(app, CouponActivity::class.java).putExtra("useType", "0"))
        click(coupons.findViewById(R.id.tv_description))
        val rules = open(TextDescriptionActivity::class.java, assertStarted(TextDescriptionActivity::class.java))
        // The expected text is fetched from the server through the same endpoint, so the check
        // follows whatever description the server holds.
        val description = JSONObject(call("operationserver/sysCoupon/getSettings")).getString("couponDescription")
        idleUntil("the description") { description in texts(rules) }
        assertTrue("优惠券说明" in texts(rules))

        // Built without the extras a tap supplies, the description screen is expected to finish
        // itself during setup.
        val none = Robolectric.buildActivity(TextDescriptionActivity::class.java).setup().get()
        assertTrue(none.isFinishing)
    }

    @Test
    fun MINE_11_converts_the_pasted_links() {
        agreed(); loginAs()
        // The pasted text holds two links. The expected result further down has one converted and
        // one that fails, with the failing link left in the field.
        val word = "看看 https://item.taobao.example/item.htm?id=10008 和 https://shop.example/item?id=99999"
        // The clipboard is filled before the screen is built, so the screen can read it while
        // starting up.
        app.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText("link", word))
        val controller = Robolectric.buildActivity(ChangeLinkActivity::class.java).setup()
        val convert = controller.get()
        val field = convert.findViewById<EditText>(R.id.change_link_et)
        // The field must end up holding exactly the clipboard text, which is what enables the
        // convert button.
        idleUntil("the pasted text") { field.text.toString() == word }
        val button = convert.findViewById<View>(R.id.change_link_btn)
        assertTrue(button.isEnabled)
        click(button)
        idleUntil("the result") { "转链成功 1 条，失败 1 条" in texts(convert) }
        assertTrue("转链成功" in texts(convert))
        assertEquals(1, convert.findViewById<RecyclerView>(R.id.change_link_rv).adapter!!.itemCount)
        // The failing link stays in the field, while the link with id 10008 has been removed from
        // it.
        assertTrue(field.text.contains("https://shop.example/item?id=99999"))
        assertFalse(field.text.contains("id=10008"))
        // the copied result stays when the screen comes back
        click(convert.findViewById(R.id.change_link_tv_copy))
        // Pausing and resuming re-runs the screen's resume work with the copied result now on the
        // clipboard. The summary must still be there afterwards.
        controller.pause().resume()
        advance(0)
        assertTrue("转链成功 1 条，失败 1 条" in texts(convert))

        // Deleting empties the input, which disables the convert button again.
        click(convert.findViewById(R.id.change_link_tv_delete))
        assertFalse(button.isEnabled)
    }

    @Test
    fun MINE_11_conversion_errors_ask_for_pdd_authorisation_or_clear_the_screen() {
        // Signs in as 13800000002 with a token made by a real phone login, through tokenOf.
        agreed(); loginAs(tokenOf("13800000002"))
        val clipboard = app.getSystemService(ClipboardManager::class.java)
        clipboard.setPrimaryClip(ClipData.newPlainText("link", "https://mobile.pdd.example/goods.html?goods_id=20001"))
        val convert = Robolectric.buildActivity(ChangeLinkActivity::class.java).setup().get()
        val field = convert.findViewById<EditText>(R.id.change_link_et)
        idleUntil("the pasted text") { field.text.isNotEmpty() }
        click(convert.findViewById(R.id.change_link_btn))
        val auth = awaitStarted(WebActivity::class.java)
        // For this user the conversion starts a web page whose address begins with the
        // authorisation prefix. The query carries a state value, which is not checked here.
        assertTrue(auth.getStringExtra("url")!!.startsWith("https://auth.pdd.example/authorize?state="))
        // The pasted link stays in the field while authorisation is pending.
        assertEquals("https://mobile.pdd.example/goods.html?goods_id=20001", field.text.toString())

        // Text with no link in it must fail with the failure toast, and the field is emptied.
        field.setText("没有链接的一段话")
        click(convert.findViewById(R.id.change_link_btn))
        idleUntil("the failure") { lastToast() == "转链失败!" }
        assertEquals("", field.text.toString())
    }

    // ---- coupons

    @Test
    fun MINE_12_my_coupons_list_and_receive_a_recommended_one() {
        agreed(); loginAs()
        val coupons = open(CouponActivity::class.java, Intent(app, CouponActivity::class.java).putExtra("useType", "0"))
        // The unused-coupon list lives in a fragment. first throws if no such fragment is
        // attached, and requireView throws if its view is not created yet.
        val list = coupons.supportFragmentManager.fragments.first { it is CouponUnusedFragment }.requireView()
            .findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil("the recommended coupons") { rowOrNull(list, "满100减10，全部特权商品可用") != null }
        val good = row(list, "满100减10，全部特权商品可用")
        val button = good.findViewById<TextView>(R.id.tv_button)
        assertEquals("立即领取", button.text.toString())
        click(button)
        // Receipt is confirmed on the server: the coupon id must appear in the raw JSON of held
        // coupons with status "0".
        idleUntil("the coupon received") { heldCoupons("0").contains("C402") }
        idleUntil("the use button") { row(list, "满100减10，全部特权商品可用").findViewById<TextView>(R.id.tv_button).text.toString() == "去使用" }
        // Lets the list refresh after the receipt before the rows are counted.
        advance(1000)
        // Each recommended coupon must appear in exactly one row, so a refresh that appends rows
        // instead of replacing them would count two. The line text itself is used as the failure
        // message.
        val recommended = JSONObject(call("operationserver/app/coupon/myGoodCoupons", "page" to "1", "size" to "10")).getJSONArray("rows")
        for (i in 0 until recommended.length()) {
            val line = recommended.getJSONObject(i).getString("goodCouponInterestContent")
            assertEquals(line, 1, rowsWith(list, line))
        }
    }

    @Test
    fun MINE_13_recommended_coupons_can_be_received() {
        agreed(); loginAs()
        val good = open(GoodCouponActivity::class.java)
        val list = good.findViewById<RecyclerView>(R.id.recycler_view)
        val line = "满20减5，影音、音乐、外卖品牌可用"
        idleUntil("the coupons") { rowOrNull(list, line) != null }
        click(row(list, line).findViewById(R.id.tv_button))
        idleUntil("the coupon received") { heldCoupons("0").contains("C365") }
        idleUntil("the use button") { row(list, line).findViewById<TextView>(R.id.tv_button).text.toString() == "去使用" }
    }

    // ---- orders and income

    @Test
    fun MINE_14_income_report_opens_the_orders_of_the_chosen_platform() {
        agreed(); loginAs()
        // dateType "3" is the period that must be carried into the order list opened below.
        val report = open(OrderHomeActivity::class.java, Intent(app, OrderHomeActivity::class.java).putExtra("dateType", "3"))
        val profit = JSONObject(call("orderserver/app/order/getProfitReport"))
        // The total is taken from the same report endpoint, so the check follows the server's
        // figure.
        idleUntil("the totals") { profit.getString("totalEarn") in texts(report) }
        // The platform menu gets its click listener only once the report has loaded, so the test
        // waits for both the count label and the listener.
        idleUntil("the counts") { texts(report).any { it.contains("自主推广订单(单)") } && report.findViewById<View>(R.id.report_ll_platform_menu).hasOnClickListeners() }
        click(report.findViewById(R.id.report_ll_platform_menu))
        click(row(latestDialog().findViewById(R.id.rv_platform), "京东"))
        // Discards any starts caused by picking a platform, so assertStarted below judges only the
        // count tap.
        drainStarted()
        click(report.findViewById(R.id.report_tv_my_promote_count))
        val orders = assertStarted(OrderActivity::class.java)
        // The chosen platform arrives as "5". orderType "0" marks self-promoted orders, and the
        // report's dateType "3" is passed on unchanged.
        assertEquals("5", orders.getStringExtra("platform"))
        assertEquals("0", orders.getStringExtra("orderType"))
        assertEquals("3", orders.getStringExtra("dateType"))
    }

    @Test
    fun MINE_15_ecommerce_orders_list_and_copy_the_trade_id() {
        agreed(); loginAs()
        val orders = open(OrderActivity::class.java, Intent(app, OrderActivity::class.java).putExtra("orderType", "0").putExtra("dateType", "0"))
        val list = orders.findViewById<RecyclerView>(R.id.rv)
        idleUntil("the orders") { rowOrNull(list, "无线蓝牙耳机半入耳") != null }
        click(row(list, "无线蓝牙耳机半入耳").findViewById(R.id.ll_copy))
        // The copy button in the order row puts that order's trade id on the clipboard.
        assertEquals("T2024000001", clipboard())
    }

    @Test
    fun MINE_16_privilege_orders_list_and_open_a_phone_order() {
        agreed(); loginAs()
        val orders = open(PrivilegeOrderActivity::class.java, privilegeOrders())
        idleUntil("the orders") { rowOrNull(orderList(orders), "话费充值100.00元") != null }
        assertNotNull(rowOrNull(orderList(orders), "瑞幸咖啡大杯饮品券"))
        click(row(orderList(orders), "话费充值100.00元"))
        val detail = assertStarted(PhoneChargeOrderDetailActivity::class.java)
        // The phone-charge row opens its detail with the order id as a string extra.
        assertEquals("R2024000102", detail.getStringExtra("orderId"))
    }

    @Test
    fun MINE_17_pays_an_unpaid_privilege_order_from_the_list() {
        agreed(); loginAs()
        // An unpaid order is created through the API before the list opens. The regex takes the
        // first "PV" followed by digits from the raw answer, and !! fails if there is none.
        val orderNo = Regex("PV\\d+").find(call("privilegeserver/pay", "productId" to "P4001", "quantity" to "1", "payType" to "2"))!!.value
        val orders = open(PrivilegeOrderActivity::class.java, privilegeOrders())
        idleUntil("the unpaid order") { rowOrNull(orderList(orders), "瑞幸咖啡大杯饮品券", "去支付") != null }
        // The pay request leaves on OkHttp's thread; its answer (and so the SDK) waits for the main looper.
        assertTrue(row(orderList(orders), "瑞幸咖啡大杯饮品券", "去支付").findViewById<View>(R.id.tv_order_btn).performClick())
        // The server is polled every 20 ms for up to 10 s with serverAnswer, which does not touch
        // the main looper. The detail query drops the prefix, so "PV70001" is queried as
        // orderId=70001. The loop ends once the order shows payType "1".
        val deadline = System.currentTimeMillis() + 10_000
        while (!serverAnswer("privilegeserver/app/order/getOrderDetail?orderId=" + orderNo.removePrefix("PV")).contains("\"payType\":\"1\"")) {
            assertTrue("timed out waiting for the Alipay pay request", System.currentTimeMillis() < deadline)
            Thread.sleep(20)
        }
        // The provider's notify marks the order paid; then the SDK's success reaches its handler.
        server.markPaid(orderNo)
        alipayAnswers("9000")
        // The completion screen must receive the same order number the API returned.
        val done = awaitStarted(PrivilegePayCompleteActivity::class.java)
        assertEquals(orderNo, done.getStringExtra("orderNo"))
    }

    @Test
    fun MINE_18_redeem_codes_of_a_paid_card_order() {
        agreed(); loginAs()
        val orders = open(PrivilegeOrderActivity::class.java, privilegeOrders())
        // Both texts must be in the same row, which picks the paid order with its code button and
        // not the unpaid one.
        idleUntil("the paid card order") { rowOrNull(orderList(orders), "瑞幸咖啡大杯饮品券", "查看券码") != null }
        click(row(orderList(orders), "瑞幸咖啡大杯饮品券", "查看券码").findViewById(R.id.tv_order_btn))
        // The code pager may not exist until the tap's answer arrives; ?.isShown == true treats a
        // missing view as not shown.
        idleUntil("the codes") { orders.findViewById<View>(R.id.redeemcode_vp)?.isShown == true }
        // "1/2" is the pager position: the first of two codes.
        assertTrue(texts(orders).toString(), "我的兑换码" in texts(orders) && "1/2" in texts(orders))
    }

    @Test
    fun MINE_19_phone_charge_order_can_be_cancelled() {
        agreed(); loginAs()
        val detail = open(PhoneChargeOrderDetailActivity::class.java,
            Intent(app, PhoneChargeOrderDetailActivity::class.java).putExtra("orderId", "R2024000102").putExtra("quantity", "1"))
        // The detail must first show the order as awaiting payment; only then is it cancelled.
        idleUntil("the order") { "待支付" in texts(detail) }
        click(detail.findViewById(R.id.tv_cancel_order))
        // The confirm label may sit inside a clickable parent, so clickText climbs to the nearest
        // view with a listener.
        clickText(latestDialog().window!!.decorView, "取消订单")
        idleUntil("the closed order") { "已关闭" in texts(detail) }
    }

    @Test
    fun MINE_20_fuel_order_opens_from_the_other_tab() {
        agreed(); loginAs()
        // privilegeIndex "4" opens the list on the other tab, where only the fuel order is
        // expected.
        val orders = open(PrivilegeOrderActivity::class.java, privilegeOrders().putExtra("privilegeIndex", "4"))
        idleUntil("the fuel order") { rowOrNull(orderList(orders), "汽油") != null }
        assertNull("other orders only", rowOrNull(orderList(orders), "瑞幸咖啡大杯饮品券"))
        click(row(orderList(orders), "汽油"))
        val detail = open(XiaoJuOrderDetailsActivity::class.java, assertStarted(XiaoJuOrderDetailsActivity::class.java))
        idleUntil("the order") { "PV70004" in texts(detail) }
        // containsAll needs each string to equal a whole shown text, not just appear inside one.
        assertTrue(texts(detail).containsAll(listOf("中石化杭州文三路加油站", "92# ｜ 汽油 ｜ 38.52L", "¥285.50", "-¥14.50")))
    }

    @Test
    fun MINE_21_retrieves_a_lost_order_and_needs_its_number() {
        agreed(); loginAs()
        val retrieve = open(RetrieveOrderActivity::class.java)
        // Searching with an empty field only shows the prompt toast.
        click(retrieve.findViewById(R.id.order_tv_search))
        assertEquals("请输入或粘贴订单编号", lastToast())
        retrieve.findViewById<EditText>(R.id.order_et_order_number).setText("T2024000011")
        click(retrieve.findViewById(R.id.order_tv_search))
        // The found order is shown in a RetrieveOrderDialog, so the test waits until that is the
        // latest dialog.
        idleUntil("the found order") { ShadowDialog.getLatestDialog() is RetrieveOrderDialog }
        // The order row is looked up in the first visible list inside the dialog.
        assertNotNull(rowOrNull(lists(latestDialog().window!!.decorView).first(), "不锈钢保温杯500ml"))
        // Retrieval must also attach the order to this user on the server: page size 50 with type
        // and team "0" has to list the trade id.
        val mine = JSONObject(call("orderserver/app/order/findOrderCommissionList", "page" to "1", "size" to "50", "type" to "0", "team" to "0"))
        assertTrue(mine.getJSONArray("rows").toString().contains("T2024000011"))
    }

    @Test
    fun MINE_22_my_income_is_reached_from_the_report() {
        agreed(); loginAs()
        val report = open(OrderHomeActivity::class.java, Intent(app, OrderHomeActivity::class.java).putExtra("dateType", "1"))
        // The pending-income entry gets its listener only after the report loads.
        idleUntil("the report") { report.findViewById<View>(R.id.ll_wait_income).hasOnClickListeners() }
        click(report.findViewById(R.id.ll_wait_income))
        val income = open(MyIncomeActivity::class.java, assertStarted(MyIncomeActivity::class.java))
        idleUntil("the totals") { "70.00" in texts(income) }
        click(income.findViewById(R.id.ll_account))
        // Tapping the account area shows the withdrawals, which contain the 50.00 record.
        idleUntil("the withdrawals") { texts(income).any { it.contains("50.00") } }
    }

    // ---- phone change

    @Test
    fun MINE_23_verifies_the_current_phone_with_its_code() {
        agreed(); loginAs()
        val check = open(PhoneCheckActivity::class.java)
        val time = check.findViewById<TextView>(R.id.tv_time)
        // the countdown starts when the app has the answer, after the stand-in has kept the code
        idleUntil("the code sent and its countdown") { server.lastSmsCode("13800000001") != null && !time.isEnabled }
        // The code is read back from the server, as a user would read it from the SMS.
        check.findViewById<EditText>(R.id.et_code).setText(server.lastSmsCode("13800000001"))
        click(check.findViewById(R.id.ll_next))
        awaitStarted(BindNewPhoneActivity::class.java)
    }

    @Test
    fun MINE_23_the_code_countdown_goes_on_after_the_screen_returns() {
        agreed(); loginAs()
        val controller = Robolectric.buildActivity(PhoneCheckActivity::class.java).setup()
        val time = controller.get().findViewById<TextView>(R.id.tv_time)
        // "59 S" is the first tick, which shows the countdown has begun.
        idleUntil("the countdown") { time.text.toString() == "59 S" }
        // The screen is stopped for 1.2 s of real time and then restarted.
        controller.pause().stop()
        Thread.sleep(1200)
        controller.restart().start().resume()
        // The countdown must keep going while the screen is stopped. Any value after the first two
        // ticks shows it did not restart from the beginning; the wait is limited to 5 seconds.
        idleUntil("the countdown going on", 5) { time.text.toString().let { it.endsWith(" S") && it != "59 S" && it != "58 S" } }
    }

    @Test
    fun MINE_24_binds_a_new_phone_and_logs_out() {
        agreed(); loginAs()
        // The current phone is verified through the API with type "2" first, so the bind screen
        // opens as if the check screen had been passed.
        call("userserver/user/findVcode", "phone" to "13800000001", "type" to "2")
        call("userserver/user/verificationCode", "phone" to "13800000001", "type" to "2", "vcode" to server.lastSmsCode("13800000001")!!)
        val bind = open(BindNewPhoneActivity::class.java)
        val phone = bind.findViewById<EditText>(R.id.et_phone)
        // A ten-digit number is refused locally: the prompt toast appears and the server stores no
        // code for it.
        phone.setText("2390000000")
        click(bind.findViewById(R.id.bt_get_code))
        assertEquals("请输入正确的手机号", lastToast())
        assertNull(server.lastSmsCode("2390000000"))
        phone.setText("13900000009")
        click(bind.findViewById(R.id.bt_get_code))
        idleUntil("the code") { lastToast() == "验证码已发送" }
        // Binding with an empty code field stops at the prompt toast.
        click(bind.findViewById(R.id.ll_bind))
        assertEquals("请输入验证码", lastToast())
        bind.findViewById<EditText>(R.id.et_code).setText(server.lastSmsCode("13900000009"))
        click(bind.findViewById(R.id.ll_bind))
        // A successful bind signs the user out, so the stored token becomes null or empty.
        idleUntil("the logout") { UserInfoUtils.getToken().isNullOrEmpty() }
        // Logging in with the new number must now work and report that number as the account's
        // phone.
        assertEquals("13900000009", JSONObject(call("userserver/user/loginPhone", "phone" to "13900000009",
            "vcode" to sendCode("13900000009"))).getString("phone"))
    }

    // ---- team

    @Test
    fun MINE_25_my_team_shows_the_fans() {
        agreed(); loginAs()
        // level "1" is passed as a string extra and decides which team views the screen shows.
        val team = open(MyTeamActivity::class.java, Intent(app, MyTeamActivity::class.java).putExtra("level", "1"))
        idleUntil("the fans") { "阿木" in texts(team) && "青禾" in texts(team) }
        // With level "1" the team entry is hidden.
        assertEquals(View.GONE, team.findViewById<View>(R.id.ll_my_team).visibility)
        // The count field shows 2, matching the two fans waited for above.
        assertEquals("2", team.findViewById<TextView>(R.id.tv_num).text.toString())
    }

    @Test
    fun MINE_25_team_tab_lists_the_members_its_tabs_pick() {
        agreed()
        // A new account is registered with an invitation code before the team is viewed. The test
        // then signs in as 13800000003 and expects that account to appear in the team list.
        newUser("13900000031", inviter = "QH6W9X")
        loginAs(tokenOf("13800000003"))
        val team = open(MyTeamActivity::class.java, Intent(app, MyTeamActivity::class.java).putExtra("level", "2"))
        click(team.findViewById(R.id.ll_my_team))
        val page = team.supportFragmentManager.fragments.first { it is TeamFragment }.requireView()
        idleUntil("the team") { "139****0031" in texts(page) }
        // The second tab must show the empty-state view and no longer list the member from the
        // first tab.
        click(page.findViewById(R.id.ll_tab2))
        idleUntil("the level-2 members") { page.findViewById<View>(R.id.ll_no_data).isShown }
        assertFalse("139****0031" in texts(page))
    }

    @Test
    fun MINE_26_searches_team_members() {
        agreed(); loginAs()
        val team = open(MyTeamActivity::class.java, Intent(app, MyTeamActivity::class.java).putExtra("level", "1"))
        // The search icon opens the search bar; searching with it empty shows the prompt toast.
        click(team.findViewById(R.id.iv_search))
        click(team.findViewById(R.id.ll_search))
        assertEquals("搜索内容不能为空", lastToast())
        team.findViewById<EditText>(R.id.et_search).setText("青禾")
        click(team.findViewById(R.id.ll_search))
        val search = open(TeamSearchResultActivity::class.java, assertStarted(TeamSearchResultActivity::class.java))
        idleUntil("the member") { "青禾" in texts(search) }
        // The result screen lists only the matching member, not the other fan.
        assertFalse("阿木" in texts(search))
    }

    @Test
    fun MINE_27_binds_an_inviter_with_a_six_character_code() {
        // A freshly registered account with no inviter is used, so the invite entry is expected to
        // be shown.
        agreed(); loginAs(newUser("13900000021"))
        val team = open(MyTeamActivity::class.java, Intent(app, MyTeamActivity::class.java).putExtra("level", "1"))
        val invite = team.findViewById<View>(R.id.ll_invite_people)
        idleUntil("the invite entry") { invite.isShown }
        click(invite)
        val bindDialog = latestDialog()
        val code = bindDialog.findViewById<EditText>(R.id.et_invitation_code)
        val commit = bindDialog.findViewById<View>(R.id.tv_commit)
        // Commit stays disabled with five characters and becomes enabled at six, which is the rule
        // the test name states.
        code.setText("FN8K2")
        assertFalse(commit.isEnabled)
        code.setText("FN8K2M")
        assertTrue(commit.isEnabled)
        click(commit)
        // A successful bind shows the inviter in an InviterDialog, and the server account then
        // stores that code.
        idleUntil("the inviter") { ShadowDialog.getLatestDialog() is InviterDialog }
        assertTrue(texts(latestDialog().window!!.decorView).any { it.contains("FN8K2M") })
        assertEquals("FN8K2M", account().pinvitationCode)
    }

    // ---- wallet and withdraw

    @Test
    fun MINE_28_wallet_shows_the_balances_and_leads_on() {
        agreed(); loginAs()
        val wallet = open(AccountAcitivty::class.java)
        idleUntil("the balance") { texts(wallet).any { it.contains("36.58") } }
        // Each entry is tapped and the queue drained after it, as in the Mine tab test.
        val entries = mapOf(R.id.account_incomme_detail to IncomePaymentsActivity::class.java,
            R.id.account_report_forms to OrderHomeActivity::class.java, R.id.tv_balance_withdraw to TXActivity::class.java)
        for ((id, screen) in entries) {
            click(wallet.findViewById(id))
            assertEquals(screen.name, drainStarted().lastOrNull()?.component?.className)
        }
        click(wallet.findViewById(R.id.tv_points_balance_withdraw))
        // The points withdraw button opens the same withdraw screen with bus_type 2. getIntExtra
        // falls back to 0, so a missing extra also fails the check.
        assertEquals(2, assertStarted(TXActivity::class.java).getIntExtra("bus_type", 0))
    }

    @Test
    fun MINE_29_withdraws_from_the_wallet() {
        agreed(); loginAs()
        // Alipay is bound on the server, and the user is signed in again before the withdraw
        // screen opens.
        bindAlipayOnServer()
        loginAs()
        val tx = open(TXActivity::class.java, Intent(app, TXActivity::class.java).putExtra("bus_type", 1))
        idleUntil("the balance") { texts(tx).any { it.contains("36.58") } }
        // Typing "10.005" leaves "10.00": the third decimal is dropped, not rounded up to 10.01.
        tx.findViewById<EditText>(R.id.et_money).setText("10.005")
        assertEquals("10.00", tx.findViewById<EditText>(R.id.et_money).text.toString())
        click(tx.findViewById(R.id.tv_tx))
        awaitStarted(WithdrawResultActivity::class.java)
        // The balance must fall by the withdrawn amount: 36.58 − 10.00 = 26.58.
        assertEquals("26.58", JSONObject(call("orderserver/app/order/getWalletBalance")).getString("balance"))
        val mine = JSONObject(call("orderserver/app/order/findUserApplyList", "page" to "1", "size" to "10"))
        // The first record in the user's withdraw list must be the 10.00 just applied for.
        assertEquals("10.00", mine.getJSONArray("rows").getJSONObject(0).getString("money"))
    }

    @Test
    fun MINE_29_withdraw_checks_alipay_id_card_and_amount_in_order() {
        // 13800000003 has no Alipay bound, so the first check must stop with the bind prompt
        // dialog.
        agreed(); loginAs(tokenOf("13800000003"))
        var tx = open(TXActivity::class.java, Intent(app, TXActivity::class.java).putExtra("bus_type", 1))
        click(tx.findViewById(R.id.tv_tx))
        assertTrue(texts(latestDialog().window!!.decorView).contains("提现需要先绑定支付宝哦～"))
        latestDialog().dismiss()

        // The default user has Alipay bound but no identity details, which yields the second
        // dialog.
        loginAs()
        tx = open(TXActivity::class.java, Intent(app, TXActivity::class.java).putExtra("bus_type", 1))
        idleUntil("the balance") { texts(tx).any { it.contains("36.58") } }
        click(tx.findViewById(R.id.tv_tx))
        assertTrue(texts(latestDialog().window!!.decorView).contains("您的支付宝账号尚未绑定身份信息，请完善支付宝账号后提现"))
        latestDialog().dismiss()

        // After the full binding only the amount checks are left, and they are tried in order
        // below.
        bindAlipayOnServer()
        loginAs()
        tx = open(TXActivity::class.java, Intent(app, TXActivity::class.java).putExtra("bus_type", 1))
        idleUntil("the balance") { texts(tx).any { it.contains("36.58") } }
        val money = tx.findViewById<EditText>(R.id.et_money)
        // Checks run in this order: empty field, a bare ".", zero, then 36.59, which is 0.01 over
        // the 36.58 balance and shows the low-balance dialog.
        click(tx.findViewById(R.id.tv_tx))
        assertEquals("请输入提现金额", lastToast())
        money.setText(".")
        click(tx.findViewById(R.id.tv_tx))
        assertEquals("请输入提现金额", lastToast())
        money.setText("0.00")
        click(tx.findViewById(R.id.tv_tx))
        assertEquals("提现金额不可为0", lastToast())
        money.setText("36.59")
        click(tx.findViewById(R.id.tv_tx))
        assertTrue(texts(latestDialog().window!!.decorView).any { it.startsWith("当前余额不足") })
        // No failed attempt may have changed the server balance.
        assertEquals("36.58", JSONObject(call("orderserver/app/order/getWalletBalance")).getString("balance"))
    }

    @Test
    fun MINE_30_binds_alipay_with_the_sms_code() {
        agreed(); loginAs()
        val bind = open(BindAlipayActivity::class.java)
        bind.findViewById<EditText>(R.id.et_idcard).requestFocus()
        bind.findViewById<EditText>(R.id.et_idcard).setText(ID_CARD)
        click(bind.findViewById(R.id.bt_get_code))
        idleUntil("the code") { lastToast() == "验证码已发送" }
        assertNotNull(server.lastSmsCode("13800000001"))
        // The agreement checkbox is ticked before binding; the confirm dialog then needs its sure
        // button.
        click(bind.findViewById(R.id.iv_checked))
        bind.findViewById<EditText>(R.id.et_code).setText(server.lastSmsCode("13800000001"))
        click(bind.findViewById(R.id.tv_bind))
        click(latestDialog().findViewById(R.id.tv_sure))
        // The screen finishes once the server accepts the binding.
        idleUntil("the binding") { bind.isFinishing }
        // The server keeps the ID encrypted; decrypting it must give back ID_CARD.
        assertEquals(ID_CARD, AESUtil.decryptIdCard(account().idCardEncrypt))
    }

    @Test
    fun MINE_30_alipay_binding_checks_the_fields_and_the_code() {
        agreed(); loginAs(tokenOf("13800000003"))
        val bind = open(BindAlipayActivity::class.java)
        val name = bind.findViewById<EditText>(R.id.et_real_name)
        val alipay = bind.findViewById<EditText>(R.id.et_alipay)
        val idCard = bind.findViewById<EditText>(R.id.et_idcard)
        // The getting-code tap checks the fields in order: name, then Alipay account, then ID
        // number, each with its own toast.
        click(bind.findViewById(R.id.bt_get_code))
        assertEquals("请输入支付宝认证的真实姓名", lastToast())
        name.setText("青禾")
        click(bind.findViewById(R.id.bt_get_code))
        assertEquals("请输入支付宝账号", lastToast())
        alipay.setText("13800000003")
        click(bind.findViewById(R.id.bt_get_code))
        assertEquals("请输入身份证号", lastToast())
        idCard.requestFocus()
        // This number differs from ID_CARD only in its last character. The server's check refuses
        // it, so no SMS code is stored for the phone.
        idCard.setText("110105194912310021")
        click(bind.findViewById(R.id.bt_get_code))
        idleUntil("the check") { lastToast() == "支付宝信息校验未通过，请重新填写！" }
        assertNull(server.lastSmsCode("13800000003"))

        idCard.setText(ID_CARD)
        click(bind.findViewById(R.id.bt_get_code))
        idleUntil("the code") { lastToast() == "验证码已发送" }
        click(bind.findViewById(R.id.iv_checked))
        // With the code field empty, binding stops at the prompt toast.
        click(bind.findViewById(R.id.tv_bind))
        assertEquals("请输入验证码", lastToast())
        // Picks a code that cannot match: "0000" unless the server sent exactly that, in which
        // case "1111".
        bind.findViewById<EditText>(R.id.et_code).setText("0000".takeIf { it != server.lastSmsCode("13800000003") } ?: "1111")
        click(bind.findViewById(R.id.tv_bind))
        click(latestDialog().findViewById(R.id.tv_sure))
        idleUntil("the refusal") { lastToast() == "验证码错误" }
        // A refused code leaves the account without an Alipay number.
        assertTrue(account().aliNo.isNullOrEmpty())
    }

    @Test
    fun MINE_31_income_and_withdrawal_records_open_a_withdrawal() {
        agreed(); loginAs()
        // tab "1" opens the withdraw records; tab "0" further down opens the income details.
        val records = open(IncomePaymentsActivity::class.java, Intent(app, IncomePaymentsActivity::class.java).putExtra("tab", "1"))
        assertTrue("提现记录" in texts(records))
        idleUntil("the records") { texts(records).any { it.contains("50.00") } }
        click(row(shownList(records), "50.00"))
        // Tapping the 50.00 record opens its detail with withdrawId W0002.
        assertEquals("W0002", assertStarted(CashDetailActivity::class.java).getStringExtra("withdrawId"))

        val income = open(IncomePaymentsActivity::class.java, Intent(app, IncomePaymentsActivity::class.java).putExtra("tab", "0"))
        assertTrue("收入明细" in texts(income))
        idleUntil("the settlements") { texts(income).any { it.contains("2.50") } }
    }

    @Test
    fun MINE_32_withdrawal_detail_shows_its_state() {
        agreed(); loginAs()
        val detail = open(CashDetailActivity::class.java, Intent(app, CashDetailActivity::class.java).putExtra("withdrawId", "W0003"))
        idleUntil("the state") { "提现审核中" in texts(detail) }
        assertTrue("¥10.00" in texts(detail) && "购物返利钱包" in texts(detail))
    }

    @Test
    fun MINE_33_withdraw_result_shows_the_tip_and_the_records() {
        agreed(); loginAs()
        // The shared static field is cleared before the screen opens, so the screen starts with no
        // value in it.
        FnMineFragment.withdrawInfoBean = null
        val result = open(WithdrawResultActivity::class.java)
        idleUntil("the tip") { "提现申请已提交，审核通过后预计2小时内到账支付宝" in texts(result) }
        click(result.findViewById(R.id.withdraw_record_tv))
        // The records link opens the withdraw tab, passed as the string "1".
        assertEquals("1", assertStarted(IncomePaymentsActivity::class.java).getStringExtra("tab"))
        click(result.findViewById(R.id.withdraw_complete_tv))
        // The completion button finishes the result screen.
        assertTrue(result.isFinishing)
    }

    // ---- walk-earn

    @Test
    fun MINE_34_walk_earn_shows_the_steps_and_coins() {
        agreed(); loginAs()
        val walk = open(WalkEarnActivity::class.java)
        // Steps and coins load on their own, so each has a separate wait.
        idleUntil("the steps") { texts(walk).any { it.contains("6520") } }
        idleUntil("the coins") { texts(walk).any { it.contains("币: ") } }
        // The walk-earn dialog opens over the screen and is dismissed before the screen's own
        // button is tapped.
        latestDialog().dismiss()
        click(walk.findViewById(R.id.tv_synchronous_data))
        assertEquals("无法跳转到微信，请检查您是否安装了微信！", lastToast())
    }

    @Test
    fun SDK_5_walk_earn_banner_never_fills_and_the_dialog_still_works() {
        agreed(); loginAs()
        open(WalkEarnActivity::class.java)
        // Opening the screen shows a WalkEarnDialog; the cast fails if another dialog is the
        // latest.
        val dialog = latestDialog() as WalkEarnDialog
        val slot = dialog.findViewById<FrameLayout>(R.id.fl_ad)
        // The banner view is the first child of the ad slot.
        val banner = slot.getChildAt(0) as ATBannerView
        advance(100)
        // After 100 ms the banner has no children, since no ad fills it.
        assertEquals(0, banner.childCount)
        // The dialog's sync button still works without an ad: it shows the WeChat toast and closes
        // the dialog.
        click(dialog.findViewById(R.id.ll_synchronous_data))
        assertEquals("无法跳转到微信，请检查您是否安装了微信！", lastToast())
        assertFalse(dialog.isShowing)
    }

    // ---- helpers

    private fun <T : Activity> open(cls: Class<T>, intent: Intent = Intent(app, cls)): T =
        Robolectric.buildActivity(cls, intent).setup().get()

    /** A tap, then the time the click guards want before the next one. */
    private fun click(view: View) {
        // performClick returns false when the view has no click listener, which fails with the
        // view in the message.
        assertTrue("not clickable: $view", view.performClick())
        // Every tap through this helper moves the clock 600 ms. Where the clock must stay still, a
        // test calls performClick directly.
        advance(600)
    }

    /** Taps the clickable view that holds the shown text. */
    private fun clickText(root: View, text: String) {
        // Looks for a shown TextView whose whole text equals the given text, searching depth-first
        // from the root.
        var view: View? = find(root) { it is TextView && it.text.toString() == text && it.isShown }
        // The label may not be clickable itself, so the search climbs parent by parent to the
        // nearest view with a listener. It ends in null if there is none.
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        click(view ?: throw AssertionError("nothing to tap with $text"))
    }

    /**
     * A pre-order, depth-first search that returns the first matching view, or null if none
     * matches.
     */
    private fun find(view: View, match: (View) -> Boolean): View? {
        if (match(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        return null
    }

    /**
     * Fails with "no dialog" when Robolectric has recorded no dialog.
     */
    private fun latestDialog(): Dialog = ShadowDialog.getLatestDialog().also { assertNotNull("no dialog", it) }

    private fun lastToast(): String? {
        // Returns null when no toast has been shown.
        val toast = ShadowToast.getLatestToast() ?: return null
        @Suppress("DEPRECATION")
        return toast.view?.findViewById<TextView>(R.id.toast_tv_msg)?.text?.toString() ?: ShadowToast.getTextOfLatestToast()
    }

    /**
     * primaryClip!! fails when the clipboard is empty; only the first item's text is read.
     */
    private fun clipboard(): String = app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()

    /** All activities started since the last call, oldest first. */
    private fun drainStarted(): List<Intent> {
        val all = mutableListOf<Intent>()
        // nextStartedActivity removes each intent as it returns it, so the loop stops at null and
        // the queue is left empty.
        while (true) all.add(shadowOf(app).nextStartedActivity ?: break)
        return all
    }

    /**
     * Drains the whole queue, so intents other than the one matched are lost to later checks. The
     * newest match is returned, and an AssertionError is thrown if none is found.
     */
    private fun assertStarted(cls: Class<out Activity>): Intent =
        drainStarted().lastOrNull { it.component?.className == cls.name } ?: throw AssertionError("${cls.simpleName} not started")

    private fun awaitStarted(cls: Class<out Activity>, seconds: Int = 10): Intent {
        // Each poll removes the intents it sees, so they are gathered in seen across polls instead
        // of being checked one batch at a time.
        val seen = mutableListOf<Intent>()
        idleUntil("${cls.simpleName} started", seconds) { seen.addAll(drainStarted()); seen.any { it.component?.className == cls.name } }
        // Returns the newest matching intent from everything gathered.
        return seen.last { it.component?.className == cls.name }
    }

    /** The row of the list whose texts hold all the texts (after laying out every row). */
    private fun rowOrNull(list: RecyclerView, vararg text: String): View? {
        // The list is measured at exactly 1080 × 30000 px and laid out at that size, so rows far
        // below the first screen become children too.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 30000)
        // A row matches when each given text is found inside one of its texts; different texts may
        // come from different views within the row.
        return (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { row -> texts(row).let { shown -> text.all { t -> shown.any { it.contains(t) } } } }
    }

    private fun rowsWith(list: RecyclerView, text: String): Int {
        // Called only for its layout side effect, so the rows exist before they are counted.
        rowOrNull(list, text)
        // Counts the laid-out rows whose texts contain the text anywhere.
        return (0 until list.childCount).count { i -> texts(list.getChildAt(i)).any { it.contains(text) } }
    }

    private fun row(list: RecyclerView, vararg text: String): View = rowOrNull(list, *text) ?: throw AssertionError("no row with ${text.toList()}")

    /**
     * Views not VISIBLE are skipped along with their whole subtree, and a RecyclerView's own rows
     * are not searched for nested lists.
     */
    private fun lists(v: View): List<RecyclerView> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is RecyclerView -> listOf(v)
        v is ViewGroup -> (0 until v.childCount).flatMap { lists(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The list of the shown page (the first shown RecyclerView with rows, else the first shown one). */
    private fun shownList(activity: Activity): RecyclerView {
        val all = lists(activity.window.decorView)
        // Prefers the first shown list that has rows, so an empty list on a hidden-by-scroll page
        // is passed over. first() throws when no list is shown at all.
        return all.firstOrNull { (it.adapter?.itemCount ?: 0) > 0 } ?: all.first()
    }

    /** The list of the privilege orders' current tab. */
    private fun orderList(orders: PrivilegeOrderActivity): RecyclerView {
        // Reads the fragment at the pager's current item and returns the order list in its view.
        val pager = orders.findViewById<ViewPager>(R.id.vp_container)
        return (pager.adapter as FragmentPagerAdapter).getItem(pager.currentItem).requireView().findViewById(R.id.rv_order)
    }

    /**
     * Opens the privilege orders on channel "1", first tab, date type "0" and status "0"; MINE_20
     * overrides the tab index.
     */
    private fun privilegeOrders() = Intent(app, PrivilegeOrderActivity::class.java).putExtra("orderChannel", "1")
        .putExtra("privilegeIndex", "0").putExtra("dateType", "0").putExtra("orderStatus", "0")

    /** The app's request to a stand-in path, as the signed-in user; the data it answers. */
    private fun call(path: String, vararg params: Pair<String, String>): String {
        // The request goes through the app's HTTP options with the signed-in user's session. The
        // parameters become the POST form.
        val answer = await(HttpOptions.url("https://api.example/api/$path").params(mapOf(*params)).post2Observable())
        // await hands back the error itself when the call fails; it is wrapped in an
        // AssertionError that names the path.
        if (answer is Throwable) throw AssertionError("$path failed", answer)
        return answer as String
    }

    /** The stand-in's answer to a request sent beside the app's stack, so the main looper stays still. */
    private fun serverAnswer(pathAndQuery: String): String {
        // A plain HttpURLConnection to the local server port goes around the app's stack. It sends
        // the stored token as the "token" header.
        val http = URL("http://127.0.0.1:${server.port()}/api/$pathAndQuery").openConnection() as HttpURLConnection
        http.setRequestProperty("token", UserInfoUtils.getToken())
        // Reading inputStream throws on an error status, so a failing request fails the test.
        return http.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
    }

    /**
     * Fetches the account from the server and maps the JSON into LoginInfo, so checks see server
     * state, not what the screen cached.
     */
    private fun account(): LoginInfo = JSONUtils.jsonToBean(call("userserver/user/myAccountInfo"), LoginInfo::class.java)

    private fun noticeOf(): JSONObject = JSONObject(call("userserver/user/notice"))

    /** The coupon ids the user holds in the status. */
    private fun heldCoupons(status: String): String = JSONObject(call("operationserver/app/operation/userCoupon/coupons",
        "page" to "1", "size" to "100", "status" to status)).getJSONArray("rows").toString()

    private fun sendCode(phone: String, type: String = "1"): String {
        // Type "1" is the default; callers pass "2" for the phone check and "4" for Alipay
        // binding. The code is then read back from what the server kept for that phone.
        call("userserver/user/findVcode", "phone" to phone, "type" to type)
        return server.lastSmsCode(phone)!!
    }

    /** A seed user's session, made as a phone login makes it. */
    private fun tokenOf(phone: String): String =
        JSONObject(call("userserver/user/loginPhone", "phone" to phone, "vcode" to sendCode(phone))).getString("token")

    /** A new phone account, invited by the code's owner if one is given; its session. */
    private fun newUser(phone: String, inviter: String = ""): String = JSONObject(call("userserver/user/userRegister/v2", "phone" to phone,
        "vcode" to sendCode(phone), "registerType" to "1", "invitationCode" to inviter)).getString("token")

    /** Binds user 1001's Alipay with an ID card on the server, as the binding screen would. */
    private fun bindAlipayOnServer() {
        // The ID number is encrypted with AESUtil before sending, and the code is requested with
        // type "4" for the same phone.
        call("userserver/user/updateUserAliPayNo", "aliName" to "张小蜂", "aliNo" to "13800000001",
            "idCardEncrypt" to AESUtil.encryptIdCard(ID_CARD), "vcode" to sendCode("13800000001", "4"))
    }

    private companion object {
        /** An ID number whose check character is right. */
        const val ID_CARD = "11010519491231002X"
    }
}
