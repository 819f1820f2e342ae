package com.app.tgtg

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.network.StubBackend
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the program with Robolectric as its host, the way a launcher would: the backend stand-in is started,
 * the manifest's launcher activity is launched, then each activity that the one before started, until one starts
 * none; that screen is drawn and written to target/screen.png. It is no test (the build's test run leaves it out):
 *
 *     mvn -o -B test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class LaunchApp {

    @Test
    fun launch() {
        StubBackend.start()
        val application = ApplicationProvider.getApplicationContext<Application>()
        var intent: Intent? = application.packageManager.getLaunchIntentForPackage(application.packageName)
            ?: error("The manifest declares no launcher activity")
        lateinit var activity: Activity
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<out Activity>
            activity = Robolectric.buildActivity(type, intent).setup().get()
            // Lets the screen run: what its background work hands back and what it posts for later.
            repeat(20) {
                Thread.sleep(100)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            }
            intent = shadowOf(activity).nextStartedActivity ?: shadowOf(application).nextStartedActivity
        }
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("${activity.javaClass.name}: ${file.absolutePath}")
    }
}
