/*
 * A single shared dialog click handler that ignores both the dialog and the index.
 */
package valvadex.ai_davide_malu86.resistor_color

import android.content.DialogInterface

internal object InfoSerieOkListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
    }
}
