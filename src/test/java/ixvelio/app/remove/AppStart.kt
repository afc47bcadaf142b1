package ixvelio.app.remove

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.startup.InitializationProvider
import api.ApiRepository
import imageserver.ImageServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.time.Duration

/**
 * The start command (`mvn -q test -Dtest=AppStart`): starts the image server replacement, launches
 * the manifest's launcher activity through the real Application, follows it to the home screen,
 * prints the screen's visible texts and writes what it shows to target/app-start.png.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {
    @Test
    fun start() {
        val server = ImageServer.start()
        // The base URL must be set before anything builds the API client, or requests would not
        // reach this server.
        System.setProperty(ApiRepository.BASE_URL_PROPERTY, server.url())
        try {
            val app = RuntimeEnvironment.getApplication()
            // As the platform does, the manifest's startup provider starts ProcessLifecycleOwner.
            Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
            // The launch intent comes from the manifest's launcher entry, so the test follows the
            // manifest rather than naming an activity.
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            println("Application: ${app.javaClass.name}; launcher: ${launch.component!!.className}")
            @Suppress("UNCHECKED_CAST")
            val launcher = Class.forName(launch.component!!.className) as Class<Activity>
            var activity: Activity = Robolectric.buildActivity(launcher, launch).setup().get()
            // Follows each started activity until one stays open.
            while (activity.isFinishing) {
                // A finishing activity that started nothing ends the walk, and the last activity
                // is the one shown.
                val next = shadowOf(activity).nextStartedActivity ?: break
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(next.component!!.className) as Class<Activity>
                activity = Robolectric.buildActivity(type, next).setup().get()
            }
            // Lets the remote config load and the posted ad events run (5 s of app time).
            repeat(50) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
            val root = activity.window.decorView
            println("Screen: ${activity.javaClass.name}, ${root.width}x${root.height}")
            visibleTexts(root).forEach { println("  text: $it") }
            ShadowLog.getLogsForTag("Analytics").forEach { println("  event: ${it.msg}") }
            // createBitmap throws when the width or height is zero, so the window must have been
            // laid out at the configured size.
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val png = File("target/app-start.png")
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Picture: ${png.absolutePath}")
        } finally {
            // The server stops even if launching or drawing throws.
            server.stop()
        }
    }

    private fun visibleTexts(view: View): List<String> = when {
        // isShown also checks ancestors, so a hidden subtree contributes no texts.
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        view is TextView && view.text.isNotEmpty() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
