/*
 * Opens the unit dialog only while bnCalcola is enabled, and picks the list by the activity's ring
 * count. Ring 4 uses R.array.unit4 with Unit4ChoiceListener, and any other ring uses
 * R.array.unit56 with Unit56ChoiceListener. The current unitItem is pre-checked, so it and
 * bnCalcola must be non-null.
 */
package valvadex.ai_davide_malu86.resistor_color

import android.view.View

import androidx.appcompat.app.AlertDialog

internal class UnitClickListener(val activity: MainActivity) : View.OnClickListener {

    override fun onClick(view: View) {

        if (this.activity.bnCalcola!!.isEnabled) {

            // SerieChoiceListener resets unitItem to 0 when it is 3 or more and ring is 4. That
            // keeps the pre-checked index among the values 0 to 2 that Unit4ChoiceListener can
            // store.
            if (activity.ring == 4) {  //il 5 ed il 6 sono uguali

                //soluzione alert dialog
                val builder = AlertDialog.Builder(activity)
                builder.setSingleChoiceItems(R.array.unit4, activity.unitItem!!,
                        Unit4ChoiceListener(this))
                val dialog = builder.create()
                dialog.show() //color dopo scelta

            } else {

                //soluzione alert dialog
                val builder = AlertDialog.Builder(activity)
                builder.setSingleChoiceItems(R.array.unit56, activity.unitItem!!,
                        Unit56ChoiceListener(this))
                val dialog = builder.create()
                dialog.show() //color dopo scelta

            }

        }
    }
}
