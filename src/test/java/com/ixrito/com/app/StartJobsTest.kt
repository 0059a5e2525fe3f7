/*
 * Robolectric tests, built on AppTest, that drive the app's start-up flows end to end. They cover
 * the launch screen with its consent dialog, guide and launch page, and the main tab shell with
 * its update, operation and guest popups and clipboard link checks. They also cover deep links,
 * push taps, waking up, environment switching, permission prompts and request headers. Each test
 * sets stored state through helpers such as consented, launchedBefore, skipUpdateToday and reseed,
 * then opens activities with open. It then advances the main looper through idleUntil, awaitDialog
 * or awaitStarted until the expected dialog or started intent appears. resetStatics runs before
 * each test because the shell and routing keep static state, and exitStatusOf turns System.exit
 * into a returned status.
 */
package com.ixrito.com.app

import android.app.Activity
import android.app.Dialog
import android.app.DownloadManager
import android.content.ClipboardManager
import android.content.ClipData
import android.content.Intent
import android.content.pm.PackageManager
import android.Manifest
import android.net.ConnectivityManager
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import butterknife.internal.DebouncingOnClickListener
import com.beltebex.core.app.ActivityStack
import com.google.gson.JsonObject
import com.ixrito.com.api.AppHelper
import com.ixrito.com.app.push.UmengLaunchActivity
import com.ixrito.com.app.wakeup.WakeUpActivity
import com.ixrito.com.app.welcome_activity.WelcomeActivity
import com.ixrito.com.feng.coupon.CouponUseActivity
import com.ixrito.com.feng.dialog.ImageDialog
import com.ixrito.com.feng.dialog.PrivacyPolicyDialog
import com.ixrito.com.feng.dialog.PromptRedBtnDialog
import com.ixrito.com.feng.environment.EnvironmentSwitchDialog
import com.ixrito.com.feng.event.HomeDialogEvent
import com.ixrito.com.feng.home.dialog.HomeSmartDialogHelper
import com.ixrito.com.feng.home.dialog.HomeSmartSearchGoodsDialog
import com.ixrito.com.feng.home.dialog.MultipleLinkDialog
import com.ixrito.com.feng.home.HomeImageDialog
import com.ixrito.com.feng.home.v2.HomeFragment
import com.ixrito.com.feng.login.LoginNSimActivity
import com.ixrito.com.feng.mine.FnMineFragment
import com.ixrito.com.feng.mine.TextDescriptionActivity
import com.ixrito.com.feng.privilege.PrivilegeRoomFragment
import com.ixrito.com.feng.privilege.WebFragment
import com.ixrito.com.feng.update.UpdateDialog
import com.ixrito.com.feng.update.UpdateDownLoadBroadcast
import com.ixrito.com.feng.utils.ArouteUtils
import com.ixrito.com.feng.utils.PermissionUtils
import com.ixrito.com.feng.web.WebActivity
import com.ixrito.com.R
import com.ixrito.com.testing.AppTest
import com.ixrito.common.db.DaoManager
import com.ixrito.common.model.LoginInfo
import com.ixrito.common.network.ApiException
import com.ixrito.common.network.HttpOptions
import com.ixrito.common.sharepreferences.SPUtils
import com.ixrito.common.utils.Util
import com.ixrito.common.utils.VersionUtils
import com.sun.net.httpserver.HttpServer
import com.tencent.bugly.crashreport.CrashReport
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.android.controller.ActivityController
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.InetSocketAddress
import java.security.Permission
import java.text.SimpleDateFormat
import java.util.Date

/** The start jobs START-1…18 of JOBS.md: launch, consent, guide, main shell, popups, links, pushes, requests. */
class StartJobsTest : AppTest() {

    @Before
    fun resetStatics() {
        // statics of the main shell that outlive one test's activities
        MainActivityFN.fragmentType = 0
        // Each page's dialog flag and the update flag are reset, so a flag set in an earlier test
        // cannot hide this test's popups.
        HomeFragment.isDialogInit = false
        PrivilegeRoomFragment.isDialogInit = false
        FnMineFragment.isDialogInit = false
        ArouteUtils.interceptUrl = null
        MainActivityFN.isAppUpdateInit = false
        // Empties the shared activity stack left over from earlier tests' activities.
        ActivityStack.stack.clear()
        // ARouter keeps the context of the first application it was started with
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
            .apply { isAccessible = true }.set(null, app)
        // isExit is private and static, so it is reset through reflection with a null receiver.
        MainActivityFN::class.java.getDeclaredField("isExit").apply { isAccessible = true }.set(null, false)
        HomeSmartDialogHelper.clearShowDialog()
        // ButterKnife's click guard is re-enabled by a post that a test's end may have dropped
        DebouncingOnClickListener::class.java.getDeclaredField("enabled").apply { isAccessible = true }.setBoolean(null, true)
        // The push SDK also dispatches to services of its own that the manifest lacks; a device
        // refuses those binds, and the SDK catches the refusal.
        shadowOf(app).setThrowInBindService(SecurityException("not declared in the manifest"))
    }

    @Test
    fun START_1_agreeing_to_the_terms_stores_consent_starts_the_sdks_and_the_launch() {
        // The session is cleared first, so the assertNotNull below shows that the agree path
        // itself opened the database.
        DaoManager.mDaoSession = null
        open(MyLoadActivity::class.java, launcher())
        val privacy = latestDialog()
        assertTrue(privacy is PrivacyPolicyDialog)
        privacy.findViewById<View>(R.id.privacy_btn_agree).performClick()
        assertFalse(privacy.isShowing)
        // Agreeing stores the consent flag in preferences, which Util.isAgree then reads back as
        // true.
        assertTrue(SPUtils.getBoolean("is_show_greement", false))
        assertTrue(Util.isAgree())
        assertNotNull("initSdk opened the history database", DaoManager.mDaoSession)
        // first launch: the flow fetched the guide
        val guide = awaitStarted(WelcomeActivity::class.java)
        // No last_show_version_number was stored, so this is a first launch, and the guide intent
        // carries the guide JSON.
        assertTrue(guide.getStringExtra("guide_json")!!.contains("imgOne"))
        // initSdk started Bugly: a login tags its crash reports with the user
        loginAs()
        assertEquals("1001", CrashReport.getUserId())
    }

    @Test
    fun START_1_refusing_the_terms_ends_the_process() {
        val load = Robolectric.buildActivity(MyLoadActivity::class.java, launcher()).setup().get()
        val refuse = latestDialog().findViewById<View>(R.id.privacy_btn_refuse)
        // Refusing calls System.exit(0). exitStatusOf catches it so the test process survives and
        // the status can be checked.
        assertEquals(0, exitStatusOf { refuse.performClick() })
        assertTrue(load.isFinishing)
        assertFalse(SPUtils.getBoolean("is_show_greement", false))
        assertFalse(Util.isAgree())
    }

    @Test
    fun START_2_a_known_version_gets_the_launch_page_and_the_servers_tab_mode_then_main() {
        consented()
        launchedBefore()
        // official is the app's channel, as START_17's headers show. Listing it in reducedChannels
        // is what the test expects to set app.isFlag and bring the reduced tab mode.
        reseed { it["start"].asJsonObject["app"].asJsonObject["reducedChannels"].asJsonArray.add("official") }
        val load = open(MyLoadActivity::class.java, launcher()).get()
        idleUntil("the launch page") { "跳过 3" in texts(load) }
        assertTrue("upgradeFlag of checkUpdate", app.isFlag)
        // Nothing has been started while the launch page counts down.
        assertTrue(drainStarted().isEmpty())
        // the countdown's end goes on by itself
        awaitStarted(MainActivityFN::class.java)
    }

    @Test
    fun START_2_a_failing_launch_check_opens_main() {
        consented()
        // With the environment pointing at port 1 of the loopback address, the launch request
        // fails, and the flow must still reach MainActivityFN.
        SPUtils.setString("current_environment", "http://127.0.0.1:1/api")
        open(MyLoadActivity::class.java, launcher())
        awaitStarted(MainActivityFN::class.java)
    }

    @Test
    fun START_3_the_launch_image_counts_down_and_skip_opens_main() {
        consented()
        launchedBefore()
        val load = open(MyLoadActivity::class.java, launcher()).get()
        idleUntil("the launch image") { "跳过 3" in texts(load) }
        assertEquals(View.VISIBLE, load.findViewById<View>(R.id.act_load_iv).visibility)
        // Waiting for the label to go from 3 to 2 shows that the countdown ticks; no activity
        // starts before skip is tapped.
        idleUntil("a tick") { "跳过 2" in texts(load) }
        assertTrue(drainStarted().isEmpty())
        click(load.findViewById(R.id.load_tv_skip))
        // single() also shows that the skip starts main exactly once.
        assertEquals(MainActivityFN::class.java.name, drainStarted().single().component!!.className)
    }

    @Test
    fun START_3_tapping_the_launch_image_opens_main_and_its_route() {
        consented()
        launchedBefore()
        val load = open(MyLoadActivity::class.java, launcher()).get()
        idleUntil("the launch image") { "跳过 3" in texts(load) }
        click(load.findViewById(R.id.v_click))
        val started = drainStarted()
        // Tapping the image starts main twice, once to leave the launch screen and once for the
        // image's route; only the route's intent carries toIndex.
        assertEquals(listOf(MainActivityFN::class.java.name, MainActivityFN::class.java.name), started.map { it.component!!.className })
        // the seed's route fnyxs://meldebex/app/main?tab=2
        assertEquals(listOf("2", null), started.map { it.getStringExtra("toIndex") })
    }

    @Test
    fun START_3_a_splash_ad_that_does_not_fill_opens_main() {
        consented()
        launchedBefore()
        // advertType 1 switches the launch to a splash ad. When no ad fills, only the logo stays
        // visible and main opens without the countdown.
        reseed { it["start"].asJsonObject["launch"].asJsonObject.addProperty("advertType", "1") }
        val load = open(MyLoadActivity::class.java, launcher()).get()
        awaitStarted(MainActivityFN::class.java)
        assertEquals(View.VISIBLE, load.findViewById<View>(R.id.iv_launch_logo).visibility)
        assertFalse("跳过 3" in texts(load))
    }

    @Test
    fun START_4_paging_the_guide_to_its_last_image_opens_main() {
        consented()
        open(MyLoadActivity::class.java, launcher())
        val welcome = open(WelcomeActivity::class.java, awaitStarted(WelcomeActivity::class.java)).get()
        val pages = welcome.findViewById<ViewPager>(R.id.welcome_viewpager)
        assertEquals(3, pages.adapter!!.count)
        assertEquals(3, welcome.findViewById<LinearLayout>(R.id.welcome_indicators).childCount)
        // Opening the guide records that it was shown by storing 1 under welcome.
        assertEquals(1, SPUtils.getInt("welcome", 0))
        pages.currentItem = 1
        // Paging one step at a time and then idling lets the pager create the last page before its
        // views are inspected.
        pages.currentItem = 2
        shadowOf(Looper.getMainLooper()).idle()
        val images = (0 until pages.childCount).map { pages.getChildAt(it) }
        // The first image has no listener; single() then requires exactly one image with a
        // listener, the last page's, and taps it.
        assertFalse(images.first().hasOnClickListeners())
        images.single { it.hasOnClickListeners() }.performClick()
        awaitStarted(MainActivityFN::class.java)
        assertTrue(welcome.isFinishing)
    }

    @Test
    fun START_4_a_guide_without_images_opens_main() {
        consented()
        // With all three image addresses empty, the guide has nothing to show, so it goes straight
        // on to main and finishes itself.
        val guide = JsonObject().apply { listOf("imgOne", "imgTwo", "imgThird").forEach { addProperty(it, "") } }
        reseed { it["start"].asJsonObject.add("guide", guide) }
        open(MyLoadActivity::class.java, launcher())
        val welcome = open(WelcomeActivity::class.java, awaitStarted(WelcomeActivity::class.java)).get()
        awaitStarted(MainActivityFN::class.java)
        assertTrue(welcome.isFinishing)
    }

    @Test
    fun START_5_main_switches_tabs_and_the_guarded_ones_ask_for_login() {
        consented()
        skipUpdateToday()
        // This flag is set in the tests that do not wait for the guest ImageDialog, which START_8
        // shows when the flag is left unset.
        app.isShowNotLoginImageDialog = true
        val controller = open(MainActivityFN::class.java)
        val main = controller.get()
        idleUntil("tabs") { "我的" in texts(main) }
        assertEquals(listOf("首页", "特权", "自营", "我的"), shownTabs(main))
        drainStarted()
        // While logged out, fl_tab_5 and fl_tab_4 open the login screen, and the pager stays on
        // page 0.
        main.findViewById<View>(R.id.fl_tab_5).performClick()
        awaitStarted(LoginNSimActivity::class.java)
        main.findViewById<View>(R.id.fl_tab_4).performClick()
        awaitStarted(LoginNSimActivity::class.java)
        assertEquals(0, pager(main).currentItem)
        loginAs()
        // Tab ids map to pager pages one lower: fl_tab_3 gives page 2 and fl_tab_5 gives page 4.
        main.findViewById<View>(R.id.fl_tab_3).performClick()
        assertEquals(2, pager(main).currentItem)
        main.findViewById<View>(R.id.fl_tab_5).performClick()
        assertEquals(4, pager(main).currentItem)
        // another screen asks for a tab
        controller.newIntent(Intent(app, MainActivityFN::class.java).putExtra("toIndex", "0"))
        assertEquals(0, pager(main).currentItem)
    }

    @Test
    fun START_5_three_tab_mode_pages_home_self_run_and_mine_and_back_asks_the_shown_page() {
        consented()
        skipUpdateToday()
        reseed { it["start"].asJsonObject["app"].asJsonObject["reducedChannels"].asJsonArray.add("official") }
        // isFlag is set directly, the flag START_2 sees checkUpdate set, so main builds three
        // pages instead of five.
        app.isFlag = true
        val main = open(MainActivityFN::class.java).get()
        idleUntil("tabs") { "我的" in texts(main) }
        assertEquals(listOf("首页", "自营", "我的"), shownTabs(main))
        assertEquals(3, pager(main).adapter!!.count)
        // In three-tab mode fl_tab_2 selects page 1, which is a WebFragment.
        main.findViewById<View>(R.id.fl_tab_2).performClick()
        assertEquals(1, pager(main).currentItem)
        val page = (pager(main).adapter as FragmentPagerAdapter).getItem(1)
        assertTrue(page is WebFragment)
        val web = page.requireView().findViewById<WebView>(R.id.webview)
        shadowOf(web).setCanGoBack(true)
        // Back is first offered to the shown WebView, which goes back in its history when it can
        // instead of counting towards the double-press exit.
        main.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertEquals("the shown page went back", 1, shadowOf(web).goBackInvocations)
    }

    @Test
    fun START_6_the_update_prompt_downloads_or_is_put_off_for_today() {
        consented()
        app.isShowNotLoginImageDialog = true
        val main = open(MainActivityFN::class.java)
        val update = awaitDialog(UpdateDialog::class.java)
        assertTrue(texts(update.window!!.decorView).any { "新增签到提醒" in it })
        // click idles the looper after the tap, so the click guard is re-enabled before the cancel
        // tap below.
        click(update.findViewById(R.id.update_btn_update))
        assertEquals("下载中...", update.findViewById<TextView>(R.id.update_btn_update).text.toString())
        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))
        assertEquals(listOf("https://download.example/app/app-2.2.0.apk"),
            (0L..downloads.requestCount).mapNotNull { downloads.getRequest(it) }.map { shadowOf(it).uri.toString() })
        assertTrue("Main listens for the download's end", shadowOf(app).registeredReceivers.any { it.broadcastReceiver is UpdateDownLoadBroadcast })
        click(update.findViewById(R.id.update_btn_cancel))
        assertFalse(update.isShowing)
        // Cancelling stores the version joined to today's date; skipUpdateToday writes the same
        // value for other tests.
        assertEquals("2.2.0:" + today(), SPUtils.getString("update_version_and_date", null))
        // the next check the same day goes on to the popups without a prompt
        paste("https://a.example/1 https://b.example/2")
        // Pause then resume runs the popup checks again. The pasted links end the chain with
        // MultipleLinkDialog, which gives the test something to wait for before counting.
        main.pause().resume()
        awaitDialog(MultipleLinkDialog::class.java)
        assertEquals(1, ShadowDialog.getShownDialogs().count { it is UpdateDialog })
    }

    @Test
    fun START_7_the_operation_popup_shows_once_per_login_and_a_tap_follows_it() {
        consented()
        skipUpdateToday()
        loginAs()
        val main = open(MainActivityFN::class.java)
        val popup = awaitDialog(HomeImageDialog::class.java)
        drainStarted()
        // SDK-13: the aspect lets one of two quick taps through
        val image = popup.findViewById<View>(R.id.home_dialog_iv_content)
        image.performClick()
        image.performClick()
        // Two quick taps lead to a single CouponUseActivity start.
        assertEquals(listOf(CouponUseActivity::class.java.name), drainStarted().map { it.component!!.className })
        assertFalse(popup.isShowing)
        paste("https://a.example/1 https://b.example/2")
        main.pause().resume()
        awaitDialog(MultipleLinkDialog::class.java)
        // After the resume, the operation popup is not shown again, so its count among shown
        // dialogs stays at 1.
        assertEquals(1, ShadowDialog.getShownDialogs().count { it is HomeImageDialog })
    }

    @Test
    fun START_8_the_guest_popup_shows_once_and_its_login_link_waits_for_the_login() {
        consented()
        skipUpdateToday()
        val main = open(MainActivityFN::class.java)
        val popup = awaitDialog(ImageDialog::class.java)
        drainStarted()
        popup.findViewById<View>(R.id.image_dialog_iv).performClick()
        assertFalse(popup.isShowing)
        // the seed's fnyxs://meldebex/app/main?tab=4&fnLogin=1 needs a login first
        awaitStarted(LoginNSimActivity::class.java)
        // The link is held in interceptUrl until a login happens; START_13 shows it being followed
        // afterwards.
        assertEquals("fnyxs://meldebex/app/main?tab=4&fnLogin=1", ArouteUtils.interceptUrl)
        paste("https://a.example/1 https://b.example/2")
        main.pause().resume()
        awaitDialog(MultipleLinkDialog::class.java)
        assertEquals(1, ShadowDialog.getShownDialogs().count { it is ImageDialog })
    }

    @Test
    fun START_9_a_pasted_goods_link_is_recognised_on_main() {
        consented()
        skipUpdateToday()
        app.isShowNotLoginImageDialog = true
        // The clipboard is filled before main opens, so main's first check finds the goods link.
        paste("https://item.shop.example/item.htm?id=10001")
        open(MainActivityFN::class.java)
        val goods = awaitDialog(HomeSmartSearchGoodsDialog::class.java)
        assertTrue(texts(goods.window!!.decorView).any { "春季新款宽松针织开衫女" in it })
    }

    @Test
    fun START_9_several_links_go_to_the_multi_link_dialog_without_a_search() {
        consented()
        skipUpdateToday()
        app.isShowNotLoginImageDialog = true
        // each link alone names an item: a search would have offered the goods
        paste("https://item.shop.example/item.htm?id=10001 https://item.shop.example/item.htm?id=10002")
        open(MainActivityFN::class.java)
        awaitDialog(MultipleLinkDialog::class.java)
        // No goods dialog was shown at all, so several links skip the search even though each
        // would match alone.
        assertEquals(0, ShadowDialog.getShownDialogs().count { it is HomeSmartSearchGoodsDialog })
    }

    @Test
    fun START_9_back_in_the_foreground_other_screens_check_the_clipboard() {
        consented()
        val screen = open(TextDescriptionActivity::class.java,
            Intent(app, TextDescriptionActivity::class.java).putExtra(TextDescriptionActivity.DES_TYPE, "none"))
        paste("https://item.shop.example/item.htm?id=10002")
        // Stopping and restarting brings the screen back to the foreground, which runs the
        // clipboard check on a screen other than main.
        screen.pause().stop()
        screen.restart().resume()
        val goods = awaitDialog(HomeSmartSearchGoodsDialog::class.java)
        assertTrue(texts(goods.window!!.decorView).any { "高腰显瘦直筒牛仔裤女" in it })
    }

    @Test
    fun START_10_pressing_back_twice_quits() {
        consented()
        skipUpdateToday()
        app.isShowNotLoginImageDialog = true
        val main = open(MainActivityFN::class.java).get()
        idleUntil("tabs") { "我的" in texts(main) }
        main.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        // The first back press only shows the toast and leaves the activity running.
        assertEquals("再按一次退出程序", lastToast())
        assertFalse(main.isFinishing)
        // The second press exits with status 0, leaving the activity finishing and the app's
        // activity stack empty.
        assertEquals(0, exitStatusOf { main.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)) })
        assertTrue(main.isFinishing)
        assertTrue(app.activityStack.isEmpty())
    }

    @Test
    fun START_11_a_tapped_push_opens_main_and_its_route_and_sends_the_read_receipt() {
        consented()
        loginAs()
        val push = Robolectric.buildActivity(UmengLaunchActivity::class.java).create().get()
        // onMessage is called directly with a notification body whose custom field holds a route.
        push.onMessage(Intent().putExtra("body",
            """{"display_type":"notification","body":{"title":"签到提醒","text":"今天还没签到","custom":"fnyxs://meldebex/app/main?tab=2"}}"""))
        val started = drainStarted().filter { it.component?.className == MainActivityFN::class.java.name }
        // Compared as a set, so the order does not matter: one plain start of main and one
        // carrying the route's tab 2.
        assertEquals(setOf(null, "2"), started.map { it.getStringExtra("toIndex") }.toSet())
        assertTrue(push.isFinishing)
        // a push without a route carries the message to mark as read
        val unread = { (await(HttpOptions.url("https://api.example/api/operationserver/app/msg/amount").post2ObservableJson()) as JSONObject).optInt("order") }
        val before = unread()
        Robolectric.buildActivity(UmengLaunchActivity::class.java).create().get().onMessage(Intent().putExtra("body",
            """{"display_type":"notification","body":{"title":"新订单提醒","text":"您有一笔新订单"},"extra":{"msgId":"M1","msgType":"1"}}"""))
        // idleUntil keeps polling until the count has dropped by exactly one.
        idleUntil("the read receipt") { unread() == before - 1 }
    }

    @Test
    fun START_12_waking_up_reopens_the_top_screen_or_the_launch() {
        consented()
        open(WakeUpActivity::class.java)
        // With no app screen open, waking up opens the launch activity.
        assertEquals(MyLoadActivity::class.java.name, drainStarted().single().component!!.className)
        val main = open(MainActivityFN::class.java).get()
        drainStarted()
        val wake = open(WakeUpActivity::class.java).get()
        val again = drainStarted().single()
        assertEquals(main.javaClass.name, again.component!!.className)
        // With main open, the wake-up restarts that top screen with FLAG_ACTIVITY_CLEAR_TOP and
        // finishes itself.
        assertTrue(again.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        assertTrue(wake.isFinishing)
    }

    @Test
    fun START_13_deep_links_pick_a_tab_open_pages_and_wait_for_a_login() {
        consented()
        skipUpdateToday()
        app.isShowNotLoginImageDialog = true
        val controller = open(MainActivityFN::class.java)
        val main = controller.get()
        idleUntil("tabs") { "我的" in texts(main) }
        drainStarted()
        ArouteUtils.route("fnyxs://meldebex/app/main?tab=2")
        ArouteUtils.route("demoapp://shop/app/main?tab=0")
        ArouteUtils.route("https://web.shop.example/act/spring.html")
        // The intents come newest first, the reverse of the three route calls. The https link goes
        // to WebActivity, and the two scheme links open main with tab 0 and tab 2.
        val (web, home, privilege) = drainStarted()
        assertEquals("2", privilege.getStringExtra("toIndex"))
        assertEquals("0", home.getStringExtra("toIndex"))
        assertEquals(WebActivity::class.java.name, web.component!!.className)
        assertEquals("https://web.shop.example/act/spring.html", web.getStringExtra("url"))
        // Delivering the privilege intent to the running main switches its pager to page 2.
        controller.newIntent(privilege)
        assertEquals(2, pager(main).currentItem)
        // a link that needs a login waits for it; the home page follows it then
        ArouteUtils.route("fnyxs://meldebex/coupon/useCoupon365List?fnLogin=1")
        awaitStarted(LoginNSimActivity::class.java)
        loginAs()
        EventBus.getDefault().post(LoginInfo()) // as the login screens announce a login
        awaitStarted(CouponUseActivity::class.java)
        // interceptUrl is cleared once the held link has been followed.
        assertNull(ArouteUtils.interceptUrl)
    }

    @Test
    fun START_14_the_shell_service_opens_main_and_routes_for_the_modules() {
        consented()
        val service = AppHelper.getService()
        // toMain passes its argument on as the toIndex extra; toRouter sends an https link to
        // WebActivity with the address as the url extra.
        service.toMain("4")
        assertEquals("4", awaitStarted(MainActivityFN::class.java).getStringExtra("toIndex"))
        service.toRouter("https://web.shop.example/act/spring.html")
        assertEquals("https://web.shop.example/act/spring.html", awaitStarted(WebActivity::class.java).getStringExtra("url"))
    }

    @Test
    fun START_15_switching_the_environment_stores_it_and_restarts() {
        consented()
        val screen = open(TextDescriptionActivity::class.java,
            Intent(app, TextDescriptionActivity::class.java).putExtra(TextDescriptionActivity.DES_TYPE, "none")).get()
        val dialog = EnvironmentSwitchDialog(screen).apply { show() }
        // The switch ends in System.exit. idleUntil runs the looper inside the block until the
        // screen finishes, so the exit happens within exitStatusOf.
        val status = exitStatusOf {
            dialog.findViewById<View>(R.id.btn_environment_switch_2).performClick()
            idleUntil("the exit") { screen.isFinishing }
        }
        assertEquals(0, status)
        assertEquals("https://api.dev.shop.example/api", SPUtils.getString("current_environment", ""))
        val again = EnvironmentSwitchDialog(open(TextDescriptionActivity::class.java,
            Intent(app, TextDescriptionActivity::class.java).putExtra(TextDescriptionActivity.DES_TYPE, "none")).get()).apply { show() }
        // The stored environment's button label is marked with a trailing asterisk when the dialog
        // opens again.
        assertEquals("开发环境*", again.findViewById<TextView>(R.id.btn_environment_switch_2).text.toString())
    }

    @Test
    fun START_16_a_permission_is_asked_for_with_its_reason() {
        consented()
        val screen = open(TextDescriptionActivity::class.java,
            Intent(app, TextDescriptionActivity::class.java).putExtra(TextDescriptionActivity.DES_TYPE, "none")).get()
        val storage = Manifest.permission.WRITE_EXTERNAL_STORAGE
        // Each ask shows the reason dialog first; the system request is made only after the
        // dialog's confirm button.
        val ask = { PermissionUtils.requestPermissions(screen, PermissionUtils.formartMessage("保存图片", PermissionUtils.N_EXTERNAL_STORAGE), storage) }
        var answer: Boolean? = null
        ask().subscribe { answer = it }
        val reason = awaitDialog(PromptRedBtnDialog::class.java)
        assertTrue("为了保存图片，请允许使用存储权限" in texts(reason.window!!.decorView))
        clickText(reason.window!!.decorView, "取消")
        assertEquals(false, answer)
        // Cancelling answers false and requests nothing, so no permission request was recorded.
        assertNull(shadowOf(screen).lastRequestedPermission)
        answer = null
        ask().subscribe { answer = it }
        clickText(awaitDialog(PromptRedBtnDialog::class.java).window!!.decorView, "去授权")
        val request = shadowOf(screen).lastRequestedPermission
        assertEquals(listOf(storage), request.requestedPermissions.toList())
        shadowOf(app).grantPermissions(storage)
        // The grant and its result are delivered by hand, since no system dialog answers under
        // Robolectric.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        idleUntil("the answer") { answer != null }
        assertEquals(true, answer)
    }

    @Test
    fun START_17_requests_carry_the_apps_headers_and_no_network_is_an_error() {
        consented()
        loginAs()
        val headers = mutableListOf<Map<String, String>>()
        val local = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        local.createContext("/") { ex ->
            // only the test's own request: the app's background requests go here too
            if (ex.requestURI.path == "/api/any/path") headers.add(ex.requestHeaders.mapValues { it.value.first() }.mapKeys { it.key.lowercase() })
            val bytes = """{"success":true,"data":"ok"}""".toByteArray()
            ex.sendResponseHeaders(200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        local.start()
        try {
            // With current_environment pointing at the local server, the request goes there even
            // though its address names another host, and the path after /api is kept.
            SPUtils.setString("current_environment", "http://127.0.0.1:${local.address.port}/api")
            assertEquals("ok", await(HttpOptions.url("https://api.example/api/any/path").params("a", "1").post2Observable()))
        } finally {
            local.stop(0)
        }
        // single() fails if the test's request arrived more than once or not at all.
        val sent = headers.single()
        assertEquals("seed-token-1001", sent["token"])
        assertEquals("2.1.0", sent["appversion"])
        assertEquals("official", sent["appchannel"])
        assertEquals("android", sent["devicetype"])
        // With no active network, the request ends in an ApiException with code -2000 instead of
        // reaching a server.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        assertEquals("-2000", (await(HttpOptions.url("https://api.example/api/any/path").post2Observable()) as ApiException).code)
    }

    @Test
    fun START_18_the_popup_history_keeps_a_shown_daily_popup_away() {
        consented()
        skipUpdateToday()
        loginAs()
        open(MainActivityFN::class.java)
        awaitDialog(HomeImageDialog::class.java)
        val record = DaoManager.queryHomePopDTO(HomeDialogEvent.PAGE_TYPE_HOME)
        // Showing the popup stored its id in the home page's popup history.
        assertEquals(listOf("301"), record.popupInfoList.map { it.popupId.toString() })
        // the next login's request carries the record: the popup, once a day, is not offered again
        val next = HttpOptions.url("https://api.example/api/operationserver/dialog/getDialog").params(record).post2Observable()
        // The request carrying that record is answered with error code APP_3001.
        assertEquals("APP_3001", (await(next) as ApiException).code)
    }

    // ---------------------------------------------------------------- helpers

    private fun launcher() = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setClass(app, MyLoadActivity::class.java)

    /** The consent of an earlier launch, with the history database initSdk opens (START-1 runs initSdk itself). */
    private fun consented() {
        // agreed stores the consent; initGreenDao opens the database that initSdk opens after an
        // agree.
        agreed()
        DaoManager.getDaoManager().initGreenDao(app)
    }

    /** An earlier launch of this version: the launch page is asked for, not the guide. */
    private fun launchedBefore() = SPUtils.setInt("last_show_version_number", VersionUtils.getVersionCode())

    /**
     * yyyy-MM-dd in the default zone, the form START_6 expects the update dialog's cancel to
     * store.
     */
    private fun today() = SimpleDateFormat("yyyy-MM-dd").format(Date())

    /** Text another app copied. */
    private fun paste(text: String) =
        app.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText("copied", text))

    /** A tap, then the post that re-enables ButterKnife's click guard. */
    private fun click(view: View) {
        // performClick returns false when no listener is set, so tapping a view that cannot be
        // clicked fails the test here.
        assertTrue("not clickable: $view", view.performClick())
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun clickText(root: View, text: String) {
        // Finds the first shown TextView with exactly this text, then climbs to the nearest
        // ancestor with a click listener, since the listener may sit on a wrapping layout.
        var view: View? = find(root) { it is TextView && it.text.toString() == text && it.isShown }
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        click(view ?: throw AssertionError("nothing to tap with $text"))
    }

    private fun find(view: View, match: (View) -> Boolean): View? {
        if (match(view)) return view
        // Searches depth first and returns the first match in child order.
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        return null
    }

    private fun lastToast(): String? {
        // A toast with a custom layout is read from toast_tv_msg; otherwise the toast's plain text
        // is used.
        val toast = ShadowToast.getLatestToast() ?: return null
        @Suppress("DEPRECATION")
        return toast.view?.findViewById<TextView>(R.id.toast_tv_msg)?.text?.toString() ?: ShadowToast.getTextOfLatestToast()
    }

    private fun latestDialog(): Dialog = ShadowDialog.getLatestDialog().also { assertNotNull("no dialog", it) }

    private fun <T : Dialog> awaitDialog(cls: Class<T>): T {
        // Waits until the latest dialog is of the wanted class and showing; an older dialog of
        // that class does not count.
        idleUntil("a ${cls.simpleName}") { ShadowDialog.getLatestDialog()?.let { cls.isInstance(it) && it.isShowing } == true }
        return cls.cast(ShadowDialog.getLatestDialog())
    }

    /** The activities started since the last call, newest first. */
    private fun drainStarted(): List<Intent> {
        val all = mutableListOf<Intent>()
        // Each call to nextStartedActivity removes the intent it returns, so the loop empties the
        // queue, and a later call sees only newer starts.
        while (true) all.add(shadowOf(app).nextStartedActivity ?: break)
        return all
    }

    private fun awaitStarted(cls: Class<out Activity>, seconds: Int = 10): Intent {
        val seen = mutableListOf<Intent>()
        // Intents are collected across polls because each drain removes them. Intents started
        // alongside the match are consumed too, so a later drainStarted will not return them.
        idleUntil("${cls.simpleName} started", seconds) { seen.addAll(drainStarted()); seen.any { it.component?.className == cls.name } }
        return seen.first { it.component?.className == cls.name }
    }

    /**
     * setup runs the activity up to resumed, and the controller is returned so tests can pause,
     * resume or deliver new intents.
     */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent = Intent(app, cls)): ActivityController<T> =
        Robolectric.buildActivity(cls, intent).setup()

    /** Today's prompt for this version was put off (UpdateDialog's "暂不更新"). */
    private fun skipUpdateToday() =
        SPUtils.setString("update_version_and_date", "2.2.0:" + today())

    /** The labels of the shown bottom tabs. */
    private fun shownTabs(main: MainActivityFN) = listOf(R.id.fl_tab_1, R.id.fl_tab_2, R.id.fl_tab_3, R.id.fl_tab_4, R.id.fl_tab_5)
        .map { main.findViewById<View>(it) }.flatMap { texts(it) }

    private fun pager(main: MainActivityFN) = main.findViewById<ViewPager>(R.id.mainactivity_viewpager)

    /** Runs the block with System.exit turned into an exception; the status it was called with, or null. */
    @Suppress("DEPRECATION", "removal")
    private fun exitStatusOf(block: () -> Unit): Int? {
        var status: Int? = null
        val previous = System.getSecurityManager()
        System.setSecurityManager(object : SecurityManager() {
            // Other permission checks are allowed, so installing this manager does not block the
            // test's own work.
            override fun checkPermission(perm: Permission) {}
            override fun checkPermission(perm: Permission, context: Any?) {}
            override fun checkExit(code: Int) {
                status = code
                // Throwing keeps System.exit from ending the JVM, and the code is kept for the
                // caller.
                throw SecurityException("exit $code")
            }
        })
        try {
            block()
        } catch (e: SecurityException) {
        } catch (e: RuntimeException) {
            // A RuntimeException that wraps the exit is swallowed only once a status was recorded;
            // any other failure is rethrown.
            if (status == null) throw e
        } finally {
            // The previous manager is restored even if the block fails, so later code runs under
            // it again.
            System.setSecurityManager(previous)
        }
        return status
    }
}
