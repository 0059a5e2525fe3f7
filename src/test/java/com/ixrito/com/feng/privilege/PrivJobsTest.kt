/*
 * Robolectric tests that drive the privilege, open-card, seckill, shopping-allowance and
 * phone-charge screens against the app's test server and check what the screens show, which
 * activity each tap starts, and what the server then holds. Each test first calls agreed() and a
 * login, then opens screens through start(), which records every controller for closeScreens and
 * keeps the newest activity in screen for failure messages. Steps use tap, clickRow and clickText,
 * waits use until, whose failure text adds the current screen, dialog and toasts, and navigation
 * is read back through awaitStarted from the application's queue of started intents. Server state
 * is checked or changed with post, which sends the app's own HTTP request, and Alipay outcomes are
 * injected with alipayAnswers and server.markPaid.
 */
package com.ixrito.com.feng.privilege

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrito.com.R
import androidx.viewpager.widget.ViewPager
import com.ixrito.com.app.MainActivityFN
import com.ixrito.com.app.MainApplication
import com.ixrito.com.feng.event.PrivilegeRefreshEvent
import com.ixrito.com.feng.event.UpPayEvent
import com.ixrito.com.feng.goods.allowance.GoodsAllowanceActivity
import com.ixrito.com.feng.goods.allowance.MyAllowanceActivity
import com.ixrito.com.feng.goods.allowance.TaoCashGoodsDetailActivity
import com.ixrito.com.feng.goods.privilege.PrivilegeCardDetailActivity
import com.ixrito.com.feng.goods.privilege.PrivilegeCardPayFailActivity
import com.ixrito.com.feng.goods.privilege.PrivilegeOrderSureActivity
import com.ixrito.com.feng.goods.privilege.PrivilegePayCompleteActivity
import com.ixrito.com.feng.goods.privilege.PrivilegePayCompleteActivity2
import com.ixrito.com.feng.goods.privilege.PrivilegeProductActivity
import com.ixrito.com.feng.goods.privilege.PrivilegeRechargeDetailActivity
import com.ixrito.com.feng.goods.seckill.SeckillActivity
import com.ixrito.com.feng.mine.order.PhoneChargeOrderDetailActivity
import com.ixrito.com.feng.model.privilege.CouponBathBean
import com.ixrito.com.feng.opencard.NewUserPackageActivity
import com.ixrito.com.feng.opencard.OpenCardActivity
import com.ixrito.com.feng.privilege.search.PrivilegeSearchActivity
import com.ixrito.com.testing.AppTest
import com.ixrito.common.network.ApiException
import com.ixrito.common.network.HttpOptions
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * The privilege, open-card and goods jobs (PRIV-1…22) with the Alipay payment (SDK-15). The Alipay
 * SDK can't reach Alipay here and answers unpaid, so the app's failed branch runs; the paid branch is
 * shown by the provider's notify (server.markPaid) and the SDK's success as its handler gets it.
 */
class PrivJobsTest : AppTest() {

    /**
     * Every controller built in this test, in the order opened, so closeScreens can tear them
     * down; start() adds to it, and the rules test adds its hand-built controller too.
     */
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    /** Ends the screens this test opened, so their EventBus subscriptions don't outlive it. */
    @After
    fun closeScreens() {
        // Newest screen first; runCatching keeps one screen that fails to pause, stop or destroy
        // (for example one already finishing) from leaving the rest alive or failing a test that
        // has passed.
        controllers.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        // Sticky events such as UpPayEvent stay in the default EventBus across tests, so PRIV-22's
        // assertNull would see one left by an earlier test without this.
        EventBus.getDefault().removeAllStickyEvents()
    }

    // ---- PRIV-1…4: the privilege tab, brands, search, a brand's products

    @Test
    fun PRIV_1_privilege_tab_shows_categories_and_brands() {
        // The default loginAs user is a paid member; rules_level_0 uses the unpaid user to get the
        // opposite case.
        agreed(); loginAs()
        val main = privilegeTab()
        // The grid fills in after the tab's request returns, so the texts of the whole main window
        // are polled until the category and brand labels all appear.
        until("the brand grid") { texts(main).containsAll(listOf("影音娱乐", "美食外卖", "影音会员", "瑞幸咖啡")) }
        // findViewById gives null when the open-card button is not in the hierarchy at all, which
        // is what a member's tab looks like.
        assertTrue("no open-card offer for a member", main.findViewById<View>(R.id.iv_open_card_btn) == null)
    }

    /**
     * A card brand opens its product list with positions, a top-up brand opens the recharge page
     * with its id, and the search box opens search.
     */
    @Test
    fun PRIV_2_brand_opens_its_products_or_top_up_and_search_opens() {
        agreed(); loginAs()
        val main = privilegeTab()
        until("the brand grid") { "瑞幸咖啡" in texts(main) }
        val brands = main.findViewById<View>(R.id.rv_365_menu)
        clickRow(brands) { it == "瑞幸咖啡" }
        val products = awaitStarted(PrivilegeProductActivity::class.java)
        // Position 1 is the brand's category index and its index inside that category as the grid
        // lays them out; the product page uses both to pick its tab.
        assertEquals(1, products.getIntExtra("category_position", -1))
        assertEquals(1, products.getIntExtra("brand_position", -1))
        // The captured intent is started for real to prove the product page loads with those
        // positions.
        val page = start(PrivilegeProductActivity::class.java, products)
        until("the brand's products") { "瑞幸咖啡大杯饮品券" in texts(page) }
        // The same grid view is used again: main stays alive in controllers while the product page
        // is on top.
        clickRow(brands) { it == "影音会员" }
        assertEquals("B1", awaitStarted(PrivilegeRechargeDetailActivity::class.java).getStringExtra("brandId"))
        tap(main.findViewById<View>(R.id.fl_365_search))
        awaitStarted(PrivilegeSearchActivity::class.java)
    }

    @Test
    fun PRIV_3_search_finds_brands_and_products_else_recommends() {
        agreed(); loginAs()
        val search = start(PrivilegeSearchActivity::class.java)
        val results = search.findViewById<View>(R.id.rv_365_search)
        // search() types the keyword, lets 600 ms pass, then taps the search button.
        search(search, "咖啡")
        until("results") { texts(results).containsAll(listOf("瑞幸咖啡", "瑞幸咖啡大杯饮品券")) }
        clickRow(results) { it == "瑞幸咖啡大杯饮品券" }
        val detail = awaitStarted(PrivilegeCardDetailActivity::class.java)
        assertEquals("P4001", detail.getStringExtra("productId"))
        // A keyword with no match falls back to the recommended brands.
        search(search, "火星")
        until("the recommendations") { texts(results).containsAll(listOf("影音会员", "外卖红包", "瑞幸咖啡")) }
        // A brand outside the recommendations must not appear, so the list is the recommendations
        // and not every brand.
        assertFalse("only recommended brands", "音乐会员" in texts(results))
        // Clearing history asks first; the confirm dialog is only checked for its text.
        tap(search.findViewById<View>(R.id.history_365_clear))
        until("the confirm") { "确认删除全部历史记录？" in dialogTexts() }
    }

    @Test
    fun PRIV_4_brand_products_open_their_detail() {
        agreed(); loginAs()
        // Started straight from a brandId extra, without the grid's positions.
        val products = start(PrivilegeProductActivity::class.java, Intent().putExtra("brandId", "B4"))
        until("the products") { texts(products).containsAll(listOf("瑞幸咖啡大杯饮品券", "瑞幸咖啡50元储值卡")) }
        // clickRow on the decor view finds the first visible matching text in any list of the
        // window.
        clickRow(products.window.decorView) { it == "瑞幸咖啡50元储值卡" }
        val detail = awaitStarted(PrivilegeCardDetailActivity::class.java)
        assertEquals("P4002", detail.getStringExtra("productId"))
        // brand_type "2" is the card type productExtras and orderSureExtras use; the detail page
        // gets it from the product list.
        assertEquals("2", detail.getStringExtra("brand_type"))
    }

    // ---- PRIV-5…10: product detail, order, pay, result

    @Test
    fun PRIV_5_card_product_quantity_and_buy_claims_coupons() {
        agreed(); loginAs()
        // B3/P3001 is a card product whose buy button reads "领券购买", buying claims coupons.
        val detail = start(PrivilegeCardDetailActivity::class.java, productExtras("B3", "P3001", "2"))
        until("the product") { "外卖红包月卡" in texts(detail) && "领券购买" in texts(detail) }
        val plus = detail.findViewById<View>(R.id.member_detail_numplus)
        // Quantity starts at 1; two taps take it 1 → 2 → 3, and advance(600) lets each tap's
        // posted work run before the next.
        repeat(2) { tap(plus); advance(600) }
        assertEquals("3", detail.findViewById<TextView>(R.id.member_detail_num).text.toString())
        // 3 is this product's limit, so the plus button turns itself off.
        assertFalse("plus stops at the limit", plus.isEnabled)
        tap(detail.findViewById<View>(R.id.member_imme_buy_btn))
        val sure = awaitStarted(PrivilegeOrderSureActivity::class.java)
        // Both extras are 3 here: the chosen quantity and, per orderSureExtras, the maximum the
        // order page allows.
        assertEquals(3, sure.getIntExtra("product_num", 0))
        assertEquals(3, sure.getIntExtra("buy_num", 0))
        // The server's pay info for P3001 now lists C365, proving the buy tap claimed the brand's
        // coupon batch.
        val coupons = JSONObject(post("privilegeserver/pay/getPayInfo", "productId" to "P3001")).getJSONArray("couponList")
        assertTrue("the batch claim gave the brand's coupon", coupons.toString().contains("\"C365\""))
    }

    @Test
    fun PRIV_6_top_up_brand_from_the_grid_asks_to_confirm_the_account() {
        agreed(); loginAs()
        val main = privilegeTab()
        // Looked up afresh on each poll because the tab's list may not be inflated yet, so
        // findViewById can return null early.
        val brands = { main.findViewById<View>(R.id.rv_365_menu) }
        until("the brand grid") { brands()?.let { "影音会员" in texts(it) } == true }
        clickRow(brands()) { it == "影音会员" }
        // The intent the grid started is run as a real screen so its prices and buttons can be
        // used.
        val detail = start(PrivilegeRechargeDetailActivity::class.java, awaitStarted(PrivilegeRechargeDetailActivity::class.java))
        until("the prices") { texts(detail).containsAll(listOf("影音会员", "超级会员", "官方价格¥25.00")) }
        // A filled-in account passes the empty-account check shown in rules_input_checks.
        detail.findViewById<EditText>(R.id.member_recharge_account).setText("13900000009")
        tap(detail.findViewById<View>(R.id.member_imme_buy_btn))
        // The confirm view is polled with isShown since it exists only after the buy tap.
        until("the account check") { detail.findViewById<View>(R.id.account_sure_ok)?.isShown == true }
        assertTrue("13900000009" in texts(detail))
        tap(detail.findViewById<View>(R.id.account_sure_ok))
        val sure = awaitStarted(PrivilegeOrderSureActivity::class.java)
        assertEquals("P1001", sure.getStringExtra("productId"))
        assertEquals("13900000009", sure.getStringExtra("rechargeNum"))
        // brand_type "3" marks a top-up product, unlike "2" for cards.
        assertEquals("3", sure.getStringExtra("brand_type"))
    }

    @Test
    fun PRIV_7_confirm_and_pay_makes_an_unpaid_order_and_alipay_answers_unpaid() {
        agreed(); loginAs()
        payOnOrderSure()
        // single() also checks that one pay tap made exactly one unpaid order.
        val order = unpaidCardOrders().single()
        assertEquals(2, order.getInt("quantity"))
        assertEquals("2.00", order.getString("preferentialPrice"))
        // 17.80 is the same total payOnOrderSure waited for on the page ("确认支付 ¥17.8"), and
        // preferentialPrice is the held coupon's 2.00.
        assertEquals("17.80", order.getString("payPrice"))
    }

    @Test
    fun PRIV_8_failed_payment_page_pays_again() {
        agreed(); loginAs()
        val (sure, orderNo) = payOnOrderSure()
        // The "请确认支付是否已完成" popup that payOnOrderSure waited for.
        val popup = ShadowDialog.getLatestDialog()
        // Claiming payment is done while the order is still unpaid sends the user to the fail
        // page.
        clickText(popup.window!!.decorView, "已完成支付")
        val failIntent = awaitStarted(PrivilegeCardPayFailActivity::class.java)
        val fail = start(PrivilegeCardPayFailActivity::class.java, failIntent)
        tap(fail.findViewById<View>(R.id.pay_fail_again))
        // Pay again returns result code 4098 to the order page and closes the fail page.
        assertEquals(4098, shadowOf(fail).resultCode)
        assertTrue(fail.isFinishing)
        // Robolectric does not deliver a finished activity's result by itself, so the order page
        // is handed that result here, which starts the second pay.
        shadowOf(sure).receiveResult(failIntent, 4098, null)
        // A different, showing dialog means the second Alipay round has answered; 20 s allows the
        // SDK's slower reply.
        until("the second pay's answer", 20) { ShadowDialog.getLatestDialog().let { it !== popup && it.isShowing } }
        // Still one unpaid order with the first number: paying again reuses the order instead of
        // making another.
        assertEquals("the same order is paid again", orderNo, unpaidCardOrders().single().getString("orderNo"))
    }

    @Test
    fun PRIV_9_paid_order_shows_its_codes() {
        agreed(); loginAs()
        val (sure, orderNo) = payOnOrderSure()
        // Kept so the wait below can tell the new result dialog from this one.
        val unpaid = ShadowDialog.getLatestDialog()
        // The provider's notify marks the order paid on the server before the SDK's success
        // reaches the app's handler.
        server.markPaid(orderNo)
        alipayAnswers("9000")
        until("the paid result") { ShadowDialog.getLatestDialog().let { it !== unpaid && it.isShowing } }
        clickText(ShadowDialog.getLatestDialog().window!!.decorView, "已完成支付")
        val intent = awaitStarted(PrivilegePayCompleteActivity::class.java)
        assertEquals(orderNo, intent.getStringExtra("orderNo"))
        // Leaving for the complete page finishes the order page.
        assertTrue(sure.isFinishing)
        val complete = start(PrivilegePayCompleteActivity::class.java, intent)
        until("the codes") { texts(complete).containsAll(listOf("支付成功", "我的兑换码", "1/2", "订单号：$orderNo")) }
    }

    @Test
    fun PRIV_10_unpaid_order_pays_again_or_is_cancelled() {
        agreed(); loginAs()
        // An unpaid order of one P3001 made straight through the API, without the order page.
        post("privilegeserver/pay", "payType" to "1", "productId" to "P3001", "quantity" to "1")
        val id = unpaidCardOrders().single().getString("orderId")
        val detail = start(PrivilegePayCompleteActivity2::class.java, Intent().putExtra("orderId", id).putExtra("kpage_type", 129))
        // One P3001 costs 15, so the pay button's text starts with "去支付 ¥15".
        until("the unpaid order") { texts(detail).any { it.startsWith("去支付 ¥15") } }
        tap(detail.findViewById<View>(R.id.privilege_orderdetail_gopay))
        // Paying from the order detail still goes through Alipay, which answers unpaid, so it ends
        // on the fail page.
        awaitStarted(PrivilegeCardPayFailActivity::class.java, 20)

        tap(detail.findViewById<View>(R.id.privilege_orderdetail_cancel))
        // The cancel asks first; "取消订单" is the confirming button.
        clickText(ShadowDialog.getLatestDialog().window!!.decorView, "取消订单")
        until("the closed order") { "订单已被手动关闭，如有需要请重新下单" in texts(detail) }
        assertFalse("no pay button", detail.findViewById<View>(R.id.privilege_orderdetail_gopay).isShown)
        // Once closed, the server refuses to pay that order again and answers with this error
        // code.
        assertEquals("600602", apiError("privilegeserver/anewPay", "orderId" to id, "payType" to "1").code)
    }

    // ---- PRIV-11…15: VIP page, membership, open-card offer, new-user gifts

    @Test
    fun PRIV_11_vip_page_shows_my_level_and_invitations() {
        agreed(); loginAs()
        // Opened as the default paid user, whose level shows as "黑卡会员".
        val vip = start(PrivilegeActivity::class.java)
        until("my level") { "黑卡会员" in texts(vip) }
        val list = vip.findViewById<RecyclerView>(R.id.rv_myinvitation)
        // Rows below the visible area are not bound, so each poll scrolls the list 400 px further
        // until both invitees' rows exist.
        until("the invitations") { list.scrollBy(0, 400); texts(vip).containsAll(listOf("阿木", "青禾")) }
    }

    @Test
    fun PRIV_12_buy_membership_pays_by_alipay_then_opens_mine() {
        // This user is unpaid, so the open-card offer is the way to pay for membership.
        agreed(); loginPhone("13800000002")
        val offer = start(OpenCardActivity::class.java)
        tap(offer.findViewById<View>(R.id.iv_open_card_btn))
        until("the pay dialog") { "立即支付 ¥39.90" in dialogTexts() }
        val dialog = ShadowDialog.getLatestDialog()
        // The Alipay row in the dialog's channel list is chosen before paying.
        clickRow(dialog.window!!.decorView) { it.startsWith("支付宝支付") }
        tap(dialog.findViewById<View>(R.id.buy_dialog_pay))
        // The SDK answers unpaid first; the flag must stay false on failure.
        until("Alipay's answer", 20) { "支付失败" in toasts() }
        assertFalse(MainApplication.getInstance().isOpenCardPagePaySuccess)

        // The SDK's success goes to the screen's handler; the app then opens the main screen on
        // tab "4" and sets the flag.
        alipayAnswers("9000")
        val main = awaitStarted(MainActivityFN::class.java)
        assertEquals("4", main.getStringExtra("toIndex"))
        assertTrue(MainApplication.getInstance().isOpenCardPagePaySuccess)
    }

    @Test
    fun PRIV_13_upgrade_dialog_shows_progress_and_invites() {
        agreed(); loginAs()
        val vip = start(PrivilegeActivity::class.java)
        // The buy image may not exist or may not react until the level data arrives, so the click
        // is retried on every poll until a dialog starting with "累计结算佣金" is shown.
        until("the upgrade dialog") {
            vip.findViewById<View>(R.id.im_hei_buy)?.performClick()
            dialogTexts().any { it.startsWith("累计结算佣金") }
        }
        val dialog = ShadowDialog.getLatestDialog()
        // The dialog shows one of two invite buttons; whichever is visible is tapped.
        tap(listOf(R.id.go_invite, R.id.go_invite_hei).map { dialog.findViewById<View>(it) }.first { it.isShown })
        awaitStarted(com.ixrito.com.feng.mine.InviteActivity::class.java)
    }

    @Test
    fun PRIV_14_open_card_offer_keeps_the_user_on_back() {
        agreed(); loginPhone("13800000002")
        val offer = start(OpenCardActivity::class.java)
        until("the members") { texts(offer).any { it.contains("开通了") } }
        // Back does not leave at first: the offer keeps the user with a popup.
        offer.onBackPressed()
        until("the keep-pop") { dialogView(R.id.image_dialog_close) != null }
        assertFalse(offer.isFinishing)
        tap(dialogView(R.id.image_dialog_close)!!)
        // Closing the popup lets the screen finish; isFinishing is polled since it happens after
        // the tap.
        until("leaving") { offer.isFinishing }
    }

    @Test
    fun PRIV_14_a_keep_pop_without_an_image_lets_the_tab_switch() {
        // The seed is changed before login: the open-card entry with item 41 gets its image
        // cleared.
        reseed { seed -> seed["priv"].asJsonObject["openCard"].asJsonArray.map { it.asJsonObject }
            .first { it["item"].asInt == 41 }.addProperty("image", "") }
        agreed(); loginPhone("13800000002")
        val main = privilegeTab()
        until("the offer") { texts(main).any { it.contains("开通了") } }
        tap(main.findViewById<View>(R.id.fl_tab_1))
        // With no image to show, the keep-pop does not hold the user, and the tab tap moves the
        // pager to page 0.
        assertEquals(0, main.findViewById<ViewPager>(R.id.mainactivity_viewpager).currentItem)
    }

    @Test
    fun PRIV_15_new_user_gifts_list_and_open() {
        // A third user, who still has new-user gifts.
        agreed(); loginPhone("13800000003")
        val gifts = start(NewUserPackageActivity::class.java)
        // Each gift's text begins with its name and continues with amounts, so startsWith is used.
        until("the gifts") { listOf("话费红包", "特权通用券", "新人0元购").all { g -> texts(gifts).any { it.startsWith(g) } } }
        // The call coupon pops by itself when the screen opens.
        assertTrue("the call coupon pops", "10元" in dialogTexts())
        clickRow(gifts.findViewById<View>(R.id.rv_new_user_package)) { it.startsWith("特权通用券") }
        assertEquals("C402", awaitStarted(com.ixrito.com.feng.coupon.CouponUseActivity::class.java).getStringExtra("couponId"))
    }

    // ---- PRIV-16…17: seckill

    @Test
    fun PRIV_16_seckill_sessions_and_products() {
        agreed(); loginAs()
        val seckill = start(SeckillActivity::class.java)
        until("the sessions") {
            // All four session times, one session running ("抢购中") and a seckill price must show.
            listOf("00:00", "10:00", "15:00", "20:00").all { t -> texts(seckill).any { it.startsWith(t) } }
                && texts(seckill).any { it.contains("抢购中") } && texts(seckill).any { it.startsWith("秒杀价") }
        }
        tap(seckill.findViewById<View>(R.id.seckill_social_group_img))
        // The group image opens the activity page in the in-app web screen.
        assertEquals("https://web.shop.example/seckill/activity.html", awaitStarted(com.ixrito.com.feng.web.WebActivity::class.java).getStringExtra("url"))
    }

    @Test
    fun PRIV_17_seckill_reminder_is_set() {
        agreed(); loginAs()
        val seckill = start(SeckillActivity::class.java)
        // An upcoming session's JD product still offers a reminder.
        val row = upcomingReminderRow(seckill)
        // The title is read before the tap because the list reloads afterwards and this row view
        // may be rebound to another item.
        val title = SECKILL_JD.first { t -> texts(row).any { it.contains(t) } }
        tap(row.findViewById<View>(R.id.seckill_iv_snap_up))
        until("the reminder") { "预约提醒成功" in toasts() }
        // After the reload, the row with that title shows the reminder as on.
        until("the refreshed row") { seckillRows(seckill).any { r -> texts(r).any { it.contains(title) } && "已开启提醒" in texts(r) } }
    }

    // ---- PRIV-18…20: shopping allowance

    @Test
    fun PRIV_18_allowance_is_claimed_and_items_open_or_are_refused() {
        // The claim popup only comes for a user with no allowance records.
        agreed(); loginPhone("13800000003") // a user with no allowance records
        val allowance = start(GoodsAllowanceActivity::class.java)
        until("the claim popup") { dialogView(R.id.image_dialog_iv) != null }
        // Tapping the popup's image claims the day's 5.00.
        tap(dialogView(R.id.image_dialog_iv)!!)
        until("the new balance") { "5.00元" in texts(allowance) }
        until("the items") { texts(allowance).any { it.contains("快充数据线三合一") } }
        clickRow(allowance.window.decorView) { it.contains("快充数据线三合一") }
        // A sold-out item is refused in a dialog and opens nothing.
        until("the refusal") { "该商品已被抢完" in dialogTexts() }
        clickRow(allowance.window.decorView) { it.contains("手撕面包整箱早餐") }
        // An item in stock opens its detail with its own pid.
        assertEquals("TC01", awaitStarted(TaoCashGoodsDetailActivity::class.java).getStringExtra("tao_cash_pid"))
    }

    @Test
    fun PRIV_19_my_allowance_records() {
        agreed(); loginAs()
        val mine = start(MyAllowanceActivity::class.java)
        until("the records") { texts(mine).containsAll(listOf("¥7.00", "每日购物津贴", "+5.00", "津贴购物抵扣", "-3.00")) }
    }

    @Test
    fun PRIV_19_a_pull_reloads_the_records() {
        agreed(); loginAs()
        val mine = start(MyAllowanceActivity::class.java)
        val refresh = mine.findViewById<SmartRefreshLayout>(R.id.my_allowance_srl)
        until("the records") { "¥7.00" in texts(mine) }
        advance(1000) // the screen's own autoRefresh loads once more; it ends first
        // A pull while the first refresh still runs would join it, so the test waits for the
        // layout to be idle.
        until("the first refresh's end") { refresh.state == RefreshState.None }
        // The claim adds 5.00, so the pull must show 7.00 + 5.00 = 12.00 and today's 5.00.
        post("operationserver/activity/receiveCash") // today's allowance, claimed meanwhile (PRIV-18)
        pull(refresh)
        until("the reloaded records") { texts(mine).containsAll(listOf("¥12.00", "今日购物津贴： 5.00")) }
    }

    @Test
    fun PRIV_20_allowance_product_is_bought_with_the_allowance() {
        agreed(); loginAs()
        // The authorization call is what the browser makes when Taobao redirects, so the user
        // counts as authorized for allowance products.
        post("userserver/taobao/taobaoAuth", "state" to "1001", "code" to "tb-code") // Taobao's redirect, as the browser reaches it
        loginAs()
        buyAllowanceProduct("TC01", "手撕面包")
        // Polls the server's balance until the purchase has been charged to it; 2.00 then remains.
        until("the exchange") { JSONObject(post("userserver/userCash/myCash", "page" to "1", "size" to "20")).getString("cashAmount") == "2.00" }
        buyAllowanceProduct("TC04", "保温杯")
        // The next product costs more than the 2.00 left, so the app refuses it.
        until("the refusal") { "津贴余额不足" in dialogTexts() }
    }

    // ---- PRIV-21…22: phone-charge pay, pay outcomes

    @Test
    fun PRIV_21_phone_charge_pays_by_the_open_channel() {
        agreed(); loginAs()
        // An unpaid phone-charge order opened by id.
        val order = start(PhoneChargeOrderDetailActivity::class.java, Intent().putExtra("orderId", "R2024000102").putExtra("quantity", "1"))
        until("the unpaid order") { order.findViewById<View>(R.id.tv_go_pay).isShown }
        tap(order.findViewById<View>(R.id.tv_go_pay))
        until("the channels") { dialogTexts().any { it.startsWith("支付宝支付") } }
        assertFalse("WeChat is closed for phone charges", dialogTexts().any { it.startsWith("微信支付") })
        // Alipay is the channel left open for phone charges, so the default choice pays by it.
        tap(ShadowDialog.getLatestDialog().findViewById<View>(R.id.pay_imme_btn))
        until("Alipay's answer", 20) { "支付失败" in toasts() }
        // opened again, the order pays by the channel it keeps, with no popup
        shadowOf(app).shownToasts.clear()
        val again = start(PhoneChargeOrderDetailActivity::class.java, Intent().putExtra("orderId", "R2024000102").putExtra("quantity", "1"))
        until("the unpaid order") { again.findViewById<View>(R.id.tv_go_pay).isShown }
        tap(again.findViewById<View>(R.id.tv_go_pay))
        until("Alipay's second answer", 20) { "支付失败" in toasts() }
        // The second pay reuses the channel the order keeps and shows no channel popup, and the
        // app must not reject that channel.
        assertFalse("the kept channel is refused", "不支持的支付方式" in toasts())
    }

    @Test
    fun PRIV_22_alipay_outcome_reaches_the_screen_on_top() {
        agreed(); loginAs()
        post("privilegeserver/pay", "payType" to "1", "productId" to "P3001", "quantity" to "1")
        start(PrivilegePayCompleteActivity2::class.java, Intent().putExtra("orderId", unpaidCardOrders().single().getString("orderId")))
        // The counter is registered only around the first answer, so only events from the
        // unpaid-order page count.
        val refreshes = RefreshCount().also { EventBus.getDefault().register(it) }
        // 6001 is the cancel code passed to the screen on top; @Subscribe's default thread mode
        // delivers on the posting thread, so the count is final as soon as this returns.
        alipayAnswers("6001")
        EventBus.getDefault().unregister(refreshes)
        assertEquals("a cancel on the unpaid-order page refreshes the order list", 1, refreshes.count)
        // The unpaid-order page reacts with a refresh only, not a sticky pay event.
        assertNull(EventBus.getDefault().getStickyEvent(UpPayEvent::class.java))

        val sure = start(PrivilegeOrderSureActivity::class.java, orderSureExtras())
        until("the order") { texts(sure).any { it.startsWith("确认支付") } }
        alipayAnswers("6001")
        // On the order page the same cancel shows the confirm popup and a "取消支付" toast.
        until("the cancel popup") { "请确认支付是否已完成" in dialogTexts() }
        assertTrue("取消支付" in toasts())

        start(OpenCardActivity::class.java)
        alipayAnswers("6001")
        // On the open-card page the cancel posts a sticky UpPayEvent whose pay field is 2.
        assertEquals(2, EventBus.getDefault().getStickyEvent(UpPayEvent::class.java).pay)
    }

    class RefreshCount {
        var count = 0

        @Subscribe
        fun on(event: PrivilegeRefreshEvent) {
            count++
        }
    }

    // ---- rules these jobs rest on

    @Test
    fun rules_input_checks_keyword_account_and_pay_channel() {
        agreed(); loginAs()
        val search = start(PrivilegeSearchActivity::class.java)
        // A keyword of spaces counts as empty.
        search(search, "   ")
        assertTrue("请输入搜索关键词" in toasts())

        val topUp = start(PrivilegeRechargeDetailActivity::class.java, productExtras("B1", "P1001", "3"))
        until("the prices") { "影音会员" in texts(topUp) }
        tap(topUp.findViewById<View>(R.id.member_imme_buy_btn))
        assertTrue("请输入充值账号！" in toasts())
        // An empty account stops before the account-check view is ever inflated.
        assertTrue(topUp.findViewById<View>(R.id.account_sure_ok) == null)

        // Built by hand and only created, so the pay tap below comes before the page has loaded
        // its channels.
        val controller = Robolectric.buildActivity(PrivilegeOrderSureActivity::class.java,
            orderSureExtras().setClass(app, PrivilegeOrderSureActivity::class.java)).also { controllers += it }.create()
        val sure = controller.get()
        tap(sure.findViewById<View>(R.id.pay_sure_btn)) // the pay channels have not come yet
        assertTrue("请选择支付渠道" in toasts())
        // The remaining lifecycle steps that setup() would have run; the page then loads and shows
        // its total.
        controller.start().resume().visible()
        until("the order") { texts(sure).any { it.startsWith("确认支付") } }
        // The refused tap left no unpaid card-coupon order on the server.
        assertFalse(JSONObject(post("operationserver/orderCorrelation/getUnpaidOrder", "queryType" to "0")).getBoolean("hasUnpaidPrivilegeCardCouponOrder"))
    }

    @Test
    fun rules_quantity_stays_within_limits_and_the_best_coupon_follows_it() {
        agreed(); loginAs()
        // C365 is claimed straight through the app's HTTP options, as the batch claim in PRIV-5
        // would.
        await(HttpOptions.url("https://api.example/api/operationserver/app/coupon/receiveCouponBatch")
            .params(CouponBathBean().apply { couponIds = listOf("C365") }).post2ObservableJson())
        // Starts at 1 with a maximum of 3.
        val sure = start(PrivilegeOrderSureActivity::class.java, orderSureExtras("B3", "P3001", num = 1, max = 3))
        until("the order") { texts(sure).containsAll(listOf("外卖红包月卡", "暂无可用优惠券")) } // ¥15 is below the 满20 threshold
        val minus = sure.findViewById<View>(R.id.pay_buy_numminus)
        val plus = sure.findViewById<View>(R.id.pay_buy_numplus)
        // At quantity 1 the minus button is off.
        assertFalse(minus.isEnabled)
        tap(plus); advance(600)
        // 2 × ¥15 = ¥30 reaches the ¥20 threshold, so the ¥5 coupon is chosen and the total
        // becomes 30 − 5 = ¥25.
        assertTrue(texts(sure).containsAll(listOf("满减券", "-¥5", "确认支付 ¥25")))
        tap(plus); advance(600)
        assertEquals("3", sure.findViewById<TextView>(R.id.pay_buy_num).text.toString())
        // Quantity 3 equals the maximum passed in, so plus turns off.
        assertFalse("plus stops at the limit", plus.isEnabled)
    }

    @Test
    fun rules_level_0_is_sent_to_the_open_card_offer() {
        agreed(); loginPhone("13800000002") // level 1, not paid: the app's level "0"
        val main = privilegeTab()
        // An unpaid user sees the open-card button on the privilege tab.
        until("the offer") { main.findViewById<View>(R.id.iv_open_card_btn)?.isShown == true }

        val search = start(PrivilegeSearchActivity::class.java)
        val results = search.findViewById<View>(R.id.rv_365_search)
        search(search, "咖啡")
        until("results") { "瑞幸咖啡大杯饮品券" in texts(results) }
        clickRow(results) { it == "瑞幸咖啡大杯饮品券" }
        // The same search result that opens a product detail for a member sends this user to the
        // open-card offer.
        awaitStarted(OpenCardActivity::class.java)
    }

    @Test
    fun rules_seckill_reminder_needs_notifications_and_a_paid_card() {
        agreed(); loginAs()
        val seckill = start(SeckillActivity::class.java)
        val row = upcomingReminderRow(seckill)
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // With notifications off, the reminder first asks the user to turn them on.
        notifications.setNotificationsEnabled(false)
        tap(row.findViewById<View>(R.id.seckill_iv_snap_up))
        until("the notification prompt") { dialogTexts().any { it.startsWith("您未打开推送通知") } }

        notifications.setNotificationsEnabled(true)
        // Logged in again as the unpaid user on the same screen; advance(600) lets the login's
        // posted work run before the tap.
        loginPhone("13800000002")
        advance(600)
        tap(row.findViewById<View>(R.id.seckill_iv_snap_up))
        // The reminder now asks for the paid card upgrade instead.
        until("the upgrade prompt") { dialogTexts().any { it.contains("升级黑卡会员") } }
    }

    // ---- helpers

    private var screen: Activity? = null

    /**
     * setClass lets callers pass an intent captured from awaitStarted; setup() runs create through
     * visible, the controller goes into controllers, and the activity becomes screen.
     */
    private fun <T : Activity> start(cls: Class<T>, intent: Intent = Intent()): T =
        Robolectric.buildActivity(cls, intent.setClass(app, cls)).also { controllers += it }.setup().get().also { screen = it }

    /** A finger's pull down from the top of the layout, as a user refreshes a list. */
    private fun pull(layout: View) {
        // One down time for the whole gesture, as a real finger's events share it.
        val down = SystemClock.uptimeMillis()
        fun send(action: Int, y: Float) = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, layout.width / 2f, y, 0)
            .also { layout.dispatchTouchEvent(it) }.recycle()
        // Touches at the layout's horizontal middle, 10 px from its top.
        send(MotionEvent.ACTION_DOWN, 10f)
        // Fifteen moves, from y 60 to 900 in steps of 60, make the drag long enough to pass the
        // refresh threshold.
        for (y in 60..900 step 60) send(MotionEvent.ACTION_MOVE, y.toFloat())
        // Each event is recycled right after dispatch, so the layout must not keep it.
        send(MotionEvent.ACTION_UP, 900f)
    }

    /**
     * A user's tap. ButterKnife lets one click through per main-looper turn (a static flag that a
     * post resets); a tap comes a frame after the last, so the flag is reset as that post would.
     */
    private fun tap(view: View) {
        // The static flag is set back to true through reflection before every click, so taps
        // within the same looper turn are not swallowed.
        Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled")
            .apply { isAccessible = true }.setBoolean(null, true)
        view.performClick()
    }

    /** idleUntil, telling on a timeout what the last screen, dialog and toasts show. */
    private fun until(what: String, seconds: Int = 10, condition: () -> Boolean) {
        // idleUntil's assertion message is extended with what the user would see, to show why a
        // wait ran out.
        try {
            idleUntil(what, seconds, condition)
        } catch (e: AssertionError) {
            throw AssertionError("${e.message}; screen ${screen?.javaClass?.simpleName}: ${screen?.let { texts(it) }}; dialog: ${dialogTexts()}; toasts: ${toasts()}")
        }
    }

    /**
     * Waits for the tab bar's "特权" label, then taps the third tab slot to open the privilege page.
     */
    private fun privilegeTab(): MainActivityFN {
        val main = start(MainActivityFN::class.java)
        until("the tabs") { "特权" in texts(main) }
        tap(main.findViewById<View>(R.id.fl_tab_3))
        return main
    }

    /**
     * The three extras the product and order screens read: brand, product and brand type.
     */
    private fun productExtras(brandId: String, productId: String, type: String) = Intent()
        .putExtra("brandId", brandId).putExtra("productId", productId).putExtra("brand_type", type)

    /** What PrivilegeCardDetailActivity hands the order page. */
    private fun orderSureExtras(brandId: String = "B4", productId: String = "P4001", num: Int = 2, max: Int = 5) =
        productExtras(brandId, productId, "2").putExtra("product_num", num).putExtra("buy_num", max)

    /** Two 瑞幸 coupons (held coupon -¥2) paid by Alipay on the order page: the order and its number. */
    private fun payOnOrderSure(): Pair<PrivilegeOrderSureActivity, String> {
        // Defaults: product P4001 of brand B4, quantity 2, maximum 5.
        val sure = start(PrivilegeOrderSureActivity::class.java, orderSureExtras())
        until("the order") { texts(sure).containsAll(listOf("-¥2", "确认支付 ¥17.8")) }
        clickRow(sure.window.decorView) { it.startsWith("支付宝支付") }
        // The pay button after the Alipay row has been picked.
        tap(sure.findViewById<View>(R.id.pay_sure_btn))
        // The popup only shows after the SDK has answered, which can take longer than the default
        // wait.
        until("Alipay's answer", 20) { "请确认支付是否已完成" in dialogTexts() }
        // The order number is read back from the server's unpaid list, which must hold exactly
        // this one order.
        return sure to unpaidCardOrders().single().getString("orderNo")
    }

    /** The user's unpaid card-coupon orders, as the order list (MINE-16) gets them. */
    private fun unpaidCardOrders(): List<JSONObject> {
        // Type "2" with status "1" on the first page of 20 rows; a user with more unpaid orders
        // would see only the first 20.
        val rows = JSONObject(post("operationserver/app/rights/getCommonOrderList", "orderType" to "2", "status" to "1",
            "page" to "1", "size" to "20")).getJSONArray("rows")
        return (0 until rows.length()).map { rows.getJSONObject(it) }
    }

    private fun search(search: PrivilegeSearchActivity, keyword: String) {
        // The text change is given 600 ms before the search tap, so the screen has taken the
        // keyword first.
        search.findViewById<EditText>(R.id.et_search).setText(keyword)
        advance(600)
        tap(search.findViewById<View>(R.id.tv_search))
    }

    private fun buyAllowanceProduct(pid: String, title: String) {
        val detail = start(TaoCashGoodsDetailActivity::class.java, Intent().putExtra("tao_cash_pid", pid))
        until("the product") { texts(detail).any { it.contains(title) } }
        // The buy button asks to confirm paying with the allowance before anything is charged.
        tap(detail.findViewById<View>(R.id.tv_buy_zuan))
        until("the confirm") { dialogTexts().any { it.contains("购物津贴") } }
        clickText(ShadowDialog.getLatestDialog().window!!.decorView, "确定使用")
    }

    /**
     * The JD products of the seed's sessions; platform 5 needs no Taobao or PDD authorization, so
     * the reminder can be set directly.
     */
    private val SECKILL_JD = listOf("冷冻虾仁", "空气炸锅", "电动牙刷") // platform 5: no Taobao or PDD authorization

    /**
     * Only rows bound at the moment, from every visible RecyclerView of the window, nested lists
     * included.
     */
    private fun seckillRows(seckill: Activity): List<View> =
        views(seckill.window.decorView).filterIsInstance<RecyclerView>().flatMap { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }

    /** Opens a session that has not started (10:00, 15:00 or 20:00: each has a JD product) and finds that product's row. */
    private fun upcomingReminderRow(seckill: SeckillActivity): View {
        // The tab strip holds the four sessions.
        val tabs = seckill.findViewById<com.google.android.material.tabs.TabLayout>(R.id.seckill_tab)
        until("the sessions") { tabs.tabCount == 4 }
        // The first of tabs 1 to 3 not marked running is an upcoming session; first() throws if
        // all three are running.
        tap((1..3).map { tabs.getTabAt(it)!! }.first { !it.text.toString().contains("抢购中") }.view)
        return idleFor("an upcoming product") { reminderRow(seckill) }
    }

    /**
     * A row that offers "提醒我" and names one of the JD products.
     */
    private fun reminderRow(seckill: Activity): View? = seckillRows(seckill).firstOrNull { r ->
        val t = texts(r)
        "提醒我" in t && SECKILL_JD.any { name -> t.any { it.contains(name) } }
    }

    /**
     * Keeps the last non-null result of the polled lookup so the caller gets the very object that
     * ended the wait.
     */
    private fun <T : Any> idleFor(what: String, find: () -> T?): T {
        var found: T? = null
        // The assignment inside the poll is what carries the value out.
        until(what) { found = find(); found != null }
        return found!!
    }

    /** Logs in by SMS code as the user of that phone. */
    private fun loginPhone(phone: String) {
        // Asks for a login code first, so the server has one to hand back.
        post("userserver/user/findVcode", "phone" to phone, "type" to "1")
        // The server's last SMS code for that phone logs the user in, as the code screen would.
        val info = JSONObject(post("userserver/user/loginPhone", "phone" to phone, "vcode" to server.lastSmsCode(phone)))
        // The returned token becomes the app's session.
        loginAs(info.getString("token"))
    }

    private fun options(path: String, params: Array<out Pair<String, String?>>): HttpOptions {
        // Every path sits under the same API root the app uses.
        var options = HttpOptions.url("https://api.example/api/$path")
        // Each pair is added in order; a null value is passed on as it is.
        params.forEach { options = options.params(it.first, it.second) }
        return options
    }

    /** The data of the app's request to the stand-in's path. */
    private fun post(path: String, vararg params: Pair<String, String?>): String {
        // await yields either the response data or the Throwable that ended the request.
        val result = await(options(path, params).post2Observable())
        // A failed request fails the test with the path and its cause.
        if (result is Throwable) throw AssertionError("$path failed", result)
        return result as String
    }

    /**
     * For requests expected to fail: the result is cast to ApiException so its code can be
     * checked.
     */
    private fun apiError(path: String, vararg params: Pair<String, String?>): ApiException =
        await(options(path, params).post2Observable()) as ApiException

    /** The next started activity of that class, skipping others. */
    private fun awaitStarted(cls: Class<*>, seconds: Int = 10): Intent {
        // Started intents come from the application's queue, and each one taken is gone for later
        // calls.
        var found: Intent? = null
        until("${cls.simpleName} started", seconds) {
            // Drains the queue, dropping other classes, until a match appears or the queue is
            // empty; an empty queue only ends this poll, and the wait goes on.
            while (found == null) {
                val next = shadowOf(app).nextStartedActivity ?: break
                if (next.component?.className == cls.name) found = next
            }
            found != null
        }
        // Non-null here, since until only returns once found was set.
        return found!!
    }

    /**
     * Depth first; a group that is not VISIBLE contributes only itself, so views inside hidden
     * groups are never found.
     */
    private fun views(root: View): List<View> =
        if (root is ViewGroup && root.visibility == View.VISIBLE) listOf(root) + (0 until root.childCount).flatMap { views(root.getChildAt(it)) }
        else listOf(root)

    /**
     * The first visible TextView whose text matches, in tree order; a failure lists every text
     * under the root.
     */
    private fun textView(root: View, match: (String) -> Boolean): TextView =
        views(root).filterIsInstance<TextView>().firstOrNull { it.visibility == View.VISIBLE && match(it.text.toString()) }
            ?: throw AssertionError("no text like that in ${texts(root)}")

    /** Clicks the list row that shows a text like that. */
    private fun clickRow(root: View, match: (String) -> Boolean) {
        // Starts from the matching text and climbs to the direct child of the nearest
        // RecyclerView, the row, so the row's own click listener runs.
        var v: View = textView(root, match)
        while (v.parent !is RecyclerView) v = v.parent as View
        tap(v)
        // advance(0) runs the tasks the click posted for now.
        advance(0)
    }

    /**
     * Exact text match, for buttons and dialog labels.
     */
    private fun clickText(root: View, text: String) {
        tap(textView(root) { it == text })
        advance(0)
    }

    /** The view of the shown dialog with that id, or null. */
    private fun dialogView(id: Int): View? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById(id)

    /**
     * Only the latest dialog counts, and only while it still shows; otherwise the list is empty.
     */
    private fun dialogTexts(): List<String> =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { texts(it.window!!.decorView) } ?: emptyList()

    /**
     * Every toast shown since the test began or since the list was last cleared; a toast without a
     * view adds nothing.
     */
    private fun toasts(): List<String> = shadowOf(app).shownToasts.flatMap { t -> t.view?.let { texts(it) } ?: emptyList() }
}
