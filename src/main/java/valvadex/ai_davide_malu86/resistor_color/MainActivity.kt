package valvadex.ai_davide_malu86.resistor_color

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar

class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {

    private var bnRing1: Button? = null
    private var bnRing2: Button? = null
    private var bnRing3: Button? = null
    private var bnRingM: Button? = null
    private var bnRingT: Button? = null
    private var bnRingCT: Button? = null
    var etValue: EditText? = null
    var bnCalcola: Button? = null
    private var infoSerie: ImageView? = null //Info immagine Resistor
    private var txtR: TextView? = null
    private var txtSerie: TextView? = null //Descrizione serie scelta
    private var txtSerieResult: TextView? = null  //Risultato resistenza tra le serie
    private var txtMinMax: TextView? = null //min max serie
    private var snackBar: Snackbar? = null

    private var txtSerieSelect: TextView? = null //serie resistenze scelta 5 band
    private var txtCTSelect: TextView? = null //Coefficiente di temperatura scelto
    private var txtUnitSelect: TextView? = null //unita di misura scelta

    var unitItem: Int? = null //Indice dell'unita di misura scelta
    var ctItem: Int? = null //Indice del coefficiente di temperatura scelto
    var ctString: String? = null //Valore del coeff selezionato
    var serieItem: Int? = null // Valore della serie degli standard
    var serieString: String? = null  // Valore della serie selezionato

    // valori colore anelli
    private var valueRing1: Int? = null
    private var valueRing2: Int? = null
    private var valueRing3: Int? = null
    private var valueRingM: Int? = null


    /**
     * The tolerance starts at ±5% and is kept as a percentage value (5.0), not as a fraction.
     */
    var valueRingT: Double? = 5.0//Tolleranza, inizialmente ±5%
    var ringCTValue: Int? = 0 //Valore scelto del coefficiente
    private var valueMolt: Double? = 1.0 //Moltiplicatore valore resistenza
    private var resistorValue: Double? = 10.0 //Valore limitato finale della resistenza
    private var resistorString: String? = "10" //Valore limitato finale della resistenza in stringa
    private var resistorValidate: Int? = 10 //Valore finale della resistenza
    private var resistorInSerie: Int? = 1 //valore N della serie scelta
    /**
     * This takes the value of valueMolt (1.0) when the object is built. It does not follow later
     * changes to valueMolt.
     */
    private var divisoreUnita: Double? = valueMolt //Divisore Rohm
    private var resistorNormalizedValue: Double? = 0.0 //Valore Normalizzato resistore
    private var minResistor: Double? = 0.0 //Valore minimo a seconda della tolleranza
    private var maxResistor: Double? = 0.0 //Valore massimo a seconda della tolleranza

    var ring: Int? = null

    private var list: List<String> = listOf("") //Lista valori serie
    private var txtColorRing: String = ""
    private var txtSerieResultString: String? = ""  //Risultato resistenza tra le righe
    private var screenshot: Int? = null
    private var errorType: Int? = 0 //Errore di attivita
    private var msgError = ""
    private var currentString = ""
    private var shareResistor = ""
    var serieResultString: String? = "E24"
    private var stringUnita: String = "ohm" //valore della stringa unita scelta
    private var positionPoint: Int? = null //valore dellindice della posizione della virgola

    private var app1: Intent? = null
    private var app2: Intent? = null
    private var numberApp: Int? = null
    private var ap1: Int? = 0
    private var ap2: Int? = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_main)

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
        val toggle = ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close)
        drawerLayout.addDrawerListener(toggle)
        toggle.syncState()
        navView.setNavigationItemSelectedListener(this)

        //Serie 5 band
        ring = 4
        txtSerieSelect = findViewById(R.id.tV_serie_select)
        // Index 2 stands for E24 and matches the initial serieResultString "E24". These two must
        // be changed together.
        serieItem = 2 //E24
        serieString = resources.getString(R.string.serie_E24)

        //Coefficiente di temperatura
        txtCTSelect = findViewById(R.id.tV_CT_select)
        ctItem = 0
        ctString = resources.getString(R.string.CT_null)

        //Unita di misura
        txtUnitSelect = findViewById(R.id.tV_unit_select)
        stringUnita = resources.getString(R.string.unita_ohm)
        unitItem = 0;

        //Valori iniziali degli anelli
        valueRing1 = 1
        valueRing2 = 0
        valueRing3 = 0
        valueRingM = 0
        // -1 marks that no decimal point position has been found yet. resistorInSerie starts with
        // the same -1, meaning the value is not yet placed in the series.
        positionPoint = -1
        resistorInSerie = positionPoint
        // The button stays disabled until input is accepted. Its state is saved in the bundle so
        // it survives recreation.
        bnCalcola!!.isEnabled = false                    //Disabilita bottone calcola alla partenza

        //Automatismi funzionali
        hideKeyboard()
        resistorConstructor()
        hideResistor()
        writeValueInit()

        //Nasconde il layout di debug
        debug()
        val llVDebug = findViewById<LinearLayout>(R.id.LL_V_debug)
        // debug() is still called before the debug layout is hidden, so its fields get filled even
        // though the user never sees them.
        llVDebug.visibility = View.GONE

    }

    /*------------------------------------------------------------------------------------------------------
                  -----------     Save Instance State Activity      -----------
    -------------------------------------------------------------------------------------------------------*/

    override fun onSaveInstanceState(outState: Bundle) {
        // Each !! here throws if the field is null. onCreate sets ring, serieItem, ctItem and
        // unitItem, and the field initializers give the rest a value, so the state must be saved
        // after onCreate has run.
        outState.putInt("ring", ring!!)
        outState.putInt("serieSelect", serieItem!!)
        outState.putInt("ctSelect", ctItem!!)
        outState.putString("textCtSelect", ctString)
        outState.putInt("unitSelect", unitItem!!)
        outState.putDouble("rT", valueRingT!!)
        outState.putInt("rTemp", ringCTValue!!)
        // The enabled state of the calculate button is saved explicitly, so a restore brings back
        // whether a value was already accepted rather than the disabled state set at start.
        outState.putBoolean("bnCalcola", bnCalcola!!.isEnabled)
        // The typed value is stored as plain text. On restore it is put back into the field before
        // the color check runs.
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
        // The superclass call comes after the puts. Only the keys above are restored by hand;
        // other fields return to their initial values after recreation.
        super.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // getInt and getDouble return 0 or 0.0 for a missing key, and getString returns null. So a
        // bundle without these keys gives ring 0 and E-series index 0, not the defaults from
        // onCreate.
        ring = savedInstanceState.getInt("ring")
        serieItem = savedInstanceState.getInt("serieSelect")
        ctItem = savedInstanceState.getInt("ctSelect")
        ctString = savedInstanceState.getString("textCtSelect")
        unitItem = savedInstanceState.getInt("unitSelect")
        valueRingT = savedInstanceState.getDouble("rT")
        ringCTValue = savedInstanceState.getInt("rTemp")
        bnCalcola!!.isEnabled = savedInstanceState.getBoolean("bnCalcola")
        // getString may return null here. setText then receives null, and the blank check below
        // sees whatever text results.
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

        // The label refreshers run only after every field has been read back, because they display
        // the restored indices and strings.
        textSerieSelect()
        textTempSelect()
        textUnitSelect()
        // The ring colors are redrawn before resistorConstructor, which works from the restored
        // ring state.
        reloadColorRing()
        resistorConstructor()


        val text = etValue!!.text                   //Dato casella numerico EditText
        // Colors are recomputed only when the field holds non-blank text and the saved error type
        // is 0. This keeps an input that had an error from being shown as a valid resistor again.
        if (!text.isBlank()) {                           //Se la casella non e' vuota
            if (errorType == 0) color()          //Se non ci sono errori
        }


        // The superclass restore runs last. The views' own saved state is applied after the manual
        // setText, so it can overwrite the field with the same saved text.
        super.onRestoreInstanceState(savedInstanceState)
    }

}
