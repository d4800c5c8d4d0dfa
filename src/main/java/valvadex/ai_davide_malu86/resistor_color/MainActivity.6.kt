package valvadex.ai_davide_malu86.resistor_color

import android.content.Context
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {

    var etValue : EditText? = null

    var ring: Int? = null
    var ctItem: Int? = null
    var ctString: String? = null

    private var divisoreUnita: Double? = null
    private var valueRing1: Int? = null
    private var valueRing2: Int? = null
    private var resistorString: String? = null
    private var resistorValue: Double? = null
    private var errorType: Int? = null
    private var valueMolt: Double? = null
    private var resistorNormalizedValue: Double? = null
    private var resistorInSerie: Int? = null
    private var resistorValidate: Int? = null

    private var snackBar: Snackbar? = null
    private var bnRing3: Button? = null
    private var bnRingCT: Button? = null

    private fun error8Value()
    {
        resistorString = "" + valueRing1!! + valueRing2!!
        // The value is ring1 * 10 + ring2 * valueMolt, so the multiplier scales only the second
        // digit; e.g. rings 4, 7 with valueMolt 1.0 give 47.0.
        resistorValue = valueRing1!! * 10.toDouble() + valueRing2!! * valueMolt!!
        // The two digits are joined as text and parsed back, so rings 0 and 7 give 7, not "07",
        // and a series entry written with a leading zero will not match.
        resistorValidate = resistorString!!.toInt()
        // Throws if divisoreUnita is still null; it must be set before this runs.
        resistorNormalizedValue = resistorValue!! / divisoreUnita!!
        // Tells the user which standard series (E6, E12 or E24) the two digits belong to, if any
        val resSerie6  = resources.getStringArray(R.array.E6)
        // singleOrNull also returns null when a value appears more than once in the array, so a
        // duplicated entry reads as "not in E6".
        val resSerE6 = resSerie6.toList().singleOrNull {  it == resistorValidate.toString() }
        // The series are checked from narrowest to widest (E6, then E12, then E24), so a value
        // shared by several series is reported under the first one that matches.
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
                    // The value is in none of the series, so this dialog offers to re-enable the
                    // input field and force the soft keyboard open to correct it.
                    val b = AlertDialog.Builder(this )
                    b.setTitle(resources.getString(R.string.ad_title2))
                    b.setMessage(resources.getString(R.string.msg_error7_value))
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

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_reset -> {
                reset()
                true
            }
            R.id.action_share -> {
                // Sharing needs non-empty input, errorType exactly 0 (a null errorType counts as
                // an error), and resistorInSerie set to 1.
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
                // The result of super is discarded, so every menu item is reported as handled.
                super.onOptionsItemSelected(item)
                true
            }
        }
    }

    // Shows or hides the third band and temperature coefficient controls for the ring count; any
    // value other than 4, 5 or 6, or null, leaves the views unchanged.
    internal fun resistorConstructor()
    {
            if (ring != null && ring == 4)
            {
                bnRing3!!.visibility= View.GONE
                bnRingCT!!.visibility= View.GONE
                textView5.visibility = View.GONE
                tV_coefTemp!!.visibility = View.GONE
                // A four-ring resistor has no temperature coefficient band, so the coefficient is
                // reset here instead of keeping an earlier selection.
                ctItem = 0
                ctString = resources.getString(R.string.CT_null)
            }

            // Five and six rings show the same controls; nothing here tells them apart.
            if (ring != null && ring == 5)
            {
                bnRing3!!.visibility= View.VISIBLE
                bnRingCT!!.visibility= View.VISIBLE
                textView5.visibility = View.VISIBLE
                tV_coefTemp!!.visibility = View.VISIBLE
            }

            if (ring != null && ring == 6)
            {
                bnRing3!!.visibility= View.VISIBLE
                bnRingCT!!.visibility= View.VISIBLE
                textView5.visibility = View.VISIBLE
                tV_coefTemp!!.visibility = View.VISIBLE
            }
    }

}
