/*
 * Drives the points screens end to end under Robolectric as a signed-in seed user and checks each
 * job against the server's own answers, fetched through the app's HTTP stack. A test logs in and
 * may first rewrite the server seed through reseed. It then opens IntegralActivity through
 * openPoints or openSignDialog, taps views, and waits with idleUntil for the expected dialog,
 * toast or text. The api helper and its wrappers (integrMain, dayInfo, dailyTasks, finishTasks)
 * read or change server state directly, so expected numbers come from the server rather than the
 * screen. Every controller started through start is kept in opened and torn down after the test,
 * while controller holds the latest points page for tests that pause, resume or reopen it.
 */
package com.ixrito.com.feng.integral

import android.app.Dialog
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.anythink.banner.api.ATBannerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ixrito.com.R
import com.ixrito.com.feng.dialog.OrderRedPackagePopup
import com.ixrito.com.feng.home.TBCPSActivity
import com.ixrito.com.feng.integral.task.TaskCompletedDialog
import com.ixrito.com.feng.model.integral.ReceiveBlindBoxBean
import com.ixrito.com.testing.AppTest
import com.ixrito.common.base.base.VideoActivity
import com.ixrito.common.dialog.DuiHuanDialog
import com.ixrito.common.network.ApiException
import com.ixrito.common.network.HttpLoader
import com.ixrito.common.network.HttpOptions
import com.ixrito.common.utils.AESUtil
import com.ixrito.common.utils.JSONUtils
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate

/**
 * The points jobs (POINTS-1…11) from the points page, IntegralActivity (the page the privilege tab's sign
 * icon opens; Main's page 1 hosts the same fragment), as user 1001 of the stand-in's seed. Reward videos and
 * the sign-in banner never fill, so the app's no-ad branch runs. Where a job needs a month the seed doesn't
 * give (nothing to make up, every day signed, a daily video task), the stand-in restarts on a changed copy.
 */
class PointsJobsTest : AppTest() {

    /**
     * JUnit builds a new instance for each test method, so one test reads the date once: the month
     * length, the day of month and every expected progress string come from this single value.
     */
    private val today: LocalDate = LocalDate.now()
    /**
     * Assigned only by openPoints; pause/resume cycles and openSignDialog(reuse = true) read it,
     * so those must come after openPoints, or lateinit throws.
     */
    private lateinit var controller: ActivityController<IntegralActivity>
    /**
     * Controllers in the order start created them, including the points page and any detail
     * screens, so closeScreens can unwind them.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    /** ButterKnife's clicks stay off after a click whose re-enabling post an earlier test's looper dropped. */
    @Before
    fun butterKnifeClicksOn() {
        // Passing null as the receiver to setBoolean works only because the field is static;
        // isAccessible lifts the access check on the internal class.
        Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled")
            .apply { isAccessible = true }.setBoolean(null, true)
    }

    /** The screens opened are closed: the task list's 3-second icon timer and the lists' event subscriptions end. */
    @After
    fun closeScreens() {
        // Reversed so the last screen started goes first; each goes through pause, stop and
        // destroy in that order, as the lifecycle requires.
        opened.reversed().forEach { it.pause().stop().destroy() }
    }

    @Test
    fun POINTS_1_points_page_shows_balance_sign_progress_tasks_goods_and_the_sign_dialog_once() {
        agreed(); loginAs()
        // With the flag already true the page does not sign today on opening (POINTS_5 shows the
        // false case), so today stays unsigned and the sign dialog opens instead.
        IntegralFragment.isAutoSign = true
        val main = integrMain()
        val page = openPoints()
        assertEquals(main["fnBalance"].asString, text(page, R.id.integral_tv_integral))
        // The page's progress is sign-ins over days in the month: 12 sign-ins in a 30-day month
        // must read "12/30".
        assertEquals("${main["signinCount"].asInt}/${today.lengthOfMonth()}", text(page, R.id.integral_tv_sign_progress))
        assertTrue(texts(page).containsAll(listOf("浏览商品15秒", "领取现金红包", "完成任务（0/7）")) && texts(page).any { it.startsWith("可额外领取50") })
        // The recommended goods load separately from the balance, so openPoints returning does not
        // mean the list has rows yet.
        idleUntil("recommended goods") { page.findViewById<RecyclerView>(R.id.integral_rv_recommend).childCount > 0 }
        // today is unsigned: the sign dialog opens by itself, offering today's sign-in
        val sign = waitShown<SignDialog>()
        assertTrue("立即签到" in texts(sign.window!!.decorView))

        click(page, R.id.task_fl_novice)
        idleUntil("the newbie tasks") { "绑定微信" in texts(page) }
        assertTrue("已完成" in texts(page))

        // shown again (points changed meanwhile): reloaded, and the dialog is not opened a second time
        sign.dismiss()
        // Changes the balance on the server behind the page's back; only the pause/resume on the
        // next line can make the page fetch it again.
        finishTasks("DAILY_SHARE")
        controller.pause().resume()
        idleUntil("the new balance") { text(page, R.id.integral_tv_integral) == integrMain()["fnBalance"].asString }
        // The reload on resume must not reopen the auto sign dialog, which was dismissed above.
        assertFalse(sign.isShowing)
    }

    @Test
    fun POINTS_1_a_tab_reply_that_comes_late_is_dropped_and_each_tab_shows_its_own_kind() {
        agreed(); loginAs()
        IntegralFragment.isAutoSign = true
        val page = openPoints()
        waitShown<SignDialog>().dismiss()
        val adapter = page.findViewById<RecyclerView>(R.id.task_rv).adapter as IntegralTaskAdapter
        // newbie tapped, then daily before the newbie reply: the replies are let out daily first
        val held = mutableListOf<Runnable>()
        // Every task handed to the io scheduler is stored in held instead of run, so each tab's
        // request is caught and its reply can be let out in a chosen order.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.from { held.add(it) } }
        try {
            click(page, R.id.task_fl_novice)
            click(page, R.id.task_fl_daily)
        } finally {
            // Reset in finally so a failed click cannot leave later io work captured for the rest
            // of the test.
            RxJavaPlugins.setIoSchedulerHandler(null)
        }
        // One captured task per tab tap: held[0] is the newbie request, held[1] the daily one.
        assertEquals(2, held.size)
        // The list reference from before the daily reply; the wait below spots the adapter
        // swapping in a new list by identity, not by content.
        val daily = adapter.data
        held[1].run()
        idleUntil("the daily reply") { adapter.data !== daily }
        val dailyRows = adapter.data
        held[0].run()
        // No running OkHttp call means the newbie reply has arrived; advance(0) then runs whatever
        // main-looper work it posted before the check.
        idleUntil("the newbie reply") { HttpLoader.getInstance().okHttpClient.dispatcher.runningCallsCount() == 0 }
        advance(0)
        // the newbie reply came after the daily tab was chosen: the daily rows stay
        assertSame(dailyRows, adapter.data)
        click(page, R.id.task_fl_novice)
        idleUntil("the newbie rows") { "绑定微信" in texts(page) }
        // a finished newbie task keeps its subtitle (earned totals are for daily rows)
        assertTrue("绑定后可用微信登录" in texts(page))
        assertFalse(texts(page).any { it.startsWith("已获得100") })
    }

    @Test
    fun POINTS_2_sign_in_today_with_a_double_tap_signs_once() {
        // every earlier day of the month signed: no day to make up
        reseed { signins(it, (1 until today.dayOfMonth).toList()) }
        agreed(); loginAs()
        IntegralFragment.isAutoSign = true
        val before = integrMain()
        val page = openPoints()
        val sign = waitShown<SignDialog>()
        val button = sign.findViewById<View>(R.id.r_sign)
        button.performClick()
        // The second tap comes before the first reply is handled; the checks below prove only one
        // sign-in reached the server.
        button.performClick()
        val success = waitShown<SignSuccessDialog>()
        // dayInfo indexes the month list from zero, so day 12's reward is element 11.
        val amount = dayInfo(before, today.dayOfMonth)["amount"].asInt
        assertEquals("第${today.dayOfMonth}天签到成功", text(success, R.id.dss_tv_title))
        assertEquals("+$amount", text(success, R.id.dss_tv_integral))
        // the sign dialog now says today is done; the second tap sent nothing to be refused
        idleUntil("today signed") { "今日已签到，明日再来哦～" in texts(sign.window!!.decorView) }
        assertEquals(View.GONE, sign.findViewById<View>(R.id.r_sign).visibility)
        // The server's refusal for a repeated sign-in would show as this toast; its absence shows
        // the second tap sent no request.
        assertNotEquals("今日已签到，明日再来哦", toast())
        val after = integrMain()
        assertTrue(after["signInToday"].asBoolean)
        // Balance goes up by exactly one day's reward: 1000 before and an amount of 5 must give
        // 1005.
        assertEquals(before["fnBalance"].asLong + amount, after["fnBalance"].asLong)
        idleUntil("the progress") { text(page, R.id.integral_tv_sign_progress) == "${today.dayOfMonth}/${today.lengthOfMonth()}" }
    }

    @Test
    fun POINTS_2_make_up_the_first_missed_day_with_points() {
        // On the 1st there is no earlier day to make up, so the test is skipped rather than
        // failed.
        assumeTrue(today.dayOfMonth > 1)
        // Only today signed makes day 1 the first missed day, which the make-up picks.
        reseed { signins(it, listOf(today.dayOfMonth)) }
        agreed(); loginAs()
        val before = integrMain()
        val sign = openSignDialog()
        // The offered cost of 30 is the same 30 the balance check below subtracts.
        assertTrue(texts(sign.window!!.decorView).any { it.startsWith("30") && it.endsWith("币补签") })
        sign.findViewById<View>(R.id.rl_points_sign_in).performClick()
        val box = waitShown<BlindBoxDialog>()
        assertTrue(texts(box.window!!.decorView).containsAll(listOf("第1天补签成功", "+${dayInfo(before, 1)["amount"].asInt}")))
        val after = integrMain()
        assertTrue(dayInfo(after, 1)["status"].asBoolean)
        // Cost out, reward in: a balance of 1000 with a day-1 amount of 5 must end at 975.
        assertEquals(before["fnBalance"].asLong - 30 + dayInfo(before, 1)["amount"].asInt, after["fnBalance"].asLong)
    }

    @Test
    fun POINTS_2_make_up_with_too_few_points_is_refused_and_closes_the_sign_dialog() {
        assumeTrue(today.dayOfMonth > 1)
        reseed {
            signins(it, listOf(today.dayOfMonth))
            // Raises the make-up cost high enough that the balance check refuses it before
            // anything is spent.
            it.getAsJsonObject("integral").getAsJsonObject("signin").addProperty("reSigninAmount", 100000)
        }
        agreed(); loginAs()
        val before = integrMain()
        val sign = openSignDialog()
        sign.findViewById<View>(R.id.rl_points_sign_in).performClick()
        val short = waitShown<NoIntegralDialog>()
        short.findViewById<View>(R.id.bbd_btn_confirm).performClick()
        // Confirming the shortage dialog must also close the sign dialog under it.
        idleUntil("the dialogs closed") { !short.isShowing && !sign.isShowing }
        assertNull(shownOrNull<BlindBoxDialog>())
        val after = integrMain()
        assertFalse(dayInfo(after, 1)["status"].asBoolean)
        assertEquals(before["fnBalance"].asLong, after["fnBalance"].asLong)
    }

    @Test
    fun POINTS_3_make_up_by_video_finds_no_ad_and_makes_up_nothing() {
        assumeTrue(today.dayOfMonth > 1)
        reseed { signins(it, listOf(today.dayOfMonth)) }
        agreed(); loginAs()
        val before = integrMain()
        val sign = openSignDialog()
        sign.findViewById<View>(R.id.rl_video_sign_in).performClick()
        idleUntil("the no-ad toast") { toast() == "视频广告加载失败" }
        assertNull(shownOrNull<BlindBoxDialog>())
        // Compares the whole main reply as text, so any server-side change, not just the balance,
        // fails the test.
        assertEquals(before.toString(), integrMain().toString())
    }

    @Test
    fun POINTS_4_claim_the_month_blind_box_when_every_day_is_signed() {
        reseed { seed ->
            signins(seed, (1..today.lengthOfMonth()).toList())
            // boxes of points, so the page's balance shows when it has the claim
            seed.getAsJsonObject("integral").getAsJsonArray("blindBoxes").forEach { it.asJsonObject.addProperty("aamountType", 0) }
        }
        agreed(); loginAs()
        val before = integrMain()["fnBalance"].asLong
        val sign = openSignDialog()
        val claim = sign.findViewById<TextView>(R.id.btn_manghe_sign)
        assertEquals(View.VISIBLE, claim.visibility)
        assertEquals("立即领取", claim.text.toString())
        claim.performClick()
        val box = waitShown<BlindBoxDialog>()
        assertFalse(sign.isShowing)
        val main = integrMain()
        // The prize is read back as the balance difference, since a box's amount is not known
        // before claiming it.
        val won = main["fnBalance"].asLong - before
        assertTrue(main["currentMonthHasObtainMonghe"].asBoolean)
        val boxTexts = texts(box.window!!.decorView)
        // plusMonths keeps the year right: claimed in December, the text must name month 1.
        assertTrue(boxTexts.containsAll(listOf("${today.plusMonths(1).monthValue}月好礼更丰厚", "炫耀一下")) &&
            boxTexts.any { it.startsWith("$won ") && it.endsWith("币") } && boxTexts.any { it.endsWith("${today.monthValue}月盲盒领取成功") })
        val page = controller.get()
        idleUntil("the page reloaded") { text(page, R.id.integral_tv_integral) == main["fnBalance"].asString }
        // opened again: taken
        box.dismiss()
        // Taps the sign icon on the same page rather than starting a new one, so the page's own
        // state after the claim is what is shown.
        val again = openSignDialog(reuse = true)
        assertEquals("已领取", again.findViewById<TextView>(R.id.btn_manghe_sign).text.toString())
        assertFalse(again.findViewById<View>(R.id.btn_manghe_sign).isEnabled)
    }

    @Test
    fun POINTS_5_sign_reward_shows_an_empty_banner_and_finds_no_video_to_double_it() {
        agreed(); loginAs()
        IntegralFragment.isAutoSign = false // the page's first opening signs today by itself
        val before = integrMain()
        openPoints()
        val success = waitShown<SignSuccessDialog>()
        // The page's automatic sign-in sets the flag back to true, which is why other tests set it
        // before opening.
        assertTrue(IntegralFragment.isAutoSign)
        val amount = dayInfo(before, today.dayOfMonth)["amount"].asInt
        assertEquals("+$amount", text(success, R.id.dss_tv_integral))
        // The ad frame's first child is the banner; with no ad filled it has no children of its
        // own.
        val banner = success.findViewById<ViewGroup>(R.id.fl_ad).getChildAt(0) as ATBannerView
        assertEquals(0, banner.childCount)
        val signed = integrMain()["fnBalance"].asLong
        assertEquals(before["fnBalance"].asLong + amount, signed)

        success.findViewById<View>(R.id.dss_v_confirm).performClick()
        // Confirm asks for the doubling video; with none loaded, the dialog closes and the balance
        // stays at the signed value.
        idleUntil("the no-ad toast") { toast() == "视频广告加载失败" }
        assertFalse(success.isShowing)
        assertNull(shownOrNull<TaskCompletedDialog>())
        assertEquals(signed, integrMain()["fnBalance"].asLong)

        // the HUAWEI channel offers no doubling
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo.metaData
            .putString("UMENG_CHANNEL", "HUAWEI")
        // Built by hand after the meta-data change, with the day passed as a string, so its layout
        // reflects the changed channel.
        val huawei = SignSuccessDialog(controller.get(), amount, today.dayOfMonth.toString()).apply { show() }
        assertEquals(View.GONE, huawei.findViewById<View>(R.id.dss_v_confirm).visibility)
        assertEquals(View.GONE, huawei.findViewById<View>(R.id.iv_double).visibility)
    }

    @Test
    fun POINTS_6_show_off_the_blind_box_finds_no_wechat() {
        reseed { seed -> signins(seed, (1..today.lengthOfMonth()).toList()) }
        agreed(); loginAs()
        IntegralFragment.isAutoSign = true
        val page = openPoints()
        // The box is built from a direct server reply rather than through the sign dialog, so only
        // the share path is tested here.
        val bean = JSONUtils.jsonToBean(api("integralserver/integral/app/profitMonghe") as String, ReceiveBlindBoxBean::class.java)
        val box = BlindBoxDialog(page).apply { setBlindBoxInfo(bean); show() }
        box.findViewById<View>(R.id.bbd_btn_confirm).performClick()
        // The share popup has no handle in the test; its root view turning up in the activity's
        // tree is the signal.
        idleUntil("the share popup") { page.findViewById<View>(R.id.dts_ll_room) != null }
        val qr = page.findViewById<ImageView>(R.id.dts_iv_QR)
        // the QR is drawn once the poster the stand-in names has loaded too
        idleUntil("the poster and QR") { qr.drawable != null }
        click(page, R.id.dts_ll_wx)
        assertEquals("无法跳转到微信，请检查您是否安装了微信！", toast())
        // Cleared so the second check cannot pass on the toast from the first tap.
        ShadowToast.reset()
        click(page, R.id.dts_ll_wx_friend)
        assertEquals("无法跳转到微信，请检查您是否安装了微信！", toast())
    }

    @Test
    fun POINTS_7_a_task_is_claimed_by_hand_or_leads_to_its_screen() {
        agreed(); loginAs()
        IntegralFragment.isAutoSign = true
        val page = openPoints()
        waitShown<SignDialog>().dismiss()
        // an order today: the first-order task is claimed by hand
        assertEquals("领100", rowText(page, "每日首次下单", R.id.iti_btn_behavior))
        val before = integrMain()["fnBalance"].asLong
        taskButton(page, "每日首次下单").performClick()
        val done = waitShown<TaskCompletedDialog>()
        assertTrue(texts(done.window!!.decorView).containsAll(listOf("每日首次下单", "+100")))
        idleUntil("the task done") { rowText(page, "每日首次下单", R.id.iti_btn_behavior) == "已完成" }
        assertEquals(before + 100, integrMain()["fnBalance"].asLong)
        done.dismiss()
        // browsing goods opens the Taobao list with the reward
        taskButton(page, "浏览商品15秒").performClick()
        val next = nextStarted(page)
        assertEquals(TBCPSActivity::class.java.name, next.component!!.className)
        // Both extras are passed as strings: the platform code and the row's reward.
        assertEquals("2", next.getStringExtra("platform"))
        assertEquals("10", next.getStringExtra("fnAmount"))
    }

    @Test
    fun POINTS_7_video_tasks_play_the_newbie_video_and_find_no_daily_ad() {
        reseed { seed ->
            val integral = seed.getAsJsonObject("integral")
            // deepCopy keeps the new task from sharing elements with the one it is copied from;
            // its code, title and count are then overwritten.
            val video = integral.getAsJsonArray("dailyTasks")[1].asJsonObject.deepCopy()
            video.addProperty("code", "DAILY_SEEVIDEO"); video.addProperty("title", "看视频赚金币"); video.addProperty("num", 1)
            integral.getAsJsonArray("dailyTasks").add(video)
            val tasks = integral.getAsJsonObject("start").getAsJsonArray("tasks")
            // first throws if the seed has no such entry, so a changed seed fails here and not
            // later.
            tasks.remove(tasks.first { it.asJsonObject["code"].asString == "NEWBIE_SEEVIDEO" })
        }
        agreed(); loginAs()
        IntegralFragment.isAutoSign = true
        val page = openPoints()
        waitShown<SignDialog>().dismiss()
        idleUntil("the video task") { "看视频赚金币" in texts(page) }
        taskButton(page, "看视频赚金币").performClick()
        idleUntil("the no-ad toast") { toast() == "视频广告加载失败" }
        assertNull(shownOrNull<TaskCompletedDialog>())
        val video = dailyTasks().first { it["code"].asString == "DAILY_SEEVIDEO" }
        // With no ad played, the server still has the daily video task unfinished.
        assertFalse(video["isFinish"].asBoolean)

        click(page, R.id.task_fl_novice)
        idleUntil("the newbie tasks") { "观看新手视频" in texts(page) }
        taskButton(page, "观看新手视频").performClick()
        val player = nextStarted(page)
        assertEquals(VideoActivity::class.java.name, player.component!!.className)
        assertEquals("https://v.example/integral/newbie.mp4", player.getStringExtra("url"))
    }

    @Test
    fun POINTS_8_every_daily_task_done_claims_the_daily_reward() {
        agreed(); loginAs()
        // The order task is claimed by hand through the API, as the claim button in POINTS_7 does.
        api("integralserver/integral/app/handObtain", "code" to "DAILY_ORDER", "taskType" to "0")
        // All other daily codes go in one comma-separated call; the browse code appears three
        // times.
        finishTasks("DAILY_BROWERPROD,DAILY_BROWERPROD,DAILY_BROWERPROD,DAILY_SHARE,DAILY_CHECKMSG,DAILY_CASH,DAILY_PLAY_GAMES_EARN,DAILY_VINEYARD")
        IntegralFragment.isAutoSign = true
        val page = openPoints()
        waitShown<SignDialog>().dismiss()
        // Seven finished out of seven is what enables the daily reward button checked next.
        idleUntil("all done") { "完成任务（7/7）" in texts(page) }
        val receive = page.findViewById<TextView>(R.id.task_btn_receive)
        assertTrue(receive.isEnabled)
        assertEquals("领取奖励", receive.text.toString())
        val before = integrMain()["fnBalance"].asLong
        receive.performClick()
        val done = waitShown<TaskCompletedDialog>()
        assertTrue(texts(done.window!!.decorView).containsAll(listOf("每日任务全部完成", "+50")))
        idleUntil("the reward taken") { receive.text.toString() == "已完成" }
        assertFalse(receive.isEnabled)
        // The daily reward adds exactly 50: 1200 before gives 1250.
        assertEquals(before + 50, integrMain()["fnBalance"].asLong)
    }

    @Test
    fun POINTS_9_points_detail_shows_balance_income_expense_and_the_shop() {
        agreed(); loginAs()
        IntegralFragment.isAutoSign = true
        val page = openPoints()
        waitShown<SignDialog>().dismiss()
        var next: Intent? = null
        // Clicked until an intent starts: the config that supplies the detail's extras may still
        // be loading, so early taps can open nothing.
        idleUntil("the config, then the detail") { click(page, R.id.ll_integral); next = nextStarted(page); next != null }
        val intent = next!!
        assertEquals(IntegralDetailActivity::class.java.name, intent.component!!.className)
        assertEquals("100", intent.getStringExtra("rate"))
        // The count is fetched once and reused, so the detail screen must show these same totals
        // after the detach and reattach too.
        val count = JsonParser.parseString(api("integralserver/integral/app/getUserIntegralCount") as String).asJsonObject
        val detail = start(IntegralDetailActivity::class.java, intent).get()
        idleUntil("the balance") { text(detail, R.id.integral_num) == count["userBalance"].asString }
        val rows = detail.findViewById<RecyclerView>(R.id.rv).adapter as IntegralDetailAdapter
        idleUntil("the totals and income") { text(detail, R.id.tv_total_in) == count["incomeTotal"].asString && rows.data.isNotEmpty() }
        assertEquals(count["expendTotal"].asString, text(detail, R.id.tv_total_out))
        assertTrue(rows.data.any { it.title == "新人注册奖励" && it.fnAmount.toString() == "1000" })
        assertTrue("+${rows.data[0].fnAmount}" in texts(detail))
        click(detail, R.id.ll_out)
        idleUntil("the expenses") { "补签" in texts(detail) }
        assertTrue("-30" in texts(detail))
        // Lets the click guard pass after the previous tap; without it, the shop tap can be
        // ignored.
        advance(600)
        click(detail, R.id.ll_huihuan1)
        assertEquals(intent.getStringExtra("exchangeUrl"), nextStarted(detail).getStringExtra("url"))

        // the list's view made again registers once more and still gets the totals
        val manager = detail.supportFragmentManager
        val list = manager.fragments.first { it is IntegralDetailFragment }
        // Detaching and attaching rebuilds the list fragment's view, which must register again and
        // still receive the totals.
        manager.beginTransaction().detach(list).commitNow()
        manager.beginTransaction().attach(list).commitNow()
        detail.delayedLoadData()
        advance(1000)
        idleUntil("the totals again") { text(detail, R.id.tv_total_in) == count["incomeTotal"].asString }

        // opened without the extras: the shop address comes from the config
        val bare = start(IntegralDetailActivity::class.java).get()
        idleUntil("the balance") { text(bare, R.id.integral_num) == count["userBalance"].asString }
        var shop: String? = null
        idleUntil("the config, then the shop") { advance(600); click(bare, R.id.ll_huihuan1); shop = nextStarted(bare)?.getStringExtra("url"); shop != null }
        assertEquals("https://web.shop.example/integral/exchange.html", shop)
    }

    @Test
    fun POINTS_10_exchange_points_for_cash() {
        agreed(); loginAs()
        val detail = openDetail()
        val exchange = openExchange(detail)
        val balance = integrMain()["fnBalance"].asLong
        // Read before exchanging, so the expected total is old spending plus 200.
        val spent = text(detail, R.id.tv_total_out).toLong()
        exchange.findViewById<EditText>(R.id.et_dui).setText("200")
        // 200 points at the rate of 100 passed by openDetail must show 0.02.
        idleUntil("the amount") { text(exchange, R.id.tv_money) == "0.02" }
        exchange.findViewById<View>(R.id.ll_sure).performClick()
        val first = waitShown<TaskCompletedDialog>()
        assertFalse(exchange.isShowing)
        assertTrue(texts(first.window!!.decorView).containsAll(listOf("首次兑换余额", "+100")))
        // 200 spent, then 100 back as the first-exchange reward: a balance of 1000 ends at 900.
        assertEquals(balance - 200 + 100, integrMain()["fnBalance"].asLong)
        idleUntil("the new balance") { text(detail, R.id.integral_num) == (balance - 200 + 100).toString() }
        // the list below hears of it: its totals take the exchange
        idleUntil("the new totals") { text(detail, R.id.tv_total_out) == (spent + 200).toString() }
    }

    @Test
    fun POINTS_10_exchange_refuses_too_much_too_little_and_rounds_to_the_rate() {
        agreed(); loginAs()
        val detail = openDetail()
        val exchange = openExchange(detail)
        val balance = integrMain()["fnBalance"].asLong
        val field = exchange.findViewById<EditText>(R.id.et_dui)
        val sure = exchange.findViewById<View>(R.id.ll_sure)
        // Rounds the balance down to a multiple of 100 and adds 100, always more than the balance:
        // 1234 becomes 1200 + 100 = 1300.
        field.setText((balance / 100 * 100 + 100).toString())
        sure.performClick()
        assertTrue(toast()!!.endsWith("币不足!"))
        field.setText("50")
        // The click guard needs time between taps, so each tap waits 600 ms first.
        advance(600); sure.performClick()
        assertTrue(toast()!!.endsWith("币兑换数量不能少于:100"))
        field.setText("250")
        advance(600); sure.performClick()
        assertEquals("已根据当前汇率调整为最优兑换积分", toast())
        // 250 is rounded down to a multiple of the rate, 200, and the dialog stays open for a
        // second tap.
        assertEquals("200", field.text.toString())
        assertTrue(exchange.isShowing)
        // None of the refused or adjusted taps spent anything on the server.
        assertEquals(balance, integrMain()["fnBalance"].asLong)
    }

    @Test
    fun POINTS_11_cash_task_copies_the_wechat_id_and_counts_as_done() {
        agreed(); loginAs()
        IntegralFragment.isAutoSign = true
        val page = openPoints()
        waitShown<SignDialog>().dismiss()
        taskButton(page, "领取现金红包").performClick()
        val popup = waitShown<OrderRedPackagePopup>()
        popup.findViewById<View>(R.id.iv_image).performClick()
        assertEquals("复制成功", toast())
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        // The copied text is checked on the system clipboard, not on the popup.
        assertEquals("service_wechat01", clip.getItemAt(0).text.toString())
        idleUntil("the task done") { rowText(page, "领取现金红包", R.id.iti_btn_behavior) == "已完成" }
        assertTrue(dailyTasks().first { it["code"].asString == "DAILY_CASH" }["isFinish"].asBoolean)
    }

    // ---- helpers

    /** User 1001's sign-ins become one on each of these days of this month (at 08:00 of that day). */
    private fun signins(seed: JsonObject, days: List<Int>) {
        // Sign-ins of all seed users share one list under integral.start.
        val list = seed.getAsJsonObject("integral").getAsJsonObject("start").getAsJsonArray("signins")
        // Only user 1001's rows are dropped, so other users keep their sign-ins.
        list.removeAll { it.asJsonObject["userId"].asString == "1001" }
        days.forEach { d ->
            list.add(JsonObject().apply {
                addProperty("userId", "1001")
                // withDayOfMonth(5) prints the ISO date of the 5th of this month, followed by the
                // fixed time.
                addProperty("time", "${today.withDayOfMonth(d)} 08:00:00")
            })
        }
    }

    private fun JsonArray.removeAll(which: (com.google.gson.JsonElement) -> Boolean) {
        // Matches are collected first, then removed, so the array is never changed while it is
        // being iterated.
        filter(which).forEach { remove(it) }
    }

    private fun api(path: String, vararg params: Pair<String, String>): Any? {
        val options = HttpOptions.url("https://api.example/api/$path")
        params.forEach { options.params(it.first, it.second) }
        // await hands back the reply or a Throwable; an ApiException is returned as a value so a
        // server refusal can be checked, any other error is rethrown.
        return await(options.post2Observable()).also { if (it is Throwable && it !is ApiException) throw it }
    }

    private fun integrMain(): JsonObject =
        JsonParser.parseString(api("integralserver/integral/app/integrMain") as String).asJsonObject

    private fun dayInfo(main: JsonObject, day: Int): JsonObject =
        main.getAsJsonArray("userMonthSigninInfos")[day - 1].asJsonObject

    private fun dailyTasks(): List<JsonObject> =
        JsonParser.parseString(api("integralserver/integral/app/getUserDailyTasks") as String).asJsonArray.map { it.asJsonObject }

    private fun finishTasks(codes: String) {
        // The timestamp is encrypted with AESUtil and paired with a 32-character random nonce.
        api("integralserver/integral/app/finishTaskProfit", "code" to codes,
            "timestamp" to AESUtil.encryptIdCard(System.currentTimeMillis().toString()), "nonceStr" to AESUtil.randomNumber(32))
    }

    /** The points page, with its balance and daily tasks loaded. */
    private fun openPoints(): IntegralActivity {
        // Assigns controller, which the pause/resume and reuse paths depend on.
        controller = start(IntegralActivity::class.java)
        val page = controller.get()
        // A balance of "0" counts as not yet loaded, so the wait also needs the first daily task
        // row to be shown.
        idleUntil("the points page") {
            text(page, R.id.integral_tv_integral) != "0" && "浏览商品15秒" in texts(page)
        }
        return page
    }

    /** The points page with today signed, and its sign dialog opened from the sign button. */
    private fun openSignDialog(reuse: Boolean = false): SignDialog {
        IntegralFragment.isAutoSign = true
        // reuse clicks the sign icon of the page already open instead of starting another.
        val page = if (reuse) controller.get() else openPoints()
        click(page, R.id.integral_iv_sign)
        return waitShown()
    }

    private fun <T : android.app.Activity> start(type: Class<T>, intent: Intent? = null): ActivityController<T> =
        Robolectric.buildActivity(type, intent).setup().also { opened.add(it) }

    private fun openDetail(): IntegralDetailActivity {
        val intent = Intent(app, IntegralDetailActivity::class.java).putExtra("rate", "100")
            .putExtra("exchangeUrl", "https://web.shop.example/integral/exchange.html")
        val detail = start(IntegralDetailActivity::class.java, intent).get()
        // Waits until the balance text is no longer "0", the sign that the detail's first load has
        // arrived.
        idleUntil("the balance") { text(detail, R.id.integral_num) != "0" }
        return detail
    }

    private fun openExchange(detail: IntegralDetailActivity): DuiHuanDialog {
        click(detail, R.id.ll_huihuan2)
        val dialog = waitShown<DuiHuanDialog>()
        // The exchange dialog must open with the same balance the detail screen shows.
        assertEquals(text(detail, R.id.integral_num), text(dialog, R.id.tv_total_num))
        return dialog
    }

    private fun click(page: android.app.Activity, id: Int) {
        page.findViewById<View>(id).performClick()
        // Idles the main looper but advances no time, so tests call advance(600) themselves where
        // a click guard matters.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun text(page: android.app.Activity, id: Int) = page.findViewById<TextView>(id).text.toString()

    private fun text(dialog: Dialog, id: Int) = dialog.findViewById<TextView>(id).text.toString()

    /** The row of the task list whose title is "title". */
    private fun row(page: android.app.Activity, title: String): View {
        val list = page.findViewById<RecyclerView>(R.id.task_rv)
        // Only rows the RecyclerView has laid out are searched; a title with no laid-out row makes
        // first throw.
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.iti_tv_title).text.toString() == title }
    }

    private fun rowText(page: android.app.Activity, title: String, id: Int) =
        row(page, title).findViewById<TextView>(id).text.toString()

    private fun taskButton(page: android.app.Activity, title: String): View = row(page, title).findViewById(R.id.ll_behavior)

    private inline fun <reified T : Dialog> shownOrNull(): T? =
        ShadowDialog.getShownDialogs().filterIsInstance<T>().lastOrNull { it.isShowing }

    private inline fun <reified T : Dialog> waitShown(): T {
        idleUntil("a ${T::class.java.simpleName}") { shownOrNull<T>() != null }
        return shownOrNull()!!
    }

    /** The latest toast's text: ToastUtils' own view, or a plain text toast. */
    private fun toast(): String? = ShadowToast.getLatestToast()?.let {
        // The custom toast view's message if it has one, otherwise the plain text toast's text.
        it.view?.findViewById<TextView>(R.id.toast_tv_msg)?.text?.toString() ?: ShadowToast.getTextOfLatestToast()
    }
}
