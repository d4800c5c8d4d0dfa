/*
 * Shows the app's version, opens three web pages in the browser, and handles three companion apps.
 * For each companion app it shows whether it is installed and offers either to launch it or to
 * open its store page. Views and the Play Store check are set up once in onCreate. onStart
 * refreshes the installed/not-installed labels, and onResume fills in the version and attaches the
 * button listeners, which use the views with !! and so rely on onCreate having run first. Choosing
 * to launch an app or go to the store also finishes this activity.
 */
package valvadex.ai_davide_malu86.resistor_color

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.widget.ImageButton
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

class SecondActivity : AppCompatActivity() {
    
    /**
     * Receives the text "v " followed by the version name in onResume.
     */
    private var txtVersion : TextView? = null
    private var bloggerBtn : ImageButton? = null
    private var instaBtn  : ImageButton? = null
    private var ytBtn  : ImageButton? = null
    private var app1Btn : ImageButton? = null
    private var app3Btn : ImageButton? = null
    private var app4Btn : ImageButton? = null
    /**
     * Launch intent for the Play Store package, or null when it is absent. It is set once in
     * onCreate and not refreshed, and the dialog callbacks read it to choose between opening the
     * store page and calling alertMarket.
     */
    private var market: Intent? = null
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_second)
        
        // These IDs must exist in activity_second, because onResume dereferences the fields with
        // !! and would throw on a missing view.
        txtVersion = findViewById(R.id.tV_version)
        bloggerBtn = findViewById(R.id.blogButton)
        instaBtn = findViewById(R.id.instButton)
        ytBtn = findViewById(R.id.youtubeButton)
        
        app1Btn = findViewById(R.id.bn_app1)
        app3Btn = findViewById(R.id.bn_app3)
        app4Btn = findViewById(R.id.bn_app4)
        
        // Controllo se su device è presente il Play Store
        market = packageManager.getLaunchIntentForPackage("com.android.vending")
        
        // Toolbar
        supportActionBar!!.title = resources.getString(R.string.app_name)
        // Shows the up arrow in the toolbar, and a tap on it is routed to onSupportNavigateUp. The
        // !! calls throw if the theme provides no action bar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true) 
    }
    
    override fun onStart() {
        super.onStart()
        
        // onStart runs each time the activity becomes visible again, so the labels update after
        // the user comes back from installing an app in the store.
        checkOterApp()  // Controllo se le altre app sono installate
    }
    
    override fun onResume() {
        super.onResume()
        
        // Prelevare il nome della versione dell'app
        val context = applicationContext
        // This local packageManager shadows the activity's property and is used only for the
        // version lookup.
        val packageManager = context.packageManager
        var packageName = context.packageName
        
        var versionName : String
        try {
            // Flag 0 asks for no optional data; versionName is part of the basic PackageInfo.
            versionName = packageManager.getPackageInfo(packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            // Fallback when the lookup fails, so the label reads "v non disponibile" instead of
            // being left empty.
            versionName = "non disponibile"
            
        }
        
        var versione = "v " + versionName
        
        txtVersion!!.text = versione // la passo alla TextView
        
        // Listeners are attached again on every onResume. setOnClickListener replaces the previous
        // listener, so each button still has exactly one.
        bloggerBtn!!.setOnClickListener {
            var intt = Intent()
            intt.action = Intent.ACTION_VIEW
            // ACTION_VIEW with an https Uri and the BROWSABLE category lets a browser or a
            // matching app handle the link.
            intt.addCategory(Intent.CATEGORY_BROWSABLE)
            intt.data = Uri.parse("https://blog.example")
            startActivity(intt)
        }
        
        instaBtn!!.setOnClickListener {
            var intt = Intent()
            intt.action = Intent.ACTION_VIEW
            intt.addCategory(Intent.CATEGORY_BROWSABLE)
            intt.data = Uri.parse("https://www.instagram.com/example_user")
            startActivity(intt)
        }
        
        ytBtn!!.setOnClickListener {
            var intt = Intent()
            intt.action = Intent.ACTION_VIEW
            intt.addCategory(Intent.CATEGORY_BROWSABLE)
            intt.data = Uri.parse("https://www.youtube.com/c/ExampleChannel")
            startActivity(intt)
        }
        
        app1Btn!!.setOnClickListener { // Calcolatrice resistenze
            
            // A null launch intent means the package is not installed or has no launchable
            // activity. That case gets the "uninstalled" dialog; otherwise the user is asked
            // whether to open the app.
            val other_app = this.packageManager.getLaunchIntentForPackage("valvadex.ai_example_user.Calcolatrice_resistenze_v13")
            
            if(other_app == null) {
                
                var dialog = AlertDialog.Builder(this)
                
                dialog.setMessage(R.string.ad_app_uninstalled)
                dialog.setPositiveButton(R.string.ad_bn_yes) { dialog, which ->
                    var intt = Intent(Intent.ACTION_VIEW)   // vado al market
                    intt.setData(Uri.parse("market://details?id=valvadex.ai_example_user.Calcolatrice_resistenze_v13"))
                    
                    if(market == null) {  // ... oppure il Play Store non è presente
                            alertMarket()
                    }
                    else {
                        startActivity(intt)
                            // Closes this screen once the store has been opened, so returning
                            // leads past it.
                            finish()
                    } // end if Play Store
                    
                }
                dialog.setNegativeButton(R.string.ad_bn_no) { dialog, which -> }
                dialog.show()
                
            }
            else {
                
                var dialog = AlertDialog.Builder(this)
                
                dialog.setMessage(R.string.ad_app_installed)
                dialog.setPositiveButton(R.string.ad_bn_yes) { dialog, which ->
                   startActivity(other_app)
                    finish()
                }
                dialog.setNegativeButton(R.string.ad_bn_no) { dialog, which -> }
                dialog.show()
                
                
            } // end if other app
            
        }
        
        // Same flow as app1Btn, with its own package name in both the lookup and the store link.
        app3Btn!!.setOnClickListener { // Ohm's Law
            
            val other_app = this.packageManager.getLaunchIntentForPackage("valvadex.ai_example_user.legge_ohm")
            
            if(other_app == null) {
                
                var dialog = AlertDialog.Builder(this)
                
                dialog.setMessage(R.string.ad_app_uninstalled)
                dialog.setPositiveButton(R.string.ad_bn_yes) { dialog, which ->
                    var intt = Intent(Intent.ACTION_VIEW)   // vado al market
                    intt.setData(Uri.parse("market://details?id=valvadex.ai_example_user.legge_ohm"))
                    
                    if(market == null) {  // ... oppure il Play Store non è presente
                            alertMarket()
                    }
                    else {
                        startActivity(intt)
                            finish()
                    } // end if Play Store
                    
                }
                dialog.setNegativeButton(R.string.ad_bn_no) { dialog, which -> }
                dialog.show()
                
            }
            else {
                
                var dialog = AlertDialog.Builder(this)
                
                dialog.setMessage(R.string.ad_app_installed)
                dialog.setPositiveButton(R.string.ad_bn_yes) { dialog, which ->
                   startActivity(other_app)
                    finish()
                }
                dialog.setNegativeButton(R.string.ad_bn_no) { dialog, which -> }
                dialog.show()
                
                
            }
            
        }
        
        // Same flow as app1Btn for the third package. If a package name changes, it must also be
        // changed in checkOterApp.
        app4Btn!!.setOnClickListener { // RGB converter
            
            val other_app = this.packageManager.getLaunchIntentForPackage("valvadex.ai_example_user.RGB_converter")
            
            if(other_app == null) {
                
                var dialog = AlertDialog.Builder(this)
                
                dialog.setMessage(R.string.ad_app_uninstalled)
                dialog.setPositiveButton(R.string.ad_bn_yes) { dialog, which ->
                    var intt = Intent(Intent.ACTION_VIEW)   // vado al market
                    intt.setData(Uri.parse("market://details?id=valvadex.ai_example_user.RGB_converter"))
                    
                    if(market == null) {  // ... oppure il Play Store non è presente
                            alertMarket()
                    }
                    else {
                        startActivity(intt)
                            finish()
                    } // end if Play Store
                    
                }
                dialog.setNegativeButton(R.string.ad_bn_no) { dialog, which -> }
                dialog.show()
                
            }
            else {
                
                var dialog = AlertDialog.Builder(this)
                
                dialog.setMessage(R.string.ad_app_installed)
                dialog.setPositiveButton(R.string.ad_bn_yes) { dialog, which ->
                   startActivity(other_app)
                    finish()
                }
                dialog.setNegativeButton(R.string.ad_bn_no) { dialog, which -> }
                dialog.show()
                
                
            }
            
        }

        
    }
    
    // Implementare il tasto di navigazione (freccia di appbar
    override fun onSupportNavigateUp(): Boolean {
        // Makes the toolbar arrow act like the system back button. Returning true reports the
        // navigation as handled.
        onBackPressed()
        return true
    }
    
    /**
     * Informational dialog shown when the store page cannot be opened. Its single neutral button
     * only dismisses it, and the user stays on this screen.
     */
    fun alertMarket() {
        val dialog = AlertDialog.Builder(this)
        
        dialog.setTitle(R.string.ad_title2)
        dialog.setMessage(R.string.market_uninstalled)
        dialog.setNeutralButton(R.string.ad_bn_cancel) {dialog, which -> }
        
        dialog.show()
        
        
    }
    
    /**
     * Looks up each companion package once per onStart and writes the installed or not-installed
     * string into the matching status TextView. The package names must match the ones used in the
     * click handlers.
     */
    private fun checkOterApp() {
        
        val other_app1 = packageManager.getLaunchIntentForPackage("valvadex.ai_example_user.Calcolatrice_resistenze_v13")
        val other_app3 = packageManager.getLaunchIntentForPackage("valvadex.ai_example_user.legge_ohm")
        val other_app4 = packageManager.getLaunchIntentForPackage("valvadex.ai_example_user.RGB_converter")
        
        // The null test matches the click handlers, so a label that says "installed" agrees with
        // which dialog a click will show.
        if(other_app1 == null) {
            var msg1 = findViewById<TextView>(R.id.tw_app1_msg)
            msg1.setText(resources.getString(R.string.app_notinstalled))
        }
        else {
            var msg1 = findViewById<TextView>(R.id.tw_app1_msg)
            msg1.setText(resources.getString(R.string.app_installed))
        }
            
        if(other_app3 == null) {
            var msg3 = findViewById<TextView>(R.id.tw_app3_msg)
            msg3.setText(resources.getString(R.string.app_notinstalled))
        }
        else {
            var msg3 = findViewById<TextView>(R.id.tw_app3_msg)
            msg3.setText(resources.getString(R.string.app_installed))
        }
            
            // The third check follows the same pattern, using the tw_app4_msg view for the
            // RGB_converter package.
            if(other_app4 == null) {
            var msg4 = findViewById<TextView>(R.id.tw_app4_msg)
            msg4.setText(resources.getString(R.string.app_notinstalled))
        }
        else {
            var msg4 = findViewById<TextView>(R.id.tw_app4_msg)
            msg4.setText(resources.getString(R.string.app_installed))
        }
        
    }  // end check other apps
    
}
