package valvadex.ai_davide_malu86.resistor_color

import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.android.material.navigation.NavigationView

class MainActivity : AppCompatActivity(),
    NavigationView.OnNavigationItemSelectedListener {


    //Istanze View riferite alle gabbie
    private var txtR: TextView? = null
    private var txtMinMax: TextView? = null
    private var infoSerie : ImageView? = null
    private var txtSerie : TextView? = null

    //Variabili x passaggio widget
    private var valueRing1: Int? = null
    private var valueRing2: Int? = null
    private var valueRing3: Int? = null
    private var valueRingM: Int? = null
    /**
     * ring holds the number of bands chosen; getColorMolt only checks it for 4, every other value
     * uses the 12-entry multiplier table.
     */
    var ring: Int? = null
    var serieItem: Int? = null
    var ctItem: Int? = null
    var unitItem: Int? = null

    private var txtColorRing: String? = null


    //STRINGHE x la gestione del colore
    private fun getColorRing1(){
        // A null or out-of-range digit (outside 0–9) shows as white, the same as 9, so an unset
        // ring is not distinguishable from a real 9.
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

        // With 4 rings the multiplier index tops out at 9, and 8/9 give gold and silver instead of
        // grey and white; other ring counts use 0–11 with gold and silver at 10/11. Changing the
        // spinner contents for either layout means changing the matching branch.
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
    /**
     * Tolerance colour follows the series index used by textSerieSelect: index 0 has no tolerance
     * band, and every index from 8 upward reads as grey. Keep the two mappings in the same order.
     */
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
        // Index 0 means no temperature-coefficient band; any index above 5 falls through to
        // violet, pairing with the CT_5 text in textTempSelect.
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
    /**
     * Dims the cage texts and swaps the info icon for its null version; normalColorText restores
     * the text colours but not the icon, so the icon must be reset elsewhere. Both throw if called
     * before the views are bound.
     */
    private fun lightColorText() {
        txtR!!.setTextColor(ContextCompat.getColor(this, R.color.txtLightColor))        //cambio il color dei testi
        txtMinMax!!.setTextColor(ContextCompat.getColor(this, R.color.txtLightColor))   //delle gabbie con colore chiaro
        txtSerie!!.setTextColor(ContextCompat.getColor(this, R.color.txtLightColor))
        infoSerie!!.setImageResource(R.drawable.ic_action_infoserie_null)

    }
    /**
     * Counterpart of lightColorText; leaves infoSerie untouched.
     */
    private fun normalColorText() {
        txtR!!.setTextColor(ContextCompat.getColor(this, R.color.txtColor)) //cambio il color dei testi
        txtMinMax!!.setTextColor(ContextCompat.getColor(this, R.color.txtColor)) //delle gabbie con colore standard
        txtSerie!!.setTextColor(ContextCompat.getColor(this, R.color.txtColor))
    }

    //Calcolo testo corrispondente al SELECTED ITEM della SERIE selezionata e aggiorno TEXTVIEW
    fun textSerieSelect() {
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
        // Index 0 is ohm, 1 kilohm, 2 megohm; anything else, including null, shows gigaohm.
        when (unitItem) {
            0 -> {findViewById<TextView>(R.id.tV_unita).text = resources.getString(R.string.unita_ohm)}
            1 -> {findViewById<TextView>(R.id.tV_unita).text = resources.getString(R.string.unita_Kohm)}
            2 -> {findViewById<TextView>(R.id.tV_unita).text = resources.getString(R.string.unita_Mohm)}
            else -> {findViewById<TextView>(R.id.tV_unita).text = resources.getString(R.string.unita_Gohm)}
        }
    }


}
