package valvadex.ai_davide_malu86.resistor_color

import android.content.Intent
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import java.text.DecimalFormat

class MainActivity : AppCompatActivity(),
    NavigationView.OnNavigationItemSelectedListener {

    private var resistorNormalizedValue: Double? = null
    private var resistorInSerie: Int? = null
    internal var unitItem: Int? = null
    private var numberApp: Int? = null
    private var app1: Intent? = null
    private var app2: Intent? = null
    private var screenshot: Int? = null
    private var positionPoint: Int? = null
    internal var serieItem: Int? = null
    internal var serieString: String? = null
    internal var ctItem: Int? = null
    internal var ctString: String? = null
    internal var ringCTValue: Int? = null
    private var valueRing1: Int? = null
    private var valueRing2: Int? = null
    private var valueRing3: Int? = null
    private var valueRingM: Int? = null
    internal var valueRingT: Double? = 5.0
    internal var bnCalcola: Button? = null
    internal var etValue: EditText? = null
    private var stringUnita: String? = null
    private var txtUnitSelect: TextView? = null
    internal var ring: Int? = null
    private var errorType: Int? = null
    internal var serieResultString: String? = null
    private var currentString: String? = null
    private var shareResistor: String? = null
    private var msgError: String? = null

    /**
     * The unit label is shown in the light colour while the calculate button is disabled and in
     * the normal colour otherwise. bnCalcola and txtUnitSelect must be non-null before this is
     * called.
     */
    private fun unitTextColorChange() {
        //Cambio colore alla label quando viene disattivato il tasto calcola
        if (!bnCalcola!!.isEnabled) {
            txtUnitSelect!!.setTextColor(
                ContextCompat.getColor(
                    applicationContext,
                    R.color.txtLightColor
                )
            )
        } else {
            txtUnitSelect!!.setTextColor(
                ContextCompat.getColor(
                    applicationContext,
                    R.color.txtColor
                )
            )
        }

    }

    private fun share() {
        //Funzione condivisione
        val text = shareResistor!!.toString()
        val share = Intent()
        share.action = Intent.ACTION_SEND
        share.putExtra(Intent.EXTRA_TEXT, text)
        share.putExtra(Intent.EXTRA_SUBJECT, resources.getString(R.string.share_object))
        share.type = "text/plain"
        startActivity(Intent.createChooser(share, resources.getString(R.string.share)))

    }

    /**
     * The defaults are rings 1, 0, 0 with multiplier 0, a nominal value of 0.0, resistorInSerie -1
     * and errorType 9. errorType is set before checkErrorType so the error label is rebuilt from
     * that reset value.
     */
    private fun reset() {
        //Resetto le variabili
        valueRing1 = 1
        valueRing2 = 0
        valueRing3 = 0
        valueRingM = 0
        stringUnita = resources.getString(R.string.unita_ohm)
        resistorNormalizedValue = 0.0
        resistorInSerie = -1
        //Nascondo l'interfaccia
        hideResistor()
        //imposto il messaggio iniziale
        writeValueInit()
        //Reset del messaggio di errore
        msgError = ""
        //Reset del tipo di errore
        errorType = 9
        //Reset della label del tipo di errore
        checkErrorType()
        //Cancello il contenuto di etValue
        etValue!!.text.clear()

        //Riposiziono i colori
        reloadColorRing()

        resistorConstructor()
        //Chiudo la tastiera
        hideKeyboard()
        // debug force-unwraps currentString and resistorNormalizedValue. resistorNormalizedValue
        // is set above, but currentString must already hold a value when this runs.
        debug()

    }

    /**
     * Both the ring layout and the result block are toggled together, so they are always shown or
     * hidden as a pair.
     */
    private fun hideResistor() {
        findViewById<ConstraintLayout>(R.id.CL_ring).visibility = View.GONE
        findViewById<LinearLayout>(R.id.LL_V_result).visibility = View.GONE
    }

    private fun showResistor() {
        findViewById<ConstraintLayout>(R.id.CL_ring).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.LL_V_result).visibility = View.VISIBLE
    }


    /**
     * The cursor is hidden before clearFocus and shown again afterwards. Focusability is restored
     * so the field can still be tapped later.
     */
    private fun cancelFocus() {
        //Elimino il focus dal campo di testo
        etValue!!.isCursorVisible = false
        etValue!!.clearFocus()
        etValue!!.isFocusableInTouchMode = true
        etValue!!.isFocusable = true
        etValue!!.isCursorVisible = true
    }

    private fun hideKeyboard() {
        //Chiudo la tastiera
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // A flags value of 0 asks the input method to hide with no special conditions, using the
        // token of the value field's window.
        imm.hideSoftInputFromWindow(etValue!!.windowToken, 0)
    }

    private fun debug() {
        // Stampo il valore di ring a video
        findViewById<TextView>(R.id.textView7).text = "n° anelli = $ring"
        // Stampo il valore di serieString a video
        findViewById<TextView>(R.id.textView4).text = "Serie selezionata= $serieString"
        // Stampo il valore di ctString a video
        findViewById<TextView>(R.id.textView3).text = "Coefficiente temp. selezionato= $ctString"
        // Stampo il valore di etValue.text a video
        findViewById<TextView>(R.id.textView9).text = "Valore inserito = ${etValue!!.text}"
        // Stampo il numero di posititionPoint a video
        findViewById<TextView>(R.id.textView12).text = "Posizione virgola = $positionPoint"
        // Stampo la lunghezza di currentString a video
        findViewById<TextView>(R.id.textView18).text =
            "Lunghezza caratteri = ${currentString!!.trim().length}"
        // Stampo numero di unitItem a video
        findViewById<TextView>(R.id.textView19).text = "Unita di misura selezionata = $unitItem"
        // Stampo numero di valueRing1 a video
        findViewById<TextView>(R.id.textView14).text = "1 anello = $valueRing1"
        // Stampo numero di valueRing2 a video
        findViewById<TextView>(R.id.textView13).text = "2 anello = $valueRing2"
        // Stampo numero di valueRing3 a video
        findViewById<TextView>(R.id.textView16).text = "3 anello = $valueRing3"
        // Stampo numero di valueRingM a video
        findViewById<TextView>(R.id.textView17).text = "Moltiplicatore = $valueRingM"
        // Stampo unita' di misura a video
        findViewById<TextView>(R.id.textView21).text = "Unità di misura = $stringUnita"

        // Stampo numero di valueRingT a video
        findViewById<TextView>(R.id.textView10).text = "Tolleranza = +/-$valueRingT%"
        //Mostro a video il coeficiente di temperatura
        findViewById<TextView>(R.id.textView11).text = "Coefficiente temperatura = " +
                ringCTValue + " " +
                resources.getText(R.string.unita_temp)
        // Stampo il valore numerico a video
        val df = DecimalFormat("0.##")
        // The pattern "0.##" keeps at most two decimals and drops trailing zeros, so 4.32 prints
        // as 4.32, 120.0 as 120 and 1.505 is rounded to two places.
        findViewById<TextView>(R.id.textView20).text =
            "Valore nominale = ${df.format(resistorNormalizedValue!!)}"
        // Stampo il numero di tipo di errore
        findViewById<TextView>(R.id.textView22).text = "Tipo di errore = $errorType"
    }

    /**
     * Back closes an open drawer first. Only a second press, with the drawer closed, leaves the
     * activity.
     */
    override fun onBackPressed() {
        val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }

    override fun onPause() {
        super.onPause()
        // The drawer menu is rebuilt on every pause, so entry visibility follows the current
        // numberApp value each time the activity leaves the foreground.
        showApp()
    }

    private fun showApp() {
        //funzione di visualizzazione delle app
        if (numberApp!! > 0) {
            val navigationView = findViewById<NavigationView>(R.id.nav_view)
            val nav_Menu = navigationView.menu
            nav_Menu.findItem(R.id.menu_title).isVisible = true
            // Bit 0 of numberApp controls the App1 entry and bit 1 the App2 entry, so 3 shows
            // both, 1 only App1, 2 only App2. The "/ 1" and "/ 2" reduce the masked value to 0 or
            // 1 before comparing.
            if ((numberApp!! and 1) / 1 == 1) {
                //visualizzo il menu App1
                nav_Menu.findItem(R.id.menu_app1).isVisible = true
                navigationView.menu.findItem(R.id.menu_app1).setActionView(R.layout.menu_image)
            } else {
                nav_Menu.findItem(R.id.menu_app1).isVisible = false
            }
            if ((numberApp!! and 2) / 2 == 1) {
                //visualizzo il menu App2
                nav_Menu.findItem(R.id.menu_app2).isVisible = true
                navigationView.menu.findItem(R.id.menu_app2).setActionView(R.layout.menu_image)
            } else {
                nav_Menu.findItem(R.id.menu_app2).isVisible = false
            }

        } else {
            val navigationView = findViewById<NavigationView>(R.id.nav_view)
            val nav_Menu = navigationView.menu
            nav_Menu.findItem(R.id.menu_title).isVisible = false
            nav_Menu.findItem(R.id.menu_app1).isVisible = false
            nav_Menu.findItem(R.id.menu_app2).isVisible = false
        }
        // The five screenshot entries are hidden on every pause, whatever numberApp holds, so they
        // never stay visible in the drawer after the activity is paused.
        val navigationView = findViewById<NavigationView>(R.id.nav_view)
        val nav_Menu = navigationView.menu
        nav_Menu.findItem(R.id.action_screen1).isVisible = false
        nav_Menu.findItem(R.id.action_screen2).isVisible = false
        nav_Menu.findItem(R.id.action_screen3).isVisible = false
        nav_Menu.findItem(R.id.action_screen4).isVisible = false
        nav_Menu.findItem(R.id.action_screen5).isVisible = false
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Handle navigation view item clicks here.
        when (item.itemId) {
            R.id.action_screen1 -> {
                //test1
                screenshot = 1
                screenshot()
            }
            R.id.action_screen2 -> {
                //test2
                screenshot = 2
                screenshot()
            }
            R.id.action_screen3 -> {
                //test3
                screenshot = 3
                screenshot()
            }
            R.id.action_screen4 -> {
                //test4
                screenshot = 4
                screenshot()
            }
            R.id.action_screen5 -> {
                //test5
                screenshot = 5
                screenshot()
            }
            R.id.menu_info -> {
                //open in secondWindow
                startActivity(Intent(this@MainActivity, SecondActivity::class.java))
            }
            R.id.menu_app1 -> {
                //Apro app 1
                val app1 = this.app1
                if (app1 != null) {
                    startActivity(app1)
                    // This activity finishes only when an intent was actually started. A null app1
                    // leaves the user here, and the drawer still closes below.
                    finish()
                }
            }
            R.id.menu_app2 -> {
                //Apro app 2
                val app2 = this.app2
                if (app2 != null) {
                    startActivity(app2)
                    // Same rule as App1: finish only after app2 has been launched, never when it
                    // is null.
                    finish()
                }
            }
            R.id.menu_share -> {
                //Share this app
                val sendIntent = Intent(Intent.ACTION_SEND)
                sendIntent.type = "text/plain"
                sendIntent.putExtra(
                    Intent.EXTRA_SUBJECT,
                    "Android App: " + resources.getString(R.string.app_name)
                )
                // Two newlines separate the localized message from the store link. Two more follow
                // the link in the text that is sent.
                val stringShare = resources.getString(R.string.navigation_drawer_shareMsg) + "\n\n"
                sendIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    stringShare + "https://play.google.com/store/apps/details?id=com.example.resistor_color\n\n"
                )
                startActivity(
                    Intent.createChooser(
                        sendIntent,
                        resources.getString(R.string.share)
                    )
                )
            }
            else -> {
            }
        }
        // Every selection closes the drawer and reports the item as handled, including ids that
        // fall into the empty else branch.
        val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
        drawer.closeDrawer(GravityCompat.START)
        return true
    }

    /**
     * Each preset fills every selection field before the text* refresh calls, then sets the value
     * and unit, and only then builds and colours the resistor. Keep that order so
     * resistorConstructor and color read the new preset and not the previous one.
     */
    private fun screenshot() {
        when (screenshot) {
            // The preset uses 120 with unitItem 0, series E24, 4 rings and 5% tolerance.
            1 //resistore con 120
            -> {
                //imposto il primo parametro
                //Stampo solo la serie
                serieItem = 2
                serieString = resources.getString(R.string.serie_E24)
                ring = 4 //4 anelli
                valueRingT = 5.0
                serieResultString = "E24"
                textSerieSelect()
                //Stampo il coefficiente di temperatura
                ctItem = 0
                ctString = resources.getString(R.string.CT_null)
                ringCTValue = 0
                textTempSelect()
                //setto il valore
                etValue!!.setText("120")
                //setto l'unita' di misura
                unitItem = 0
                textUnitSelect()
                resistorConstructor()
                color()
            }
            // The preset uses 1.5 with unitItem 1, series E12, 4 rings and 10% tolerance.
            2 //resistore con 1.5
            -> {
                //imposto il primo parametro
                //Stampo solo la serie
                serieItem = 1
                serieString = resources.getString(R.string.serie_E12)
                ring = 4 //4 anelli
                valueRingT = 10.0
                serieResultString = "E12"
                textSerieSelect()
                //Stampo il coefficiente di temperatura
                ctItem = 0
                ctString = resources.getString(R.string.CT_null)
                ringCTValue = 0
                textTempSelect()
                //setto il valore
                etValue!!.setText("1.5")
                //setto l'unita' di misura
                unitItem = 1
                textUnitSelect()
                resistorConstructor()
                color()
            }
            // The preset uses 4.32 with unitItem 3, series E96, 5 rings and 1% tolerance.
            3 // E96, 5 band, 1%, 4.32
            -> {
                //imposto il primo parametro
                //Stampo solo la serie
                serieItem = 4
                serieString = resources.getString(R.string.serie_E96)
                ring = 5 //5 anelli
                valueRingT = 1.0
                serieResultString = "E96"
                textSerieSelect()
                //Stampo il coefficiente di temperatura
                ctItem = 0
                ctString = resources.getString(R.string.CT_null)
                ringCTValue = 0
                textTempSelect()
                //setto il valore
                etValue!!.setText("4.32")
                //setto l'unita' di misura
                unitItem = 3
                textUnitSelect()
                resistorConstructor()
                color()
            }
            // The preset uses 4.7 with unitItem 2, series E24, 4 rings and 5% tolerance.
            4 //resistore con 4.7
            -> {
                //imposto il primo parametro
                //Stampo solo la serie
                serieItem = 2
                serieString = resources.getString(R.string.serie_E24)
                ring = 4 //4 anelli
                valueRingT = 5.0
                serieResultString = "E24"
                textSerieSelect()
                //Stampo il coefficiente di temperatura
                ctItem = 0
                ctString = resources.getString(R.string.CT_null)
                ringCTValue = 0
                textTempSelect()
                //setto il valore
                etValue!!.setText("4.7")
                //setto l'unita' di misura
                unitItem = 2
                textUnitSelect()
                resistorConstructor()
                color()
            }
            // This is the only preset with a non-zero temperature coefficient. It uses ring = 6,
            // ctItem 2 and ringCTValue 50, along with E192 and 0.5% tolerance.
            5 //E192, 2.08, 0.5%, 50 PPM
            -> {
                //imposto il primo parametro
                //Stampo solo la serie
                serieItem = 5
                serieString = resources.getString(R.string.serie_E192_50)
                ring = 6 //6 anelli
                valueRingT = 0.5
                serieResultString = "E192"
                textSerieSelect()
                //Stampo il coefficiente di temperatura
                ctItem = 2
                ctString = resources.getString(R.string.CT_50)
                ringCTValue = 50
                textTempSelect()
                //setto il valore
                etValue!!.setText("2.08")
                //setto l'unita' di misura
                unitItem = 3
                textUnitSelect()
                resistorConstructor()
                color()
            }
        }
    }

}
