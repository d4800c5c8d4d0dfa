/*
 * Applies the series picked in the dialog opened by SerieClickListener. It writes the chosen
 * index, display string, valueRingT and serieResultString into the shared MainActivity, and for
 * some choices the ring count. It then dismisses the dialog, resets the unit choice when it no
 * longer fits, and asks the activity to rebuild in a fixed order. The activity's fields are the
 * only state, and the CT and unit listeners read or write ring, ctItem and unitItem too.
 */
package valvadex.ai_davide_malu86.resistor_color

import android.content.DialogInterface

internal class SerieChoiceListener(private val parent: SerieClickListener) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        // Positions 0 to 2 (E6, E12, E24) force ring 4, with valueRingT 20, 10 and 5. Positions 3
        // onward leave ring as it was unless ctItem is 0, which sets it to 5. For example, picking
        // E12 (ring 4) and then E48 with ctItem 2 leaves ring at 4.
        when (i) {
            0 -> {
                parent.activity.serieItem = 0
                parent.activity.serieString = parent.activity.resources.getString(R.string.serie_E6)
                parent.activity.ring = 4
                parent.activity.valueRingT = 20.0
                parent.activity.serieResultString = "E6"
            }
            1 -> {
                parent.activity.serieItem = 1
                parent.activity.serieString = parent.activity.resources.getString(R.string.serie_E12)
                parent.activity.ring = 4
                parent.activity.valueRingT = 10.0
                parent.activity.serieResultString = "E12"
            }
            2 -> {
                parent.activity.serieItem = 2
                parent.activity.serieString = parent.activity.resources.getString(R.string.serie_E24)
                parent.activity.ring = 4
                parent.activity.valueRingT = 5.0
                parent.activity.serieResultString = "E24"
            }
            3 -> {
                parent.activity.serieItem = 3
                parent.activity.serieString = parent.activity.resources.getString(R.string.serie_E48)
                parent.activity.valueRingT = 2.0
                parent.activity.serieResultString = "E48"
                if (parent.activity.ctItem == 0) {
                    parent.activity.ring = 5
                }
            }
            4 -> {
                parent.activity.serieItem = 4
                parent.activity.serieString = parent.activity.resources.getString(R.string.serie_E96)
                parent.activity.valueRingT = 1.0
                parent.activity.serieResultString = "E96"
                if (parent.activity.ctItem == 0) {
                    parent.activity.ring = 5
                }
            }
            5 -> {
                parent.activity.serieItem = 5
                parent.activity.serieString = parent.activity.resources.getString(R.string.serie_E192_50)
                parent.activity.valueRingT = 0.5
                // Positions 5 to 8 share the result string E192 and differ only in display string
                // and valueRingT, which runs from 0.5 down to 0.05.
                parent.activity.serieResultString = "E192"
                if (parent.activity.ctItem == 0) {
                    parent.activity.ring = 5
                }
            }
            6 -> {
                parent.activity.serieItem = 6
                parent.activity.serieString = parent.activity.resources.getString(R.string.serie_E192_25)
                parent.activity.valueRingT = 0.25
                parent.activity.serieResultString = "E192"
                if (parent.activity.ctItem == 0) {
                    parent.activity.ring = 5
                }
            }
            7 -> {
                parent.activity.serieItem = 7
                parent.activity.serieString = parent.activity.resources.getString(R.string.serie_E192_10)
                parent.activity.valueRingT = 0.1
                parent.activity.serieResultString = "E192"
                if (parent.activity.ctItem == 0) {
                    parent.activity.ring = 5
                }
            }
            else -> {
                // Any position past 7 lands here, giving serieItem 8.
                parent.activity.serieItem = 8
                parent.activity.serieString = parent.activity.resources.getString(R.string.serie_E192_5)
                parent.activity.valueRingT = 0.05
                parent.activity.serieResultString = "E192"
                if (parent.activity.ctItem == 0) {
                    parent.activity.ring = 5
                }
            }
        }

        di.dismiss()

        parent.activity.textSerieSelect() //riscrivo il testo selezionato
        // unitItem must already be set; a null here is treated as a fault.
        // Unit indices 3 and up exist only in the five and six ring list, so they are reset to 0
        // once the series drops to four rings.
        if (parent.activity.unitItem!! >= 3 && parent.activity.ring == 4) {
            parent.activity.unitItem = 0
            //cambio solo testo senza toccare colore
            parent.activity.textUnitSelect()
        }

        // These calls run after every field above is set, including any unit reset. color() runs
        // only when etValue holds non-blank text, and etValue must not be null.
        parent.activity.reloadColorRing() //da usare quando cambia fascia
        parent.activity.resistorConstructor()
        if (parent.activity.etValue!!.text.isNotBlank()) {
            parent.activity.color()
        }
    }
}
