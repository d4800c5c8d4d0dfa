package valvadex.ai_davide_malu86.resistor_color

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.navigation.NavigationView
import java.text.DecimalFormat

class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {

    private var txtR: TextView? = null
    private var txtMinMax: TextView? = null
    private var txtSerie: TextView? = null
    private var txtSerieResult: TextView? = null
    private var infoSerie: ImageView? = null

    internal var ring: Int? = null
    private var valueRing1: Int? = null
    private var valueRing2: Int? = null
    private var valueRing3: Int? = null
    internal var valueRingT: Double? = 5.0
    internal var serieResultString: String? = null
    private var valueMolt: Double? = null
    private var stringUnita: String? = null
    internal var ringCTValue: Int? = null
    private var resistorValue: Double? = null
    private var resistorString: String? = null
    private var resistorValidate: Int? = null
    private var divisoreUnita: Double? = null
    private var resistorNormalizedValue: Double? = null
    private var minResistor: Double? = null
    private var maxResistor: Double? = null
    private var txtSerieResultString: String? = null

    // écrire à la valeur initiale
    private fun writeValueInit() {
        val unitaOperate = resources !!.getText(R.string.result_resistor)
        // Up to two decimals with trailing zeros dropped, so 5.0 prints as "5".
        val df = DecimalFormat("0.##")
        // A six-band code adds a temperature coefficient line under the tolerance; other counts
        // show tolerance only.
        if (ring == 6) {
            txtR !!.text = unitaOperate.toString() + " " + resources !!.getText(R.string.result_uguale) + " ..... " + stringUnita + "   +/- " + df.format(valueRingT) + "%" + "\n " + ringCTValue.toString() + " " + resources !!.getText(R.string.unita_temp)
        } else {
            txtR !!.text = unitaOperate.toString() + " " + resources !!.getText(R.string.result_uguale) + " ..... " + stringUnita + "   +/- " + df.format(valueRingT) + "%"
        }
        txtMinMax !!.text = resources !!.getText(R.string.result_min).toString() + " " + resources !!.getText(R.string.result_uguale) + " ..... " + stringUnita + " \n " + resources !!.getText(R.string.result_max).toString() + " " + resources !!.getText(R.string.result_uguale) + " " + "..... " + stringUnita
        txtSerie !!.text = resources !!.getText(R.string.result_serie).toString() + " " + serieResultString
        // Clears any previous series result so placeholder output never shows a stale verdict.
        txtSerieResult !!.setText("")
        lightColorText()


    }

    // écrivez quand la vérification est OK
    private fun writeValueOK() {
        // Only a four-band code has two significant digits; every other ring count reads three
        // digits, so valueRing3 must be set unless ring is 4.
        if (ring != 4) {
            resistorString = valueRing1 !!.toString() + "" + valueRing2 !! + "" + valueRing3 !!
            // Digits are combined positionally: bands 3, 3, 0 with a multiplier of 100 give 330 *
            // 100 = 33000.0, before unit scaling.
            resistorValue = (valueRing1 !! * 100 + valueRing2 !! * 10 + valueRing3 !!).toDouble() * valueMolt !! //calculate resistor
            // The digit string is parsed separately from resistorValue so the series check works
            // on the bare significant digits, without the multiplier.
            resistorValidate = Integer.parseInt(resistorString !!)
        } else {
            resistorString = valueRing1 !!.toString() + "" + valueRing2 !!
            resistorValue = (valueRing1 !! * 10 + valueRing2 !!).toDouble() * valueMolt !! //calculate resistor
            resistorValidate = Integer.parseInt(resistorString !!)
        }
        // Scales the raw ohm value into the unit named by stringUnita; with divisoreUnita 1000.0,
        // 33000.0 becomes 33.0. A zero divisor yields Infinity or NaN rather than throwing.
        resistorNormalizedValue = resistorValue !! / divisoreUnita !! //normalize resistor value

        // Must run after normalization, because the bounds are computed from
        // resistorNormalizedValue and so share its unit.
        minmaxvalue()
        validateSerie()

        val df = DecimalFormat("0.##")
        val df1 = DecimalFormat("0.###")

        if (ring == 6) {
            txtR !!.text = resources !!.getText(R.string.result_resistor).toString() + " " + resources !!.getText(R.string.result_uguale) + " " + df.format(resistorNormalizedValue !!) + " " + stringUnita + "   +/- " + df.format(valueRingT) + "%" + "\n " + ringCTValue.toString() + " " + resources !!.getText(R.string.unita_temp)
        } else {
            txtR !!.text = resources !!.getText(R.string.result_resistor).toString() + " " + resources !!.getText(R.string.result_uguale) + " " + df.format(resistorNormalizedValue !!) + " " + stringUnita + "   +/- " + df.format(valueRingT) + "%"
        }

        txtMinMax !!.text = resources !!.getText(R.string.result_min).toString() + " " + resources !!.getText(R.string.result_uguale) + " " + df1.format(minResistor).toString() + " " + stringUnita + " \n " + resources !!.getText(R.string.result_max).toString() + " " + resources !!.getText(R.string.result_uguale) + " " + df1.format(maxResistor).toString() + " " + stringUnita
        txtSerie !!.text = resources !!.getText(R.string.result_serie).toString() + " " + serieResultString
        txtSerieResult !!.text = txtSerieResultString
        infoSerie !!.visibility = View.VISIBLE

    }

    // lower and upper bound of the resistor value from the tolerance percentage
    private fun minmaxvalue() {
        // Tolerance is a percentage of the normalized value: 33.0 at 5% gives 31.35 as minimum and
        // 34.65 as maximum.
        minResistor = resistorNormalizedValue !! - resistorNormalizedValue !! * valueRingT !! / 100
        maxResistor = resistorNormalizedValue !! + resistorNormalizedValue !! * valueRingT !! / 100

    }
}
