/*
 * A view click handler that dismisses the AlertDialog passed in at construction, whichever view it
 * is set on.
 */
package valvadex.ai_davide_malu86.resistor_color

import android.view.View

import androidx.appcompat.app.AlertDialog

internal class InfoSerieDismissListener(private val customDialog: AlertDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        customDialog.dismiss()
    }
}
