// Stand-in for the Kotlin Android Extensions plugin (kotlinx.android.synthetic), which generated these
// accessors of activity_main's views: only the four that MainActivity uses, each found by its id.
package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import valvadex.ai_davide_malu86.resistor_color.R

/**
 * Each access looks the view up again; the plugin cached it after the first lookup.
 */
val Activity.editText: EditText get() = findViewById(R.id.editText)
val Activity.root_layout: ScrollView get() = findViewById(R.id.root_layout)
val Activity.textView5: TextView get() = findViewById(R.id.textView5)
val Activity.tV_coefTemp: TextView get() = findViewById(R.id.tV_coefTemp)
