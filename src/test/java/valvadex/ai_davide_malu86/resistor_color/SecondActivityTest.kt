/*
 * Drives SecondActivity under Robolectric: it checks the version label and up navigation, the link
 * buttons that start view intents, and the companion-app buttons. For companion apps, the install
 * status text comes from whether the package is registered through installApp. Tapping a button
 * opens a confirmation dialog, and yes() accepts it. Accepting then starts the app, opens a store
 * page, or shows a second dialog when no store package is present.
 */
package valvadex.ai_davide_malu86.resistor_color

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SecondActivityTest {

    private fun start(): SecondActivity = Robolectric.buildActivity(SecondActivity::class.java).setup().get()

    private fun SecondActivity.tap(id: Int) = findViewById<View>(id).performClick()

    /**
     * Taps the positive button and idles the main looper, so anything the click posts, such as a
     * follow-up dialog, has run before the next check.
     */
    private fun yes() {
        latestDialog()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun showsVersionWithUpArrow() {
        val activity = start()
        assertEquals("v 1.0", activity.findViewById<TextView>(R.id.tV_version).text.toString())
        // Tests the DISPLAY_HOME_AS_UP bit in the action bar's display options.
        assertTrue(activity.supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0)
        activity.onSupportNavigateUp()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun linkButtonsOpenTheirPages() {
        val activity = start()
        val links = mapOf(R.id.blogButton to "https://blog.example", R.id.instButton to "https://www.instagram.com/example_user",
            R.id.youtubeButton to "https://www.youtube.com/c/ExampleChannel")
        for ((button, link) in links) {
            activity.tap(button)
            // nextStartedActivity removes the intent it returns, so each loop pass reads only the
            // intent started by its own button.
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals(Uri.parse(link), intent.data)
        }
    }

    @Test
    fun companionAppsSayIfInstalledAndOpen() {
        // Only the package behind app3 is registered, so app3 reads as installed and the others as
        // not installed.
        installApp("valvadex.ai_example_user.legge_ohm")
        val activity = start()
        assertEquals("non installata", activity.findViewById<TextView>(R.id.tw_app1_msg).text.toString())
        assertEquals("installata", activity.findViewById<TextView>(R.id.tw_app3_msg).text.toString())
        assertEquals("non installata", activity.findViewById<TextView>(R.id.tw_app4_msg).text.toString())
        activity.tap(R.id.bn_app3)
        assertEquals("Aprire l'app?", latestDialog()!!.message())
        yes()
        assertEquals("valvadex.ai_example_user.legge_ohm", shadowOf(activity).nextStartedActivity.component!!.packageName)
        assertTrue(activity.isFinishing)
    }

    // A missing app goes to its store page, or, with no store, says so
    @Test
    fun missingAppOpensTheStoreOrSaysThereIsNone() {
        var activity = start()
        activity.tap(R.id.bn_app4)
        assertEquals("L'app non è installata: aprire lo store?", latestDialog()!!.message())
        yes()
        // With no store package registered, accepting starts nothing and a second dialog reports
        // that there is no store.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals("Nessuno store sul dispositivo", latestDialog()!!.message())

        // Once the store package is registered, accepting on a missing app starts a market details
        // intent for that app's id.
        installApp("com.android.vending")
        activity = start()
        activity.tap(R.id.bn_app1)
        yes()
        assertEquals(Uri.parse("market://details?id=valvadex.ai_example_user.Calcolatrice_resistenze_v13"),
            shadowOf(activity).nextStartedActivity.data)
    }
}
