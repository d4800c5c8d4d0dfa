/*
 * Converts a resistance typed as a decimal number plus a chosen unit into the color bands of a 4-,
 * 5- or 6-band resistor, and checks whether its digits belong to the E-series that matches the
 * tolerance. Input goes from the EditText to color(), which derives the digit bands, a multiplier
 * index and an errorType. reloadColorRing() then paints the bands and sets the multiplier, unit
 * and display divisor, and checkErrorType() either shows the result through writeValueOK() or
 * resets the bands and reports the error. These methods share mutable fields, so this order is
 * required: color() before reloadColorRing(), and reloadColorRing() before anything rebuilds the
 * value from the bands. The navigation drawer offers preset examples, an info screen, sharing, and
 * launching of two other packages when their launch intents resolve.
 */
package valvadex.ai_davide_malu86.resistor_color

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import java.text.DecimalFormat
import kotlin.math.pow
import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {

    // Band buttons: three digit bands, multiplier, tolerance and temperature coefficient. Their
    // background shows the color, and a click only toasts the color name. resistorConstructor()
    // hides the third digit button and the coefficient button when there are 4 bands.
    private var bnRing1: Button? = null
    private var bnRing2: Button? = null
    private var bnRing3: Button? = null
    private var bnRingM: Button? = null
    private var bnRingT: Button? = null
    private var bnRingCT: Button? = null
    // Decimal input, read in the unit chosen by unitItem. color() parses it, and its text is the
    // only input saved across recreation, so the bands are rebuilt from it.
    var etValue: EditText? = null
    // Enabled only while the input is non-empty, through the TextWatcher added in onResume. Its
    // enabled state is saved and restored explicitly.
    var bnCalcola: Button? = null
    private var infoSerie: ImageView? = null //Info immagine Resistor
    // Result line: nominal value, unit and tolerance, plus a second line with the temperature
    // coefficient when ring is 6.
    private var txtR: TextView? = null
    private var txtSerie: TextView? = null //Descrizione serie scelta
    private var txtSerieResult: TextView? = null  //Risultato resistenza tra le serie
    private var txtMinMax: TextView? = null //min max serie
    private var snackBar: Snackbar? = null

    private var txtSerieSelect: TextView? = null //serie resistenze scelta 5 band
    private var txtCTSelect: TextView? = null //Coefficiente di temperatura scelto
    private var txtUnitSelect: TextView? = null //unita di misura scelta

    // Range 0..3 for ohm, kohm, Mohm and Gohm. color() adds 3 * unitItem to the decimal exponent,
    // so "1.5" with index 1 is handled as 1500 ohm.
    var unitItem: Int? = null //Indice dell'unita di misura scelta
    var ctItem: Int? = null //Indice del coefficiente di temperatura scelto
    var ctString: String? = null //Valore del coeff selezionato
    // Index 0..7. Besides choosing the series label, reloadColorRing() uses it to color the
    // tolerance band and getColorToll() uses it to name that color.
    var serieItem: Int? = null // Valore della serie degli standard
    var serieString: String? = null  // Valore della serie selezionato

    // valori colore anelli
    private var valueRing1: Int? = null
    // Digits 0..9 of the second and third bands. valueRing1, set just above, never becomes 0
    // through color(), because it takes the first nonzero input digit.
    private var valueRing2: Int? = null
    private var valueRing3: Int? = null
    // Multiplier index. With 4 bands, 0..7 mean ×10^0..×10^7, 8 is gold ×0.1 and 9 is silver
    // ×0.01. With 5 or 6 bands, 0..9 are powers of ten and 10, 11 are gold and silver, as mapped
    // in reloadColorRing().
    private var valueRingM: Int? = null


    // validateSerie() chooses the series list by exact equality on this value. It must therefore
    // hold 20, 10, 5, 2, 1, 0.5, 0.25, 0.1 or 0.05; any other value falls back to the E24 list.
    var valueRingT: Double? = 5.0//Tolleranza, inizialmente ±5%
    // Printed next to the unita_temp string on the result line only when ring is 6.
    var ringCTValue: Int? = 0 //Valore scelto del coefficiente
    // Set by reloadColorRing() from valueRingM. The band digits times this factor give ohms, e.g.
    // digits 47 times 100000.0 give 4700000.0.
    private var valueMolt: Double? = 1.0 //Moltiplicatore valore resistenza
    // Resistance in ohms, computed as band digits times valueMolt. It is divided by divisoreUnita
    // before it is shown.
    private var resistorValue: Double? = 10.0 //Valore limitato finale della resistenza
    private var resistorString: String? = "10" //Valore limitato finale della resistenza in stringa
    // The band digits read as one integer, two digits for 4 bands and three otherwise, e.g. bands
    // 4, 3, 2 give 432. The E-series lists are searched for this value as a string.
    private var resistorValidate: Int? = 10 //Valore finale della resistenza
    // -1 means no valid result, 0 means the digits are outside the chosen series, 1 means they are
    // inside. It controls the info icon, whether the info dialog opens and whether sharing is
    // allowed.
    private var resistorInSerie: Int? = 1 //valore N della serie scelta
    // Converts ohms into the displayed unit and is 1, 1000, 1000000 or 1000000000.
    // reloadColorRing() always sets it together with stringUnita.
    private var divisoreUnita: Double? = valueMolt //Divisore Rohm
    private var resistorNormalizedValue: Double? = 0.0 //Valore Normalizzato resistore
    private var minResistor: Double? = 0.0 //Valore minimo a seconda della tolleranza
    private var maxResistor: Double? = 0.0 //Valore massimo a seconda della tolleranza

    // Band count: 4, 5 or 6. It decides whether color() uses 2 or 3 digit bands, which multiplier
    // table reloadColorRing() applies and which views resistorConstructor() shows.
    var ring: Int? = null

    // The last series list loaded by validateSerie(). The info dialog lists its entries and
    // highlights the current value in it, so it holds meaningful content only after a calculation
    // has reached validateSerie().
    private var list: List<String> = listOf("") //Lista valori serie
    // Scratch string written by the getColor* methods and read right away by the band button
    // toasts.
    private var txtColorRing: String = ""
    private var txtSerieResultString: String? = ""  //Risultato resistenza tra le righe
    private var screenshot: Int? = null
    // Result code of color(): 0 valid, 1 not a number or no nonzero digit, 2 multiplier too large,
    // 3 more than three significant digits, 4 blank, 6 too small, 7 three digits on 4 bands, 8 too
    // small for 5/6 bands but fits 4. reset() sets 9, and checkErrorType() dispatches on the
    // value.
    private var errorType: Int? = 0 //Errore di attivita
    private var msgError = ""
    // The raw input from the last color() call, kept only for the debug panel.
    private var currentString = ""
    // Text sent by share(). checkErrorType() fills it only for errorType 0 and empties it in every
    // other branch.
    private var shareResistor = ""
    // Series name printed after the result_serie label and used as the info dialog title. In this
    // class only the presets in screenshot() reassign it.
    var serieResultString: String? = "E24"
    private var stringUnita: String = "ohm" //valore della stringa unita scelta
    // Index of '.' in the last input, or -1 when there is none. onCreate also copies its initial
    // -1 into resistorInSerie.
    private var positionPoint: Int? = null //valore dellindice della posizione della virgola

    // Launch intents resolved in every onResume. Each is null when its package cannot be launched,
    // and the drawer items for it are then hidden.
    private var app1: Intent? = null
    private var app2: Intent? = null
    // Bit mask of the resolved apps: 1 for app1 plus 2 for app2, so 0..3.
    private var numberApp: Int? = null
    private var ap1: Int? = 0
    private var ap2: Int? = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_main)

        // The toolbar must be the support action bar before the drawer toggle below is built
        // around it.
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        //Pulsanti per gli anelli
        bnRing1 = findViewById(R.id.button1)
        bnRing2 = findViewById(R.id.button2)
        bnRing3 = findViewById(R.id.button3)
        bnRingM = findViewById(R.id.button4)
        bnRingT = findViewById(R.id.button5)
        bnRingCT = findViewById(R.id.button6)

        //immagine info
        infoSerie = findViewById(R.id.imageInfo)

        //EditText e pulsante calcola
        etValue = findViewById(R.id.editText)
        bnCalcola = findViewById(R.id.button7)

        //Text Resistor
        txtR = findViewById(R.id.tV_resistor)
        txtSerie = findViewById(R.id.tV_serie_resistor)
        txtSerieResult = findViewById(R.id.tV_serieResult)
        txtMinMax = findViewById(R.id.tV_MinMax)

        //Drawer Menu item
        val drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)
        val navView = findViewById<NavigationView>(R.id.nav_view)
        // syncState() aligns the drawer icon with the drawer's current state. Item clicks reach
        // onNavigationItemSelected() because the activity registers itself as the listener.
        val toggle = ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close)
        drawerLayout.addDrawerListener(toggle)
        toggle.syncState()
        navView.setNavigationItemSelectedListener(this)

        //Serie 5 band
        ring = 4
        txtSerieSelect = findViewById(R.id.tV_serie_select)
        // Default selection is series index 2 with 4 bands. It agrees with the 5.0 tolerance in
        // valueRingT, so validateSerie() will load the E24 list.
        serieItem = 2 //E24
        serieString = resources.getString(R.string.serie_E24)

        //Coefficiente di temperatura
        txtCTSelect = findViewById(R.id.tV_CT_select)
        // Index 0 is the no-coefficient choice, and the coefficient band then gets the
        // ring_color_assente color.
        ctItem = 0
        ctString = resources.getString(R.string.CT_null)

        //Unita di misura
        txtUnitSelect = findViewById(R.id.tV_unit_select)
        // Unit index 0 is ohm, so the input is read as ohms until the unit choice changes.
        stringUnita = resources.getString(R.string.unita_ohm)
        unitItem = 0;

        //Valori iniziali degli anelli
        valueRing1 = 1
        // Bands start as 1, 0, 0 with multiplier index 0, a 10 ohm code. These are the same values
        // that reset() and the error branches of checkErrorType() restore.
        valueRing2 = 0
        valueRing3 = 0
        valueRingM = 0
        positionPoint = -1
        // resistorInSerie becomes -1 here, so the info icon does nothing until a calculation has
        // reached validateSerie().
        resistorInSerie = positionPoint
        bnCalcola!!.isEnabled = false                    //Disabilita bottone calcola alla partenza

        //Automatismi funzionali
        hideKeyboard()
        // resistorConstructor() applies the 4-band layout before writeValueInit(), whose
        // placeholder text depends on ring.
        resistorConstructor()
        hideResistor()
        writeValueInit()

        //Nasconde il layout di debug
        debug()
        // debug() above has already filled the labels in this panel; hiding the panel keeps them
        // out of view while they are still updated.
        val llVDebug = findViewById<LinearLayout>(R.id.LL_V_debug)
        llVDebug.visibility = View.GONE

    }

    /*------------------------------------------------------------------------------------------------------
                  -----------     Save Instance State Activity      -----------
    -------------------------------------------------------------------------------------------------------*/

    override fun onSaveInstanceState(outState: Bundle) {
        // Each !! here requires its field to be non-null, and onCreate or the field initializers
        // give all of them values. The band digits are not saved; onRestoreInstanceState()
        // rebuilds them from the saved input text.
        outState.putInt("ring", ring!!)
        outState.putInt("serieSelect", serieItem!!)
        outState.putInt("ctSelect", ctItem!!)
        outState.putString("textCtSelect", ctString)
        outState.putInt("unitSelect", unitItem!!)
        outState.putDouble("rT", valueRingT!!)
        outState.putInt("rTemp", ringCTValue!!)
        outState.putBoolean("bnCalcola", bnCalcola!!.isEnabled)
        outState.putString("EditText", etValue!!.text.toString())
        outState.putDouble("divisore", divisoreUnita!!)
        outState.putDouble("rvalue", resistorValue!!)
        outState.putString("rvaluestring", resistorString)
        outState.putInt("rvalidate", resistorValidate!!)
        outState.putInt("rInList", resistorInSerie!!)
        outState.putString("rseriestring", serieString)
        outState.putString("rseriestringtxt", txtSerieResultString)
        outState.putString("rseriestringvalue", serieResultString)
        outState.putInt("tipoerrore", errorType!!)
        super.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // Bundle.getInt and getDouble return 0 for a missing key, so an absent entry is restored
        // as 0 rather than failing.
        ring = savedInstanceState.getInt("ring")
        serieItem = savedInstanceState.getInt("serieSelect")
        ctItem = savedInstanceState.getInt("ctSelect")
        ctString = savedInstanceState.getString("textCtSelect")
        unitItem = savedInstanceState.getInt("unitSelect")
        valueRingT = savedInstanceState.getDouble("rT")
        ringCTValue = savedInstanceState.getInt("rTemp")
        // The enabled state is restored directly because no TextWatcher exists yet. onResume,
        // which adds the watcher, runs after this method, so the setText below does not toggle the
        // button.
        bnCalcola!!.isEnabled = savedInstanceState.getBoolean("bnCalcola")
        etValue!!.setText(savedInstanceState.getString("EditText"))
        divisoreUnita = savedInstanceState.getDouble("divisore")
        resistorValue = savedInstanceState.getDouble("rvalue")
        resistorString = savedInstanceState.getString("rvaluestring")
        resistorValidate = savedInstanceState.getInt("rvalidate")
        resistorInSerie = savedInstanceState.getInt("rInList")
        serieString = savedInstanceState.getString("rseriestring")
        serieResultString = savedInstanceState.getString("rseriestringvalue")
        txtSerieResultString = savedInstanceState.getString("rseriestringtxt")
        errorType = savedInstanceState.getInt("tipoerrore")

        // Refreshes the selection labels and band colors. The band digits at this point are still
        // the onCreate defaults, because they are not saved.
        textSerieSelect()
        textTempSelect()
        textUnitSelect()
        reloadColorRing()
        resistorConstructor()


        // With text present and a successful last calculation, color() rebuilds the digits, the
        // multiplier and the result from the text. Otherwise the placeholder written in onCreate
        // stays.
        val text = etValue!!.text                   //Dato casella numerico EditText
        if (!text.isBlank()) {                           //Se la casella non e' vuota
            if (errorType == 0) color()          //Se non ci sono errori
        }


        super.onRestoreInstanceState(savedInstanceState)
    }

// -----------------------------------------------------------------------onResume
    override fun onResume() {
        super.onResume()
        // Find Package
        app1 = this.packageManager.getLaunchIntentForPackage("valvadex.ai_davide_malu86.Calcolatrice_resistenze_v13")
        app2 = this.packageManager.getLaunchIntentForPackage("valvadex.ai_davide_malu86.legge_ohm")
        // 2^0 = 1 and 2^1 = 2 give each app its own bit, e.g. only app2 found gives numberApp = 0
        // + 2 = 2.
        ap1 = if(app1 != null){ 2.0.pow(0.0).toInt() }else 0
        ap2 = if(app2 != null){ 2.0.pow(1.0).toInt() }else 0
        numberApp = ap1!! + ap2!!
        // showApp() reads numberApp, so it must come after the sum above.
        showApp() //show apps

        // Change text color
        unitTextColorChange()

        // propri comandi
        etValue!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }
            // Empty text disables calculation and dims the unit label; any text enables both. The
            // check runs on every edit, including setText calls made by the presets and the clear
            // in reset().
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if(s.toString()==""){
                    bnCalcola!!.isEnabled = false
                    txtUnitSelect!!.setTextColor(ContextCompat.getColor(applicationContext, R.color.txtLightColor))
                }
                else {
                    bnCalcola!!.isEnabled = true
                    txtUnitSelect!!.setTextColor(ContextCompat.getColor(applicationContext, R.color.txtColor))
                }
            }
            override fun afterTextChanged(s: Editable) {
            }
        })


        etValue!!.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // IME Done, or a hardware Enter key-down, runs color() and consumes the event.
                // event is null for IME actions, hence the safe call.
                return if (actionId == EditorInfo.IME_ACTION_DONE ||
                    event?.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER ) {


                    color()
                    true
                } else {
                    false // pass on to other listeners.
                }
            }
        })

        // Serie sub-list
        txtSerieSelect!!.setOnClickListener(SerieClickListener(this))
        // Change Temp and Toll sub-list
        txtCTSelect!!.setOnClickListener(CtClickListener(this))
        // Change Unit sub-list
        txtUnitSelect!!.setOnClickListener(UnitClickListener(this))

        // Button calcola
        bnCalcola!!.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View) {
                color()

            }
        })

        // Help button
        // Listener Button 1
        bnRing1!!.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Each band button first fills the shared txtColorRing through its getColor*
                // method and then toasts the band title with that name. Swapping the two steps
                // would show the previous button's color.
                getColorRing1()
                Toast.makeText(this@MainActivity, resources.getString(R.string.ad_title_anello1) + "\n" + resources.getString(R.string.txt_color_Title) + ": " + txtColorRing ,Toast.LENGTH_SHORT).show()
            }
        })
        // Listener Button 2
        bnRing2!!.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                getColorRing2()
                Toast.makeText(this@MainActivity, resources.getString(R.string.ad_title_anello2) + "\n" + resources.getString(R.string.txt_color_Title) + ": " + txtColorRing ,Toast.LENGTH_SHORT).show()
            }
        })
        // Listener Button 3
        bnRing3!!.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                getColorRing3()
                Toast.makeText(this@MainActivity, resources.getString(R.string.ad_title_anello3) + "\n" + resources.getString(R.string.txt_color_Title) + ": " + txtColorRing ,Toast.LENGTH_SHORT).show()
            }
        })

        // Listener Button M
        bnRingM!!.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                getColorMolt()
                Toast.makeText(this@MainActivity, resources.getString(R.string.ad_title_anello_molt) + "\n" + resources.getString(R.string.txt_color_Title) + ": " + txtColorRing ,Toast.LENGTH_SHORT).show()
            }
        })
        // Listener Button T
        bnRingT!!.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                getColorToll()
                Toast.makeText(this@MainActivity, resources.getString(R.string.ad_title_anello_toll) + "\n" + resources.getString(R.string.txt_color_Title) + ": " + txtColorRing ,Toast.LENGTH_SHORT).show()
            }
        })
        // Listener Button CT
        bnRingCT!!.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                getColorTemp()
                Toast.makeText(this@MainActivity, resources.getString(R.string.ad_title_anello_temp) + "\n" + resources.getString(R.string.txt_color_Title) + ": " + txtColorRing ,Toast.LENGTH_SHORT).show()
            }
        })


        // ----------------------------------SERIE
        infoSerie!!.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                var listItems = ""

                // Opens only when resistorInSerie is 0 or 1, i.e. after validateSerie() has run
                // for the current value.
                if(resistorInSerie != -1) {
                    // Popup Window List
                    val lBuilder = AlertDialog.Builder(this@MainActivity)
                    val inflater = layoutInflater
                    // Inflating with a null root means the layout's root parameters are ignored;
                    // the dialog supplies its own container.
                    val dialogView = inflater.inflate(R.layout.ad_serie, null)
                    val adTitle = dialogView.findViewById<TextView>(R.id.tV_ad_serieTitle)
                    val adDesc = dialogView.findViewById<TextView>(R.id.tV_ad_serieDesc)
                    val adMyValue = dialogView.findViewById<TextView>(R.id.tV_ad_serieMyValue)
                    val adSerie = dialogView.findViewById<TextView>(R.id.tV_ad_serieList)

                    val titleResult = dialogView.findViewById<TextView>(R.id.textView15)
                    // This title view of the shared dialog layout is not used here.
                    titleResult!!.visibility = View.GONE

                    lBuilder.setView(dialogView)
                    lBuilder.setCancelable(true) // annullare azione con tasto indietro - to cancel action by "back" button
                    // This creates the positive button. Its click handling is replaced after
                    // show(), so the listener given here is not what runs on a tap.
                    lBuilder.setPositiveButton(R.string.ad_listSerie_OK, InfoSerieOkListener)

                    val dialog= lBuilder.create()
                    dialog.show()
                    // getButton returns the button only once the dialog is shown, so this must
                    // follow show(). A listener set directly on the button replaces the dialog's
                    // built-in handling, which normally dismisses it, and the dialog is therefore
                    // passed to InfoSerieDismissListener.
                    var positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    positiveButton.setOnClickListener(InfoSerieDismissListener(dialog))

                    // Walks the list loaded by validateSerie(), adding each entry after three
                    // spaces. The views are rewritten on every pass, so what remains on screen is
                    // what the last pass wrote.
                    for (i in 0 until list.size) {
                        val item = list[i]

                        // An entry equal to the text "null" clears the description, your-value and
                        // list views and restarts the accumulated text from the result_serie
                        // label.
                        if (item != "null") {
                            listItems = listItems + "   " + item

                            val serieResult = resources.getText(R.string.result_serie).toString() + " " + serieResultString.toString()

                            adTitle.text = serieResult
                            adDesc.text = resources.getText(R.string.ad_listDescription)

                            // Non-zero here means 1, the value is in the series: the message uses
                            // txtRightColor and the value is highlighted inside the list.
                            if (resistorInSerie != 0) {
                                adMyValue.setTextColor(ContextCompat.getColor(this@MainActivity, R.color.txtRightColor))
                                adMyValue.text = resources.getString(R.string.ad_listMyValue1) + " " + resistorValidate.toString() + " " + resources.getString(R.string.ad_listMyValue3)
                                // Example with entries 10, 12, 15 and value 12: the trimmed text
                                // "10   12   15" has 12 at index 5 with end 7. It is cut into "10
                                // " and "   15", and after trimming the result is "10  [12]  15".
                                // indexOf takes the first match.
                                val adSerieTxt = listItems

                                // get Index
                                val startIndex = adSerieTxt.trim().indexOf(resistorValidate.toString())
                                val endIndex = startIndex + resistorValidate.toString().length

                                // When the value is not yet in the text gathered so far, this pass
                                // leaves the list view unchanged.
                                if (startIndex != -1) {
                                    // Cut the string in two sections
                                    val adSerieTxt1 = adSerieTxt.trim().substring(0, startIndex)
                                    val adSerieTxt2 = adSerieTxt.trim().substring(endIndex)

                                    val adSerieTxt3 = "  [" + resistorValidate.toString() + "]  "

                                    // Three spans: the text before in txtColor, the bracketed
                                    // value in txtRightColor and the text after in txtColor. Each
                                    // part is trimmed, so the two spaces inside the bracket string
                                    // are the only separators at the joins.
                                    val builder4 = SpannableStringBuilder()

                                    val text1 = adSerieTxt1.trim()
                                    val colored1 = SpannableString(text1)
                                    colored1.setSpan(ForegroundColorSpan(ContextCompat.getColor(this@MainActivity, R.color.txtColor)), 0, colored1.length, 0)

                                    builder4.append(colored1)

                                    val text2 = adSerieTxt3
                                    val colored2 = SpannableString(text2)
                                    colored2.setSpan(ForegroundColorSpan(ContextCompat.getColor(this@MainActivity, R.color.txtRightColor)), 0, colored2.length, 0)

                                    builder4.append(colored2)

                                    val text3 = adSerieTxt2.trim()
                                    val colored3 = SpannableString(text3)
                                    colored3.setSpan(ForegroundColorSpan(ContextCompat.getColor(this@MainActivity, R.color.txtColor)), 0, colored3.length, 0)

                                    builder4.append(colored3)

                                    adSerie.setText(builder4.trim(), TextView.BufferType.SPANNABLE)
                                }
                            } else {
                                // Value outside the series: the message switches to the error
                                // color and the list is shown without highlighting.
                                adMyValue.setTextColor(ContextCompat.getColor(this@MainActivity, R.color.txtErrorColor))
                                adMyValue.text = resources.getString(R.string.ad_listMyValue1) + " " + resistorValidate.toString() + " " + resources.getString(R.string.ad_listMyValue2)
                                adSerie.text = listItems.trim()
                            }
                        } else {
                            listItems = resources.getText(R.string.result_serie).toString()
                            adSerie.text = resources.getText(R.string.result_serie).toString()
                            adDesc.text = ""
                            adMyValue.text = ""
                            adSerie.text = ""
                        }
                    }
                }
            }
        })
    }

    // écrire à la valeur initiale
    private fun writeValueInit() {
        // Writes a placeholder result with "....." in place of numbers, using the current unit and
        // tolerance, plus the coefficient line for 6 bands. It ends by dimming the texts through
        // lightColorText().
        val unitaOperate = resources !!.getText(R.string.result_resistor)
        // At most two decimals with no trailing zeros, e.g. 5.0 prints as "5" and 0.25 as "0.25".
        val df = DecimalFormat("0.##")
        if (ring == 6) {
            txtR !!.text = unitaOperate.toString() + " " + resources !!.getText(R.string.result_uguale) + " ..... " + stringUnita + "   +/- " + df.format(valueRingT) + "%" + "\n " + ringCTValue.toString() + " " + resources !!.getText(R.string.unita_temp)
        } else {
            txtR !!.text = unitaOperate.toString() + " " + resources !!.getText(R.string.result_uguale) + " ..... " + stringUnita + "   +/- " + df.format(valueRingT) + "%"
        }
        txtMinMax !!.text = resources !!.getText(R.string.result_min).toString() + " " + resources !!.getText(R.string.result_uguale) + " ..... " + stringUnita + " \n " + resources !!.getText(R.string.result_max).toString() + " " + resources !!.getText(R.string.result_uguale) + " " + "..... " + stringUnita
        txtSerie !!.text = resources !!.getText(R.string.result_serie).toString() + " " + serieResultString
        // Clears any series error message from the previous calculation.
        txtSerieResult !!.setText("")
        lightColorText()


    }

    // écrivez quand la vérification est OK
    private fun writeValueOK() {
        // Rebuilds the resistance from the band digits and valueMolt, which reloadColorRing() must
        // already have set. For 5 or 6 bands three digits are used, for 4 bands two: bands 4, 7
        // with valueMolt 100000.0 give resistorString "47", resistorValue 4700000.0 and
        // resistorValidate 47.
        if (ring != 4) {
            resistorString = valueRing1 !!.toString() + "" + valueRing2 !! + "" + valueRing3 !!
            resistorValue = (valueRing1 !! * 100 + valueRing2 !! * 10 + valueRing3 !!).toDouble() * valueMolt !! //calculate resistor
            resistorValidate = Integer.parseInt(resistorString !!)
        } else {
            resistorString = valueRing1 !!.toString() + "" + valueRing2 !!
            resistorValue = (valueRing1 !! * 10 + valueRing2 !!).toDouble() * valueMolt !! //calculate resistor
            resistorValidate = Integer.parseInt(resistorString !!)
        }
        // Converts to the displayed unit with the divisor chosen alongside valueMolt, e.g.
        // 4700000.0 / 1000000.0 = 4.7 Mohm.
        resistorNormalizedValue = resistorValue !! / divisoreUnita !! //normalize resistor value

        // minmaxvalue() needs the normalized value and validateSerie() needs resistorValidate,
        // both set above. validateSerie() also fills txtSerieResultString, which is shown below.
        minmaxvalue()
        validateSerie()

        val df = DecimalFormat("0.##")
        // The bounds get three decimals because tolerance can add one, e.g. 4.7 at 5% gives 4.465
        // and 4.935.
        val df1 = DecimalFormat("0.###")

        if (ring == 6) {
            txtR !!.text = resources !!.getText(R.string.result_resistor).toString() + " " + resources !!.getText(R.string.result_uguale) + " " + df.format(resistorNormalizedValue !!) + " " + stringUnita + "   +/- " + df.format(valueRingT) + "%" + "\n " + ringCTValue.toString() + " " + resources !!.getText(R.string.unita_temp)
        } else {
            txtR !!.text = resources !!.getText(R.string.result_resistor).toString() + " " + resources !!.getText(R.string.result_uguale) + " " + df.format(resistorNormalizedValue !!) + " " + stringUnita + "   +/- " + df.format(valueRingT) + "%"
        }

        txtMinMax !!.text = resources !!.getText(R.string.result_min).toString() + " " + resources !!.getText(R.string.result_uguale) + " " + df1.format(minResistor).toString() + " " + stringUnita + " \n " + resources !!.getText(R.string.result_max).toString() + " " + resources !!.getText(R.string.result_uguale) + " " + df1.format(maxResistor).toString() + " " + stringUnita
        txtSerie !!.text = resources !!.getText(R.string.result_serie).toString() + " " + serieResultString
        txtSerieResult !!.text = txtSerieResultString
        // The icon image was just chosen by validateSerie(); here it only becomes visible.
        infoSerie !!.visibility = View.VISIBLE

    }

    // lower and upper bound of the resistor value from the tolerance percentage
    private fun minmaxvalue() {
        // Bounds in the displayed unit: value minus and plus value × tolerance / 100, e.g. 1.5 at
        // 10% gives 1.35 and 1.65.
        minResistor = resistorNormalizedValue !! - resistorNormalizedValue !! * valueRingT !! / 100
        maxResistor = resistorNormalizedValue !! + resistorNormalizedValue !! * valueRingT !! / 100

    }

    /* ------------------------------------------------------------
     * Fetch the serie list, then:
     * 1) Check if entered values are in serie (E6 to E192);
     * 2) If not, check if the value or its scaled digits are
     *    in another serie;
     * 3) Used to return a proper error message in case of error.
    /------------------------------------------------------------- */
    private fun validateSerie() {

        // The list follows the tolerance, not serieItem: 20 selects E6, 10 E12, 5 E24, 2 E48, 1
        // E96, and 0.5, 0.25, 0.1 or 0.05 select E192. The match is exact Double equality.
        when (valueRingT!!) {
            20.0 -> list = resources.getStringArray(R.array.E6).toList()
            10.0 -> list = resources.getStringArray(R.array.E12).toList()
            5.0 -> list = resources.getStringArray(R.array.E24).toList()
            2.0 -> list = resources.getStringArray(R.array.E48).toList()
            1.0 -> list = resources.getStringArray(R.array.E96).toList()
            0.5 -> list = resources.getStringArray(R.array.E192).toList()
            0.25 -> list = resources.getStringArray(R.array.E192).toList()
            0.1 -> list = resources.getStringArray(R.array.E192).toList()
            0.05 -> list = resources.getStringArray(R.array.E192).toList()
            else -> list = resources.getStringArray(R.array.E24).toList()
        }

        // singleOrNull gives null when the string appears zero times or more than once, so the
        // value counts as in series only if the list holds it exactly once.
        val result = list.singleOrNull() { it == resistorValidate.toString() }

        when {
            // A zero code is an error before the list result is even considered, and its message
            // gets no series hint.
            resistorValidate!! == 0 -> {
                txtSerieResultString = resources.getText(R.string.result_serie_Error).toString()
                txtSerieResult!!.setTextColor(ContextCompat.getColor(
                    this,
                    R.color.txtErrorColor
                ))
                resistorInSerie = 0
            }
            // In series: no message, and resistorInSerie 1 enables the highlighted info dialog and
            // sharing.
            result != null -> {
                txtSerieResultString = ""
                resistorInSerie = 1
            }
            else -> {
                // Out of series: the nested checks below only choose which message explains where
                // the digits do belong; the first hit wins.
                resistorInSerie = 0
                // Serie not respected, display the error
                if (ring == 4) { // Four-ring resistor
                    // Two-digit code: checked as it is against E12 and then E24, then multiplied
                    // by ten and checked against E48, E96 and E192, which hold three-digit values.
                    val msgError1 = resistorValidate
                    val msgError2 = resources.getStringArray(R.array.E12).toList()
                    val msgError2Check = msgError2.singleOrNull() { it == msgError1.toString() }
                    if (msgError2Check != null) {
                        msgError =  resources.getString(R.string.msg_error_E12E24)
                    } else {
                        val msgError3 = resources.getStringArray(R.array.E24).toList()
                        val msgError3Check = msgError3.singleOrNull() { it == msgError1.toString() }
                        if (msgError3Check != null) {
                            msgError =  resources.getString(R.string.msg_error_E24)
                        } else {
                            // Scale XY up to XY0 to compare with the three-digit series
                            val msgError4 = msgError1!! * 10
                            // e.g. 47 becomes 470 before the E48, E96 and E192 lookups.
                            val msgError5 = resources.getStringArray(R.array.E48).toList()
                            val msgError5Check = msgError5.singleOrNull() { it == msgError4.toString() }
                            if (msgError5Check != null) {
                                msgError =  resources.getString(R.string.msg_error_E48E96E192)
                            } else {
                                val msgError6 = resources.getStringArray(R.array.E96).toList()
                                val msgError6Check = msgError6.singleOrNull() { it == msgError4.toString() }
                                if (msgError6Check != null) {
                                    msgError =  resources.getString(R.string.msg_error_E96E192)
                                } else {
                                    val msgError7 = resources.getStringArray(R.array.E192).toList()
                                    val msgError7Check = msgError7.singleOrNull() { it == msgError4.toString() }
                                    if (msgError7Check != null) {
                                        msgError =  resources.getString(R.string.msg_error_E192)
                                    } else {
                                        msgError =  resources.getString(R.string.msg_error_Eout)
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Three-digit code: checked against E96 and then E192. If both fail, a code
                    // ending in 0 is cut to two digits and checked against E6, E12 and E24.
                    val msgError1 = resistorValidate
                    val msgError2 = resources.getStringArray(R.array.E96).toList()
                    val msgError2Check = msgError2.singleOrNull() { it == msgError1.toString() }
                    if (msgError2Check != null) {
                        msgError =  resources.getString(R.string.msg_error_E96E192)
                    } else {
                        val msgError3 = resources.getStringArray(R.array.E192).toList()
                        val msgError3Check = msgError3.singleOrNull() { it == msgError1.toString() }
                        if (msgError3Check != null) {
                            msgError =  resources.getString(R.string.msg_error_E192)
                        } else {
                            // substring(2, 3) is the third character and needs a code of at least
                            // three digits. That holds because color() only stores nonzero first
                            // digits and the defaults start with 1; e.g. 470 gives "0".
                            val resistorLastDigit = msgError1.toString().substring(2,3)
                            if (Integer.parseInt(resistorLastDigit) == 0) {
                                // Extract X from XY * 10
                                val msgError4 = msgError1!! / 10
                                // e.g. 470 / 10 = 47, which is then looked up in E6, then E12,
                                // then E24.
                                val msgError5 = resources.getStringArray(R.array.E6).toList()
                                val msgError5Check = msgError5.singleOrNull() { it == msgError4.toString() }
                                if (msgError5Check != null) {
                                    msgError =  resources.getString(R.string.msg_error_E6E12E24)
                                } else {
                                    val msgError6 = resources.getStringArray(R.array.E12).toList()
                                    val msgError6Check = msgError6.singleOrNull() { it == msgError4.toString() }
                                    if (msgError6Check != null) {
                                        msgError =  resources.getString(R.string.msg_error_E12E24)
                                    } else {
                                        val msgError7 = resources.getStringArray(R.array.E24).toList()
                                        val msgError7Check = msgError7.singleOrNull() {it == msgError4.toString() }
                                        if (msgError7Check != null) {
                                            msgError =  resources.getString(R.string.msg_error_E24)
                                        } else {
                                            msgError =  resources.getString(R.string.msg_error_Eout)
                                        }
                                    }
                                }
                            } else {
                                // A nonzero third digit cannot come from a two-digit series, so no
                                // other series is suggested.
                                msgError =  resources.getString(R.string.msg_error_Eout)
                            }
                        }
                    }
                }
                // Error header, a blank line, then the specific hint chosen above; writeValueOK()
                // puts this into txtSerieResult.
                txtSerieResultString = resources.getText(R.string.result_serie_Error).toString() + "\n\n" + msgError
                txtSerieResult!!.setTextColor(ContextCompat.getColor(this, R.color.txtErrorColor))
            }
        }

        // Chooses the info icon image from the outcome above; writeValueOK() makes the icon
        // visible afterwards.
        when (resistorInSerie) {
            0 -> {
                infoSerie!!.setImageResource(R.drawable.ic_action_infoserie_out)
            }
            1 -> {
                infoSerie!!.setImageResource(R.drawable.ic_action_infoserie)
            }
            else -> {
                infoSerie!!.setImageResource(R.drawable.ic_action_infoserie_null)
            }
        }
    }

    // Dialog for inputs with more than three significant digits. The correct button re-enables and
    // focuses the text field and forces the soft keyboard open, while cancel only closes.
    private fun error3Value() {
        val ad = AlertDialog.Builder(this)
                        .setTitle(resources.getString(R.string.ad_title2))
                        .setMessage(resources.getString(R.string.msg_error3_value))
                        .setPositiveButton(resources.getString(R.string.ad_bn_correggi)) { dialogInterface, i ->
                        findViewById<EditText>(R.id.editText).isEnabled = true //abilita la richiesta di un valore nel text box
                        findViewById<EditText>(R.id.editText).requestFocus() //richiede il focus sul text box
                        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager //apre di autorita' la tastiera software
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)}
                        .setNeutralButton(resources.getString(R.string.ad_bn_cancel)) { _, _ -> }
        ad.show()
    }

    private fun error7Value() {
        // Runs before checkErrorType() resets the bands, so it still sees the three digits from
        // color() and the valueMolt that reloadColorRing() chose for them, e.g. "4.32" ohm gives
        // 432 × 0.01 = 4.32.
        resistorString = "${valueRing1!!}${valueRing2!!}${valueRing3!!}"
        resistorValue = (valueRing1!! *100+valueRing2!! *10+valueRing3!!)*valueMolt!!
        resistorValidate = resistorString!!.toInt()
        resistorNormalizedValue = (resistorValue!! /divisoreUnita!!)
        //sezione E-48/E-96/E-192
        // il valore conta come trovato solo se compare una sola volta nella serie
        val isE48Foundable: String? = resources.getStringArray(R.array.E48).toList()
                .singleOrNull { it == resistorValidate.toString() }
        // On an E48 hit it shows that message and returns, so the later lookups and the generic
        // dialog are skipped. The E96 and E192 blocks repeat the same pattern.
        if (isE48Foundable != null) {
            val ad = AlertDialog.Builder(this)
                    .setTitle(resources.getString(R.string.ad_title2))
                    .setMessage(resources.getString(R.string.msg_error7_E48_value))
                    .setPositiveButton(resources.getString(R.string.ad_listSerie_OK)) { _, _ -> }
            ad.show()
            return
        }
        //fine sezione E-48
        //sezione E-96
        val isE96Foundable: String? = resources.getStringArray(R.array.E96).toList()
                .singleOrNull { it == resistorValidate.toString() }
        if (isE96Foundable != null) {
            val ad = AlertDialog.Builder(this)
                    .setTitle(resources.getString(R.string.ad_title2))
                    .setMessage(resources.getString(R.string.msg_error7_E96_value))
                    .setPositiveButton(resources.getString(R.string.ad_listSerie_OK)) { _, _ -> }
            ad.show()
            return
        }
        //fine sezione E-96
        //sezione E-192
        val isE192Foundable: String? = resources.getStringArray(R.array.E192).toList()
                .singleOrNull { it == resistorValidate.toString() }
        if (isE192Foundable != null) {
            val ad = AlertDialog.Builder(this)
                    .setTitle(resources.getString(R.string.ad_title2))
                    .setMessage(resources.getString(R.string.msg_error7_E192_value))
                    .setPositiveButton(resources.getString(R.string.ad_listSerie_OK)) { _, _ -> }
            ad.show()
            return
        }
        //fine sezione E-192
        val ad = AlertDialog.Builder(this)
                        .setTitle(resources.getString(R.string.ad_title2))
                        .setMessage(resources.getString(R.string.msg_error7_value))
                        .setPositiveButton(resources.getString(R.string.ad_bn_correggi)) { dialogInterface, i ->
                        findViewById<EditText>(R.id.editText).isEnabled = true //abilita la richiesta di un valore nel text box
                        findViewById<EditText>(R.id.editText).requestFocus() //richiede il focus sul text box
                        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager //apre di autorita' la tastiera software
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)}
                        .setNeutralButton(resources.getString(R.string.ad_bn_cancel)) { _, _ -> }
        // Reached only when the digits are in none of E48, E96 or E192; it offers the same correct
        // or cancel choice as error3Value().
        ad.show()
    }

    // Applies the outcome of color(). Code 0 shows and fills the result and builds the share text.
    // Errors hide the result and restore the placeholder, and every error except 4, 5 and 9 also
    // resets the bands to 1, 0, 0, ×1. Codes 1, 2, 3, 4, 5, 6, 7 and 8 set resistorInSerie to -1.
    private fun checkErrorType() {

        when (errorType) {
            // writeValueOK() runs before shareResistor is built so that txtR and txtSerie already
            // hold the new result.
            0 -> {
                showResistor()
                writeValueOK()
                normalColorText()
                shareResistor = txtR!!.text.toString() + "\n" + txtSerie!!.text.toString()
            }
            // Errors 1, 2 and 6 only show a snackbar on root_layout before the reset; there is no
            // dialog.
            1 -> {
                    this.snackBar = Snackbar.make(findViewById<ScrollView>(R.id.root_layout), resources.getString(R.string.msg_error1_value), Snackbar.LENGTH_LONG)
                    snackBar!!.show()
                    hideResistor()
                    writeValueInit()
                    lightColorText()
                    valueRing1 = 1
                    valueRing2 = 0
                    valueRing3 = 0
                    valueRingM = 0
                    reloadColorRing()
                    resistorInSerie = -1
                    shareResistor = ""
                }
            2 -> {
                this.snackBar = Snackbar.make(findViewById<ScrollView>(R.id.root_layout), resources.getString(R.string.msg_error2_value), Snackbar.LENGTH_LONG)
                snackBar!!.show()
                hideResistor()
                writeValueInit()
                lightColorText()
                valueRing1 = 1
                valueRing2 = 0
                valueRing3 = 0
                valueRingM = 0
                reloadColorRing()
                resistorInSerie = -1
                shareResistor = ""
               }
            // AlertDialog.show() returns at once, so the band reset after error3Value() takes
            // effect while the dialog is still open.
            3 -> {
                hideResistor()
                writeValueInit()
                lightColorText()
                resistorInSerie = -1
                error3Value()
                valueRing1 = 1
                valueRing2 = 0
                valueRing3 = 0
                valueRingM = 0
                reloadColorRing()
                shareResistor = ""
            }
            // Blank input: only the placeholder is shown, and the bands keep their last digits and
            // colors.
            4 -> {
                hideResistor()
                writeValueInit()
                lightColorText()
                resistorInSerie = -1
            }
            5 -> {
                hideResistor()
                writeValueInit()
                lightColorText()
                resistorInSerie = -1
            }
            6 -> {
                this.snackBar = Snackbar.make(findViewById<ScrollView>(R.id.root_layout), resources.getString(R.string.msg_error6_value), Snackbar.LENGTH_LONG)
                snackBar!!.show()
                hideResistor()
                writeValueInit()
                lightColorText()
                valueRing1 = 1
                valueRing2 = 0
                valueRing3 = 0
                valueRingM = 0
                reloadColorRing()
                resistorInSerie = -1
                shareResistor = ""
            }
            // error7Value() must run before the band reset because it reads valueRing1..3 and
            // valueMolt as color() and reloadColorRing() left them.
            7 -> {
                hideResistor()
                writeValueInit()
                lightColorText()
                error7Value()
                valueRing1 = 1
                valueRing2 = 0
                valueRing3 = 0
                valueRingM = 0
                reloadColorRing()
                resistorInSerie = -1
                shareResistor = ""
            }
            // Same order for error8Value(), which reads the first two bands and valueMolt before
            // they are reset.
            8 -> {
                hideResistor()
                writeValueInit()
                lightColorText()
                error8Value()
                valueRing1 = 1
                valueRing2 = 0
                valueRing3 = 0
                valueRingM = 0
                reloadColorRing()
                resistorInSerie = -1
                shareResistor = ""
            }
            // Set only by reset(), which has already restored the bands, so they are not touched
            // here.
            9 -> {
                hideResistor()
                writeValueInit()
                lightColorText()
                shareResistor = ""
            } else -> {
                Toast.makeText(this, "Sei in questo punto del codice", Toast.LENGTH_LONG).show()
                // Any other code shows the result as if it were valid, but shareResistor stays
                // empty.
                showResistor()
                writeValueOK()
                normalColorText()
                shareResistor = ""
            }
        }
    }

    // Runs before the band reset in checkErrorType(). It takes the first two bands that color()
    // set and names the first of E6, E12 or E24 that lists them; if none does, it shows the
    // generic correct or cancel dialog.
    private fun error8Value()
    {
        resistorString = "" + valueRing1!! + valueRing2!!
        resistorValue = valueRing1!! * 10.0 + valueRing2!! * valueMolt!!
        resistorValidate = resistorString!!.toInt()
        resistorNormalizedValue = resistorValue!! / divisoreUnita!!
        // Tells the user which standard series (E6, E12 or E24) the two digits belong to, if any
        val resSerie6  = resources.getStringArray(R.array.E6)
        val resSerE6 = resSerie6.toList().singleOrNull {  it == resistorValidate.toString() }
        // A miss in E6 goes on to E12 and then E24; a hit in E6 is handled by the final else.
        if (resSerE6 == null)
        {
            val resSerie12 = resources.getStringArray(R.array.E12)
            val resSerE12 = resSerie12.toList().singleOrNull {  it == resistorValidate.toString() }
            if (resSerE12 != null)
            {
                val b = AlertDialog.Builder(this )
                b.setTitle(resources.getString(R.string.ad_title2))
                b.setMessage(resources.getString(R.string.msg_error8_E12_value))
                b.setPositiveButton( resources.getString(R.string.ad_listSerie_OK)) { _, _ ->
                    //do nothing
                }
                b.show()

            }
            else
            {
                val resSerie24 = resources.getStringArray(R.array.E24)
                val resSerE24 = resSerie24.toList().singleOrNull {  it == resistorValidate.toString() }
                if (resSerE24 != null)
                {
                    val b = AlertDialog.Builder(this )
                    b.setTitle(resources.getString(R.string.ad_title2))
                    b.setMessage(resources.getString(R.string.msg_error8_E24_value))
                    b.setPositiveButton( resources.getString(R.string.ad_listSerie_OK)) { _, _ ->
                        //do nothing
                    }
                    b.show()

                }
                else
                {
                    val b = AlertDialog.Builder(this )
                    b.setTitle(resources.getString(R.string.ad_title2))
                    b.setMessage(resources.getString(R.string.msg_error7_value))
                    // editText is the layout view with id editText, reached through the synthetic
                    // import, which is the same view as etValue.
                    b.setPositiveButton( resources.getString(R.string.ad_bn_correggi)) { _, _ ->
                        editText.isEnabled = true
                        editText.requestFocus()
                        val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,0)
                    }
                    b.setNeutralButton(resources.getString(R.string.ad_bn_cancel)) { _, _ ->
                        //Do nothing
                    }
                    b.show()

                }
            }
        }
        else
        {
            val b = AlertDialog.Builder(this )
            b.setTitle(resources.getString(R.string.ad_title2))
            b.setMessage(resources.getString(R.string.msg_error8_E6_value))
            b.setPositiveButton( resources.getString(R.string.ad_listSerie_OK)) { _, _ ->
                //do nothing
            }
            b.show()

        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    // Reset and share are handled here; any other item is passed to super but is still reported as
    // handled.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_reset -> {
                reset()
                true
            }
            R.id.action_share -> {
                // Sharing needs non-blank input whose last calculation succeeded and whose digits
                // are in the series. Any other state shows the msg_share_error snackbar instead.
                if (!etValue!!.text.isBlank() && errorType == 0)
                {
                    if (resistorInSerie == 1)
                    {
                        share()
                        true
                    }
                    else
                    {
                        snackBar = Snackbar.make(root_layout, resources.getString(R.string.msg_share_error), Snackbar.LENGTH_LONG)
                        snackBar!!.show()
                        true
                    }
                }
                else
                {
                    snackBar = Snackbar.make(root_layout, resources.getString(R.string.msg_share_error), Snackbar.LENGTH_LONG)
                    snackBar!!.show()
                    true
                }
            }
            else -> {
                super.onOptionsItemSelected(item)
                true
            }
        }
    }

    // Shows or hides the third digit band, the coefficient band and their labels according to
    // ring; a value other than 4, 5 or 6 changes nothing. Switching to 4 bands also resets the
    // coefficient selection to CT_null and refreshes its label.
    internal fun resistorConstructor()
    {
            if (ring == 4)
            {
                bnRing3!!.visibility= View.GONE
                bnRingCT!!.visibility= View.GONE
                textView5.visibility = View.GONE
                tV_coefTemp!!.visibility = View.GONE
                ctItem = 0
                ctString = resources.getString(R.string.CT_null)
                textTempSelect()
            }

            if (ring == 5)
            {
                bnRing3!!.visibility= View.VISIBLE
                bnRingCT!!.visibility= View.VISIBLE
                textView5.visibility = View.VISIBLE
                tV_coefTemp!!.visibility = View.VISIBLE
            }

            if (ring == 6)
            {
                bnRing3!!.visibility= View.VISIBLE
                bnRingCT!!.visibility= View.VISIBLE
                textView5.visibility = View.VISIBLE
                tV_coefTemp!!.visibility = View.VISIBLE
            }
    }

    /*
     * Aggiorna e visualizza il colore delle fasce
     */
    internal fun reloadColorRing() {
        // Besides painting, this sets stringUnita, valueMolt and divisoreUnita from valueRingM. It
        // must run after color() chooses the multiplier and before writeValueOK(), error7Value()
        // or error8Value() read those fields. Digits outside 0..9 get the same white as 9.
        when (valueRing1) {
            0 -> bnRing1!!.setBackgroundColor(ContextCompat.getColor(this, R.color.ring_color_nero))
            1 -> bnRing1!!.setBackgroundColor(ContextCompat.getColor(this, R.color.ring_color_marrone))
            2 -> bnRing1!!.setBackgroundColor(ContextCompat.getColor(this, R.color.ring_color_rosso))
            3 -> bnRing1!!.setBackgroundColor(ContextCompat.getColor(this, R.color.ring_color_arancio))
            4 -> bnRing1!!.setBackgroundColor(ContextCompat.getColor(this, R.color.ring_color_giallo))
            5 -> bnRing1!!.setBackgroundColor(ContextCompat.getColor(this, R.color.ring_color_verde))
            6 -> bnRing1!!.setBackgroundColor(ContextCompat.getColor(this, R.color.ring_color_blu))
            7 -> bnRing1!!.setBackgroundColor(ContextCompat.getColor(this, R.color.ring_color_viola))
            8 -> bnRing1!!.setBackgroundColor(ContextCompat.getColor(this, R.color.ring_color_grigio))
            9 -> bnRing1!!.setBackgroundColor(ContextCompat.getColor(this, R.color.ring_color_bianco))
            else -> bnRing1!!.setBackgroundColor(ContextCompat.getColor(this, R.color.ring_color_bianco))
        }
        when (valueRing2) {
            0 -> bnRing2!!.setBackgroundColor(ContextCompat.getColor(this, R.color.ring_color_nero))
            1 -> bnRing2!!.setBackgroundColor(ContextCompat.getColor(this, R.color.ring_color_marrone))
            2 -> bnRing2!!.setBackgroundColor(ContextCompat.getColor(this, R.color.ring_color_rosso))
            3 -> bnRing2!!.setBackgroundColor(ContextCompat.getColor(this, R.color.ring_color_arancio))
            4 -> bnRing2!!.setBackgroundColor(ContextCompat.getColor(this, R.color.ring_color_giallo))
            5 -> bnRing2!!.setBackgroundColor(ContextCompat.getColor(this, R.color.ring_color_verde))
            6 -> bnRing2!!.setBackgroundColor(ContextCompat.getColor(this, R.color.ring_color_blu))
            7 -> bnRing2!!.setBackgroundColor(ContextCompat.getColor(this, R.color.ring_color_viola))
            8 -> bnRing2!!.setBackgroundColor(ContextCompat.getColor(this, R.color.ring_color_grigio))
            9 -> bnRing2!!.setBackgroundColor(ContextCompat.getColor(this, R.color.ring_color_bianco))
            else -> bnRing2!!.setBackgroundColor(ContextCompat.getColor(this, R.color.ring_color_bianco))
        }
        when (valueRing3) {
            0 -> bnRing3!!.setBackgroundColor(ContextCompat.getColor(this, R.color.ring_color_nero))
            1 -> bnRing3!!.setBackgroundColor(ContextCompat.getColor(this, R.color.ring_color_marrone))
            2 -> bnRing3!!.setBackgroundColor(ContextCompat.getColor(this, R.color.ring_color_rosso))
            3 -> bnRing3!!.setBackgroundColor(ContextCompat.getColor(this, R.color.ring_color_arancio))
            4 -> bnRing3!!.setBackgroundColor(ContextCompat.getColor(this, R.color.ring_color_giallo))
            5 -> bnRing3!!.setBackgroundColor(ContextCompat.getColor(this, R.color.ring_color_verde))
            6 -> bnRing3!!.setBackgroundColor(ContextCompat.getColor(this, R.color.ring_color_blu))
            7 -> bnRing3!!.setBackgroundColor(ContextCompat.getColor(this, R.color.ring_color_viola))
            8 -> bnRing3!!.setBackgroundColor(ContextCompat.getColor(this, R.color.ring_color_grigio))
            9 -> bnRing3!!.setBackgroundColor(ContextCompat.getColor(this, R.color.ring_color_bianco))
            else -> bnRing3!!.setBackgroundColor(ContextCompat.getColor(this, R.color.ring_color_bianco))
        }
        // Each band count has its own table because the codes reach unit boundaries at different
        // multipliers. ×10 turns a three-digit code (100..999) into 1000..9990 ohm, shown in kohm,
        // but a two-digit code (10..99) into 100..990 ohm, shown in ohm.
        if (ring != 4) {
            when (valueRingM) {
                0 -> {
                    bnRingM!!.setBackgroundColor(ContextCompat.getColor(this, R.color.ring_color_nero))
                    stringUnita = resources.getString(R.string.unita_ohm)
                    valueMolt = 1.0
                    divisoreUnita = 1.0
                }
                1 -> {
                    bnRingM!!.setBackgroundColor(ContextCompat.getColor(this, R.color.ring_color_marrone))
                    stringUnita = resources.getString(R.string.unita_Kohm)
                    valueMolt = 10.0
                    divisoreUnita = 1000.0
                }
                2 -> {
                    bnRingM!!.setBackgroundColor(ContextCompat.getColor(this, R.color.ring_color_rosso))
                    stringUnita = resources.getString(R.string.unita_Kohm)
                    valueMolt = 100.0
                    divisoreUnita = 1000.0
                }
                3 -> {
                    bnRingM!!.setBackgroundColor(ContextCompat.getColor(this, R.color.ring_color_arancio))
                    stringUnita = resources.getString(R.string.unita_Kohm)
                    valueMolt = 1000.0
                    divisoreUnita = 1000.0
                }
                4 -> {
                    bnRingM!!.setBackgroundColor(ContextCompat.getColor(this, R.color.ring_color_giallo))
                    stringUnita = resources.getString(R.string.unita_Mohm)
                    valueMolt = 10000.0
                    divisoreUnita = 1000000.0
                }
                5 -> {
                    bnRingM!!.setBackgroundColor(ContextCompat.getColor(this, R.color.ring_color_verde))
                    stringUnita = resources.getString(R.string.unita_Mohm)
                    valueMolt = 100000.0
                    divisoreUnita = 1000000.0
                }
                6 -> {
                    bnRingM!!.setBackgroundColor(ContextCompat.getColor(this, R.color.ring_color_blu))
                    stringUnita = resources.getString(R.string.unita_Mohm)
                    valueMolt = 1000000.0
                    divisoreUnita = 1000000.0
                }
                7 -> {
                    bnRingM!!.setBackgroundColor(ContextCompat.getColor(this, R.color.ring_color_viola))
                    stringUnita = resources.getString(R.string.unita_Gohm)
                    valueMolt = 10000000.0
                    divisoreUnita = 1000000000.0
                }
                8 -> {
                    bnRingM!!.setBackgroundColor(ContextCompat.getColor(this, R.color.ring_color_grigio))
                    stringUnita = resources.getString(R.string.unita_Gohm)
                    valueMolt = 100000000.0
                    divisoreUnita = 1000000000.0
                }
                9 -> {
                    bnRingM!!.setBackgroundColor(ContextCompat.getColor(this, R.color.ring_color_bianco))
                    stringUnita = resources.getString(R.string.unita_Gohm)
                    valueMolt = 1000000000.0
                    divisoreUnita = 1000000000.0
                }
                // Index 10 is gold, ×0.1, e.g. digits 1, 5, 0 give 150 × 0.1 = 15 ohm.
                10 -> {
                    // Disk
                    bnRingM!!.setBackgroundResource(R.drawable.gold)
                    stringUnita = resources.getString(R.string.unita_ohm)
                    valueMolt = 0.1
                    divisoreUnita = 1.0
                }
                // Index 11 is silver, ×0.01, e.g. digits 4, 3, 2 give 432 × 0.01 = 4.32 ohm;
                // indices above 11 are painted and valued the same way.
                11 -> {
                    // Disk
                    bnRingM!!.setBackgroundResource(R.drawable.silver)
                    stringUnita = resources.getString(R.string.unita_ohm)
                    valueMolt = 0.01
                    divisoreUnita = 1.0
                }
                else -> {
                    // Disk
                    bnRingM!!.setBackgroundResource(R.drawable.silver)
                    stringUnita = resources.getString(R.string.unita_ohm)
                    valueMolt = 0.01
                    divisoreUnita = 1.0
                }
            }
        } else {
            // 4-band table: 0..7 are powers of ten, 8 is gold ×0.1 and 9 is silver ×0.01. This
            // matches indexMolt() in color() with top = 7.
            when (valueRingM) {
                0 -> {
                    bnRingM!!.setBackgroundColor(ContextCompat.getColor(this, R.color.ring_color_nero))
                    stringUnita = resources.getString(R.string.unita_ohm)
                    valueMolt = 1.0
                    divisoreUnita = 1.0
                }
                1 -> {
                    bnRingM!!.setBackgroundColor(ContextCompat.getColor(this, R.color.ring_color_marrone))
                    stringUnita = resources.getString(R.string.unita_ohm)
                    valueMolt = 10.0
                    divisoreUnita = 1.0
                }
                2 -> {
                    bnRingM!!.setBackgroundColor(ContextCompat.getColor(this, R.color.ring_color_rosso))
                    stringUnita = resources.getString(R.string.unita_Kohm)
                    valueMolt = 100.0
                    divisoreUnita = 1000.0
                }
                3 -> {
                    bnRingM!!.setBackgroundColor(ContextCompat.getColor(this, R.color.ring_color_arancio))
                    stringUnita = resources.getString(R.string.unita_Kohm)
                    valueMolt = 1000.0
                    divisoreUnita = 1000.0
                }
                4 -> {
                    bnRingM!!.setBackgroundColor(ContextCompat.getColor(this, R.color.ring_color_giallo))
                    stringUnita = resources.getString(R.string.unita_Kohm)
                    valueMolt = 10000.0
                    divisoreUnita = 1000.0
                }
                5 -> {
                    bnRingM!!.setBackgroundColor(ContextCompat.getColor(this, R.color.ring_color_verde))
                    stringUnita = resources.getString(R.string.unita_Mohm)
                    valueMolt = 100000.0
                    divisoreUnita = 1000000.0
                }
                6 -> {
                    bnRingM!!.setBackgroundColor(ContextCompat.getColor(this, R.color.ring_color_blu))
                    stringUnita = resources.getString(R.string.unita_Mohm)
                    valueMolt = 1000000.0
                    divisoreUnita = 1000000.0
                }
                7 -> {
                    bnRingM!!.setBackgroundColor(ContextCompat.getColor(this, R.color.ring_color_viola))
                    stringUnita = resources.getString(R.string.unita_Mohm)
                    valueMolt = 10000000.0
                    divisoreUnita = 1000000.0
                }
                8 -> {
                    // Disk
                    bnRingM!!.setBackgroundResource(R.drawable.gold)
                    stringUnita = resources.getString(R.string.unita_ohm)
                    valueMolt = 0.1
                    divisoreUnita = 1.0
                }
                9 -> {
                    // Disk
                    bnRingM!!.setBackgroundResource(R.drawable.silver)
                    stringUnita = resources.getString(R.string.unita_ohm)
                    valueMolt = 0.01
                    divisoreUnita = 1.0
                }
                else -> {
                    // Disk
                    bnRingM!!.setBackgroundResource(R.drawable.silver)
                    stringUnita = resources.getString(R.string.unita_ohm)
                    valueMolt = 0.01
                    divisoreUnita = 1.0
                }
            }
        }
        // Seleziona Colore Fascia tolleranza
        when (serieItem) {
            // The tolerance band follows serieItem: 0 gets the no-band color, 1 silver, 2 gold,
            // 3..7 solid colors, and any other index grey.
            0 -> // Colore
                bnRingT!!.setBackgroundColor(ContextCompat.getColor(this, R.color.ring_color_assente))
            1 // Disk
            -> bnRingT!!.setBackgroundResource(R.drawable.silver)
            2 // Disk
            -> bnRingT!!.setBackgroundResource(R.drawable.gold)
            3 ->
                // Colore
                bnRingT!!.setBackgroundColor(ContextCompat.getColor(this, R.color.ring_color_rosso))
            4 ->
                // Colore
                bnRingT!!.setBackgroundColor(ContextCompat.getColor(this, R.color.ring_color_marrone))
            5 ->
                // Colore
                bnRingT!!.setBackgroundColor(ContextCompat.getColor(this, R.color.ring_color_verde))
            6 ->
                // Colore
                bnRingT!!.setBackgroundColor(ContextCompat.getColor(this, R.color.ring_color_blu))
            7 ->
                // Colore
                bnRingT!!.setBackgroundColor(ContextCompat.getColor(this, R.color.ring_color_viola))
            else ->
                // Colore
                bnRingT!!.setBackgroundColor(ContextCompat.getColor(this, R.color.ring_color_grigio))
        }
        // Seleziona Colore Fascia coeff. temperatura
        when (ctItem) {
            // The coefficient band follows ctItem: 0 gets the no-band color, 1..5 solid colors,
            // and any other index violet.
            0 ->
                // Colore
                bnRingCT!!.setBackgroundColor(ContextCompat.getColor(this, R.color.ring_color_assente))
            1 ->
                // Colore
                bnRingCT!!.setBackgroundColor(ContextCompat.getColor(this, R.color.ring_color_marrone))
            2 ->
                // Colore
                bnRingCT!!.setBackgroundColor(ContextCompat.getColor(this, R.color.ring_color_rosso))
            3 ->
                // Colore
                bnRingCT!!.setBackgroundColor(ContextCompat.getColor(this, R.color.ring_color_giallo))
            4 ->
                // Colore
                bnRingCT!!.setBackgroundColor(ContextCompat.getColor(this, R.color.ring_color_arancio))
            5 ->
                // Colore
                bnRingCT!!.setBackgroundColor(ContextCompat.getColor(this, R.color.ring_color_blu))
            else ->
                // Colore
                bnRingCT!!.setBackgroundColor(ContextCompat.getColor(this, R.color.ring_color_viola))
        }
    }

    //STRINGHE x la gestione del colore
    private fun getColorRing1(){
        // The color names follow reloadColorRing() case by case, including white for digits
        // outside 0..9, so the toast always names the color that was painted.
        when(valueRing1){
            0 -> { txtColorRing = resources.getString(R.string.txt_color_nero)}
            1 -> { txtColorRing = resources.getString(R.string.txt_color_marrone)}
            2 -> { txtColorRing = resources.getString(R.string.txt_color_rosso)}
            3 -> { txtColorRing = resources.getString(R.string.txt_color_arancio)}
            4 -> { txtColorRing = resources.getString(R.string.txt_color_giallo)}
            5 -> { txtColorRing = resources.getString(R.string.txt_color_verde)}
            6 -> { txtColorRing = resources.getString(R.string.txt_color_blu)}
            7 -> { txtColorRing = resources.getString(R.string.txt_color_viola)}
            8 -> { txtColorRing = resources.getString(R.string.txt_color_grigio)}
            9 -> { txtColorRing = resources.getString(R.string.txt_color_bianco)}
            else -> { txtColorRing = resources.getString(R.string.txt_color_bianco)}
        }
    }
    private fun getColorRing2(){
        when(valueRing2){
            0 -> { txtColorRing = resources.getString(R.string.txt_color_nero)}
            1 -> { txtColorRing = resources.getString(R.string.txt_color_marrone)}
            2 -> { txtColorRing = resources.getString(R.string.txt_color_rosso)}
            3 -> { txtColorRing = resources.getString(R.string.txt_color_arancio)}
            4 -> { txtColorRing = resources.getString(R.string.txt_color_giallo)}
            5 -> { txtColorRing = resources.getString(R.string.txt_color_verde)}
            6 -> { txtColorRing = resources.getString(R.string.txt_color_blu)}
            7 -> { txtColorRing = resources.getString(R.string.txt_color_viola)}
            8 -> { txtColorRing = resources.getString(R.string.txt_color_grigio)}
            9 -> { txtColorRing = resources.getString(R.string.txt_color_bianco)}
            else -> { txtColorRing = resources.getString(R.string.txt_color_bianco)}
        }
    }
    private fun getColorRing3(){
        when(valueRing3){
            0 -> { txtColorRing = resources.getString(R.string.txt_color_nero)}
            1 -> { txtColorRing = resources.getString(R.string.txt_color_marrone)}
            2 -> { txtColorRing = resources.getString(R.string.txt_color_rosso)}
            3 -> { txtColorRing = resources.getString(R.string.txt_color_arancio)}
            4 -> { txtColorRing = resources.getString(R.string.txt_color_giallo)}
            5 -> { txtColorRing = resources.getString(R.string.txt_color_verde)}
            6 -> { txtColorRing = resources.getString(R.string.txt_color_blu)}
            7 -> { txtColorRing = resources.getString(R.string.txt_color_viola)}
            8 -> { txtColorRing = resources.getString(R.string.txt_color_grigio)}
            9 -> { txtColorRing = resources.getString(R.string.txt_color_bianco)}
            else -> { txtColorRing = resources.getString(R.string.txt_color_bianco)}
        }
    }
    private fun getColorMolt(){

        // The name table depends on ring exactly as the multiplier table does: gold and silver sit
        // at 8 and 9 for 4 bands, and at 10 and 11 otherwise.
        if (ring == 4) {
            when(valueRingM){
                0 -> { txtColorRing = resources.getString(R.string.txt_color_nero)}
                1 -> { txtColorRing = resources.getString(R.string.txt_color_marrone)}
                2 -> { txtColorRing = resources.getString(R.string.txt_color_rosso)}
                3 -> { txtColorRing = resources.getString(R.string.txt_color_arancio)}
                4 -> { txtColorRing = resources.getString(R.string.txt_color_giallo)}
                5 -> { txtColorRing = resources.getString(R.string.txt_color_verde)}
                6 -> { txtColorRing = resources.getString(R.string.txt_color_blu)}
                7 -> { txtColorRing = resources.getString(R.string.txt_color_viola)}
                8 -> { txtColorRing = resources.getString(R.string.txt_color_oro)}
                9 -> { txtColorRing = resources.getString(R.string.txt_color_argento)}
                else -> { txtColorRing = resources.getString(R.string.txt_color_argento)}
            }
        }else{
            when(valueRingM){
                0 -> { txtColorRing = resources.getString(R.string.txt_color_nero)}
                1 -> { txtColorRing = resources.getString(R.string.txt_color_marrone)}
                2 -> { txtColorRing = resources.getString(R.string.txt_color_rosso)}
                3 -> { txtColorRing = resources.getString(R.string.txt_color_arancio)}
                4 -> { txtColorRing = resources.getString(R.string.txt_color_giallo)}
                5 -> { txtColorRing = resources.getString(R.string.txt_color_verde)}
                6 -> { txtColorRing = resources.getString(R.string.txt_color_blu)}
                7 -> { txtColorRing = resources.getString(R.string.txt_color_viola)}
                8 -> { txtColorRing = resources.getString(R.string.txt_color_grigio)}
                9 -> { txtColorRing = resources.getString(R.string.txt_color_bianco)}
                10 -> { txtColorRing = resources.getString(R.string.txt_color_oro)}
                11 -> { txtColorRing = resources.getString(R.string.txt_color_argento)}
                else -> { txtColorRing = resources.getString(R.string.txt_color_argento)}
            }
        }
    }
    // Names the tolerance band with the same index-to-color mapping that reloadColorRing() paints.
    private fun getColorToll(){
        when(serieItem) {
            0 -> { txtColorRing = resources.getString(R.string.txt_color_assente)}
            1 -> { txtColorRing = resources.getString(R.string.txt_color_argento)}
            2 -> { txtColorRing = resources.getString(R.string.txt_color_oro)}
            3 -> { txtColorRing = resources.getString(R.string.txt_color_rosso)}
            4 -> { txtColorRing = resources.getString(R.string.txt_color_marrone)}
            5 -> { txtColorRing = resources.getString(R.string.txt_color_verde)}
            6 -> { txtColorRing = resources.getString(R.string.txt_color_blu)}
            7 -> { txtColorRing = resources.getString(R.string.txt_color_viola)}
            else -> { txtColorRing = resources.getString(R.string.txt_color_grigio)}
        }
    }
    private fun getColorTemp(){
        when(ctItem) {
            0 -> { txtColorRing = resources.getString(R.string.txt_color_assente)}
            1 -> { txtColorRing = resources.getString(R.string.txt_color_marrone)}
            2 -> { txtColorRing = resources.getString(R.string.txt_color_rosso)}
            3 -> { txtColorRing = resources.getString(R.string.txt_color_giallo)}
            4 -> { txtColorRing = resources.getString(R.string.txt_color_arancio)}
            5 -> { txtColorRing = resources.getString(R.string.txt_color_blu)}
            else -> { txtColorRing = resources.getString(R.string.txt_color_viola)}
        }
    }
    // Dims the result texts and switches the info icon to its neutral image. normalColorText()
    // undoes the dimming but leaves the icon to validateSerie().
    private fun lightColorText() {
        txtR!!.setTextColor(ContextCompat.getColor(this, R.color.txtLightColor))        //cambio il color dei testi
        txtMinMax!!.setTextColor(ContextCompat.getColor(this, R.color.txtLightColor))   //delle gabbie con colore chiaro
        txtSerie!!.setTextColor(ContextCompat.getColor(this, R.color.txtLightColor))
        infoSerie!!.setImageResource(R.drawable.ic_action_infoserie_null)

    }
    private fun normalColorText() {
        txtR!!.setTextColor(ContextCompat.getColor(this, R.color.txtColor)) //cambio il color dei testi
        txtMinMax!!.setTextColor(ContextCompat.getColor(this, R.color.txtColor)) //delle gabbie con colore standard
        txtSerie!!.setTextColor(ContextCompat.getColor(this, R.color.txtColor))
    }

    //Calcolo testo corrispondente al SELECTED ITEM della SERIE selezionata e aggiorno TEXTVIEW
    fun textSerieSelect() {
        // Writes the series label from serieItem. Indices 5..7 and above all choose E192 labels
        // that differ by tolerance. It is non-private and is also called from
        // onRestoreInstanceState() and screenshot().
        when (serieItem) {
            0 -> {findViewById<TextView>(R.id.tV_serie).text = resources.getString(R.string.serie_E6)}
            1 -> {findViewById<TextView>(R.id.tV_serie).text = resources.getString(R.string.serie_E12)}
            2 -> {findViewById<TextView>(R.id.tV_serie).text = resources.getString(R.string.serie_E24)}
            3 -> {findViewById<TextView>(R.id.tV_serie).text = resources.getString(R.string.serie_E48)}
            4 -> {findViewById<TextView>(R.id.tV_serie).text = resources.getString(R.string.serie_E96)}
            5 -> {findViewById<TextView>(R.id.tV_serie).text = resources.getString(R.string.serie_E192_50)}
            6 -> {findViewById<TextView>(R.id.tV_serie).text = resources.getString(R.string.serie_E192_25)}
            7 -> {findViewById<TextView>(R.id.tV_serie).text = resources.getString(R.string.serie_E192_10)}
            else -> {findViewById<TextView>(R.id.tV_serie).text = resources.getString(R.string.serie_E192_5)}
        }
    }
    //Calcolo testo corrispondente al SELECTED ITEM del CT selezionato e aggiorno TEXTVIEW
    fun textTempSelect() {
        when (ctItem) {
            0 -> {findViewById<TextView>(R.id.tV_coefTemp).text = resources.getString(R.string.CT_null)}
            1 -> {findViewById<TextView>(R.id.tV_coefTemp).text = resources.getString(R.string.CT_100)}
            2 -> {findViewById<TextView>(R.id.tV_coefTemp).text = resources.getString(R.string.CT_50)}
            3 -> {findViewById<TextView>(R.id.tV_coefTemp).text = resources.getString(R.string.CT_25)}
            4 -> {findViewById<TextView>(R.id.tV_coefTemp).text = resources.getString(R.string.CT_15)}
            5 -> {findViewById<TextView>(R.id.tV_coefTemp).text = resources.getString(R.string.CT_10)}
            else -> {findViewById<TextView>(R.id.tV_coefTemp).text = resources.getString(R.string.CT_5)}
        }
    }
    //Calcolo testo corrispondente al SELECTED ITEM dell' UNITA' selezionata e aggiorno TEXTVIEW
    fun textUnitSelect() {
        when (unitItem) {
            0 -> {findViewById<TextView>(R.id.tV_unita).text = resources.getString(R.string.unita_ohm)}
            1 -> {findViewById<TextView>(R.id.tV_unita).text = resources.getString(R.string.unita_Kohm)}
            2 -> {findViewById<TextView>(R.id.tV_unita).text = resources.getString(R.string.unita_Mohm)}
            else -> {findViewById<TextView>(R.id.tV_unita).text = resources.getString(R.string.unita_Gohm)}
        }
    }

    // Called from onResume because the TextWatcher fires only on later edits; it brings the unit
    // label color into line with the current button state once.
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

    // Sends shareResistor as plain text through a chooser. checkErrorType() fills shareResistor,
    // and the options menu lets this run only for an in-series result.
    private fun share() {
        //Funzione condivisione
        val share = Intent()
        share.action = Intent.ACTION_SEND
        share.putExtra(Intent.EXTRA_TEXT, shareResistor)
        share.putExtra(Intent.EXTRA_SUBJECT, resources.getString(R.string.share_object))
        share.type = "text/plain"
        startActivity(Intent.createChooser(share, resources.getString(R.string.share)))

    }

    // Order matters. errorType 9 makes checkErrorType() hide the result and clear the share text
    // without touching the bands. Clearing the text then fires the TextWatcher, which disables the
    // calculate button. reloadColorRing() repaints the 1, 0, 0, ×1 defaults set at the top.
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

        // Re-applies the band layout for the current ring; ring itself is not reset here.
        resistorConstructor()
        //Chiudo la tastiera
        hideKeyboard()
        // debug force-unwraps resistorNormalizedValue, which is set above.
        debug()

    }

    // Hides the band drawing and the result block. showResistor() does the reverse and is called
    // only for errorType 0 or an unknown code.
    private fun hideResistor() {
        findViewById<ConstraintLayout>(R.id.CL_ring).visibility = View.GONE
        findViewById<LinearLayout>(R.id.LL_V_result).visibility = View.GONE
    }

    private fun showResistor() {
        findViewById<ConstraintLayout>(R.id.CL_ring).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.LL_V_result).visibility = View.VISIBLE
    }


    // Hides the cursor while focus is dropped, then makes the field focusable again so the next
    // touch can re-enter it.
    private fun cancelFocus() {
        //Elimino il focus dal campo di testo
        etValue!!.isCursorVisible = false
        etValue!!.clearFocus()
        etValue!!.isFocusableInTouchMode = true
        etValue!!.isFocusable = true
        etValue!!.isCursorVisible = true
    }

    // Closes the soft keyboard through the field's window token; color() calls this after each
    // calculation.
    private fun hideKeyboard() {
        //Chiudo la tastiera
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(etValue!!.windowToken, 0)
    }

    // Copies the working fields into the hidden debug panel. resistorNormalizedValue must be
    // non-null here.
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
            "Lunghezza caratteri = ${currentString.trim().length}"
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
        findViewById<TextView>(R.id.textView20).text =
            "Valore nominale = ${df.format(resistorNormalizedValue!!)}"
        // Stampo il numero di tipo di errore
        findViewById<TextView>(R.id.textView22).text = "Tipo di errore = $errorType"
    }

    // Back first closes an open drawer; only when the drawer is closed does it fall through to the
    // default behavior.
    override fun onBackPressed() {
        val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }

    // Re-applies the drawer item visibility using the numberApp computed by the preceding
    // onResume.
    override fun onPause() {
        super.onPause()
        showApp()
    }

    // Sets item visibility from the numberApp bits: bit 1 shows app1, bit 2 shows app2, and the
    // title shows if either is set, e.g. 3 shows both. Whatever numberApp is, the five preset
    // items end up hidden.
    private fun showApp() {
        //funzione di visualizzazione delle app
        if (numberApp!! > 0) {
            val navigationView = findViewById<NavigationView>(R.id.nav_view)
            val nav_Menu = navigationView.menu
            nav_Menu.findItem(R.id.menu_title).isVisible = true
            // (n and 1) / 1 is 1 exactly when bit 1 is set, and (n and 2) / 2 when bit 2 is set,
            // e.g. n = 2 gives 0 and 1.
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
        val navigationView = findViewById<NavigationView>(R.id.nav_view)
        val nav_Menu = navigationView.menu
        nav_Menu.findItem(R.id.action_screen1).isVisible = false
        nav_Menu.findItem(R.id.action_screen2).isVisible = false
        nav_Menu.findItem(R.id.action_screen3).isVisible = false
        nav_Menu.findItem(R.id.action_screen4).isVisible = false
        nav_Menu.findItem(R.id.action_screen5).isVisible = false
    }

    // Every branch ends by closing the drawer and returning true, so every item counts as handled.
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Handle navigation view item clicks here.
        when (item.itemId) {
            // The preset items store their number in screenshot before calling screenshot(), which
            // switches on that field.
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
                // Starts the other app and finishes this activity. With a null intent nothing
                // happens and the drawer still closes.
                if (app1 != null) {
                    startActivity(app1)
                    finish()
                }
            }
            R.id.menu_app2 -> {
                //Apro app 2
                val app2 = this.app2
                if (app2 != null) {
                    startActivity(app2)
                    finish()
                }
            }
            // Shares a text about this app, built from the app name and the
            // navigation_drawer_shareMsg string, through a chooser.
            R.id.menu_share -> {
                //Share this app
                val sendIntent = Intent(Intent.ACTION_SEND)
                sendIntent.type = "text/plain"
                sendIntent.putExtra(
                    Intent.EXTRA_SUBJECT,
                    "Android App: " + resources.getString(R.string.app_name)
                )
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
        val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
        drawer.closeDrawer(GravityCompat.START)
        return true
    }

    // Each preset sets series, band count, tolerance, coefficient, input text and unit. It then
    // calls resistorConstructor() before color() so that the band layout matches ring when the
    // result is drawn.
    private fun screenshot() {
        when (screenshot) {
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
            // "1.5" in kohm on 4 bands: digits 15, exponent 1 - 1 - 1 + 3 = 2, multiplier index 2,
            // so 15 × 100 = 1500 ohm, shown as 1.5 kohm.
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
            // "4.32" with unit index 3 on 5 bands: digits 432, exponent 1 - 1 - 2 + 9 = 7,
            // multiplier index 7, so 432 × 10^7 ohm, shown as 4.32 Gohm.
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
            // ring 6 with ringCTValue 50, so the result gets the second line with the coefficient;
            // the value traces like preset 3, as 208 × 10^7 ohm shown as 2.08 Gohm.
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

    /*
     * Converte il valore inserito negli anelli: cifre e moltiplicatore si ricavano dalle cifre del
     * testo, non da un prodotto in virgola mobile, cosi' 4.32 Gohm da' esattamente 4, 3, 2.
     * Imposta errorType per checkErrorType()
     */
    fun color() {
        // Parses the text into digits and a decimal exponent, chooses errorType and the multiplier
        // index, fills the digit bands when a code exists, then repaints, applies the outcome and
        // drops focus. E.g. "4.7" Mohm on 4 bands: digits 47, first 0, last 1, power 1 - 1 - 1 + 6
        // = 5, molt 5, bands 4, 7 with multiplier index 5.
        currentString = etValue!!.text.toString()
        val point = currentString.indexOf('.')
        positionPoint = point
        // Cifre senza il punto; la parte intera ne ha tante quante precedono il punto
        val digits = currentString.replace(".", "")
        // e.g. "0.15" gives digits 015 and intLength 1, while "120" gives digits 120 and intLength
        // 3.
        val intLength = if (point == -1) digits.length else point
        // Cifre significative: dalla prima all'ultima cifra diversa da zero
        val first = digits.indexOfFirst { it != '0' }
        // Both are -1 when there is no nonzero digit, as in "0.00", and that case becomes
        // errorType 1.
        val last = digits.indexOfLast { it != '0' }
        // Inner zeros count but outer ones do not, e.g. "105" has three significant digits and
        // "1500" has two.
        val significant = last - first + 1
        // Esponente dell'ultima cifra significativa in ohm (unitItem: 0 ohm, 1 kohm, 2 Mohm, 3 Gohm)
        val power = intLength - 1 - last + 3 * unitItem!!
        // Cifre degli anelli: 2 con 4 anelli, 3 con 5 e 6; valore in ohm = cifre * 10^molt
        val ringDigits = if (ring == 4) 2 else 3
        // Exponent of the last band. When there are more bands than significant digits, padding
        // zeros move it down, e.g. "120" ohm on 5 bands has power 1 and code 120, so molt = 1 - (3
        // - 2) = 0.
        val molt = power - (ringDigits - significant)
        // Indice del moltiplicatore: 10^0 ... 10^top, poi oro (x0.1) e argento (x0.01)
        val top = if (ring == 4) 7 else 9
        // Maps an exponent to a multiplier index: 0 and up stay unchanged, -1 becomes top + 1
        // (gold) and -2 becomes top + 2 (silver), e.g. -1 gives 8 on 4 bands and 10 on 5 or 6.
        val indexMolt = { m: Int -> if (m >= 0) m else top - m }

        when {
            // The cases are tried in order and the first match wins: blank before format, format
            // before the digit count, and the 4-band three-digit case before the range checks.
            currentString.isBlank() -> errorType = 4
            // The pattern accepts digits with at most one point, so inputs like "1.2.3" or "-5"
            // are rejected here.
            !currentString.matches(Regex("[0-9]*\\.?[0-9]*")) || first == -1 -> errorType = 1
            significant > 3 -> errorType = 3
            // Three significant digits cannot fit two digit bands. errorType 7 still chooses the
            // multiplier for all three digits so that error7Value() can value them, e.g. "4.32"
            // ohm gives power -2 and index 9, silver.
            ring == 4 && significant == 3 -> {
                errorType = 7
                valueRingM = indexMolt(power)
            }
            // e.g. "10" Gohm on 4 bands: power 2 - 1 - 0 + 9 = 10 and molt 10 - 1 = 9, which is
            // above top 7.
            molt > top -> errorType = 2
            // Troppo piccolo per 5/6 anelli, ma le stesse due cifre stanno in un codice a 4 anelli
            molt < -2 && ring != 4 && significant <= 2 && molt + 1 >= -2 -> {
                // e.g. "0.15" ohm on 5 bands: power -2 and molt -3, below silver; but the two
                // digits with molt + 1 = -2 would fit on 4 bands as 1, 5, silver.
                errorType = 8
                valueRingM = indexMolt(molt + 1)
            }
            // e.g. "0.001" ohm on 4 bands: power -3 and molt -4, below silver, with no 4-band
            // fallback.
            molt < -2 -> errorType = 6
            else -> {
                errorType = 0
                // Valid code: the multiplier is the exponent of the last band, so for "120" ohm on
                // 4 bands molt 1 gives 12 × 10 = 120.
                valueRingM = indexMolt(molt)
            }
        }
        // Anelli delle cifre, completati con zeri (il primo anello non e' mai nero)
        if (errorType == 0 || errorType == 7 || errorType == 8) {
            // e.g. digits 015 give "15", padded to "150". With 4 bands the third band is filled
            // but not used by writeValueOK().
            val code = digits.substring(first, last + 1).padEnd(3, '0')
            valueRing1 = code[0].digitToInt()
            valueRing2 = code[1].digitToInt()
            valueRing3 = code[2].digitToInt()
        }

        // reloadColorRing() has to follow the multiplier choice, because it derives valueMolt and
        // divisoreUnita, which checkErrorType() then uses.
        reloadColorRing()
        checkErrorType()
        hideKeyboard()
        cancelFocus()
        debug()
    }

}
