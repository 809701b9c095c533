/*
 * Finds the launcher activity from the package's launch intent instead of naming a class, builds
 * it through Robolectric's full lifecycle and, once the picture has loaded, prints every visible
 * view before asserting which activity launched and what it shows.
 */
package sos.krfgv.vsejr

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sos.krfgv.vsejr.coronovirusinfo.Covid88

/** Starts the app as a launcher does, with the billing stand-in's empty store, and prints its screen. */
@RunWith(RobolectricTestRunner::class)
class LauncherTest {
    @Test
    fun launcherActivityShowsTheSubscriptionScreenUnpaid() {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // Fails with ClassCastException if the manifest's launcher entry is not an Activity.
        val activityClass = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
        waitFor { activity.findViewById<ImageView>(R.id.mmmimg).drawable != null }

        println("${activity.javaClass.simpleName} shows:")
        printViews(activity.window.decorView, "  ")
        // The asserts come after printing, so the screen is still printed when the test fails.
        assertEquals(Covid88::class.java, activity.javaClass)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.bypass).visibility)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    private fun printViews(view: View, indent: String) {
        // Returning here also skips the children, which a hidden parent hides anyway.
        if (view.visibility != View.VISIBLE) return
        // Views without an id (NO_ID is -1) have no resource entry name, and asking for one would
        // throw.
        val name = if (view.id > 0) view.resources.getResourceEntryName(view.id) else null
        when {
            view is TextView -> println("$indent${name ?: "text"}: ${view.text}")
            view is VideoView -> println("$indent$name: clip ${shadowOf(view).videoURIString}")
            view is ImageView -> println("$indent$name: picture ${if (view.drawable != null) "loaded" else "empty"}")
        }
        // Children keep the same indent, so the output is a flat list.
        if (view is ViewGroup) for (i in 0 until view.childCount) printViews(view.getChildAt(i), indent)
    }
}
