package com.ixrito.com.start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.ixrito.com.R
import com.ixrito.com.app.MainActivityFN
import com.ixrito.com.app.MyLoadActivity
import com.ixrito.com.testing.AppTest
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.FileOutputStream

/**
 * The start command (README): the app's first launch as Android runs it — MainApplication from the
 * manifest, then the launcher MyLoadActivity — against the backend stand-in, walked to the main
 * screen: privacy consent, the guide pages, main. Each screen reached is saved as a PNG under
 * target/walk and printed with its visible texts. Not part of the test run (surefire excludes
 * *Walk); run it by name.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FirstLaunchWalk : AppTest() {
    private var shot = 0

    @Test
    fun firstLaunchToMain() {
        val load = Robolectric.buildActivity(MyLoadActivity::class.java).setup().get()
        idleUntil("the privacy dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val privacy = ShadowDialog.getLatestDialog()
        screen(load, privacy.window!!.decorView)
        privacy.findViewById<View>(R.id.privacy_btn_agree).performClick()

        var next = nextStarted(load)
        idleUntil("the next screen", 30) { next = next ?: nextStarted(load); next != null }
        if (next!!.component!!.className.endsWith("WelcomeActivity")) {
            val welcome = Robolectric.buildActivity(Class.forName(next!!.component!!.className) as Class<Activity>, next).setup().get()
            idleUntil("the guide") { texts(welcome).isNotEmpty() }
            screen(welcome)
            welcome.findViewById<View>(R.id.welcome_tv_skip).performClick()
            next = nextStarted(welcome)
        }
        val main = Robolectric.buildActivity(MainActivityFN::class.java, next).setup().get()
        idleUntil("the main tabs", 30) { "首页" in texts(main) }
        screen(main)
    }

    private fun screen(activity: Activity, view: View = activity.window.decorView) {
        val dir = File("target/walk").apply { mkdirs() }
        val w = view.width.takeIf { it > 0 } ?: 1080
        val h = view.height.takeIf { it > 0 } ?: 1920
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File(dir, "%02d-%s.png".format(++shot, activity.javaClass.simpleName))
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("SCREEN ${activity.javaClass.name} -> $file")
        println("  texts: " + texts(view).filter { it.isNotBlank() })
    }
}
