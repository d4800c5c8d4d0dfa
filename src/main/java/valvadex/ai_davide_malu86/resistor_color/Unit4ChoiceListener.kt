/*
 * Stores the unit picked from the four-ring list as unitItem 0, 1 or 2, with any position past 1
 * mapping to 2. It then dismisses the dialog and always calls textUnitSelect and then color().
 */
package valvadex.ai_davide_malu86.resistor_color

import android.content.DialogInterface

internal class Unit4ChoiceListener(private val parent: UnitClickListener) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        when (i) {
            0 -> parent.activity.unitItem = 0
            1 -> parent.activity.unitItem = 1
            else -> parent.activity.unitItem = 2
        }

        di.dismiss()

        parent.activity.textUnitSelect()
        parent.activity.color()
    }
}
