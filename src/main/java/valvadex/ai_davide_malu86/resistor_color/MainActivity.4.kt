package valvadex.ai_davide_malu86.resistor_color

import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.android.material.navigation.NavigationView

class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {

    private var infoSerie: ImageView? = null
    private var txtSerieResult: TextView? = null
    private var ring: Int? = null
    private var valueRingT: Double? = 5.0
    private var resistorValidate: Int? = null
    private var resistorInSerie: Int? = null
    private var list: List<String>? = null
    private var txtSerieResultString: String? = null
    private var msgError: String? = null

    /* ------------------------------------------------------------
     * Fetch the serie list, then:
     * 1) Check if entered values are in serie (E6 to E192);
     * 2) If not, check if the value or its scaled digits are
     *    in another serie;
     * 3) Used to return a proper error message in case of error.
    /------------------------------------------------------------- */
    private fun validateSerie() {

        // The tolerance picks the series: 20% E6, 10% E12, 5% E24, 2% E48, 1% E96, and 0.5% or
        // tighter all use E192. Any other tolerance falls back to E24.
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

        // Series entries are stored as strings, so the integer is compared by its decimal text.
        // singleOrNull also yields null if a value appeared twice in the array.
        val result = list?.singleOrNull() { it == resistorValidate.toString() }

        when {
            // Zero is checked before the lookup result, so it is always reported as out of series
            // even if the list happened to contain "0".
            resistorValidate!! == 0 -> {
                txtSerieResultString = resources.getText(R.string.result_serie_Error).toString()
                txtSerieResult!!.setTextColor(ContextCompat.getColor(
                    this,
                    R.color.txtErrorColor
                ))
                // Zero gives only the header, with no series message appended.
                resistorInSerie = 0
            }
            result != null -> {
                // An empty string clears any earlier error text when the value is in series.
                txtSerieResultString = ""
                resistorInSerie = 1
            }
            else -> {
                resistorInSerie = 0
                // Serie not respected, display the error
                if (ring != null && ring == 4) { // Four-ring resistor
                    val msgError1 = resistorValidate
                    val msgError2 = resources.getStringArray(R.array.E12).toList()
                    val msgError2Check = msgError2.singleOrNull() { it == msgError1.toString() }
                    // E12 is checked before E24, so a value in both gets the combined E12/E24
                    // message.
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
                            val msgError5 = resources.getStringArray(R.array.E48).toList()
                            val msgError5Check = msgError5.singleOrNull() { it == msgError4.toString() }
                            // Checked from widest to narrowest (E48, E96, E192), so the message
                            // names the widest series that contains the value.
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
                            // Only reached with a three-digit value here, so index 2 is the last
                            // digit; a shorter value would make substring throw.
                            val resistorValueZZZ = msgError1.toString().substring(2,3)
                            if (Integer.parseInt(resistorValueZZZ) == 0) {
                                // Extract X from XY * 10
                                val msgError4 = msgError1!! / 10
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
                                msgError =  resources.getString(R.string.msg_error_Eout)
                            }
                        }
                    }
                }
                // The error header and the specific message are joined with a blank line between
                // them.
                txtSerieResultString = resources.getText(R.string.result_serie_Error).toString() + "\n\n" + msgError
                txtSerieResult!!.setTextColor(ContextCompat.getColor(this, R.color.txtErrorColor))
            }
        }

        // resistorInSerie picks the info icon: 0 out of series, 1 in series, anything else (still
        // null) the neutral icon.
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

}
