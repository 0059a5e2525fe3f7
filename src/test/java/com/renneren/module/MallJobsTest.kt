/*
 * Drives the mall module's screens end to end under Robolectric against the BackendServer of
 * AppTest, each test starting from a route, a provider call or an explicit Intent. Robolectric
 * only records activity starts, so awaitStart pulls the recorded intents from the application and
 * open builds the next screen from one, remembering it for timeout messages. Views are found by
 * text or id through depth-first walks that skip hidden subtrees, and clicks climb to the nearest
 * view with a click listener. Server state is read and changed through the app's own models via
 * call, and login copies the token into the framework's prefs as well.
 */
package com.renneren.module

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.beltebex.common.extension.userSP
import com.beltebex.core.app.ActivityStack
import com.beltebex.core.event.RxBus
import com.ixrito.com.feng.mine.order.OrderHomeActivity
import com.ixrito.com.feng.utils.ArouteUtils
import com.ixrito.com.testing.AppTest
import com.ixrito.common.utils.UserInfoUtils
import com.renneren.module.goods.api.GoodsHelper
import com.renneren.module.goods.mall.detail.MallGoodsDetailActivity
import com.renneren.module.goods.mall.list.MallGoodsListActivity
import com.renneren.module.mall.api.MallHelper
import com.renneren.module.mall.home.HomeActivity
import com.renneren.module.mall.search.MallSearchActivity
import com.renneren.module.mall.venue.MallVenueActivity
import com.renneren.module.order.R
import com.renneren.module.order.api.OrderHelper
import com.renneren.module.order.bean.mall.MallOrderDetailBean
import com.renneren.module.order.mall.confirmorder.MallConfirmOrderActivity
import com.renneren.module.order.mall.detail.MallOrderDetailActivity
import com.renneren.module.order.mall.list.MallOrderActivity
import com.renneren.module.order.mall.list.MallOrderChildActivity
import com.renneren.module.order.mall.payresult.MallOrderPayResultActivity
import com.renneren.module.order.mall.tradesuccess.TradeSuccessActivity
import com.renneren.module.order.model.OrderModel
import com.renneren.module.pay.api.PayHelper
import com.renneren.module.pay.api.PayServiceImpl
import com.renneren.module.user.address.AddEditAddressActivity
import com.renneren.module.user.address.AddressActivity
import com.renneren.module.user.api.UserHelper
import com.renneren.module.user.bean.AddressBean
import com.renneren.module.user.model.AddressModel
import io.reactivex.Single
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/**
 * The mall module's jobs (MALL-1…18), each from the screen it starts on, against the backend
 * stand-in. A tall screen lets the lists lay out all their rows.
 */
@Config(qualifiers = "w400dp-h2400dp")
class MallJobsTest : AppTest() {

    @Before
    fun resetStatics() {
        // statics that outlive one test's application: the activity stack, ARouter's context, the
        // bus's sticky events (an address to edit) and the framework's user prefs (a guest has no token)
        ActivityStack.stack.clear()
        // Sticky events would otherwise be handed to subscribers of the next test's screens.
        RxBus.getInstance().removeAllStickyEvents()
        // Reflection into ARouter's internal launcher sets its static context to the current
        // application, so routed starts are recorded on the same application whose queue
        // awaitStart drains.
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
            .apply { isAccessible = true }.set(null, app)
        // commit writes at once, so the first screen already reads empty prefs, a guest with no
        // token.
        userSP.edit().clear().commit()
    }

    @Test
    fun MALL_1_home_lists_running_venues_and_opens_them() {
        // The route only records an intent; open below builds the screen from it.
        ArouteUtils.route("fnyxs://meldebex/mall/home")
        val home = open(awaitStart(HomeActivity::class.java))
        waitFor("the venues") { "鲜果时光" in texts(home) }
        assertTrue("山野咖啡" in texts(home) && "棉语家纺" in texts(home))
        // The seed's ended venue must be filtered out while running ones are shown.
        assertFalse("an ended venue is not listed", "年货节零食" in texts(home))
        assertTrue("the service tags", "七天无理由" in texts(home))
        // click climbs from the name's TextView to the nearest clickable parent, so the whole
        // venue card receives the tap.
        click(home, "山野咖啡")
        assertEquals("301", awaitStart(MallVenueActivity::class.java).getStringExtra("activityId"))
        // The price text sits in a goods card; the started detail is expected to carry that card's
        // spuId.
        click(home, "¥39.9")
        assertEquals("30102", awaitStart(MallGoodsDetailActivity::class.java).getStringExtra("spuId"))
        home.findViewById<View>(R.id.fl_search).performClick()
        awaitStart(MallSearchActivity::class.java)
    }

    @Test
    fun MALL_2_venue_shows_its_goods_sorted_as_a_list_or_grid() {
        // The activityId extra picks venue 302 from the seed.
        val venue = open(Intent(app, MallVenueActivity::class.java).putExtra("activityId", "302"))
        waitFor("the goods") { titles(venue).size == 2 }
        assertTrue("棉语家纺" in texts(venue) && "长绒棉家纺专场，全场包邮" in texts(venue))
        assertEquals(listOf("棉语纯棉四件套", "棉语天然乳胶枕 单只装"), titles(venue))
        // The first tap on tv_tab2 is expected to sort by price ascending and the second to flip
        // it to descending.
        venue.findViewById<View>(R.id.tv_tab2).performClick()
        waitFor("price ascending") { titles(venue) == listOf("棉语天然乳胶枕 单只装", "棉语纯棉四件套") }
        venue.findViewById<View>(R.id.tv_tab2).performClick()
        waitFor("price descending") { titles(venue) == listOf("棉语纯棉四件套", "棉语天然乳胶枕 单只装") }
        val rv = venue.findViewById<RecyclerView>(R.id.rv_goods)
        // With two columns each cell is at most half the list; the +1 allows for odd widths, e.g.
        // a width of 401 gives 401/2+1 = 201, so a 200-wide cell passes.
        assertTrue("two goods a row", rv.getChildAt(0).width < rv.width / 2 + 1)
        venue.findViewById<View>(R.id.iv_mall_adapter_switch).performClick()
        // After the switch a cell must be wider than half the list, so one goods fills a row.
        waitFor("one goods a row") { rv.getChildAt(0).width > rv.width / 2 }
    }

    @Test
    fun MALL_3_search_finds_goods_of_the_venue_once_a_word_is_entered() {
        val venue = open(Intent(app, MallVenueActivity::class.java).putExtra("activityId", "302"))
        // the search takes the venue's id from the venue's info, which comes apart from its goods
        waitFor("the venue and its goods") { titles(venue).size == 2 && texts(venue).any { "长绒棉家纺专场" in it } }
        venue.findViewById<View>(R.id.fl_search).performClick()
        val search = open(awaitStart(MallSearchActivity::class.java))
        // Searching with an empty input is expected to stop at a toast, before any request.
        search.findViewById<View>(R.id.tv_search).performClick()
        assertToast("请输入搜索内容")
        search.findViewById<EditText>(R.id.et_input).setText("乳胶")
        search.findViewById<View>(R.id.tv_search).performClick()
        waitFor("the result") { titles(search) == listOf("棉语天然乳胶枕 单只装") }
        search.findViewById<EditText>(R.id.et_input).setText("咖啡")
        search.findViewById<View>(R.id.tv_search).performClick()
        // The coffee goods belong to another venue, so this search in venue 302 must come back
        // empty.
        waitFor("no result in this venue") { "没有找到相关商品" in texts(search) }
        // The empty-state text is not a goods title, so titles must be empty.
        assertEquals(emptyList<String>(), titles(search))
    }

    @Test
    fun MALL_4_brand_list_from_the_detail_home_button() {
        // The activityId query parameter is expected to arrive as an intent extra.
        ArouteUtils.route("fnyxs://meldebex/goods/mallBrandList?activityId=302")
        val list = open(awaitStart(MallGoodsListActivity::class.java))
        waitFor("the brand's goods") { titles(list).size == 2 }
        click(list, "棉语天然乳胶枕 单只装")
        val detail = open(awaitStart(MallGoodsDetailActivity::class.java))
        waitFor("the detail") { "棉语天然乳胶枕 单只装" in texts(detail) }
        // The detail's home button is expected to lead back to the list of the goods' own venue,
        // 302.
        detail.findViewById<View>(R.id.gd_ll_to_main).performClick()
        assertEquals("302", awaitStart(MallGoodsListActivity::class.java).getStringExtra("activityId"))
        // without an activityId the list asks for nothing
        val empty = open(Intent(app, MallGoodsListActivity::class.java))
        // A fixed wait of about 500 ms that keeps the looper running, so a request, if one were
        // made, would have time to fill the list.
        val end = System.currentTimeMillis() + 500
        waitFor("a while") { System.currentTimeMillis() > end }
        assertEquals(emptyList<String>(), titles(empty))
    }

    @Test
    fun MALL_5_goods_detail_with_address_and_buy_behind_login() {
        // No login here: resetStatics cleared the prefs, so the detail opens as a guest.
        val guest = open(Intent(app, MallGoodsDetailActivity::class.java).putExtra("spuId", "30101"))
        waitFor("the goods") { "山野挂耳咖啡 10包/盒" in texts(guest) }
        // A guest has no address, so the prompt to set one is shown.
        assertTrue("请设置收货地址" in texts(guest))
        guest.findViewById<View>(R.id.gd_btn_buy).performClick()
        // Buying as a guest must start the login screen, matched by its class name.
        awaitStart { it.component?.className == "com.ixrito.com.feng.login.LoginNSimActivity" }
        login()
        // Reopened after login; the guest screen keeps its guest state.
        val detail = open(Intent(app, MallGoodsDetailActivity::class.java).putExtra("spuId", "30101"))
        waitFor("the default address") { texts(detail).any { "文三路90号3幢502室" in it } }
        byId(detail, R.id.fl_address).performClick()
        // The address book is expected to open in selecting mode.
        assertTrue(awaitStart(AddressActivity::class.java).getBooleanExtra("USER_ADDRESS_IS_SELECT", false))
        // the description is shown formatted, the other goods of the venue are recommended
        val rv = detail.findViewById<RecyclerView>(R.id.gd_rv)
        // Waits for an item of view type 1003, then scrolls to the first one, because the
        // RecyclerView only lays out rows near the viewport and texts only reads laid-out views.
        waitFor("the description") { (0 until rv.adapter!!.itemCount).any { rv.adapter!!.getItemViewType(it) == 1003 } }
        rv.scrollToPosition((0 until rv.adapter!!.itemCount).first { rv.adapter!!.getItemViewType(it) == 1003 })
        // Compares the trimmed text exactly, so any markup left in the description would fail it.
        waitFor("the description without tags") { texts(detail).any { it.trim() == "精选云南保山小粒咖啡豆，中深烘焙，每包10g，热水冲泡即享。" } }
        // The recommendations are expected to be the last item, of view type 1007; scrolling there
        // binds them so their titles can be read and clicked.
        waitFor("the recommendations") { rv.adapter!!.itemCount > 0 && rv.adapter!!.getItemViewType(rv.adapter!!.itemCount - 1) == 1007 }
        rv.scrollToPosition(rv.adapter!!.itemCount - 1)
        waitFor("a recommended goods") { "山野冷萃咖啡液 25ml" in texts(detail) }
        click(detail, "山野冷萃咖啡液 25ml")
        assertEquals("30102", awaitStart(MallGoodsDetailActivity::class.java).getStringExtra("spuId"))
        // no spuId
        open(Intent(app, MallGoodsDetailActivity::class.java))
        assertToast("未找到该商品")
    }

    @Test
    fun MALL_6_pick_a_stocked_sku_and_a_quantity_within_stock_and_quota() {
        // Logged in first, because createOrder places the orders for the user whose token is set.
        login()
        // 深度烘焙 30包 keeps 2 of its 15 (quota 5) after three orders; 深度烘焙 10包 has none
        listOf(5, 5, 3).forEach { createOrder("30101", "3010104", it) }
        val detail = open(Intent(app, MallGoodsDetailActivity::class.java).putExtra("spuId", "30101"))
        waitFor("the default address") { texts(detail).any { "文三路90号3幢502室" in it } }
        detail.findViewById<View>(R.id.gd_btn_buy).performClick()
        waitFor("the sku popup") { "深度烘焙" in texts(detail) }
        val commit = byId(detail, R.id.btn_sku_commit)
        // No sku is resolved until a value is picked at every level, so the commit button starts
        // disabled.
        assertFalse("no sku yet", commit.isEnabled)
        click(detail, "深度烘焙")
        // After picking the first level, the value whose sku has no stock must turn disabled.
        waitFor("the sold-out value off") { !find(detail, "10包")!!.isEnabled }
        assertTrue(find(detail, "30包")!!.isEnabled)
        assertFalse("one level left", commit.isEnabled)
        click(detail, "30包")
        waitFor("a resolved sku") { commit.isEnabled }
        val add = byId(detail, R.id.iv_add)
        // Taps add until the page disables it; the 2 units left are expected to be the cap here.
        while (add.isEnabled) add.performClick()
        assertEquals("the stock caps the quantity", "2", quantityShown(detail))
        click(detail, "经典拼配")
        // Switching to another sku is expected to re-enable add, its cap being recomputed.
        waitFor("another sku") { add.isEnabled }
        while (add.isEnabled) add.performClick()
        assertEquals("the quota caps the quantity", "5", quantityShown(detail))
        // typed quantities
        byId(detail, R.id.tv_count).performClick()
        waitFor("the quantity popup") { "修改购买数量" in texts(detail) }
        val input = byId(detail, R.id.et_input) as EditText
        // Empty input and 0 are each expected to be refused with their own toast.
        input.setText("")
        byId(detail, R.id.btn_commit).performClick()
        assertToast("请输入数量")
        input.setText("0")
        byId(detail, R.id.btn_commit).performClick()
        assertToast("数量不能小于0")
        // Typing 12 is expected to be clamped in the field itself to the maximum of 5, with no
        // commit needed.
        input.setText("12")
        assertEquals("over the maximum is clamped", "5", input.text.toString())
        input.setText("3")
        byId(detail, R.id.btn_commit).performClick()
        waitFor("the quantity 3") { quantityShown(detail) == "3" }
        // Committing the sku popup passes the picked sku, quantity, its stock and the default
        // address 5001 to the confirm page.
        commit.performClick()
        val confirm = awaitStart(MallConfirmOrderActivity::class.java)
        assertEquals("3010102", confirm.getStringExtra("skuId"))
        assertEquals(3, confirm.getIntExtra("quantity", 0))
        assertEquals(5, confirm.getIntExtra("skuStocks", 0))
        assertEquals(5001L, confirm.getLongExtra("addressId", 0))
    }

    /**
     * Total shown on the confirm page.
     */
    private fun totalShown(confirm: Activity) = confirm.findViewById<TextView>(R.id.tv_total_amount).text.toString()

    /**
     * Quantity shown in the sku popup's counter.
     */
    private fun quantityShown(detail: Activity) = (byId(detail, R.id.tv_count) as TextView).text.toString()

    @Test
    fun MALL_7_discount_and_service_tags() {
        // A guest can read the tags, so no login is needed here.
        val detail = open(Intent(app, MallGoodsDetailActivity::class.java).putExtra("spuId", "30101"))
        waitFor("the goods") { "山野挂耳咖啡 10包/盒" in texts(detail) }
        byId(detail, R.id.fl_discount_tags).performClick()
        waitFor("the discount tags") { "下单返¥3" in texts(detail) }
        assertTrue("5.1折" in texts(detail))
        // The discount popup is closed first, so the service tags found next are the only popup
        // shown.
        byId(detail, R.id.btn_clear).performClick()
        byId(detail, R.id.fl_preferred_service).performClick()
        waitFor("the service tags") { "品牌官方授权，假一赔十" in texts(detail) }
        // Venue 303 shows its own service tags, apart from the goods' tags.
        val venue = open(Intent(app, MallVenueActivity::class.java).putExtra("activityId", "303"))
        waitFor("the venue") { "鲜果时光" in texts(venue) }
        venue.findViewById<View>(R.id.v_service).performClick()
        waitFor("the venue's service tags") { "签收48小时内坏果按比例赔付" in texts(venue) }
    }

    @Test
    fun MALL_8_confirm_an_order_within_stock_and_create_it() {
        login()
        // Quantity 1 with a stock of 2 for address 5001, so only one add is possible.
        val confirm = open(confirmIntent("30103", "3010301", 1, 2, 5001))
        waitFor("the order info") { "山野手冲咖啡壶套装" in texts(confirm) }
        assertTrue(texts(confirm).any { "文三路90号3幢502室" in it })
        waitFor("the total with freight") { "¥137.00" in texts(confirm) }
        val add = confirm.findViewById<View>(R.id.iv_add)
        add.performClick()
        waitFor("two pieces") { "¥266.00" in texts(confirm) }
        // At quantity 2 the stock of 2 is reached, so add must be disabled.
        assertFalse("the stock caps the quantity", add.isEnabled)
        // Paying creates the order before the pay popup shows, so the list below already holds it
        // at the new quantity.
        confirm.findViewById<View>(R.id.tv_order_pay).performClick()
        waitFor("the pay popup") { "确认支付" in texts(confirm) }
        val order = call(OrderModel().getMallOrderList("0", "0", 1, 10, 0)).rows!!.first()
        assertEquals(2, order.quantity)
        assertEquals("266.00", order.payPrice)
        // closing the popup leaves the order unpaid and opens it
        byId(confirm, R.id.iv_close).performClick()
        assertEquals(order.orderNo, awaitStart(MallOrderDetailActivity::class.java).getStringExtra("ORDER_NO"))
        assertEquals(0, detailOf(order.orderNo).status)
    }

    @Test
    fun MALL_8_rules_the_address_default_needed_and_shippable() {
        login()
        // Xinjiang gets no oranges: pay is off
        val farAway = open(confirmIntent("30301", "3030101", 1, 3, 5002))
        waitFor("the freight") { farAway.findViewById<View>(R.id.tv_hint).visibility == View.VISIBLE }
        assertFalse(farAway.findViewById<View>(R.id.tv_order_pay).isEnabled)
        // no address given: the default one
        val byDefault = open(confirmIntent("30301", "3030101", 1, 3, null))
        waitFor("the default address") { texts(byDefault).any { "文三路90号3幢502室" in it } }
        waitFor("the total") { "¥29.90" in texts(byDefault) }
        assertTrue(byDefault.findViewById<View>(R.id.tv_order_pay).isEnabled)
        // no address at all
        call(AddressModel().delUserAddress(5001))
        call(AddressModel().delUserAddress(5002))
        val confirm = open(confirmIntent("30301", "3030101", 1, 3, null))
        waitFor("the order info") { texts(confirm).any { "赣南脐橙" in it } }
        // Without an address no freight is added, so the total is the goods' price alone.
        waitFor("the total, no freight yet") { totalShown(confirm) == "¥29.90" }
        confirm.findViewById<View>(R.id.tv_order_pay).performClick()
        assertToast("请选择收货地址")
        // The refused pay must not have created an order.
        assertTrue(call(OrderModel().getMallOrderList("0", "0", 1, 10, 0)).rows.isNullOrEmpty())
        // an address added from the confirm page brings its freight and the total
        confirm.findViewById<View>(R.id.tv_select_address).performClick()
        val book = open(awaitStart(AddressActivity::class.java))
        book.findViewById<View>(R.id.ll_add_address).performClick()
        // A new address is entered through the same form as in MALL_17, with the district picked
        // level by level.
        val form = open(awaitStart(AddEditAddressActivity::class.java))
        form.findViewById<EditText>(R.id.et_name).setText("李想")
        form.findViewById<EditText>(R.id.et_phone).setText("13800000010")
        form.findViewById<EditText>(R.id.et_address).setText("中关村大街27号")
        form.findViewById<View>(R.id.tv_district).performClick()
        waitFor("the provinces") { "北京市" in texts(form) }
        click(form, "北京市")
        waitFor("the cities") { "北京城区" in texts(form) }
        click(form, "北京城区")
        waitFor("the areas") { "海淀区" in texts(form) }
        click(form, "海淀区")
        form.findViewById<View>(R.id.tv_commit).performClick()
        assertToast("保存成功")
        // After saving, the confirm page is expected to take the new address and then its freight,
        // re-enabling pay.
        waitFor("the added address") { texts(confirm).any { "中关村大街27号" in it } }
        waitFor("the freight") { "¥0.00" in texts(confirm) && confirm.findViewById<View>(R.id.tv_order_pay).isEnabled }
        assertEquals("¥29.90", totalShown(confirm))
        confirm.findViewById<View>(R.id.tv_order_pay).performClick()
        waitFor("the pay popup") { "确认支付" in texts(confirm) }
        assertEquals("¥29.90", (byId(confirm, R.id.tv_amount) as TextView).text.toString())
        // Exactly one order exists, at the total shown.
        assertEquals("29.90", call(OrderModel().getMallOrderList("0", "0", 1, 10, 0)).rows!!.single().payPrice)
    }

    @Test
    fun MALL_9_pay_with_alipay_fails_under_test_and_shows_the_result() {
        login()
        // A stock of 5, so the quantity of 1 is within it.
        val confirm = open(confirmIntent("30101", "3010101", 1, 5, 5001))
        waitFor("the total") { "¥29.90" in texts(confirm) }
        confirm.findViewById<View>(R.id.tv_order_pay).performClick()
        waitFor("the pay popup") { "确认支付" in texts(confirm) }
        // A channel marked as under maintenance must not be offered.
        assertFalse("a channel under maintenance is left out", texts(confirm).any { "维护中" in it })
        // pickChannel matches by prefix, because the channel's title text also carries its
        // message.
        pickChannel(confirm, "支付宝支付")
        byId(confirm, R.id.tv_pop_pay).performClick()
        // A longer wait of 30 s for the result page.
        val result = awaitStart(MallOrderPayResultActivity::class.java, 30)
        // The default true makes a missing extra fail this check as well.
        assertFalse(result.getBooleanExtra("payStatus", true))
        val orderNo = result.getStringExtra("orderNo")!!
        // Nothing marks the order paid, so its status stays 0.
        assertEquals("the provider never paid it", 0, detailOf(orderNo).status)
        assertTrue(confirm.isFinishing)
    }

    @Test
    fun MALL_10_pay_result_recommends_goods_and_leads_to_the_orders() {
        login()
        val failed = open(Intent(app, MallOrderPayResultActivity::class.java)
            .putExtra("activityId", "301").putExtra("payStatus", false).putExtra("orderNo", "EC1000003"))
        // Venue 301 is expected to recommend three goods on the result page.
        waitFor("the recommendations") { titles(failed).size == 3 }
        assertTrue(texts(failed).any { it.startsWith("支付失败") })
        click(failed, "山野冷萃咖啡液 25ml")
        assertEquals("30102", awaitStart(MallGoodsDetailActivity::class.java).getStringExtra("spuId"))
        click(failed, "查看订单")
        assertEquals("EC1000003", awaitStart(MallOrderDetailActivity::class.java).getStringExtra("ORDER_NO"))
        // a paid order (paid by the provider, here the test) shows its amount and channel
        val orderNo = createOrder("30102", "3010201", 1)
        server.markPaid(orderNo)
        val paid = open(Intent(app, MallOrderPayResultActivity::class.java).putExtra("activityId", "301")
            .putExtra("payStatus", true).putExtra("payChannel", "支付宝支付").putExtra("payAmount", "39.90").putExtra("orderNo", orderNo))
        waitFor("the success text") { texts(paid).any { it.startsWith("支付成功") && "39.90" in it } }
        click(paid, "返回订单列表")
        val list = open(awaitStart(MallOrderActivity::class.java))
        waitFor("the list with the paid order") { "山野冷萃咖啡液 25ml" in texts(list) }
        // The list is expected to open on the user's own orders.
        assertTrue("my orders, all", (list.findViewById<View>(R.id.ll_mall_my_order)).isSelected)
    }

    @Test
    fun MALL_11_mall_orders_from_the_income_report() {
        login()
        val report = open(Intent(app, OrderHomeActivity::class.java))
        val menu = report.findViewById<View>(R.id.report_ll_platform_menu)
        // Waits until the report has loaded and set the menu's click listener.
        waitFor("the report") { menu.hasOnClickListeners() }
        menu.performClick()
        // Taken right after the click, so the latest dialog is the platform menu.
        val dialog = ShadowDialog.getLatestDialog()
        waitFor("the platforms") { find(dialog.window!!.decorView, "自营") != null }
        clickIn(dialog.window!!.decorView, "自营")
        report.findViewById<View>(R.id.report_tv_team_promote_count).performClick()
        val intent = awaitStart(MallOrderActivity::class.java)
        // Orders reached from the report are expected to carry orderType 1.
        assertEquals("1", intent.getStringExtra("orderType"))
        val orders = open(intent)
        waitFor("the team tabs") { "待结算" in texts(orders) }
        // The "全部" date range is picked so the seed orders, whatever their dates, are all listed.
        pickDate(orders, "全部")
        waitFor("the team's orders") { "阿木" in texts(orders) && "青禾" in texts(orders) }
        // android:onClick="switchOrderType"
        orders.findViewById<View>(R.id.ll_mall_my_order).performClick()
        waitFor("my orders") { "待支付" in texts(orders) && "棉语纯棉四件套" in texts(orders) }
        assertFalse("阿木" in texts(orders))
    }

    @Test
    fun MALL_12_act_on_orders_in_the_list() {
        login()
        // A fresh unpaid order of the user, to pay again from the list.
        val orderNo = createOrder("30102", "3010201", 1)
        val list = open(Intent(app, MallOrderActivity::class.java))
        pickDate(list, "全部")
        waitFor("the orders") { "山野冷萃咖啡液 25ml" in texts(list) && "赣南脐橙 当季鲜果" in texts(list) }
        // pay again: weChat is preselected and refused, then Alipay fails under test
        rowView(list, "山野冷萃咖啡液 25ml", R.id.tv_order_btn).performClick()
        waitFor("the pay popup") { "确认支付" in texts(list) }
        // The preselected channel is refused with a toast; the popup has to be opened again for
        // the next try.
        byId(list, R.id.tv_pop_pay).performClick()
        assertToast("暂不支持微信支付，请选择支付宝支付")
        rowView(list, "山野冷萃咖啡液 25ml", R.id.tv_order_btn).performClick()
        waitFor("the pay popup") { "确认支付" in texts(list) }
        pickChannel(list, "支付宝支付")
        byId(list, R.id.tv_pop_pay).performClick()
        val result = awaitStart(MallOrderPayResultActivity::class.java, 30)
        assertEquals(orderNo, result.getStringExtra("orderNo"))
        assertFalse(result.getBooleanExtra("payStatus", true))
        // confirm receipt of the shipped order
        rowView(list, "赣南脐橙 当季鲜果", R.id.tv_order_btn).performClick()
        // The prompt names the order's commission before confirming receipt.
        waitFor("the receipt prompt") { "确认收货将获得¥5.00佣金返利" in texts(list) }
        clickTop(list, "确认收货")
        awaitStart(TradeSuccessActivity::class.java)
        // After confirming, seed order EC1000002 is expected at status 3 on the server.
        assertEquals(3, detailOf("EC1000002").status)
        // buy again, parcels
        rowView(list, "棉语纯棉四件套", R.id.tv_order_btn).performClick()
        assertEquals("30201", awaitStart(MallGoodsDetailActivity::class.java).getStringExtra("spuId"))
        rowView(list, "赣南脐橙 当季鲜果", R.id.tv_order_look_child).performClick()
        val child = awaitStart(MallOrderChildActivity::class.java)
        // The parent order is handed to the parcels screen as a Parcelable extra.
        assertNotNull(child.getParcelableExtra<android.os.Parcelable>(MallOrderChildActivity.PARENT_ORDER))
        // a team row copies its order number
        list.findViewById<View>(R.id.ll_mall_team_order).performClick()
        waitFor("the team's orders") { "阿木" in texts(list) }
        rowView(list, "阿木", R.id.item_team_order_copy).performClick()
        assertToast("订单编号复制成功")
    }

    @Test
    fun MALL_13_track_parcels_and_confirm_one() {
        login()
        val list = open(Intent(app, MallOrderActivity::class.java))
        pickDate(list, "全部")
        waitFor("the split order") { "赣南脐橙 当季鲜果" in texts(list) }
        rowView(list, "赣南脐橙 当季鲜果", R.id.tv_order_look_child).performClick()
        val parcels = open(awaitStart(MallOrderChildActivity::class.java))
        // The split order is expected to show exactly two parcels.
        waitFor("two parcels") { texts(parcels).count { it.startsWith("包裹") } == 2 }
        // Parcel 2 has no tracking number, so copying it is expected to fail with a toast.
        rowView(parcels, "包裹2 (1件商品)", R.id.item_childorder_logistics_copy).performClick()
        assertToast("物流单号不存在")
        rowView(parcels, "包裹1 (1件商品)", R.id.item_childorder_op).performClick()
        waitFor("the receipt prompt") { texts(parcels).any { it.startsWith("确认收货将获得") } }
        clickTop(parcels, "确认收货")
        awaitStart(TradeSuccessActivity::class.java)
        val rows = call(OrderModel().getMallChildOrderList("EC1000002", 1, 10)).rows!!
        // Confirming parcel 1 changes only that parcel's status; the other one keeps its own.
        assertEquals(listOf(5, 2), rows.map { it.status })
        // a received parcel offers the customer service
        waitFor("the received parcel") { rowView(parcels, "包裹1 (1件商品)", R.id.item_childorder_op).let { it is TextView && it.text == "联系客服" } }
        rowView(parcels, "包裹1 (1件商品)", R.id.item_childorder_op).performClick()
        awaitStart { it.component?.className?.endsWith("CustomerServiceActivity") == true }
    }

    @Test
    fun MALL_14_order_detail_cancel_then_buy_again_and_confirm_receipt() {
        login()
        // A fresh unpaid order, so it can still be cancelled.
        val orderNo = createOrder("30103", "3010301", 1)
        val detail = open(Intent(app, MallOrderDetailActivity::class.java).putExtra("ORDER_NO", orderNo))
        // Only an unpaid order shows the countdown to pay.
        waitFor("the pay countdown") { texts(detail).any { it.startsWith("请在") && it.endsWith("内完成订单支付") } }
        detail.findViewById<View>(R.id.tv_order_no_copy).performClick()
        assertToast("复制成功")
        detail.findViewById<View>(R.id.tv_cancel).performClick()
        waitFor("the cancel prompt") { "确认取消" in texts(detail) }
        clickTop(detail, "确认取消")
        waitFor("the closed order") { "订单已被您手动关闭" in texts(detail) }
        // A cancel by the user is expected to store closeType 3, while a timeout below stores 1.
        assertEquals(3, detailOf(orderNo).closeType)
        detail.findViewById<View>(R.id.tv_order_detail_btn).performClick()
        assertEquals("30103", awaitStart(MallGoodsDetailActivity::class.java).getStringExtra("spuId"))
        // a paid order is confirmed received
        val paidNo = createOrder("30102", "3010201", 1)
        // Marked paid on the server before the detail opens, so it shows the shipping state.
        server.markPaid(paidNo)
        val paid = open(Intent(app, MallOrderDetailActivity::class.java).putExtra("ORDER_NO", paidNo))
        waitFor("the paid order") { texts(paid).any { "您的宝贝正在向你飞奔而来" in it } }
        paid.findViewById<View>(R.id.tv_order_detail_btn).performClick()
        waitFor("the receipt prompt") { texts(paid).any { it.startsWith("确认收货将获得") } }
        clickTop(paid, "确认收货")
        awaitStart(TradeSuccessActivity::class.java)
        assertEquals(3, detailOf(paidNo).status)
        paid.findViewById<View>(R.id.ll_customer_service).performClick()
        awaitStart { it.component?.className?.endsWith("CustomerServiceActivity") == true }
    }

    @Test
    fun MALL_9_14_rules_an_order_past_its_pay_time_closes() {
        login()
        // Rx timers that use the computation scheduler by default now run on this scheduler, which
        // moves only when advanceTimeBy is called.
        val clock = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        try {
            // the pay popup's countdown runs out: the result page says failed
            val confirm = open(confirmIntent("30101", "3010101", 1, 5, 5001))
            waitFor("the total") { "¥29.90" in texts(confirm) }
            confirm.findViewById<View>(R.id.tv_order_pay).performClick()
            waitFor("the pay popup") { "确认支付" in texts(confirm) }
            // Moving 15 minutes ahead runs out the popup's countdown without waiting.
            clock.advanceTimeBy(15, TimeUnit.MINUTES)
            val result = awaitStart(MallOrderPayResultActivity::class.java)
            assertFalse(result.getBooleanExtra("payStatus", true))
            val orderNo = result.getStringExtra("orderNo")!!
            // the order detail's countdown runs out: the order closes as timed out
            val detail = open(Intent(app, MallOrderDetailActivity::class.java).putExtra("ORDER_NO", orderNo))
            waitFor("the unpaid order") { texts(detail).any { it.startsWith("需付款") } }
            // A second 15 minutes runs out the detail page's own countdown.
            clock.advanceTimeBy(15, TimeUnit.MINUTES)
            waitFor("the timed-out order") { "订单由于超时未支付已自动关闭" in texts(detail) }
            assertEquals(1, detailOf(orderNo).closeType)
        } finally {
            // In finally, so later tests get the real computation scheduler back.
            RxJavaPlugins.setComputationSchedulerHandler(null)
        }
    }

    @Test
    fun MALL_15_trade_success_leads_to_the_list_or_closes() {
        // No login: the screen needs no data.
        val done = open(Intent(app, TradeSuccessActivity::class.java))
        done.findViewById<View>(R.id.tv_to_list_btn).performClick()
        awaitStart(MallOrderActivity::class.java)
        // Going to the list also finishes the success screen.
        assertTrue(done.isFinishing)
        val again = open(Intent(app, TradeSuccessActivity::class.java))
        again.findViewById<View>(R.id.tv_finish).performClick()
        assertTrue(again.isFinishing)
    }

    @Test
    fun MALL_16_address_book_default_delete_and_select() {
        login()
        val confirm = open(confirmIntent("30301", "3030101", 1, 3, 5001))
        waitFor("the address") { texts(confirm).any { "文三路90号3幢502室" in it } }
        confirm.findViewById<View>(R.id.tv_select_address).performClick()
        val book = open(awaitStart(AddressActivity::class.java))
        waitFor("two addresses") { texts(book).any { "解放北路12号" in it } && texts(book).any { "文三路90号3幢502室" in it } }
        // Tapping the unchecked mark on the 5002 row is expected to make it the default.
        rowView(book, "新疆维吾尔自治区 乌鲁木齐市 天山区 解放北路12号", R.id.tv_unchecked).performClick()
        // The server is polled through the app's model until the change lands there.
        waitFor("the new default on the server") { addresses().first { it.addressId == 5002L }.isDefault == 1 }
        // addressRows sorts rows by their on-screen position, so the first row is the topmost.
        waitFor("the default listed first") { addressRows(book).firstOrNull()?.contains("解放北路12号") == true }
        rowView(book, "浙江省 杭州市 西湖区 文三路90号3幢502室", R.id.tv_delete).performClick()
        waitFor("the delete prompt") { "确定要删除该地址吗？" in texts(book) }
        // clickTop takes the topmost view with the text, so the prompt's button wins over any
        // same-text view beneath it.
        clickTop(book, "删除")
        waitFor("one address left") { texts(book).none { "文三路90号3幢502室" in it } }
        assertEquals(listOf(5002L), addresses().map { it.addressId })
        // The book was opened from the confirm page, so tapping a row picks it and finishes the
        // book.
        click(book, "新疆维吾尔自治区 乌鲁木齐市 天山区 解放北路12号")
        assertTrue(book.isFinishing)
        waitFor("the picked address") { texts(confirm).any { "解放北路12号" in it } }
        // The picked address cannot take these goods, so pay is disabled again.
        waitFor("not shippable") { confirm.findViewById<View>(R.id.tv_hint).visibility == View.VISIBLE }
        assertFalse(confirm.findViewById<View>(R.id.tv_order_pay).isEnabled)
    }

    @Test
    fun MALL_17_add_an_address_with_checks_then_edit_it() {
        login()
        // Opened with no extras.
        val book = open(Intent(app, AddressActivity::class.java))
        waitFor("the addresses") { texts(book).any { "解放北路12号" in it } }
        book.findViewById<View>(R.id.ll_add_address).performClick()
        val form = open(awaitStart(AddEditAddressActivity::class.java))
        assertTrue("添加收货地址" in texts(form))
        val commit = form.findViewById<View>(R.id.tv_commit)
        // The checks are expected in order: name, then phone, then district, then street, each
        // with its own toast.
        commit.performClick()
        assertToast("请输入收货人")
        form.findViewById<EditText>(R.id.et_name).setText("小林")
        form.findViewById<EditText>(R.id.et_phone).setText("1380000")
        commit.performClick()
        assertToast("请输入正确的手机号码")
        form.findViewById<EditText>(R.id.et_phone).setText("13800000009")
        commit.performClick()
        assertToast("请选择区域")
        form.findViewById<View>(R.id.tv_district).performClick()
        waitFor("the provinces") { "浙江省" in texts(form) }
        click(form, "浙江省")
        waitFor("the cities") { "宁波市" in texts(form) }
        // 宁波市 is only a sign that the cities have loaded; 杭州市 is the one picked.
        click(form, "杭州市")
        waitFor("the areas") { "滨江区" in texts(form) }
        click(form, "滨江区")
        waitFor("the district") { "浙江省 杭州市 滨江区" in texts(form) }
        commit.performClick()
        assertToast("请输入详细地址")
        form.findViewById<EditText>(R.id.et_address).setText("江南大道100号")
        commit.performClick()
        assertToast("保存成功")
        assertTrue(form.isFinishing)
        val added = addresses().first { it.receiveName == "小林" }
        // The district picked in the form is expected to be stored as this area code.
        assertEquals("330108", added.areaCode)
        // edit it from the book
        waitFor("the new address listed") { texts(book).any { "江南大道100号" in it } }
        // The row's edit button opens the same form, filled with this address.
        rowView(book, "浙江省 杭州市 滨江区 江南大道100号", R.id.tv_edit).performClick()
        val edit = open(awaitStart(AddEditAddressActivity::class.java))
        assertTrue("编辑收货地址" in texts(edit))
        assertEquals("小林", edit.findViewById<EditText>(R.id.et_name).text.toString())
        edit.findViewById<EditText>(R.id.et_name).setText("林小")
        edit.findViewById<View>(R.id.tv_commit).performClick()
        assertToast("保存成功")
        assertEquals("林小", addresses().first { it.addressId == added.addressId }.receiveName)
    }

    @Test
    fun MALL_18_providers_serve_the_mall_to_other_code() {
        // Each provider call is expected to start its screen through the router, recorded as any
        // other start.
        MallHelper.getMallService().toMall()
        awaitStart(HomeActivity::class.java)
        OrderHelper.getOrderService().toMallOrderList("0")
        awaitStart(MallOrderActivity::class.java)
        GoodsHelper.getGoodsService().toMallGoodsList("302")
        assertEquals("302", awaitStart(MallGoodsListActivity::class.java).getStringExtra("activityId"))
        // The pay provider is expected to be this implementation.
        assertTrue(PayHelper.getOrderService() is PayServiceImpl)
        login()
        // The provider's default-address Single is expected to return seed address 5001.
        assertEquals(5001L, call(UserHelper.getUserService().defAddressSingle).addressId)
        assertEquals(5002L, call(UserHelper.getUserService().getAddressInfoSingle(5002)).addressId)
        // freight in the order (addressId, amount, skuId, spuId): oranges don't go to Xinjiang
        assertFalse(call(GoodsHelper.getGoodsService().calculateFreightAmount(5002, 1, 3030101, 30301)).isCanShip)
        assertTrue(call(GoodsHelper.getGoodsService().calculateFreightAmount(5001, 1, 3030101, 30301)).isCanShip)
    }

    // ---- helpers

    private var screen: Activity? = null

    /**
     * Logs in as seed user 1001. The framework reads the token through prefs it opened with the
     * first test's application; they get it too, as the one prefs file of a real process would.
     */
    private fun login() {
        // Sets the token and loads the account through the app's own request.
        loginAs()
        // commit writes at once, before the next screen reads the token.
        userSP.edit().putString("token", UserInfoUtils.getToken()).commit()
    }

    /** idleUntil, telling what the last opened screen shows when it times out. */
    private fun waitFor(what: String, seconds: Int = 10, condition: () -> Boolean) {
        // Same wait as idleUntil; only the failure message is extended.
        try {
            idleUntil(what, seconds, condition)
        } catch (e: AssertionError) {
            // screen is null if no screen was opened yet, and the message then shows null.
            throw AssertionError(e.message + "; the screen shows " + screen?.let { texts(it) }, e)
        }
    }

    /**
     * activityId and skuStr are passed empty, and addressId only when given, so null makes the
     * page use the default address.
     */
    private fun confirmIntent(spuId: String, skuId: String, quantity: Int, stocks: Int, addressId: Long?): Intent =
        Intent(app, MallConfirmOrderActivity::class.java).putExtra("spuId", spuId).putExtra("skuId", skuId)
            .putExtra("skuStocks", stocks).putExtra("activityId", "").putExtra("quantity", quantity).putExtra("skuStr", "")
            .apply { if (addressId != null) putExtra("addressId", addressId) }

    /** An unpaid order of the logged-in user, created through the app's own model. */
    private fun createOrder(spuId: String, skuId: String, amount: Int): String =
        call(OrderModel().createMallOrder(amount, skuId, spuId, 5001)).data!!.orderNo

    /**
     * The order as the server now has it, read through the app's model.
     */
    private fun detailOf(orderNo: String): MallOrderDetailBean = call(OrderModel().getMallOrderDetail(orderNo))

    /**
     * The user's first page of up to 20 addresses; no rows counts as none.
     */
    private fun addresses(): List<AddressBean> = call(AddressModel().getAddressList(1, 20)).rows.orEmpty()

    /** The value of a request made through the app's own network layer. */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Any> call(single: Single<T>): T {
        // subscribeOn moves the request off the test thread, so await can drive the main looper
        // while it runs.
        val result = await(single.subscribeOn(Schedulers.io()).toObservable())
        // A failed request fails the test at once, with the request's error as the cause.
        if (result is Throwable) throw AssertionError("request failed", result)
        return result as T
    }

    /** Picks a date range in the order list's date popup. */
    private fun pickDate(orders: Activity, label: String) {
        val date = orders.findViewById<View>(R.id.ll_date)
        // The click is repeated on every pass until the popup shows a range label.
        waitFor("the date ranges") { date.performClick(); "上上月" in texts(orders) }
        click(orders, label)
        // Confirms the range; the date field then shows the picked label.
        byId(orders, R.id.date_switch_sure).performClick()
        waitFor("the date $label") { (orders.findViewById<TextView>(R.id.tv_date)).text.toString() == label }
    }

    private fun assertToast(text: String) {
        try {
            // Polls until the latest toast shows this text.
            idleUntil("the toast \"$text\"") { lastToast() == text }
            // the next check needs a toast of its own
            ShadowToast.reset()
        } catch (e: AssertionError) {
            throw AssertionError(e.message + "; the last toast: " + lastToast(), e)
        }
    }

    private fun lastToast(): String? {
        // No toast yet gives null; a toast built from a custom view has no plain text, so the text
        // is read from its toast_tv_msg view.
        val toast = ShadowToast.getLatestToast() ?: return null
        return ShadowToast.getTextOfLatestToast()
            ?: toast.view?.findViewById<TextView>(R.id.toast_tv_msg)?.text?.toString()
    }

    /** The intent of the next started activity that matches (others started before it are skipped). */
    private fun awaitStart(seconds: Int = 10, match: (Intent) -> Boolean): Intent {
        // Only starts that do not match are listed in skipped, for the timeout message.
        var found: Intent? = null
        val skipped = mutableListOf<String?>()
        try {
            idleUntil("the activity to start", seconds) {
                // Drains the recorded starts on each pass, stopping at the first match or when the
                // queue is empty.
                while (found == null) {
                    // Taking an intent removes it from the queue, so skipped starts cannot be
                    // awaited again.
                    val next = shadowOf(app).nextStartedActivity ?: break
                    if (match(next)) found = next else skipped.add(next.component?.shortClassName)
                }
                found != null
            }
        } catch (e: AssertionError) {
            throw AssertionError(e.message + "; started instead: " + skipped, e)
        }
        return found!!
    }

    /**
     * Matches on the full class name of the intent's component.
     */
    private fun awaitStart(cls: Class<out Activity>, seconds: Int = 10): Intent =
        awaitStart(seconds) { it.component?.className == cls.name }

    /**
     * setup runs the activity through create, start and resume; the new screen becomes the one
     * shown in timeout messages.
     */
    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
            .also { screen = it }

    /** The goods titles shown, top to bottom. */
    private fun titles(activity: Activity): List<String> =
        all(activity.window.decorView) { it.id == R.id.tv_goods_title && it is TextView && it.isShown }
            .sortedWith(compareBy({ it.locationY() }, { it.locationX() })).map { (it as TextView).text.toString() }

    /**
     * Window coordinates, so rows in different lists compare on one scale.
     */
    private fun View.locationY() = IntArray(2).also { getLocationInWindow(it) }[1]
    private fun View.locationX() = IntArray(2).also { getLocationInWindow(it) }[0]

    /** The address rows shown, top to bottom. */
    private fun addressRows(activity: Activity): List<String> =
        all(activity.window.decorView) { it.id == R.id.tv_address_info && it is TextView && it.isShown }
            .sortedBy { it.locationY() }.map { (it as TextView).text.toString() }

    /** The view with the id in the list row that shows the text. */
    private fun rowView(activity: Activity, text: String, id: Int): View {
        advance(50) // a frame: rows changed since are laid out again, as before a user's tap
        // Precondition: the text lies inside a RecyclerView row; the loop climbs to the direct
        // child of the RecyclerView, which is the row.
        var row: View = find(activity, text) ?: throw AssertionError("no row shows \"$text\"")
        while (row.parent !is RecyclerView) row = row.parent as View
        // The id is searched within that row only.
        return row.findViewById(id) ?: throw AssertionError("the row of \"$text\" has no such view")
    }

    /** The topmost shown view with the id (a popup's before the screen's). */
    private fun byId(activity: Activity, id: Int): View =
        find(activity.window.decorView) { it.id == id } ?: throw AssertionError("no shown view has the id")

    private fun find(activity: Activity, text: String): View? = find(activity.window.decorView, text)

    /**
     * Matches the whole text exactly.
     */
    private fun find(root: View, text: String): View? =
        find(root) { it is TextView && it.text.toString() == text }

    /** Depth-first, last child first, so what is drawn on top is found first. */
    private fun find(view: View, test: (View) -> Boolean): View? = when {
        // A hidden view hides its whole subtree.
        view.visibility != View.VISIBLE -> null
        // A matching group is returned itself, and its children are not searched.
        test(view) -> view
        // Children are tried from last to first, so a view drawn later is found before one it
        // covers.
        view is ViewGroup -> (view.childCount - 1 downTo 0).firstNotNullOfOrNull { find(view.getChildAt(it), test) }
        else -> null
    }

    private fun all(view: View, test: (View) -> Boolean): List<View> = when {
        // Unlike find, children go first to last in drawing order, and a match's own children are
        // not searched.
        view.visibility != View.VISIBLE -> emptyList()
        test(view) -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { all(view.getChildAt(it), test) }
        else -> emptyList()
    }

    /** Clicks the shown view with this text, or the nearest view around it that takes clicks. */
    private fun click(activity: Activity, text: String) = clickIn(activity.window.decorView, text)

    /** Picks the pay channel whose title starts with the name (its message follows). */
    private fun pickChannel(activity: Activity, name: String) =
        clickWhere(activity.window.decorView, name) { it is TextView && it.text.startsWith(name) }

    /** Clicks the topmost view with this text itself (a popup's button). */
    private fun clickTop(activity: Activity, text: String) {
        (find(activity, text) ?: throw AssertionError("no view shows \"$text\"")).performClick()
    }

    /**
     * The text must match in full.
     */
    private fun clickIn(root: View, text: String) =
        clickWhere(root, text) { it is TextView && it.text.toString() == text }

    private fun clickWhere(root: View, what: String, test: (View) -> Boolean) {
        // Runs the looper 50 ms, so rows changed since the last frame are laid out before the tap.
        advance(50) // a frame: rows changed since are laid out again, as before a user's tap
        // The topmost match is the starting point.
        var view: View? = find(root, test) ?: throw AssertionError("no view shows \"$what\"")
        // Climbs to the first ancestor with a click listener; past the window root the parent is
        // not a View and view becomes null.
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        // A null view here means nothing on the path takes clicks.
        assertNotNull("\"$what\" takes clicks", view)
        view!!.performClick()
    }
}
