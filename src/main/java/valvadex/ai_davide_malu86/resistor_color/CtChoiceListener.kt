/*
 * Applies the entry picked in the dialog opened by CtClickListener. It writes the chosen index,
 * its display string, the number in ringCTValue and the ring count straight into the shared
 * MainActivity, then dismisses the dialog and asks the activity to refresh. The activity's fields
 * are the only state. Because ctItem is set to the position picked, the next dialog opens with the
 * same entry checked.
 */
package valvadex.ai_davide_malu86.resistor_color

import android.content.DialogInterface

internal class CtChoiceListener(private val parent: CtClickListener) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        // Position 0 gives ringCTValue 0 and ring 5. Positions 1 to 5 give 100, 50, 25, 15 and 10,
        // each with ring 6. Any other position, including 6, falls to the last branch: ctItem 6,
        // value 5, ring 6.
        when (i) {
            0 -> {
                parent.activity.ctItem = 0
                parent.activity.ctString = parent.activity.resources.getString(R.string.CT_null)
                parent.activity.ringCTValue = 0
                parent.activity.ring = 5
            }
            1 -> {
                parent.activity.ctItem = 1
                parent.activity.ctString = parent.activity.resources.getString(R.string.CT_100)
                parent.activity.ringCTValue = 100
                parent.activity.ring = 6
            }
            2 -> {
                parent.activity.ctItem = 2
                parent.activity.ctString = parent.activity.resources.getString(R.string.CT_50)
                parent.activity.ringCTValue = 50
                parent.activity.ring = 6
            }
            3 -> {
                parent.activity.ctItem = 3
                parent.activity.ctString = parent.activity.resources.getString(R.string.CT_25)
                parent.activity.ringCTValue = 25
                parent.activity.ring = 6
            }
            4 -> {
                parent.activity.ctItem = 4
                parent.activity.ctString = parent.activity.resources.getString(R.string.CT_15)
                parent.activity.ringCTValue = 15
                parent.activity.ring = 6
            }
            5 -> {
                parent.activity.ctItem = 5
                parent.activity.ctString = parent.activity.resources.getString(R.string.CT_10)
                parent.activity.ringCTValue = 10
                parent.activity.ring = 6
            }
            else -> {
                parent.activity.ctItem = 6
                parent.activity.ctString = parent.activity.resources.getString(R.string.CT_5)
                parent.activity.ringCTValue = 5
                parent.activity.ring = 6
            }
        }

        di.dismiss()

        // The refresh calls run in this order, after every field above is set. color() runs only
        // when etValue holds non-blank text, and etValue must not be null or the !! throws.
        parent.activity.textTempSelect()

        parent.activity.reloadColorRing() //da usare quando cambia fascia
        parent.activity.resistorConstructor()
        if (parent.activity.etValue!!.text.isNotBlank()) {
            parent.activity.color()
        }
    }
}
