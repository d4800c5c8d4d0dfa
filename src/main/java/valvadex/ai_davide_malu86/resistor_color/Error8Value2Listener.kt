/*
 * A single shared dialog click handler; onClick leaves dialog and index untouched.
 */
package valvadex.ai_davide_malu86.resistor_color

import android.content.DialogInterface

internal object Error8Value2Listener : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {}
}
