package com.ixrito.com.app

import com.ixrito.com.testing.AppTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class SmokeTest : AppTest() {
    @Test
    fun mainShowsItsTabs() {
        agreed()
        val main = Robolectric.buildActivity(MainActivityFN::class.java).setup().get()
        idleUntil("tabs") { "首页" in texts(main) }
        println("MAIN TEXTS: " + texts(main))
        assertTrue("我的" in texts(main))
    }
}
