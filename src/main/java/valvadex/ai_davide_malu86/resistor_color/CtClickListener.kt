/*
 * Opens a single-choice dialog over R.array.coefTemper with the entry at activity.ctItem
 * pre-checked. The pick goes to CtChoiceListener, and ctItem must be non-null.
 */
package valvadex.ai_davide_malu86.resistor_color

import android.view.View

import androidx.appcompat.app.AlertDialog

internal class CtClickListener(val activity: MainActivity) : View.OnClickListener {

    override fun onClick(view: View) {

        val builder = AlertDialog.Builder(activity)
        builder.setTitle(R.string.ad_title_CT)
        builder.setSingleChoiceItems(R.array.coefTemper, activity.ctItem!!,
                CtChoiceListener(this))
        val dialog = builder.create()
        dialog.show()
    }
}
