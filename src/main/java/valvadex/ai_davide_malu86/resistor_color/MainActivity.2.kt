package valvadex.ai_davide_malu86.resistor_color

import android.content.Intent
import android.text.Editable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.android.material.navigation.NavigationView
import kotlin.math.pow

class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {

// ------------------------------------------------------------------fields
    internal var etValue: EditText? = null
    private var txtUnitSelect: TextView? = null
    internal var bnCalcola: Button? = null

    private var app1: Intent? = null
    private var app2: Intent? = null
    private var ap1 : Int? = null
    private var ap2 : Int? = null

    private var numberApp : Int? = null

    private var bnRing1: Button? = null
    private var bnRing2: Button? = null
    private var bnRing3: Button? = null
    private var bnRingCT: Button? = null
    private var bnRingM: Button? = null
    private var bnRingT: Button? = null
    private var infoSerie: ImageView? = null
    private var txtCTSelect: TextView? = null
    private var txtSerieSelect: TextView? = null
    private var txtColorRing: String? = null
    internal var serieResultString: String? = null
    private var resistorValidate: Int? = null
    private var resistorInSerie: Int? = null
    private var list: List<String> = emptyList()


// -----------------------------------------------------------------------onResume
    override fun onResume() {
        super.onResume()
        // Find Package
        app1 = this.packageManager.getLaunchIntentForPackage("valvadex.ai_davide_malu86.Calcolatrice_resistenze_v13")
        app2 = this.packageManager.getLaunchIntentForPackage("valvadex.ai_davide_malu86.legge_ohm")
        // Each installed companion app contributes a distinct power of two (1 and 2), so numberApp
        // encodes which apps are present: 0 none, 1 only the first, 2 only the second, 3 both.
        ap1 = if(app1 != null){ 2.0.pow(0.0).toInt() }else 0
        ap2 = if(app2 != null){ 2.0.pow(1.0).toInt() }else 0
        // Both ap1 and ap2 were assigned on the lines above, so the non-null assertions cannot
        // fail here.
        numberApp = ap1!! + ap2!!
        showApp() //show apps

        // Change text color
        unitTextColorChange()

        // propri comandi
        etValue!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // An empty field disables the calculate button and dims the unit label, so color()
                // is not reached through the button with no input.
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
                // The Done action from the soft keyboard and a hardware Enter key-down both
                // trigger the calculation; returning true consumes the event so the keyboard
                // action is not handled again.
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
        txtSerieSelect!!.setOnClickListener(SerieSelectListener(this))
        // Change Temp and Toll sub-list
        txtCTSelect!!.setOnClickListener(CtSelectListener(this))
        // Change Unit sub-list
        txtUnitSelect!!.setOnClickListener(UnitSelectListener(this))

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

                // A value of -1 means no series data is available, so no dialog is built.
                if(resistorInSerie != -1) {
                    // Popup Window List
                    val lBuilder = AlertDialog.Builder(this@MainActivity)
                    val inflater = layoutInflater
                    val dialogView = inflater.inflate(R.layout.ad_serie, null)
                    val adTitle = dialogView.findViewById<TextView>(R.id.tV_ad_serieTitle)
                    val adDesc = dialogView.findViewById<TextView>(R.id.tV_ad_serieDesc)
                    val adMyValue = dialogView.findViewById<TextView>(R.id.tV_ad_serieMyValue)
                    val adSerie = dialogView.findViewById<TextView>(R.id.tV_ad_serieList)

                    val titleResult = dialogView.findViewById<TextView>(R.id.textView15)
                    // The result header from the shared dialog layout is hidden because this popup
                    // shows only the series list.
                    titleResult!!.visibility = View.GONE

                    lBuilder.setView(dialogView)
                    lBuilder.setCancelable(true) // annullare azione con tasto indietro - to cancel action by "back" button
                    lBuilder.setPositiveButton(R.string.ad_listSerie_OK, DialogOkListener)

                    val dialog= lBuilder.create()
                    dialog.show()
                    // The positive button exists only after show(), so its listener is replaced
                    // here rather than through the builder.
                    var positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    positiveButton.setOnClickListener(DialogButtonListener(dialog))

                    // The list entries are concatenated into listItems, three spaces apart, and
                    // the dialog texts are rewritten on every pass, so only the state after the
                    // last entry is shown.
                    for (i in 0 until list.size) {
                        val item = list[i]

                        // Entries holding the literal text "null" stand for missing values; on
                        // reaching one, the accumulated text is replaced and the description and
                        // list are cleared.
                        if (item != "null") {
                            listItems = listItems + "   " + item

                            val serieResult = resources.getText(R.string.result_serie).toString() + " " + serieResultString.toString()

                            adTitle.text = serieResult
                            adDesc.text = resources.getText(R.string.ad_listDescription)

                            // A non-zero resistorInSerie means the value belongs to the series; it
                            // is then shown in the "right" color and highlighted inside the list.
                            if (resistorInSerie != 0) {
                                adMyValue.setTextColor(ContextCompat.getColor(this@MainActivity, R.color.txtRightColor))
                                adMyValue.text = resources.getString(R.string.ad_listMyValue1) + " " + resistorValidate.toString() + " " + resources.getString(R.string.ad_listMyValue3)
                                val adSerieTxt = listItems

                                // get Index
                                val startIndex = adSerieTxt.trim().indexOf(resistorValidate.toString())
                                // For example a value of 47 found at index 10 gives endIndex 12.
                                val endIndex = startIndex + resistorValidate.toString().length

                                // If the value does not occur in the text, the list text is left
                                // unchanged.
                                if (startIndex != -1) {
                                    // Cut the string in two sections
                                    val adSerieTxt1 = adSerieTxt.trim().substring(0, startIndex)
                                    val adSerieTxt2 = adSerieTxt.trim().substring(endIndex)

                                    // The matched value is wrapped in brackets with padding so it
                                    // stands out even without color.
                                    val adSerieTxt3 = "  [" + resistorValidate.toString() + "]  "

                                    // The three pieces are each given a foreground color span: the
                                    // text before, the bracketed value in the "right" color, and
                                    // the text after.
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

                                    // SPANNABLE keeps the color spans attached to the text set on
                                    // the view.
                                    adSerie.setText(builder4.trim(), TextView.BufferType.SPANNABLE)
                                }
                            } else {
                                // A zero resistorInSerie means the value is not in the series; it
                                // is shown in the error color and the plain list is displayed
                                // without highlighting.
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

}
