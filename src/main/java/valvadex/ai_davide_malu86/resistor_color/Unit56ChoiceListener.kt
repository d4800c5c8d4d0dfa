/*
 * Stores the unit picked from the five and six ring list as unitItem 0 to 3, with any position
 * past 2 mapping to 3. It then dismisses the dialog and refreshes the unit text.
 */
package valvadex.ai_davide_malu86.resistor_color

import android.content.DialogInterface

internal class Unit56ChoiceListener (private val parent: UnitClickListener) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        when (i) {
            0 -> parent.activity.unitItem = 0
            1 -> parent.activity.unitItem = 1
            2 -> parent.activity.unitItem = 2
            else -> parent.activity.unitItem = 3
        }

        di.dismiss()

        parent.activity.textUnitSelect()
        // color() is skipped while etValue is blank, and etValue must not be null.
        if (parent.activity.etValue!!.text.isNotBlank()) {
            parent.activity.color()
        }
    }
}
