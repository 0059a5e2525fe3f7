/*
 * Robolectric tests that drive the home, search, goods-detail, coupon and scratch-card screens
 * through taps and check what each screen shows, which screens it starts and which dialogs it
 * opens. Each test first calls launched() to set up consent, the history store and optionally a
 * session. It then builds activities with open(), which records every controller in screens so
 * closeScreens() can tear them down. Progress is polled through idleUntil conditions on the shown
 * texts. Started intents and shown dialogs are read back through awaitStarted and awaitDialog,
 * which consume the started-activity queue as they go. Process-wide singletons are reset in
 * freshProcessState(), and scratchRoot() needs scratchCard() to have run first, because only
 * scratchCard() sets mine.
 */
package com.ixrito.com.feng.home

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.app.NotificationManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.beltebex.core.app.ActivityStack
import com.google.android.material.tabs.TabLayout
import com.ixrito.com.R
import com.ixrito.com.app.MainActivityFN
import com.ixrito.com.app.MainApplication
import com.ixrito.com.feng.coupon.CouponUseActivity
import com.ixrito.com.feng.detail.BigImgActivity
import com.ixrito.com.feng.dialog.OrderRedPackagePopup
import com.ixrito.com.feng.detail.EvaluationActivity
import com.ixrito.com.feng.detail.PDDGoodsDetailActivity
import com.ixrito.com.feng.detail.TBGoodsDetailActivity
import com.ixrito.com.feng.fenxiang.PreviewImageVideoActivity
import com.ixrito.com.feng.goods.material.GoodsMaterialListActivity
import com.ixrito.com.feng.goods.privilege.PrivilegeCardDetailActivity
import com.ixrito.com.feng.goods.privilege.PrivilegeRechargeDetailActivity
import com.ixrito.com.feng.integral.task.TaskCompletedDialog
import com.ixrito.com.feng.goods.seckill.SeckillWinnerListDialog
import com.ixrito.com.feng.home.dialog.HomeChangeLinkDialog
import com.ixrito.com.feng.home.dialog.HomeMultipleChangeLinkDialog
import com.ixrito.com.feng.home.dialog.HomeSmartDialogHelper
import com.ixrito.com.feng.home.dialog.HomeSmartSearchGoodsDialog
import com.ixrito.com.feng.home.dialog.MultipleLinkDialog
import com.ixrito.com.feng.home.dialog.SmartSearchDialog
import com.ixrito.com.feng.home.v2.HomeFragment
import com.ixrito.com.feng.login.LoginNSimActivity
import com.ixrito.com.feng.mine.InviteActivity
import com.ixrito.com.feng.mine.tixian.AccountAcitivty
import com.ixrito.com.feng.msg.MessageActivity
import com.ixrito.com.feng.opencard.OpenCardActivity
import com.ixrito.com.feng.redenvelop.ReceiveRedEnvelopeDialog
import com.ixrito.com.feng.redenvelop.ScratchCardView
import com.ixrito.com.feng.search.SearchActivity
import com.ixrito.com.feng.search.SearchResultActivity
import com.ixrito.com.feng.share.HomeShareActivity
import com.ixrito.com.feng.share.ShareActivity
import com.ixrito.com.feng.web.WebActivity
import com.ixrito.com.testing.AppTest
import com.ixrito.common.db.DaoManager
import com.ixrito.common.model.LoginInfo
import com.ixrito.common.network.HttpOptions
import com.ixrito.common.sharepreferences.SPUtils
import com.ixrito.common.utils.JSONUtils
import com.ixrito.common.utils.UserInfoUtils
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.time.LocalTime
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The home, search and goods-detail jobs HOME-1…26 and SDK-4's native ad rows, each from the
 * screen it starts on. A tall screen lays out every row of the lists.
 */
@Config(qualifiers = "w400dp-h3000dp")
class HomeJobsTest : AppTest() {
    /**
     * Every controller built by open() or pasted(), in build order. closeScreens() walks it
     * backwards so the newest screen is torn down first.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    /**
     * Static state survives from one test to the next in the same process, so each value here is
     * put back as a fresh launch would find it.
     */
    @Before
    fun freshProcessState() {
        // Empties the activity stack field, so screens from an earlier test do not stay on it.
        ActivityStack.stack.clear()
        // A sticky LoginInfo posted by the level-0 offer test would otherwise be delivered to the
        // next test's subscribers as soon as they register.
        EventBus.getDefault().removeAllStickyEvents()
        // Clearing the cached home data makes the next MainActivityFN load its feed again instead
        // of reusing an earlier test's data.
        MainApplication.setHomeData(null)
        // These flags are set once the home dialogs and the update check have run, so they are
        // cleared here to let each test run those steps again.
        HomeFragment.isDialogInit = false
        MainActivityFN.isAppUpdateInit = false
        // Drops any smart-search dialog held from an earlier test.
        HomeSmartDialogHelper.setShowDialog(null)
    }

    @After
    fun closeScreens() {
        // runCatching keeps one controller that fails its teardown from skipping the teardown of
        // the others.
        screens.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
    }

    // ---- the home tab

    @Test
    fun HOME_1_the_home_feed_shows_the_configured_rows_in_order() {
        // A guest here: consent and the history store, but no session.
        launched(null)
        val main = open(MainActivityFN::class.java)
        // The category feed's first title loads after the rows above it, so the whole feed is
        // present once it shows.
        idleUntil("the feed") { "春季新款宽松针织开衫女" in trimmed(main) }
        // The texts are flattened in view-tree order, so an index in this list gives the on-screen
        // order of rows.
        val shown = trimmed(main)
        // icon pages, online earning, the allowance floor's goods, the notice bar, then the
        // category pager with its first category's goods
        for (text in listOf("热门", "话费充值", "分享赚钱", "到手价 ¥15.9", "平台规则更新", "精选", "女装", "无线蓝牙耳机半入耳")) {
            // The message carries the whole text list, which shows what the feed held when a text
            // is missing.
            assertTrue("$text in $shown", text in shown)
        }
        // indexOf would return -1 for a missing text, but the loop above has already asserted that
        // each text is present.
        assertTrue(shown.indexOf("分享赚钱") < shown.indexOf("平台规则更新"))
        assertTrue(shown.indexOf("平台规则更新") < shown.indexOf("春季新款宽松针织开衫女"))
    }

    @Test
    fun HOME_2_home_rows_open_their_goods_and_routes() {
        // The default token signs in the seed member.
        launched()
        val main = open(MainActivityFN::class.java)
        idleUntil("the theme floor") { "券后 ¥59.9" in trimmed(main) }
        // clickText climbs from the matching TextView to its nearest ancestor with a click
        // listener, so the tap reaches the whole goods card.
        clickText(main.window.decorView, "券后 ¥59.9")
        val detail = awaitStarted(TBGoodsDetailActivity::class.java)
        assertEquals("10001", detail.getStringExtra("itemId"))
        assertEquals("2", detail.getStringExtra("platform"))

        // Robolectric only records the started intent, so main stays in front and its views can be
        // tapped again.
        clickText(main.window.decorView, "分享赚钱")
        awaitStarted(InviteActivity::class.java)

        idleUntil("the feed") { "无线蓝牙耳机半入耳" in trimmed(main) }
        clickText(main.window.decorView, "无线蓝牙耳机半入耳")
        // The intents from earlier taps were already drained, so only the intent from this tap can
        // match here.
        assertEquals("10008", awaitStarted(TBGoodsDetailActivity::class.java).getStringExtra("itemId"))
    }

    @Test
    fun HOME_3_the_header_opens_guide_float_search_sign_and_messages() {
        launched()
        // The badge is checked against the same endpoint the app calls, summing its three
        // counters. For example, 2 + 1 + 3 gives the text "6".
        val counts = JSONObject(call("operationserver/app/msg/amount"))
        val unread = counts.getInt("market") + counts.getInt("order") + counts.getInt("placard")
        val main = open(MainActivityFN::class.java)
        idleUntil("the feed") { "分享赚钱" in trimmed(main) }
        idleUntil("the unread badge") { main.findViewById<TextView>(R.id.tv_message_unread).text.toString() == unread.toString() }

        // Each tap below records one intent, which the following awaitStarted consumes before the
        // next tap.
        click(main.findViewById(R.id.iv_toolbar))
        assertEquals("https://web.shop.example/guide/newcomer.html", awaitStarted(WebActivity::class.java).getStringExtra("url"))
        click(main.findViewById(R.id.iv_home_v2_floating))
        assertEquals("C365", awaitStarted(CouponUseActivity::class.java).getStringExtra("couponId"))
        click(main.findViewById(R.id.home_v2_fl_search))
        awaitStarted(SearchActivity::class.java)
        click(main.findViewById(R.id.ll_home_v2_sign))
        // The recorded intent is replayed to build the share screen for real, so its list can be
        // used.
        val share = open(HomeShareActivity::class.java, awaitStarted(HomeShareActivity::class.java))
        val posts = list(share, R.id.home_share_rv)
        idleUntil("the posts") { "春装上新！宽松针织开衫，软糯不扎，一衣多穿，领券到手59.9。" in trimmed(laidOut(posts)) }
        // a copy or share counts the post, which rebinds its row
        fun post() = laidOut(posts).getChildAt(0)
        assertTrue(trimmed(post()).containsAll(listOf("小蜂精选", "春季新款宽松针织开衫女")))
        // The post's inner list lays out three child views in this data.
        assertEquals(3, post().findViewById<RecyclerView>(R.id.rv).childCount)
        click(post().findViewById(R.id.ll_copy))
        assertEquals("春装上新！宽松针织开衫，软糯不扎，一衣多穿，领券到手59.9。", clipboard())
        click(post().findViewById(R.id.ll_share))
        assertNotNull(awaitStarted(ShareActivity::class.java).getSerializableExtra("goods_info"))
        click(post().findViewById(R.id.ll_goods))
        assertEquals("10001", awaitStarted(TBGoodsDetailActivity::class.java).getStringExtra("itemId"))
        click(main.findViewById(R.id.ll_home_v2_msg))
        assertNotNull(awaitStarted(MessageActivity::class.java).getStringExtra("tab"))
    }

    @Test
    fun HOME_3_messages_need_a_login() {
        launched(null)
        val main = open(MainActivityFN::class.java)
        idleUntil("the feed") { "分享赚钱" in trimmed(main) }
        // A guest has no unread count to show, so the badge view is not shown at all.
        assertFalse(main.findViewById<View>(R.id.tv_message_unread).isShown)
        click(main.findViewById(R.id.ll_home_v2_msg))
        // Without a session, the message entry leads to login instead of to the messages screen.
        awaitStarted(LoginNSimActivity::class.java)
        assertTrue(drainStarted().none { it.component?.className == MessageActivity::class.java.name })
    }

    @Test
    fun HOME_4_the_experience_card_offer_shows_for_level_0_until_closed_three_times() {
        // The level-0 seed account's session, made through the phone-login calls in tokenOf().
        launched(tokenOf("13800000002"))
        // Precondition: the offer only applies to level 0, so the test first checks that the
        // account really is level 0.
        assertEquals("0", UserInfoUtils.getLevel())
        val main = open(MainActivityFN::class.java)
        val float = main.findViewById<View>(R.id.fl_experience_float)
        idleUntil("the feed") { "分享赚钱" in trimmed(main) }
        assertTrue(float.isShown)
        click(main.findViewById(R.id.tv_open_card_btn))
        awaitStarted(OpenCardActivity::class.java)

        // Each pass closes the offer and then logs in again. After closes one and two (it = 0, 1)
        // the offer comes back; after the third (it = 2) it stays hidden.
        repeat(3) {
            click(main.findViewById(R.id.iv_experience_float_close))
            assertFalse(float.isShown)
            // a login again (the sticky account) reloads the feed and asks for the offer again
            EventBus.getDefault().postSticky(LoginInfo())
            idle()
            // assertEquals(message, expected, actual): the expected value is whether the offer
            // should still return after this close.
            assertEquals("close ${it + 1}", it < 2, float.isShown)
        }
    }

    @Test
    fun HOME_4_the_offer_stays_hidden_for_members() {
        launched()
        val main = open(MainActivityFN::class.java)
        idleUntil("the feed") { "分享赚钱" in trimmed(main) }
        assertFalse(main.findViewById<View>(R.id.fl_experience_float).isShown)
    }

    // ---- text pasted from elsewhere (START-9 opens these dialogs)

    @Test
    fun HOME_5_a_platform_picked_for_pasted_text_searches_it_there() {
        launched(null)
        // pasted() puts the text on the clipboard, opens the main screen and returns the dialog of
        // the wanted kind, dismissing any others.
        val dialog = pasted("抽纸 整箱", SmartSearchDialog::class.java)
        assertTrue("抽纸 整箱" in texts(dialog.window!!.decorView))
        click(dialog.findViewById(R.id.ll_search3))
        val search = awaitStarted(SearchResultActivity::class.java)
        assertEquals("抽纸 整箱", search.getStringExtra("keyWord"))
        // This row of the dialog searches platform "4". The is_smart value "1" marks a search
        // started from pasted text, whereas a typed search sends "0".
        assertEquals("4", search.getStringExtra("platform"))
        assertEquals("1", search.getStringExtra("is_smart"))
        assertFalse(dialog.isShowing)
        // The history store now holds exactly the pasted keyword, once.
        assertEquals(listOf("抽纸 整箱"), DaoManager.queryAll("123456").map { it.history })
        val results = open(SearchResultActivity::class.java, search)
        idleUntil("the PDD result") { "抽纸整箱24包" in trimmed(results) }
    }

    @Test
    fun HOME_5_the_VIP_row_searches_its_platform_and_falls_back_to_recommendations() {
        launched(null)
        val dialog = pasted("抽纸 整箱", SmartSearchDialog::class.java)
        // The next row down searches platform "9".
        click(dialog.findViewById(R.id.ll_search4))
        val search = awaitStarted(SearchResultActivity::class.java)
        assertEquals("9", search.getStringExtra("platform"))
        val results = open(SearchResultActivity::class.java, search)
        // no VIP goods: the empty header over the recommendations
        idleUntil("the recommendations") { "没有找到想要的商品" in trimmed(results) }
        // The coupon-only filter row is hidden when there is no result list to filter.
        assertFalse(results.findViewById<View>(R.id.rl_only_coupons).isShown)
    }

    @Test
    fun HOME_6_a_recognised_product_link_is_converted() {
        launched()
        // The text before the link must survive the conversion unchanged.
        val word = "好物推荐 https://item.tb.example/item.htm?id=10001"
        val dialog = pasted(word, HomeSmartSearchGoodsDialog::class.java)
        val shown = trimmed(dialog.window!!.decorView)
        // The recognised goods show their title, coupon and self-buy saving before any conversion.
        assertTrue(shown.toString(), "春季新款宽松针织开衫女" in shown && "券 ¥20" in shown && "自购省¥25.39" in shown)

        click(dialog.findViewById(R.id.home_search_tv_share))
        val converted = awaitDialog(HomeChangeLinkDialog::class.java)
        val text = converted.findViewById<TextView>(R.id.tv_content).text.toString()
        // Only the link is replaced: the text keeps its leading words and continues with a
        // converted link.
        assertTrue(text, text.startsWith("好物推荐 https://s.click.example/"))
        // Opening the conversion result closes the goods dialog.
        assertFalse(dialog.isShowing)
    }

    @Test
    fun HOME_6_the_product_body_opens_the_detail() {
        launched()
        val dialog = pasted("好物推荐 https://mobile.pdd.example/goods.html?goods_id=20001", HomeSmartSearchGoodsDialog::class.java)
        // Tapping the goods body starts the detail on the platform's own detail screen, with the
        // item id parsed from the link.
        click(dialog.findViewById(R.id.home_search_goods_v_bg))
        val detail = awaitStarted(PDDGoodsDetailActivity::class.java)
        assertEquals("20001", detail.getStringExtra("itemId"))
        assertFalse(dialog.isShowing)
    }

    @Test
    fun HOME_6_converting_without_the_PDD_authorization_opens_it() {
        // The level-0 seed account has no platform authorization, so the conversion request is
        // refused.
        launched(tokenOf("13800000002"))
        val dialog = pasted("好物推荐 https://mobile.pdd.example/goods.html?goods_id=20001", HomeSmartSearchGoodsDialog::class.java)
        click(dialog.findViewById(R.id.home_search_tv_share))
        // 120120: the PDD authorization page (LOGIN-12)
        val auth = awaitStarted(WebActivity::class.java)
        assertNotNull(auth.getStringExtra("url"))
        // No conversion dialog appears; the authorization page opens instead.
        assertNull(ShadowDialog.getShownDialogs().firstOrNull { it is HomeChangeLinkDialog })
    }

    @Test
    fun HOME_6_saving_the_poster_asks_for_storage() {
        launched()
        val dialog = pasted("好物推荐 https://item.tb.example/item.htm?id=10001", HomeSmartSearchGoodsDialog::class.java)
        // Saving needs storage, which Robolectric has not granted, so the app asks first.
        click(dialog.findViewById(R.id.ll_save_img))
        val ask = awaitDialog(Dialog::class.java) { "权限请求" in texts(it.window!!.decorView) }
        // Refusing in the app's own permission dialog ends with a toast rather than the system
        // prompt.
        clickText(ask.window!!.decorView, "取消")
        idleUntil("the refusal") { lastToast() == "获取权限失败" }
    }

    @Test
    fun HOME_7_several_pasted_links_are_converted_together() {
        launched()
        // Two links from two platforms, converted in one request.
        val word = "https://item.tb.example/item.htm?id=10001 https://mobile.pdd.example/goods.html?goods_id=20001"
        val dialog = pasted(word, MultipleLinkDialog::class.java)
        assertTrue(word in texts(dialog.window!!.decorView))
        click(dialog.findViewById(R.id.tv_change_link))
        val result = awaitDialog(HomeMultipleChangeLinkDialog::class.java)
        val content = result.findViewById<TextView>(R.id.tv_content).text.toString()
        // Neither original host may remain in the converted text, and exactly two converted links
        // must appear.
        assertFalse(content, content.contains("item.tb.example") || content.contains("pdd.example"))
        assertEquals(2, Regex("https://s\\.click\\.example/").findAll(content).count())
        // the earn of both goods: 5.39 + 2.07
        assertTrue(trimmed(result.window!!.decorView).any { it.contains("7.46") })
    }

    @Test
    fun HOME_8_partly_converted_links_are_copied_as_converted() {
        launched()
        // Item 99999 is not in the goods data, so its link cannot be converted.
        val unknown = "https://item.tb.example/item.htm?id=99999"
        val word = "https://item.tb.example/item.htm?id=10001 $unknown"
        val dialog = pasted(word, MultipleLinkDialog::class.java)
        click(dialog.findViewById(R.id.tv_change_link))
        val result = awaitDialog(HomeMultipleChangeLinkDialog::class.java)
        val info = result.findViewById<TextView>(R.id.tv_change_link_count_info)
        // The count line reports one success and one failure.
        assertEquals("转链成功 1 条，失败 1 条", info.text.toString())
        click(result.findViewById(R.id.tv_copy))
        val copied = clipboard()
        // The converted link is copied in place of the original, while the failed link stays in
        // the text as it was.
        assertTrue(copied, copied.startsWith("https://s.click.example/") && copied.endsWith(unknown))
        assertEquals("文案复制成功", lastToast())
        // copy and open WeChat: WeChat is not installed, the text is still copied
        app.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText("other app", "x"))
        // Moves the clock past the window in which repeated taps are ignored. The double-tap
        // search test shows that a second tap inside it is dropped.
        advance(600)
        click(result.findViewById(R.id.tv_share))
        // The share button copies the converted text again, replacing what the other app put on
        // the clipboard, even though no share target is present.
        assertEquals(copied, clipboard())
    }

    // ---- category, list and theme pages

    @Test
    fun HOME_9_a_platform_page_shows_its_categories_and_rewards_browsing() {
        launched()
        // The browse timer runs on the computation scheduler, so swapping in a TestScheduler lets
        // the test move its time by hand.
        val clock = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        try {
            browse(clock)
        } finally {
            // Restored in finally so a failed assertion cannot leave the test scheduler installed
            // for later tests.
            RxJavaPlugins.setComputationSchedulerHandler(null)
        }
    }

    private fun browse(clock: TestScheduler) {
        // fnAmount carries the reward that the browse tip announces.
        val page = open(TBCPSActivity::class.java, Intent().putExtra("platform", "4").putExtra("fnAmount", "10"))
        idleUntil("the categories") { "抽纸整箱24包" in trimmed(currentList(page)) }
        assertEquals("拼多多", page.findViewById<TextView>(R.id.tv_title).text.toString())
        val tabs = page.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(listOf("精选", "百货", "食品", "电器"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val tips = page.findViewById<TextView>(R.id.tv_browse_tips)
        // Allows up to two non-space characters between the amount 10 and the coin word, whatever
        // unit text the tip puts there.
        assertTrue(tips.text.toString(), tips.isShown && tips.text.contains(Regex("10\\S{0,2}币")))

        // Tab index 2 is the third tab in the list asserted above.
        tabs.getTabAt(2)!!.select()
        idleUntil("the food tab") { "新鲜脐橙5斤装" in trimmed(currentList(page)) }
        // currentList follows the pager's current item, so the old tab's goods must be gone from
        // it.
        assertFalse("抽纸整箱24包" in trimmed(currentList(page)))

        // 15 s of browsing: the task is reported and its reward shown (POINTS-8)
        clock.advanceTimeBy(14, TimeUnit.SECONDS)
        idle()
        assertTrue(tips.isShown)
        // The next second crosses the threshold, which reports the task, opens the reward dialog
        // and hides the tip.
        clock.advanceTimeBy(1, TimeUnit.SECONDS)
        val reward = awaitDialog(TaskCompletedDialog::class.java)
        assertTrue(trimmed(reward.window!!.decorView).any { it.contains("10") })
        assertFalse(tips.isShown)
    }

    @Test
    fun HOME_10_a_goods_list_sorts_by_price_sales_and_commission() {
        launched()
        val page = open(TBCPSActivity::class.java, Intent().putExtra("platform", "4"))
        idleUntil("the list") { titles(currentList(page)).size == 3 }
        // The sort buttons live in the pager's page rather than the activity, so they are found
        // from the current page.
        val list = currentPage(page)
        click(list.findViewById(R.id.ll_jiage))
        // The first tap on price sorts from cheapest up; the second tap on the same button
        // reverses it.
        idleUntil("price up") { titles(currentList(page)) == listOf("辣条零食大礼包", "抽纸整箱24包", "电热水壶1.8L") }
        advance(600)
        click(list.findViewById(R.id.ll_jiage))
        idleUntil("price down") { titles(currentList(page)) == listOf("电热水壶1.8L", "抽纸整箱24包", "辣条零食大礼包") }
        advance(600)
        click(list.findViewById(R.id.ll_xiaoliang))
        idleUntil("sales") { titles(currentList(page)) == listOf("抽纸整箱24包", "辣条零食大礼包", "电热水壶1.8L") }
        advance(600)
        click(list.findViewById(R.id.ll_yongjin))
        // In this data, commission order matches descending price.
        idleUntil("commission") { titles(currentList(page)) == listOf("电热水壶1.8L", "抽纸整箱24包", "辣条零食大礼包") }

        clickText(currentList(page), "辣条零食大礼包")
        val detail = awaitStarted(PDDGoodsDetailActivity::class.java)
        assertEquals("20004", detail.getStringExtra("itemId"))
    }

    @Test
    fun HOME_11_the_high_commission_list_shows_its_tabs_and_ends() {
        launched()
        // The title extra labels the list screen.
        val page = open(GaoYongGoodsActivity::class.java, Intent().putExtra("theme_title", "高佣榜单"))
        idleUntil("the list") { "无线蓝牙耳机半入耳" in trimmed(currentList(page)) }
        val tabs = page.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(listOf("精选", "美妆", "母婴"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // Four rows on the first page.
        assertEquals(4, titles(currentList(page)).size)
        // the Taobao list has no total: an empty next page ends it
        idleUntil("the list's end") { "没有更多了" in trimmed(currentList(page)) }
        clickText(currentList(page), "坚果混合装每日坚果30包")
        assertEquals("10006", awaitStarted(TBGoodsDetailActivity::class.java).getStringExtra("itemId"))
    }

    @Test
    fun HOME_12_a_theme_shows_its_Taobao_goods_sorted() {
        launched()
        // Opens theme T1 with its title passed as an extra.
        val page = open(ThemeActActivity::class.java, Intent().putExtra("theme_id", "T1").putExtra("theme_title", "春季焕新"))
        // Six goods belong to this theme.
        idleUntil("the theme goods") { titles(list(page, R.id.rv)).size == 6 }
        assertEquals("春季焕新", page.findViewById<TextView>(R.id.tv_title).text.toString())
        // Goods outside the theme must not show.
        assertFalse("棉拖鞋男女冬季" in trimmed(page))
        // Sales sorting toggles like price: the first tap puts the fewest sales first, the second
        // the most.
        click(page.findViewById(R.id.ll_xiaoliang))
        idleUntil("by sales, fewest first") { titles(list(page, R.id.rv)).first() == "休闲工装裤男宽松" }
        advance(600)
        click(page.findViewById(R.id.ll_xiaoliang))
        idleUntil("by sales, most first") { titles(list(page, R.id.rv)).first() == "纯棉圆领短袖T恤男" }
        clickText(list(page, R.id.rv), "补水保湿面膜20片")
        assertEquals("10011", awaitStarted(TBGoodsDetailActivity::class.java).getStringExtra("itemId"))
    }

    @Test
    fun HOME_13_a_material_list_needs_its_platform_and_material() {
        launched()
        // A material list needs both its platform and its material id.
        val page = open(GoodsMaterialListActivity::class.java,
            Intent().putExtra("platform", "4").putExtra("materialId", "4001").putExtra("title", "精选"))
        idleUntil("the material goods") { titles(list(page, R.id.rv_goods)).size == 3 }
        assertEquals("精选", page.findViewById<TextView>(R.id.tv_title).text.toString())

        // The same screen opened without a material id.
        val bare = open(GoodsMaterialListActivity::class.java, Intent().putExtra("platform", "4"))
        assertEquals("参数错误", lastToast())
        // Without a material id no goods list enters the view tree, only the error toast.
        assertNull(bare.findViewById<View>(R.id.rv_goods))
    }

    // ---- search

    @Test
    fun HOME_14_search_shows_hot_words_suggests_and_searches() {
        launched()
        val search = open(SearchActivity::class.java)
        idleUntil("the hot words") { "纸巾" in trimmed(search) && "扫地机器人" in trimmed(search) }
        val tabs = search.findViewById<TabLayout>(R.id.search_tab)
        // Three platform tabs.
        assertEquals(listOf("淘宝", "拼多多", "京东"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        // Typing two characters is enough to request suggestions.
        search.findViewById<EditText>(R.id.et_search).setText("数据")
        val suggest = search.findViewById<RecyclerView>(R.id.rv_search_suggest)
        idleUntil("the suggestions") { suggest.isShown && trimmed(suggest).any { it.contains("快充数据线三合一") } }

        // Tab index 2 maps to platform "5" in the intent below.
        tabs.getTabAt(2)!!.select()
        click(search.findViewById(R.id.tv_search))
        val result = awaitStarted(SearchResultActivity::class.java)
        assertEquals("数据", result.getStringExtra("keyWord"))
        assertEquals("5", result.getStringExtra("platform"))
        // A typed search sends is_smart "0".
        assertEquals("0", result.getStringExtra("is_smart"))
        // back on the page: the keyword is in the history
        screens.last().pause().resume()
        idleUntil("the history") { search.findViewById<View>(R.id.ll_history).isShown && "数据" in trimmed(search.findViewById(R.id.search_history)) }
    }

    @Test
    fun HOME_14_an_empty_keyword_is_refused_and_a_double_tap_searches_once() {
        launched()
        val search = open(SearchActivity::class.java)
        val button = search.findViewById<View>(R.id.tv_search)
        // A whitespace-only keyword counts as empty.
        search.findViewById<EditText>(R.id.et_search).setText("   ")
        click(button)
        assertEquals("请输入搜索内容", lastToast())
        assertTrue(drainStarted().isEmpty())
        // A refused search leaves the history store empty.
        assertTrue(DaoManager.queryAll("123456").isEmpty())

        advance(600)
        search.findViewById<EditText>(R.id.et_search).setText("保温杯")
        // performClick is called directly, without click()'s idle step, so both taps land inside
        // the throttle window.
        button.performClick()
        search.findViewById<EditText>(R.id.et_search).setText("保温杯")
        button.performClick()
        // Of the two taps, only one start of the result screen is recorded.
        assertEquals(1, drainStarted().count { it.component?.className == SearchResultActivity::class.java.name })
    }

    @Test
    fun HOME_15_results_page_by_ten_with_empty_ad_rows_and_sort() {
        launched()
        // A single-character keyword on platform "2".
        val page = open(SearchResultActivity::class.java, searchFor("店", "2"))
        val goods = page.findViewById<RecyclerView>(R.id.rv_goods)
        // laidOut binds every row, so the end marker appears only after both pages have loaded.
        idleUntil("both pages") { "没有更多了" in trimmed(laidOut(goods)) }
        // Thirteen rows are a full page of ten plus a second page of three.
        assertEquals(13, titles(laidOut(goods)).size)
        // SDK-4: the ad slots (one per page) stay empty; the ad never fills
        val slots = views(goods) { it.id == R.id.fl_ad_room }
        assertEquals(2, slots.size)
        // Each slot has no child view.
        assertTrue(slots.all { (it as FrameLayout).childCount == 0 })

        click(page.findViewById(R.id.ll_jiage))
        // After the price sort, the cheapest title comes first.
        idleUntil("cheapest first") { titles(goods).firstOrNull() == "快充数据线三合一" }
        clickText(goods, "快充数据线三合一")
        assertEquals("10007", awaitStarted(TBGoodsDetailActivity::class.java).getStringExtra("itemId"))
    }

    @Test
    fun HOME_15_nothing_found_shows_recommendations_and_an_emptied_field_closes() {
        launched()
        val page = open(SearchResultActivity::class.java, searchFor("不存在的东西", "2"))
        val goods = page.findViewById<RecyclerView>(R.id.rv_goods)
        idleUntil("the recommendations") { "没有找到想要的商品" in trimmed(goods) && titles(goods).isNotEmpty() }
        // Clearing the field closes the result page instead of searching again.
        click(page.findViewById(R.id.iv_clear))
        assertTrue(page.isFinishing)
        // The result code 4 returned to the caller.
        assertEquals(4, shadowOf(page).resultCode)
    }

    // ---- goods detail

    @Test
    fun HOME_16_a_Taobao_detail_shows_goods_shop_comments_and_recommendations() {
        launched()
        // Item 10001 on platform "2" opens the detail screen for that platform.
        val page = open(TBGoodsDetailActivity::class.java, detailOf("10001", "2"))
        val rows = page.findViewById<RecyclerView>(R.id.gd_rv)
        // The comment and the recommendations load last, so their texts mark a complete page.
        idleUntil("the detail") { trimmed(rows).let { "面料很软，版型宽松，春天穿正好。" in it && "高腰显瘦直筒牛仔裤女" in it } }
        val shown = trimmed(rows)
        for (text in listOf("春季新款宽松针织开衫女", "已售3210", "暖织服饰店", "下单返¥5.39")) assertTrue("$text in $shown", text in shown)
        // The item's own title may appear only once, so it is not listed among its own
        // recommendations.
        assertFalse("the item itself is not recommended", shown.count { it == "春季新款宽松针织开衫女" } > 1)
        // The share label carries the same 5.39 as the rebate row.
        assertEquals("分享赚¥5.39", page.findViewById<TextView>(R.id.tv_share_zuan).text.toString())
        assertEquals("自购省¥25.39", page.findViewById<TextView>(R.id.tv_buy_zuan).text.toString())
    }

    @Test
    fun HOME_17_a_PDD_detail_shows_the_goods_and_recommends_others() {
        launched()
        val page = open(PDDGoodsDetailActivity::class.java, detailOf("20001", "4"))
        val rows = page.findViewById<RecyclerView>(R.id.gd_rv)
        // More than one title means the recommendations have loaded as well as the item.
        idleUntil("the detail") { "抽纸整箱24包" in trimmed(rows) && titles(rows).size > 1 }
        assertTrue("已售31200" in trimmed(rows))
        assertEquals("自购省¥6.07", page.findViewById<TextView>(R.id.tv_buy_zuan).text.toString())

        // Item 29999 is unknown to the goods data.
        val missing = open(PDDGoodsDetailActivity::class.java, detailOf("29999", "4"))
        // An unknown item shows the empty view instead of a detail.
        idleUntil("the empty page") { missing.findViewById<View>(R.id.gd_ll_empty).isShown }
    }

    @Test
    fun HOME_18_buying_opens_H5_pages_sharing_opens_the_share_page() {
        launched()
        val pdd = open(PDDGoodsDetailActivity::class.java, detailOf("20001", "4"))
        idleUntil("the detail") { "抽纸整箱24包" in trimmed(pdd) }
        click(pdd.findViewById(R.id.tv_buy_zuan))
        // the PDD app is absent: its promotion link opens as H5
        assertTrue(awaitStarted(WebActivity::class.java).getStringExtra("url")!!.contains("union.click.example/4/20001"))
        advance(600)
        click(pdd.findViewById(R.id.tv_share_zuan))
        val share = awaitStarted(ShareActivity::class.java)
        // The share screen receives a converted link for its QR image, along with the goods info.
        assertTrue(share.getStringExtra("pdd_erwei_url")!!.startsWith("https://s.click.example/m"))
        assertNotNull(share.getSerializableExtra("goods_info"))

        // Platform "5" goods use the same detail screen as platform "4".
        val jd = open(PDDGoodsDetailActivity::class.java, detailOf("30001", "5"))
        idleUntil("the JD detail") { "智能电饭煲4L" in trimmed(jd) }
        clickText(jd.findViewById(R.id.gd_rv), "厨电自营店")
        // The shop tap needs that platform's app, which is absent under Robolectric, so a toast
        // appears.
        idleUntil("the shop through the JD app") { lastToast() == "未安装京东" }
        click(jd.findViewById(R.id.ll_to_home))
        // Going home asks the main screen for tab "0".
        assertEquals("0", awaitStarted(MainActivityFN::class.java).getStringExtra("toIndex"))
    }

    @Test
    fun HOME_18_an_ended_coupon_is_told_and_sharing_goes_on() {
        launched()
        // Item 10010 has an ended coupon in the goods data.
        val tb = open(TBGoodsDetailActivity::class.java, detailOf("10010", "2"))
        idleUntil("the detail") { "不锈钢保温杯500ml" in trimmed(tb) }
        click(tb.findViewById(R.id.tv_share_zuan))
        // The ended coupon is announced, but sharing still goes on.
        idleUntil("the ended coupon") { lastToast() == "券已失效" }
        assertNotNull(awaitStarted(ShareActivity::class.java).getSerializableExtra("goods_info"))
    }

    @Test
    fun HOME_18_a_guest_logs_in_before_buying() {
        // A guest can view the detail, but buying first needs a login.
        launched(null)
        val tb = open(TBGoodsDetailActivity::class.java, detailOf("10001", "2"))
        idleUntil("the detail") { "春季新款宽松针织开衫女" in trimmed(tb) }
        click(tb.findViewById(R.id.tv_buy_zuan))
        // A guest's tap on buy starts the login screen.
        awaitStarted(LoginNSimActivity::class.java)
    }

    @Test
    fun HOME_19_upgrading_shows_the_next_level_or_the_card_offer() {
        launched()
        val page = open(TBGoodsDetailActivity::class.java, detailOf("10001", "2"))
        idleUntil("the detail") { "去升级" in trimmed(page) }
        clickText(page.findViewById(R.id.gd_rv), "去升级")
        // The dialog classes are matched by simple name. A member is offered the next level.
        awaitDialog(Dialog::class.java) { it.javaClass.simpleName == "BottomUpgradeDialog" }
    }

    @Test
    fun HOME_19_a_level_0_user_is_offered_the_card() {
        launched(tokenOf("13800000002"))
        val page = open(TBGoodsDetailActivity::class.java, detailOf("10001", "2"))
        idleUntil("the detail") { "去升级" in trimmed(page) }
        clickText(page.findViewById(R.id.gd_rv), "去升级")
        // A level-0 user gets the card-buying dialog instead of the upgrade dialog.
        awaitDialog(Dialog::class.java) { it.javaClass.simpleName == "BottomBuyDialog" }
    }

    @Test
    fun HOME_20_a_sold_out_seckill_lists_its_winners_and_a_coming_one_takes_a_reminder() {
        launched()
        // Picks the session running now from its start hour. At 16:00, hours 0, 10 and 15 have
        // passed but 20 has not, so the index is 2.
        val running = listOf(0, 10, 15, 20).indexOfLast { LocalTime.now().hour >= it }
        // The sold-out seckill of the running session. With index 2 this is S301 on platform "5".
        val (soldOut, soldPlatform) = listOf("S101" to "2", "S201" to "2", "S301" to "5", "S401" to "2")[running]
        // Platform "2" has its own detail screen, and every other platform uses the shared one.
        val page = open(if (soldPlatform == "2") TBGoodsDetailActivity::class.java else PDDGoodsDetailActivity::class.java, seckillOf(soldOut, soldPlatform))
        val winners = awaitDialog(SeckillWinnerListDialog::class.java)
        // Winner names show masked with asterisks.
        assertTrue(trimmed(winners.window!!.decorView).any { it.contains("****") })
        assertEquals("已抢光，以正常价购买", page.findViewById<TextView>(R.id.seckill_tv_state).text.toString())

        // A seckill of a session still to come, chosen from the same index. With index 2 this is
        // S402 on platform "5".
        val (coming, platform) = listOf("S202" to "5", "S302" to "4", "S402" to "5", "S102" to "4")[running]
        val next = open(PDDGoodsDetailActivity::class.java, seckillOf(coming, platform))
        val state = next.findViewById<TextView>(R.id.seckill_tv_state)
        // Before any reminder is set, the state text ends with the reminder button label.
        idleUntil("the reminder button") { state.text.endsWith("开抢 预约提醒") }
        click(state)
        // A successful booking both shows the toast and changes the label.
        idleUntil("the reminder") { lastToast() == "预约提醒成功" && state.text.endsWith("开抢 已开启提醒") }
    }

    @Test
    fun HOME_20_the_reminder_asks_to_turn_notifications_on() {
        launched()
        // With notifications off for the app, setting a reminder first asks the user to enable
        // them.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val running = listOf(0, 10, 15, 20).indexOfLast { LocalTime.now().hour >= it }
        val (coming, platform) = listOf("S202" to "5", "S302" to "4", "S402" to "5", "S102" to "4")[running]
        val page = open(PDDGoodsDetailActivity::class.java, seckillOf(coming, platform))
        val state = page.findViewById<TextView>(R.id.seckill_tv_state)
        // The reminder button shows the same label as in the case with notifications enabled.
        idleUntil("the reminder button") { state.text.endsWith("开抢 预约提醒") }
        click(state)
        // Matched by the dialog's text, since its class is not checked.
        awaitDialog(Dialog::class.java) { trimmed(it.window!!.decorView).any { t -> t.contains("您未打开推送通知") } }
    }

    @Test
    fun HOME_21_a_comment_image_opens_full_screen_and_saving_asks_for_storage() {
        launched()
        val rows = comments()
        // The first image of the first comment.
        click(views(rows) { it.id == R.id.iv_goods }.first())
        val imgs = awaitStarted(BigImgActivity::class.java)
        // The viewer receives all of that comment's images, not only the tapped one.
        assertEquals(listOf("http://127.0.0.1:${server.port()}/comment/10001_a.jpg", "http://127.0.0.1:${server.port()}/comment/10001_b.jpg"),
            imgs.getStringArrayListExtra("imgs"))
        val viewer = open(BigImgActivity::class.java, imgs)
        click(viewer.findViewById(R.id.iv_save))
        val ask = awaitDialog(Dialog::class.java) { "权限请求" in texts(it.window!!.decorView) }
        clickText(ask.window!!.decorView, "取消")
        // A refusal leaves the viewer open with a toast.
        idleUntil("the refusal") { lastToast() == "没有访问内存卡的权限" }
        advance(600)
        // Back closes the viewer.
        click(viewer.findViewById(R.id.iv_fanhui))
        assertTrue(viewer.isFinishing)
    }

    @Test
    fun HOME_22_all_comments_show_with_their_tags_and_one_is_shared() {
        launched()
        val rows = comments()
        // An empty comment shows the default text in its place.
        assertTrue(trimmed(rows).containsAll(listOf("颜色和图片一样，物流很快。", "此用户没有填写评价。")))
        // The comment count "(2)" is shown somewhere on the screen in front.
        assertTrue(trimmed(MainApplication.currentActivity()!!).any { it.contains("(2)") })
        // with storage granted, sharing a comment offers to copy its text
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        click(views(rows) { it.id == R.id.ll_share }.first())
        // Matched by simple name, as in the upgrade tests.
        val share = awaitDialog(Dialog::class.java) { it.javaClass.simpleName == "ShareEvalDilog" }
        clickText(share.window!!.decorView, "复制文案")
        assertEquals("面料很软，版型宽松，春天穿正好。", clipboard())
    }

    // ---- a coupon's goods

    @Test
    fun HOME_23_a_coupon_lists_the_brands_and_goods_it_applies_to() {
        launched()
        val page = open(CouponUseActivity::class.java, Intent().putExtra("couponId", "C365"))
        // The scope line appears once the brands have loaded.
        idleUntil("the brands") { "*本券可用于购买以下影音会员、音乐会员、外卖红包等" in trimmed(page) }
        // A lambda, so each call reads the pager's texts as they are at that moment.
        val products = { trimmed(page.findViewById<ViewPager>(R.id.coupon_use_vp)) }
        idleUntil("the first brand's goods") { "影音会员月卡" in products() }
        // Only the selected brand's goods are in the pager.
        assertFalse("音乐会员月卡" in products())
        // a top-up brand's product: PRIV-6
        clickText(page.findViewById(R.id.coupon_use_vp), "影音会员月卡")
        assertEquals("P1001", awaitStarted(PrivilegeRechargeDetailActivity::class.java).getStringExtra("productId"))
        // a card-coupon brand's product: PRIV-5
        page.findViewById<TabLayout>(R.id.coupon_use_tl).getTabAt(2)!!.select()
        idleUntil("the third brand's goods") { "外卖红包月卡" in products() }
        // Waits out the tap throttle after the previous product tap.
        advance(600)
        clickText(page.findViewById(R.id.coupon_use_vp), "外卖红包月卡")
        assertEquals("P3001", awaitStarted(PrivilegeCardDetailActivity::class.java).getStringExtra("productId"))
    }

    // ---- the scratch red envelope (Mine tab)

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun HOME_24_scratching_40_percent_claims_the_envelope_into_the_wallet() {
        launched()
        // The balance from the server before any scratch, for comparing later.
        val before = balance()
        val card = scratchCard()
        // A short stroke in one corner clears too little of the card to count.
        scratch(card, full = false)
        // Real time passes, giving any background check the chance to finish.
        settle(600)
        assertNull(ShadowDialog.getShownDialogs().firstOrNull { it is ReceiveRedEnvelopeDialog })
        // An unclaimed envelope must leave the wallet balance unchanged.
        assertEquals(before, balance())
        scratch(card, full = true)
        val dialog = awaitDialog(ReceiveRedEnvelopeDialog::class.java)
        // Takes the first amount with two decimals from the dialog's texts.
        val amount = Regex("\\d+\\.\\d{2}").find(trimmed(dialog.window!!.decorView).joinToString())!!.value
        // The wallet grows by exactly the shown amount: 12.30 before and 1.88 shown must give
        // 14.18. BigDecimal keeps the sum exact.
        assertEquals(before.add(BigDecimal(amount)), balance())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun HOME_25_the_result_opens_the_wallet_or_the_ad() {
        launched()
        // Opens the Mine tab and waits for its envelope to load.
        val card = scratchCard()
        scratch(card, full = true)
        val dialog = awaitDialog(ReceiveRedEnvelopeDialog::class.java)
        // The check label leads to the wallet.
        assertEquals("点击查看", dialog.findViewById<TextView>(R.id.tv_check).text.toString())
        click(dialog.findViewById(R.id.tv_check))
        awaitStarted(AccountAcitivty::class.java)
        // Leaving for the wallet closes the result dialog.
        assertFalse(dialog.isShowing)

        // the day's next envelope: its result's ad opens the red packet popup (POINTS-11)
        idleUntil("the next envelope") { trimmed(scratchRoot()).let { t -> t.any { it.startsWith("还有") } && t.none { it.contains("已存入") } } }
        // The same card view serves the next envelope.
        scratch(card, full = true)
        // The first dialog may still be in Robolectric's shown list, so the new one is picked by
        // identity.
        val next = awaitDialog(ReceiveRedEnvelopeDialog::class.java) { it !== dialog }
        // The ad in the result leads to the red packet popup.
        click(next.findViewById(R.id.iv_ad))
        // Tapping the ad closes the result dialog before the popup opens.
        assertFalse(next.isShowing)
        awaitDialog(OrderRedPackagePopup::class.java)
    }

    // ---- leftovers

    @Test
    fun HOME_26_a_shared_post_opens_its_media_preview_at_the_tapped_one() {
        launched()
        // A bare activity is enough to host the adapter without any app screen around it.
        val host = open(Activity::class.java)
        // A post with two image media, built from JSON in the form the adapter reads.
        val post = JSONUtils.jsonToBean("""{"title":"抽纸整箱24包","platform":"4","price":"25.90","couponAmount":"4","content":"囤货必备",
            "nickname":"小蜂","mediaVoList":[{"type":1,"mediaUrl":"https://p.imagecdn.example/a.jpg"},{"type":1,"mediaUrl":"https://p.imagecdn.example/b.jpg"}]}""",
            com.ixrito.common.model.FXListInfo::class.java)
        val list = RecyclerView(host)
        list.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(host)
        // The adapter binds this single post.
        list.adapter = com.ixrito.com.feng.adapter.FenXiangAdapter(mutableListOf(post))
        host.setContentView(list)
        idle()
        // The tiles are the children of every list nested inside the outer one, which here is the
        // post's media list.
        val tiles = views(list) { v -> v is RecyclerView && v !== list }.flatMap { inner -> (0 until (inner as ViewGroup).childCount).map { inner.getChildAt(it) } }
        assertEquals(2, tiles.size)
        // Taps the first clickable view of the second tile.
        click(views(tiles[1]) { it.hasOnClickListeners() }.first())
        val preview = awaitStarted(PreviewImageVideoActivity::class.java)
        assertNotNull(preview.getSerializableExtra("mdia_info"))
        val shown = open(PreviewImageVideoActivity::class.java, preview)
        // The preview opens at the tapped media: the second of two.
        assertEquals("2/2", shown.findViewById<TextView>(R.id.tv_index).text.toString())
    }

    // ---- helpers

    /** The consent of an earlier launch (with the history store open, as after it), and a session. */
    private fun launched(token: String? = "seed-token-1001") {
        // Runs agreed() first, then initialises the history store, which the search and paste
        // tests read through DaoManager.
        agreed()
        DaoManager.getDaoManager().initGreenDao(app)
        // A null token leaves the user a guest.
        if (token != null) loginAs(token)
    }

    private fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): T {
        // The caller's intent is copied before setClass, so the same intent can be replayed more
        // than once. setup() takes the activity through create, start and resume until visible.
        val c = Robolectric.buildActivity(cls, intent?.let { Intent(it).setClass(app, cls) }).setup()
        screens.add(c)
        return c.get()
    }

    /**
     * A short step of fifty milliseconds, used after each tap.
     */
    private fun idle() = advance(50)

    /** Lets background work run for a while (real time), driving the looper. */
    private fun settle(millis: Long) {
        // Measured against the wall clock rather than Robolectric's clock, so work on real threads
        // gets the time.
        val end = System.currentTimeMillis() + millis
        idleUntil("time to pass") { System.currentTimeMillis() > end }
    }

    /** The list with every row laid out (as if the screen were as long as the list). */
    private fun laidOut(list: RecyclerView): RecyclerView {
        // An unlaid list has width 0, so it falls back to 400; the 30000 height is exact, so every
        // row of the test data gets bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.width.coerceAtLeast(400), View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY))
        // Returns the same list, so the call can be wrapped around another call.
        list.layout(0, 0, list.width.coerceAtLeast(400), 30000)
        return list
    }

    private fun click(view: View) {
        view.performClick()
        // Each tap is followed by a short idle, so handlers posted by the tap get to run.
        idle()
    }

    /** Taps the clickable view that holds the shown text. */
    private fun clickText(root: View, text: String) {
        // The text must match exactly after trimming and the view must be shown, so hidden copies
        // of the text are skipped.
        var view: View? = views(root) { it is TextView && it.text.toString().trim() == text && it.isShown }.firstOrNull()
        // Climbs until it reaches a view with a click listener, or runs out of parents.
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        // Fails with all the shown texts when nothing can be tapped.
        click(view ?: throw AssertionError("nothing to tap with $text in ${trimmed(root)}"))
    }

    /**
     * Depth-first, with each parent before its children, so matches come in on-screen tree order
     * and the root itself can match.
     */
    private fun views(root: View, match: (View) -> Boolean): List<View> {
        val out = mutableListOf<View>()
        if (match(root)) out.add(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) out.addAll(views(root.getChildAt(i), match))
        return out
    }

    private fun trimmed(view: View) = texts(view).map { it.trim() }
    /**
     * Reads the whole window, dialogs not included.
     */
    private fun trimmed(activity: Activity) = trimmed(activity.window.decorView)

    /** The goods titles of a list, in order. */
    private fun titles(list: View) = views(list) { it.isShown && (it.id == R.id.tv_title || it.id == R.id.gd_tv_name || it.id == R.id.goods_tv_title) }
        .map { (it as TextView).text.toString().trim() }

    private fun list(activity: Activity, id: Int): RecyclerView = activity.findViewById(id)

    /** The page of the tab pager shown now. */
    private fun currentPage(activity: Activity): View {
        // Reads the pager by id, which every tabbed list screen here uses.
        val pager = activity.findViewById<ViewPager>(R.id.tabViewPager)
        // Before the pager has an adapter, an empty view comes back, so the callers' text checks
        // simply fail and keep polling.
        val adapter = pager.adapter as? FragmentStatePagerAdapter ?: return View(activity)
        // The fragment's view is null until it is created, in which case an empty view is used as
        // well.
        return adapter.getItem(pager.currentItem).view ?: View(activity)
    }

    /**
     * The empty view again stands in while the page's list is not there yet.
     */
    private fun currentList(activity: Activity): View = currentPage(activity).findViewById<RecyclerView>(R.id.rv_goods) ?: View(activity)

    private fun lastToast(): String? {
        // null when no toast has been shown.
        val toast = ShadowToast.getLatestToast() ?: return null
        @Suppress("DEPRECATION")
        return toast.view?.findViewById<TextView>(R.id.toast_tv_msg)?.text?.toString()
    }

    /**
     * Throws when the clipboard is empty.
     */
    private fun clipboard(): String = app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()

    /**
     * Each call consumes the recorded intents, so a later call returns only intents started since.
     */
    private fun drainStarted(): List<Intent> {
        val all = mutableListOf<Intent>()
        // Stops at the first null, which means the queue is empty.
        while (true) all.add(shadowOf(app).nextStartedActivity ?: break)
        return all
    }

    private fun awaitStarted(cls: Class<out Activity>): Intent {
        val seen = mutableListOf<Intent>()
        // Intents drained in earlier polls are kept, since draining removes them from the queue.
        idleUntil("${cls.simpleName} started") { seen.addAll(drainStarted()); seen.any { it.component?.className == cls.name } }
        // The latest matching intent, when a tap started the same screen twice.
        return seen.last { it.component?.className == cls.name }
    }

    private fun <T : Dialog> awaitDialog(cls: Class<T>, match: (T) -> Boolean = { true }): T {
        var found: T? = null
        idleUntil("a ${cls.simpleName}") {
            // The most recent shown dialog of the class that passes match, so an older dialog
            // still listed can be skipped.
            found = ShadowDialog.getShownDialogs().filter { cls.isInstance(it) && it.isShowing }.map { cls.cast(it) }.lastOrNull(match)
            found != null
        }
        // Not null here, since idleUntil only returns once a dialog has been found.
        return found!!
    }

    private fun searchFor(word: String, platform: String) =
        Intent().putExtra("keyWord", word).putExtra("platform", platform).putExtra("is_smart", "0")

    private fun detailOf(itemId: String, platform: String) = Intent().putExtra("itemId", itemId).putExtra("platform", platform)

    private fun seckillOf(id: String, platform: String) =
        Intent().putExtra("seckill_id", id).putExtra("platform", platform).putExtra("activityType", "2")

    /**
     * Main with the text on the clipboard (copied in another app), as START-9 finds it: past the
     * update (already offered today) and the popups; a signed-in user's first resume asks for the
     * popups, the next one reads the clipboard. The dialog of the kind wanted.
     */
    private fun <T : Dialog> pasted(text: String, kind: Class<T>): T {
        // Stores today's date with the version, so the update check treats the update as already
        // offered today.
        SPUtils.setString("update_version_and_date", "2.2.0:" + SimpleDateFormat("yyyy-MM-dd").format(Date()))
        // Labelled as another app's clip, as the paste path would find it.
        app.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText("other app", text))
        // Built directly rather than through open(), but still recorded in screens for teardown.
        val c = Robolectric.buildActivity(MainActivityFN::class.java).setup()
        screens.add(c)
        // A guest's first resume already reads the clipboard, so only a signed-in user needs the
        // second resume.
        var resumedAgain = UserInfoUtils.getToken().isNullOrEmpty()
        var found: T? = null
        idleUntil("the ${kind.simpleName}", 20) {
            val shown = ShadowDialog.getShownDialogs().filter { it.isShowing }
            found = shown.filterIsInstance(kind).lastOrNull()
            if (found == null) {
                // Any other dialog, such as the home popups, is dismissed so it does not cover the
                // wanted one.
                shown.forEach { it.dismiss() }
                // Resumes once only, after the popups have been asked for.
                if (!resumedAgain && MainApplication.getInstance().isShowHomeDialog) {
                    advance(1000)
                    ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { it.dismiss() }
                    // The second resume is the one that reads the clipboard.
                    c.pause().resume()
                    resumedAgain = true
                }
            }
            found != null
        }
        return found!!
    }

    /** The app's request to a stand-in path, as the signed-in user; the data it answers. */
    private fun call(path: String, vararg params: Pair<String, String>): String {
        // await gives back either the answered data or the Throwable the request failed with.
        val answer = await(HttpOptions.url("https://api.example/api/$path").params(mapOf(*params)).post2Observable())
        if (answer is Throwable) throw AssertionError("$path failed", answer)
        // The request succeeded, so the answer is read as the response text.
        return answer as String
    }

    /** A seed user's session, made as a phone login makes it. */
    private fun tokenOf(phone: String): String {
        // Asks for a code first, so that the server records one for this phone.
        call("userserver/user/findVcode", "phone" to phone, "type" to "1")
        // Logs in with the code the server recorded and returns the session token.
        return JSONObject(call("userserver/user/loginPhone", "phone" to phone, "vcode" to server.lastSmsCode(phone)!!)).getString("token")
    }

    /**
     * Parsed as BigDecimal so that adding the envelope amount stays exact.
     */
    private fun balance(): BigDecimal = BigDecimal(JSONObject(call("orderserver/app/order/getWalletBalance")).getString("balance"))

    /**
     * Set by scratchCard() and read by scratchRoot(). Calling scratchRoot() before scratchCard()
     * throws at !!.
     */
    private var mine: MainActivityFN? = null

    /** The comments of item 10001, opened from its detail page's comment row. */
    private fun comments(): RecyclerView {
        // Opens the detail of item 10001 and taps its all-comments row.
        val detail = open(TBGoodsDetailActivity::class.java, detailOf("10001", "2"))
        idleUntil("the comment row") { "面料很软，版型宽松，春天穿正好。" in trimmed(detail) }
        click(detail.findViewById(R.id.ll_all))
        // The recorded intent is replayed to build the comments screen.
        val comments = open(EvaluationActivity::class.java, awaitStarted(EvaluationActivity::class.java))
        val rows = comments.findViewById<RecyclerView>(R.id.rv_evaluation)
        // Waits for the comment text that also appears on the detail page.
        idleUntil("the comments") { "面料很软，版型宽松，春天穿正好。" in trimmed(rows) }
        return rows
    }

    /** The scratch card of the Mine tab, once its envelope is loaded. */
    private fun scratchCard(): ScratchCardView {
        val main = open(MainActivityFN::class.java)
        // Kept so that scratchRoot() can find the envelope after later taps.
        mine = main
        idleUntil("the tabs") { "我的" in trimmed(main) }
        clickText(main.window.decorView, "我的")
        // The remaining-chances text shows once the envelope has loaded.
        idleUntil("the envelope") { trimmed(scratchRoot()).any { it.startsWith("还有") && it.endsWith("次机会") } }
        val card = views(scratchRoot()) { it is ScratchCardView }.first() as ScratchCardView
        // Zero size would make the bitmap and the strokes below impossible.
        assertTrue("the card has a size", card.width > 0 && card.height > 0)
        return card
    }

    private fun scratchRoot(): View = mine!!.findViewById(R.id.scratch_red_envelop)

    /** Strokes across the whole card (or a short stroke in its corner), then lifts the finger. */
    private fun scratch(card: ScratchCardView, full: Boolean) {
        // All events share this down time, so they form a single gesture.
        val time = SystemClock.uptimeMillis()
        fun send(action: Int, x: Float, y: Float) {
            val e = MotionEvent.obtain(time, SystemClock.uptimeMillis(), action, x, y, 0)
            card.dispatchTouchEvent(e)
            e.recycle()
        }
        // The card is drawn into this frame after each pass.
        val frame = Bitmap.createBitmap(card.width, card.height, Bitmap.Config.ARGB_8888)
        send(MotionEvent.ACTION_DOWN, 0f, 10f)
        // Partial: one 40-pixel move along the top-left edge.
        if (!full) send(MotionEvent.ACTION_MOVE, 40f, 10f)
        var y = 10f
        // Full: a zigzag of rows 60 pixels apart. With a height of 200, passes run at y 10, 70,
        // 130 and 190, and the finger lifts at y 250.
        while (full && y < card.height) {
            send(MotionEvent.ACTION_MOVE, card.width.toFloat(), y)
            send(MotionEvent.ACTION_MOVE, card.width.toFloat(), y + 30)
            send(MotionEvent.ACTION_MOVE, 0f, y + 30)
            send(MotionEvent.ACTION_MOVE, 0f, y + 60)
            y += 60f
            // Draws after each pass, so the card renders what has been scratched so far.
            card.draw(Canvas(frame))
        }
        card.draw(Canvas(frame))
        // The lift ends the gesture at the last y reached, which is 10 for the partial stroke.
        send(MotionEvent.ACTION_UP, 0f, y)
        idle()
    }
}
