package com.syrolio

import android.app.Activity
import android.content.DialogInterface
import com.syrolio.support.AppDriver
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File

/**
 * The start command (README): runs the app from its launcher against the backend stand-in, follows
 * each activity that it starts, and prints each screen's texts and a screenshot under target/screens.
 * Not a test: surefire's default includes leave it out; run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class StartApp {

    @Test
    fun start() {
        AppDriver().use { driver ->
            var n = 0
            fun show(activity: Activity) {
                n++
                println("=== screen $n: ${activity.javaClass.name}")
                driver.texts(activity).forEach { println("  | $it") }
                val png = driver.screenshot(activity, File("target/screens/$n-${activity.javaClass.simpleName}.png"))
                println("  screenshot: ${png.path}")
            }
            val splash = driver.launch()
            show(splash)
            // A fresh install asks for cookie consent before it goes on; the person accepts.
            ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing }?.let { banner ->
                println("=== cookie banner: " + driver.texts(banner.window!!.decorView).joinToString(" | "))
                println("  (accepting)")
                banner.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
                driver.idle()
            }
            show(driver.follow(splash))
        }
    }
}
