/*
 * Drives MainActivity under Robolectric the way a user would and then reads back what the screen
 * shows. Input goes in by typing into the value field, tapping the calculate button, choosing rows
 * in picker dialogs and tapping drawer or options-menu items. The checks cover texts, ring colours
 * and drawables, dialogs, toasts, snackbars and started intents. Most tests build a fresh activity
 * with start(); the rotation and restore tests keep the controller so they can call recreate().
 * The top-level helpers are internal so SecondActivityTest can reuse them. The picker helpers rely
 * on ShadowDialog remembering the last dialog shown in the whole test, so the label tap must be
 * what opened it.
 */
package valvadex.ai_davide_malu86.resistor_color

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Makes [pkg] an installed app with a launcher activity. */
internal fun installApp(pkg: String) {
    // Registers an activity named "<pkg>.Main" with a MAIN/LAUNCHER filter in the shadow package
    // manager, so a launcher lookup for pkg now finds it; addActivityIfNotPresent keeps a second
    // call from adding the component twice.
    val packageManager = shadowOf(RuntimeEnvironment.getApplication().packageManager)
    val component = ComponentName(pkg, "$pkg.Main")
    packageManager.addActivityIfNotPresent(component)
    packageManager.addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
}

/**
 * Null when no dialog has been shown yet in this test; a latest dialog that is not an AlertDialog
 * makes the cast throw ClassCastException rather than return null.
 */
internal fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog?

internal fun AlertDialog.message() = findViewById<TextView>(android.R.id.message)!!.text.toString()

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    // setup() runs create, start, postCreate, resume and visible, so views are attached and
    // isShown gives real answers.
    private fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    // isShown is true only when the view and every ancestor are VISIBLE and attached, so a field
    // inside a hidden block reads false.
    private fun MainActivity.shown(id: Int) = findViewById<View>(id).isShown

    // Only sets the text; nothing is calculated until calc, a picker or an editor action triggers
    // it.
    private fun MainActivity.type(value: String) = findViewById<EditText>(R.id.editText).setText(value)

    // button7 is the calculate button: it is disabled on start and after reset, and clicking it
    // produces the result.
    private fun MainActivity.calc(value: String) {
        type(value)
        findViewById<View>(R.id.button7).performClick()
    }

    /** Taps a picker label and picks row [index] of its list. */
    private fun MainActivity.pick(label: Int, index: Int) {
        // The label tap must open a new dialog; if it opens none, latestDialog returns an older
        // dialog or null and the next line fails.
        findViewById<View>(label).performClick()
        // performItemClick with no view, the row position and id 0 reaches the dialog's list
        // listener as a real tap on that row would.
        latestDialog()!!.listView.performItemClick(null, index, 0)
    }

    // Only plain-colour rings are ColorDrawables; the gold and silver rings are drawable
    // resources, and this cast throws for them, so tests read those with ringDrawable.
    private fun MainActivity.ringColor(id: Int) = (findViewById<View>(id).background as ColorDrawable).color

    // Turns a colour resource into the ARGB int so it can be compared with ringColor.
    private fun MainActivity.colorOf(id: Int) = ContextCompat.getColor(this, id)

    // Gives the drawable resource id that the background was loaded from, e.g. R.drawable.gold for
    // the tolerance ring at 120 ohm ±5%.
    private fun MainActivity.ringDrawable(id: Int) = shadowOf(findViewById<View>(id).background).createdFromResId

    private fun MainActivity.snackbar(): String? {
        // Idles the main looper first so anything posted there has run; with no snackbar on
        // screen, findViewById returns null and so does this helper.
        shadowOf(Looper.getMainLooper()).idle()
        return findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()
    }

    // Used to check item visibility, which depends on which companion packages are installed when
    // the activity starts.
    private fun MainActivity.drawerItem(id: Int) = findViewById<NavigationView>(R.id.nav_view).menu.findItem(id)

    /** Picks series and unit as a user would, types the value and calculates. */
    private fun MainActivity.enter(serie: Int, unit: Int, value: String) {
        // The series is picked first and the value typed next, because the unit picker opens no
        // dialog while the field is empty.
        pick(R.id.tV_serie_select, serie)
        type(value)
        // Unit row 0 still needs the calculate button; picking any other unit row recalculates by
        // itself. For example, enter(4, 3, "4.32") gives "R = 4.32 Gohm   +/- 1%".
        if (unit == 0) calc(value) else pick(R.id.tV_unit_select, unit)
    }

    /** What the screen answers: the result when shown, else the open dialog or the snackbar. */
    private fun MainActivity.answer(): String = when {
        // An in-series value leaves tV_serieResult empty, so the answer ends in a bare newline,
        // e.g. "R = 1.5 kohm   +/- 10%\n".
        shown(R.id.LL_V_result) -> text(R.id.tV_resistor) + "\n" + text(R.id.tV_serieResult)
        // An error shown as a dialog is returned as its message; otherwise the snackbar text, or,
        // when there is none, the placeholder in tV_resistor.
        latestDialog()?.isShowing == true -> latestDialog()!!.message()
        else -> snackbar() ?: text(R.id.tV_resistor)
    }

    @Test
    fun startShowsE24OhmAndHidesTheResult() {
        val activity = start()
        assertEquals("E24 (±5%)", activity.text(R.id.tV_serie))
        assertEquals("Nessuno", activity.text(R.id.tV_coefTemp))
        assertEquals("ohm", activity.text(R.id.tV_unita))
        // With an empty field the calculate button starts disabled.
        assertFalse(activity.findViewById<View>(R.id.button7).isEnabled)
        assertFalse(activity.shown(R.id.CL_ring))
        assertFalse(activity.shown(R.id.LL_V_result))
        assertEquals("R = ..... ohm   +/- 5%", activity.text(R.id.tV_resistor))
    }

    @Test
    fun calculatePaintsTheRingsAndShowsTheResult() {
        val activity = start()
        // 120 = 12 × 10 gives brown (1), red (2) and a brown multiplier, and the tolerance ring is
        // the gold drawable for 5%; the range is 120 ± 6, i.e. 114 to 126.
        activity.calc("120")
        assertEquals(activity.colorOf(R.color.ring_color_marrone), activity.ringColor(R.id.button1))
        assertEquals(activity.colorOf(R.color.ring_color_rosso), activity.ringColor(R.id.button2))
        assertEquals(activity.colorOf(R.color.ring_color_marrone), activity.ringColor(R.id.button4))
        assertEquals(R.drawable.gold, activity.ringDrawable(R.id.button5))
        assertEquals("R = 120 ohm   +/- 5%", activity.text(R.id.tV_resistor))
        assertEquals("Min = 114 ohm \n Max = 126 ohm", activity.text(R.id.tV_MinMax))
        assertEquals("Serie E24", activity.text(R.id.tV_serie_resistor))
        // An empty series result means the value is in the chosen series.
        assertEquals("", activity.text(R.id.tV_serieResult))
        assertTrue(activity.shown(R.id.imageInfo))
        assertTrue(activity.shown(R.id.CL_ring))
    }

    @Test
    fun tooManyDigitsAsksToCorrectAndGivesTheFieldFocusBack() {
        val activity = start()
        // Four significant digits are rejected with a dialog, and the field loses focus while the
        // dialog is up.
        activity.calc("1234")
        val dialog = latestDialog()!!
        assertEquals("Troppe cifre significative: al massimo tre", dialog.message())
        assertFalse(activity.findViewById<View>(R.id.editText).hasFocus())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Idling runs the work queued by the OK click before focus is checked; the field only has
        // focus again after that.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.findViewById<View>(R.id.editText).hasFocus())
        assertFalse(activity.shown(R.id.LL_V_result))
    }

    @Test
    fun seriesPickerSetsToleranceRingsAndResult() {
        val activity = start()
        activity.calc("47")
        // Series row 4 is E96 ±1%; changing series recalculates without the button, shows the
        // third-digit ring (button3) and turns the tolerance ring brown.
        activity.pick(R.id.tV_serie_select, 4)
        assertEquals("E96 (±1%)", activity.text(R.id.tV_serie))
        assertTrue(activity.shown(R.id.button3))
        assertEquals(activity.colorOf(R.color.ring_color_marrone), activity.ringColor(R.id.button5))
        assertEquals("R = 47 ohm   +/- 1%", activity.text(R.id.tV_resistor))
        assertEquals("Serie E96", activity.text(R.id.tV_serie_resistor))
    }

    @Test
    fun coefficientPickerAddsTheSixthRing() {
        val activity = start()
        activity.calc("47")
        // Coefficient row 2 is 50 ppm/K; it shows a red sixth ring and appends the coefficient on
        // its own line of the result.
        activity.pick(R.id.tV_CT_select, 2)
        assertEquals("50 ppm/K", activity.text(R.id.tV_coefTemp))
        assertTrue(activity.shown(R.id.button6))
        assertEquals(activity.colorOf(R.color.ring_color_rosso), activity.ringColor(R.id.button6))
        assertEquals("R = 47 ohm   +/- 5%\n 50 ppm/K", activity.text(R.id.tV_resistor))
        // Four rings drop the coefficient; back to E96 it is five rings with no coefficient
        activity.pick(R.id.tV_serie_select, 0)
        activity.pick(R.id.tV_serie_select, 4)
        assertEquals("Nessuno", activity.text(R.id.tV_coefTemp))
        // After the round trip through row 0 the sixth ring takes the "absent" colour.
        assertEquals(activity.colorOf(R.color.ring_color_assente), activity.ringColor(R.id.button6))
        assertEquals("R = 47 ohm   +/- 1%", activity.text(R.id.tV_resistor))
    }

    @Test
    fun unitPickerOffersTheRingsUnitsAndRecalculates() {
        val activity = start()
        activity.findViewById<View>(R.id.tV_unit_select).performClick()
        // With no value typed, the unit picker opens no dialog.
        assertNull(latestDialog())
        activity.type("1.5")
        activity.findViewById<View>(R.id.tV_unit_select).performClick()
        // A four-ring series offers three units; index 1 is kohm.
        assertEquals(3, latestDialog()!!.listView.count)
        latestDialog()!!.listView.performItemClick(null, 1, 0)
        assertEquals("kohm", activity.text(R.id.tV_unita))
        assertEquals("R = 1.5 kohm   +/- 5%", activity.text(R.id.tV_resistor))
        activity.pick(R.id.tV_serie_select, 3)
        activity.findViewById<View>(R.id.tV_unit_select).performClick()
        // After series row 3 the unit list grows to four rows.
        assertEquals(4, latestDialog()!!.listView.count)
    }

    @Test
    fun ringButtonNamesItsColour() {
        val activity = start()
        // 4.7 = 47 × 0.1 gives yellow, violet and a gold multiplier; each ring button answers with
        // a toast naming its ring and colour.
        activity.calc("4.7")
        activity.findViewById<View>(R.id.button2).performClick()
        assertEquals("2° anello\nColore: viola", ShadowToast.getTextOfLatestToast())
        activity.findViewById<View>(R.id.button4).performClick()
        assertEquals("Anello moltiplicatore\nColore: oro", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun seriesInfoHighlightsTheValueOrShowsItOutOfSeries() {
        val activity = start()
        // 47 is in E24, so the info dialog shows it in green and brackets it in the series list.
        activity.calc("47")
        activity.findViewById<View>(R.id.imageInfo).performClick()
        var dialog = latestDialog()!!
        val myValue = dialog.findViewById<TextView>(R.id.tV_ad_serieMyValue)!!
        assertEquals("Il valore 47 è nella serie", myValue.text.toString())
        assertEquals(activity.colorOf(R.color.txtRightColor), myValue.currentTextColor)
        assertTrue(dialog.findViewById<TextView>(R.id.tV_ad_serieList)!!.text.contains("  [47]  "))
        assertEquals("Serie E24", dialog.findViewById<TextView>(R.id.tV_ad_serieTitle)!!.text.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertFalse(dialog.isShowing)

        activity.calc("13")
        // 13 is calculated under E24 first; switching to row 0 recalculates it against the
        // six-value list 10 to 68, where 13 is missing, so it is shown in red.
        activity.pick(R.id.tV_serie_select, 0)
        activity.findViewById<View>(R.id.imageInfo).performClick()
        dialog = latestDialog()!!
        val outValue = dialog.findViewById<TextView>(R.id.tV_ad_serieMyValue)!!
        assertEquals("Il valore 13 non è nella serie", outValue.text.toString())
        assertEquals(activity.colorOf(R.color.txtErrorColor), outValue.currentTextColor)
        assertEquals("10   15   22   33   47   68", dialog.findViewById<TextView>(R.id.tV_ad_serieList)!!.text.toString())
    }

    @Test
    fun resetClearsValueAndResult() {
        val activity = start()
        activity.calc("120")
        // clickMenuItem dispatches the options-menu item as a tap on it would.
        shadowOf(activity).clickMenuItem(R.id.action_reset)
        assertEquals("", activity.text(R.id.editText))
        assertFalse(activity.findViewById<View>(R.id.button7).isEnabled)
        assertFalse(activity.shown(R.id.LL_V_result))
        assertEquals("R = ..... ohm   +/- 5%", activity.text(R.id.tV_resistor))
    }

    @Test
    fun shareSendsTheInSeriesResultOnly() {
        val activity = start()
        activity.calc("120")
        shadowOf(activity).clickMenuItem(R.id.action_share)
        // Sharing starts a chooser that wraps the send intent; the text is the result plus the
        // series line.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("R = 120 ohm   +/- 5%\nSerie E24", send.getStringExtra(Intent.EXTRA_TEXT))

        activity.calc("13")
        // Under series row 1 (±10%), 13 is out of series, so sharing starts nothing and only shows
        // a snackbar.
        activity.pick(R.id.tV_serie_select, 1)
        shadowOf(activity).clickMenuItem(R.id.action_share)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals("Nessun valore in serie da condividere", activity.snackbar())
    }

    @Test
    fun drawerInfoOpensSecondActivity() {
        val activity = start()
        // performIdentifierAction runs the NavigationView's selection listener as a tap would.
        activity.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.menu_info, 0)
        assertEquals(ComponentName(activity, SecondActivity::class.java), shadowOf(activity).nextStartedActivity.component)
    }

    @Test
    fun drawerShareSendsTheAppMessage() {
        val activity = start()
        activity.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.menu_share, 0)
        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Calcola i colori delle resistenze con questa app\n\n"))
    }

    @Test
    fun companionAppsShowOnlyWhenInstalledAndLaunch() {
        // This activity starts before any companion package is registered, so the companion title
        // stays hidden.
        assertFalse(start().drawerItem(R.id.menu_title).isVisible)

        installApp("valvadex.ai_davide_malu86.legge_ohm")
        // A new activity is started after installApp so the drawer is built with the package
        // already present; only the matching item becomes visible.
        val activity = start()
        assertTrue(activity.drawerItem(R.id.menu_title).isVisible)
        assertFalse(activity.drawerItem(R.id.menu_app1).isVisible)
        assertTrue(activity.drawerItem(R.id.menu_app2).isVisible)
        activity.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.menu_app2, 0)
        assertEquals("valvadex.ai_davide_malu86.legge_ohm", shadowOf(activity).nextStartedActivity.component!!.packageName)
        // Launching a companion app also finishes this activity.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun presetsFillAndCalculateWithoutError() {
        // Each preset fills in value, series, unit and coefficient; the items are hidden in the
        // drawer, but performIdentifierAction still dispatches them.
        val expected = listOf("R = 120 ohm   +/- 5%", "R = 1.5 kohm   +/- 10%", "R = 4.32 Gohm   +/- 1%",
            "R = 4.7 Mohm   +/- 5%", "R = 2.08 Gohm   +/- 0.5%\n 50 ppm/K")
        val presets = listOf(R.id.action_screen1, R.id.action_screen2, R.id.action_screen3, R.id.action_screen4, R.id.action_screen5)
        val activity = start()
        for ((preset, result) in presets.zip(expected)) {
            assertFalse(activity.drawerItem(preset).isVisible)
            activity.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(preset, 0)
            assertEquals(result, activity.text(R.id.tV_resistor))
            assertEquals("", activity.text(R.id.tV_serieResult))
        }
        // After all five presets, neither an error dialog nor a snackbar has appeared.
        assertNull(latestDialog())
        assertNull(activity.snackbar())
    }

    @Test
    fun rotationBringsBackChoicesAndResult() {
        // The controller is kept because recreate() destroys the activity and builds a new one,
        // passing the saved instance state across.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller.get().enter(4, 3, "4.32")
        val activity = controller.recreate().get()
        assertEquals("E96 (±1%)", activity.text(R.id.tV_serie))
        assertEquals("Gohm", activity.text(R.id.tV_unita))
        assertTrue(activity.shown(R.id.button3))
        assertTrue(activity.findViewById<View>(R.id.button7).isEnabled)
        assertEquals("R = 4.32 Gohm   +/- 1%", activity.text(R.id.tV_resistor))
        assertTrue(activity.shown(R.id.LL_V_result))
    }

    @Test
    fun backClosesTheDrawerFirst() {
        val activity = start()
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawer_layout)
        // Opening without animation leaves the drawer open at once; the listener then records
        // whether a closing animation starts (STATE_SETTLING).
        drawer.openDrawer(GravityCompat.START, false)
        var closing = false
        drawer.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerStateChanged(newState: Int) {
                closing = newState == DrawerLayout.STATE_SETTLING
            }
        })
        // With the drawer open, back starts closing it and does not finish the activity; once the
        // drawer is shut, back finishes it.
        activity.onBackPressed()
        assertTrue(closing)
        assertFalse(activity.isFinishing)
        drawer.closeDrawer(GravityCompat.START, false)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    // color(): its rules in their order, each from a fresh screen
    @Test
    fun colorRules() {
        // Each case holds (series row, unit row), the typed text and the expected answer. Each
        // runs on a fresh activity, so earlier picks do not carry over. For example, "0.47" under
        // five rings is refused and points to the four-ring E6, while "130" under row 1 is shown
        // but flagged as out of series.
        val cases = listOf(
            Triple(Pair(1, 1), "1.5", "R = 1.5 kohm   +/- 10%\n"),
            Triple(Pair(2, 2), "4.7", "R = 4.7 Mohm   +/- 5%\n"),
            Triple(Pair(2, 0), "0.47", "R = 0.47 ohm   +/- 5%\n"),
            Triple(Pair(4, 3), "4.32", "R = 4.32 Gohm   +/- 1%\n"),
            Triple(Pair(4, 0), "0.47", "Valore troppo piccolo per 5 anelli: è nella serie E6, scegli 4 anelli"),
            Triple(Pair(2, 1), "4.75", "Tre cifre significative: il valore è nella serie E96, scegli 5 anelli"),
            Triple(Pair(2, 0), "1.2.3", "Valore non valido"),
            Triple(Pair(2, 0), "0", "Valore non valido"),
            Triple(Pair(2, 2), "1000", "Valore troppo grande"),
            Triple(Pair(2, 0), "0.05", "Valore troppo piccolo"),
            Triple(Pair(4, 0), "0.001", "Valore troppo piccolo"),
            Triple(Pair(1, 0), "130", "R = 130 ohm   +/- 10%\nValore fuori serie\n\nIl valore è nella serie E24"),
        )
        for ((choice, typed, answer) in cases) {
            val activity = start()
            activity.enter(choice.first, choice.second, typed)
            // The message, e.g. "(4, 0) 0.47", names the failing case.
            assertEquals("$choice $typed", answer, activity.answer())
        }
    }

    @Test
    fun colorRulesForBlankValueAndRingsOfFractions() {
        val activity = start()
        // Pressing done with an empty field shows no result, no snackbar and no dialog.
        activity.findViewById<EditText>(R.id.editText).onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertFalse(activity.shown(R.id.LL_V_result))
        assertNull(activity.snackbar())
        assertNull(latestDialog())

        activity.calc("0.47")
        // 0.47 = 47 × 0.01 starts yellow and takes the silver multiplier; 4.7 = 47 × 0.1 takes
        // gold.
        assertEquals(activity.colorOf(R.color.ring_color_giallo), activity.ringColor(R.id.button1))
        assertEquals(R.drawable.silver, activity.ringDrawable(R.id.button4))
        activity.calc("4.7")
        assertEquals(R.drawable.gold, activity.ringDrawable(R.id.button4))
    }

    // reloadColorRing(): brown multiplies by ten on both tables, but 5/6 rings read it in kohm
    @Test
    fun multiplierTablesOfFourAndFiveRings() {
        val activity = start()
        activity.calc("120")
        // In four-ring mode 120 = 12 × 10, so the multiplier is brown.
        assertEquals(activity.colorOf(R.color.ring_color_marrone), activity.ringColor(R.id.button4))
        assertEquals("R = 120 ohm   +/- 5%", activity.text(R.id.tV_resistor))

        activity.pick(R.id.tV_serie_select, 4)
        activity.calc("1.21")
        activity.pick(R.id.tV_unit_select, 1)
        // With five rings, 1.21 kohm = 121 × 10 ohm, so the multiplier is brown again; in Gohm it
        // is 121 × 10^7, which gives violet.
        assertEquals(activity.colorOf(R.color.ring_color_marrone), activity.ringColor(R.id.button4))
        assertEquals("R = 1.21 kohm   +/- 1%", activity.text(R.id.tV_resistor))
        activity.pick(R.id.tV_unit_select, 3)
        assertEquals(activity.colorOf(R.color.ring_color_viola), activity.ringColor(R.id.button4))
        assertEquals("R = 1.21 Gohm   +/- 1%", activity.text(R.id.tV_resistor))
    }

    // validateSerie(): the advice for 4 rings, and for 5/6 rings with the two-digit fallback
    @Test
    fun seriesAdvice() {
        // Each case holds the series row, the typed value and the advice that follows "Valore
        // fuori serie". Under row 3, a trailing zero lets "220" and "270" be matched as 22 and 27,
        // while "171" is checked as three digits and matches nothing.
        val cases = listOf(
            Triple(0, "12", "Il valore è nelle serie E12 ed E24"),
            Triple(1, "11", "Il valore è nella serie E24"),
            Triple(0, "14", "Il valore è nelle serie E48, E96 ed E192"),
            Triple(0, "17", "Il valore non è in nessuna serie"),
            Triple(3, "102", "Il valore è nelle serie E96 ed E192"),
            Triple(4, "101", "Il valore è nella serie E192"),
            Triple(3, "220", "Il valore è nelle serie E6, E12 ed E24"),
            Triple(3, "270", "Il valore è nelle serie E12 ed E24"),
            Triple(3, "300", "Il valore è nella serie E24"),
            Triple(3, "170", "Il valore non è in nessuna serie"),
            Triple(3, "171", "Il valore non è in nessuna serie"),
        )
        for ((serie, typed, advice) in cases) {
            val activity = start()
            activity.enter(serie, 0, typed)
            // The message, e.g. "3 102", names the failing case.
            assertEquals("$serie $typed", "Valore fuori serie\n\n$advice", activity.text(R.id.tV_serieResult))
        }
    }

    // onRestoreInstanceState(): an input that gave an error is not shown as a resistor again
    @Test
    fun restoreKeepsAnErrorHidden() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // 1234 is rejected with a dialog, which is dismissed before the activity is recreated.
        controller.get().calc("1234")
        latestDialog()!!.dismiss()
        val activity = controller.recreate().get()
        // The typed text survives recreation, but the result stays hidden and no dialog is showing
        // again.
        assertEquals("1234", activity.text(R.id.editText))
        assertFalse(activity.shown(R.id.LL_V_result))
        assertFalse(latestDialog()!!.isShowing)
    }
}
