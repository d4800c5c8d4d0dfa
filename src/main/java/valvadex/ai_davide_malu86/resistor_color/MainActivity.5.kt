package valvadex.ai_davide_malu86.resistor_color

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar

class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {

    private var valueRing1: Int? = null
    private var valueRing2: Int? = null
    private var valueRing3: Int? = null
    private var valueRingM: Int? = null

    private var valueMolt: Double? = null
    private var divisoreUnita: Double? = null
    private var errorType: Int? = null
    private var resistorValue: Double? = null
    private var resistorNormalizedValue: Double? = null
    private var resistorString: String? = null
    private var resistorValidate: Int? = null
    private var resistorInSerie: Int? = null
    private var shareResistor: String? = null
    private var snackBar: Snackbar? = null

    // Oggetti presenti nella GUI
    private var txtR: TextView? = null
    private var txtSerie: TextView? = null

    private fun error3Value() {
        val ad = AlertDialog.Builder(this)
                        .setTitle(resources.getString(R.string.ad_title2))
                        .setMessage(resources.getString(R.string.msg_error3_value))
                        .setPositiveButton(resources.getString(R.string.ad_bn_correggi)) { dialogInterface, i ->
                        findViewById<EditText>(R.id.editText).isEnabled = true //abilita la richiesta di un valore nel text box
                        findViewById<EditText>(R.id.editText).requestFocus() //richiede il focus sul text box
                        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager //apre di autorita' la tastiera software
                        // SHOW_FORCED keeps the keyboard open until it is closed explicitly.
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)}
                        .setNeutralButton(resources.getString(R.string.ad_bn_cancel)) { _, _ -> }
        ad.show()
    }

    private fun error7Value() {
        // Each digit is concatenated, so rings 4, 7, 0 give "470"; a leading black ring gives
        // "047", which toInt below turns into 47.
        resistorString = "${valueRing1!!}${valueRing2!!}${valueRing3!!}"
        // Rings 4, 7, 0 with valueMolt 10.0 give 470 * 10.0 = 4700.0; throws if any ring, or
        // valueMolt, is still null.
        resistorValue = (valueRing1!! *100+valueRing2!! *10+valueRing3!!)*valueMolt!!
        // The digits are compared as a number rendered back to text, so "047" is matched against
        // the entry "47", not "047".
        resistorValidate = resistorString!!.toInt()
        // Throws if divisoreUnita has not been set before this call.
        resistorNormalizedValue = (resistorValue!! /divisoreUnita!!)
        //sezione E-48/E-96/E-192
        // il valore conta come trovato solo se compare una sola volta nella serie
        val isE48Foundable: String? = resources.getStringArray(R.array.E48).toList()
                .singleOrNull { it == resistorValidate.toString() }
        // E-48 is checked first, then E-96, then E-192; the first list holding the value decides
        // the message and returns.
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
        ad.show()
    }

    private fun checkErrorType() {

        // A null errorType falls through to the else branch.
        when (errorType) {
            0 -> {
                showResistor()
                writeValueOK()
                normalColorText()
                // Built from the views after writeValueOK has filled them, so this must stay after
                // that call.
                shareResistor = txtR!!.text.toString() + "\n" + txtSerie!!.text.toString()
            }
            1 -> {
                    this.snackBar = Snackbar.make(findViewById<ScrollView>(R.id.root_layout), resources.getString(R.string.msg_error1_value), Snackbar.LENGTH_LONG)
                    snackBar!!.show()
                    hideResistor()
                    writeValueInit()
                    lightColorText()
                    // Rings go back to 1-0-0-0 before reloadColorRing repaints them; setting them
                    // after the repaint would leave the old colours shown.
                    valueRing1 = 1
                    valueRing2 = 0
                    valueRing3 = 0
                    valueRingM = 0
                    reloadColorRing()
                    // -1 marks the value as belonging to no series.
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
            3 -> {
                hideResistor()
                writeValueInit()
                lightColorText()
                resistorInSerie = -1
                // show() does not block, so the rings are reset while the dialog is still open;
                // its button runs afterwards.
                error3Value()
                valueRing1 = 1
                valueRing2 = 0
                valueRing3 = 0
                valueRingM = 0
                reloadColorRing()
                shareResistor = ""
            }
            // Unlike the other error branches, 4 and 5 keep the ring values and leave
            // shareResistor as it was.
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
            7 -> {
                hideResistor()
                writeValueInit()
                lightColorText()
                // error7Value reads valueRing1..3, valueMolt and divisoreUnita, so it must run
                // before the rings are reset to 1-0-0-0 below; swapping the order would validate
                // 100 instead of the entered value.
                error7Value()
                valueRing1 = 1
                valueRing2 = 0
                valueRing3 = 0
                valueRingM = 0
                reloadColorRing()
                resistorInSerie = -1
                shareResistor = ""
            }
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
            // Keeps the rings and resistorInSerie unchanged; only the share text is cleared.
            9 -> {
                hideResistor()
                writeValueInit()
                lightColorText()
                shareResistor = ""
            } else -> {
                // Any code other than 0-9 still shows the resistor as valid, but with an empty
                // share text.
                Toast.makeText(this, "Sei in questo punto del codice", Toast.LENGTH_LONG).show()
                showResistor()
                writeValueOK()
                normalColorText()
                shareResistor = ""
            }
        }
    }

}
