package valvadex.ai_davide_malu86.resistor_color

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The README's start command: opens MainActivity as Android does and prints the texts that the
 * screen holds. Its name keeps it out of the normal test run.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The decor view covers the whole window, action bar included. The debug block is passed
        // so it can be skipped.
        printTexts(activity.window.decorView, activity.findViewById(R.id.LL_V_debug))
    }

    // The result block is hidden until a value is calculated: its placeholder is printed as such.
    // The debug block, which the app always hides, is left out.
    private fun printTexts(view: View, debug: View) {
        // Empty texts are skipped; hidden ones are printed with a prefix.
        if (view is TextView && view.text.isNotEmpty()) println((if (view.isShown) "" else "(nascosto) ") + view.text)
        // The debug subtree is left out entirely, children included.
        if (view is ViewGroup && view != debug) for (i in 0 until view.childCount) printTexts(view.getChildAt(i), debug)
    }
}
