package valvadex.ai_davide_malu86.resistor_color

import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.android.material.navigation.NavigationView

class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {

    // Variabili GLOBALI
    // Valori attribuiti ad ogni fascia (colore)
    private var valueRing1: Int? = 0
    private var valueRing2: Int? = 0
    private var valueRing3: Int? = 0
    private var valueRingM: Int? = 0
    // Valori selezionati
    internal var ring: Int? = 0
    internal var serieItem: Int? = 0
    internal var ctItem: Int? = 0
    /**
     * null.toString() gives the literal text "null". That is what stringUnita holds until
     * reloadColorRing assigns a real unit.
     */
    private var stringUnita: String = null.toString()
    // Valore molt e divUnita uguali ad 1 di default
    private var valueMolt: Double? = 1.0
    private var divisoreUnita: Double? = 1.0

    // Nuovi bottoni per visualizzare le fasce (colore)
    private var bnRing1: Button? = null
    private var bnRing2: Button? = null
    private var bnRing3: Button? = null
    private var bnRingM: Button? = null
    private var bnRingT: Button? = null
    private var bnRingCT: Button? = null

    /*
     * Aggiorna e visualizza il colore delle fasce
     */
    internal fun reloadColorRing() {
        // Values outside 0 to 9, including null, are painted white, the same as 9.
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
        // When ring is 4, the multiplier list is read with a different index layout: gold and
        // silver sit at 8 and 9 instead of 10 and 11, and the unit steps change at other indices.
        // The same valueRingM therefore gives different results depending on ring.
        if (ring != 4) {
            when (valueRingM) {
                0 -> {
                    bnRingM!!.setBackgroundColor(ContextCompat.getColor(this, R.color.ring_color_nero))
                    stringUnita = resources.getString(R.string.unita_ohm)
                    // Each branch sets valueMolt (the power of ten of the multiplier band) and
                    // divisoreUnita (the scale of the unit named in stringUnita) together.
                    // Changing one without the other puts the number and its unit out of step.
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
                    // Example: bands 4, 7 and red give 47 × 100 = 4700 ohm. With a divisor of 1000
                    // and unita_Kohm, that reads as 4.7.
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
                10 -> {
                    // Disk
                    bnRingM!!.setBackgroundResource(R.drawable.gold)
                    stringUnita = resources.getString(R.string.unita_ohm)
                    // Gold and silver are fractional multipliers (×0.1 and ×0.01), so the unit
                    // stays ohm with a divisor of 1. They use a drawable instead of a flat colour.
                    valueMolt = 0.1
                    divisoreUnita = 1.0
                }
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
            when (valueRingM) {
                0 -> {
                    bnRingM!!.setBackgroundColor(ContextCompat.getColor(this, R.color.ring_color_nero))
                    stringUnita = resources.getString(R.string.unita_ohm)
                    valueMolt = 1.0
                    divisoreUnita = 1.0
                }
                1 -> {
                    bnRingM!!.setBackgroundColor(ContextCompat.getColor(this, R.color.ring_color_marrone))
                    // In this layout, brown still shows ohm with divisor 1 (×10), while the other
                    // layout switches to kohm at brown. Red through yellow stay in kohm here.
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
                    // Violet tops out at megaohm in this layout. There is no gigaohm step because
                    // indices 8 and 9 are taken by gold and silver.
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
            // Index 0 paints the "assente" colour, meaning no tolerance band is shown. Indices 1
            // and 2 use silver and gold drawables, and the remaining indices use flat colours;
            // anything unlisted or null becomes grey.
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
            // Index 0 hides the temperature coefficient band with the "assente" colour. Any index
            // past 5, or null, is painted violet.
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
}
