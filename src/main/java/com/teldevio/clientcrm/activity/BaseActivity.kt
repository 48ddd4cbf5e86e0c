/*
 * Shared shell for main screens: a navigation drawer, a content container and a toolbar with
 * search and notification icons. onCreate sets the layout, enables crash reporting and wires each
 * drawer item. Some items close the drawer, some open an external page in a browser, one opens
 * notifications, and logout confirms first. Subclasses inflate their content into frameLayout and
 * attach behaviour to imgSearch after calling super.onCreate, which assigns both. The drawer
 * header shows the stored name and the installed app version. Logging out clears the login flag
 * and closes every activity in the task.
 */
package com.teldevio.clientcrm.activity

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.teldevio.clientcrm.R
import com.teldevio.clientcrm.utils.Prefrences

open class BaseActivity : AppCompatActivity() {
    /**
     * Null until onCreate runs; subclasses place their content here.
     */
    var frameLayout: FrameLayout? = null
    var imgSearch: ImageView? = null



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)


        // Turns on crash collection each time a screen using this base is created.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)

        // containers
        frameLayout = findViewById(R.id.containers)
        imgSearch = findViewById(R.id.img_search)

        //Navigation drawer menu
        findViewById<LinearLayout>(R.id.cancel_image).setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
        }

        findViewById<ImageView>(R.id.more_left).setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START)
        }

        // Dashboard only closes the drawer, leaving the current screen in place.
        findViewById<LinearLayout>(R.id.llDashboard).setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
        }

        findViewById<LinearLayout>(R.id.llLogout).setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
            showAlertPopup()
        }

        findViewById<LinearLayout>(R.id.llWebsite).setOnClickListener {
            val browserIntent = Intent()
            browserIntent.action = Intent.ACTION_VIEW
            browserIntent.addCategory(Intent.CATEGORY_BROWSABLE)
            // Launches an external browser rather than showing the page inside the app.
            browserIntent.data = Uri.parse("https://portal.example/")
            startActivity(browserIntent)
            findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
        }

        findViewById<LinearLayout>(R.id.llNews).setOnClickListener {
            val browserIntent = Intent()
            browserIntent.action = Intent.ACTION_VIEW
            browserIntent.addCategory(Intent.CATEGORY_BROWSABLE)
            browserIntent.data = Uri.parse("https://headlines.example/")
            startActivity(browserIntent)
            findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
        }

        findViewById<ImageView>(R.id.img_notifications).setOnClickListener {
            val intent = Intent(this, NotificationActivity::class.java)
            findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
            startActivity(intent)
        }

        findViewById<TextView>(R.id.nav_header_text).apply {
            // Prefixes the name saved in preferences with a greeting.
            text = "Welcome!" + " " + Prefrences.getString("name")
        }

        //get and display Appversion
        try {
            // Looks up this app's own package to read its version name for the drawer footer.
            val info =
                packageManager.getPackageInfo(this.packageName, 0)
            val version_name = info.versionName
            findViewById<TextView>(R.id.versionCode).apply {
                text = "Version: " + version_name
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // A failed lookup only prints the trace and leaves the version text as the layout set
            // it.
            e.printStackTrace()
        }
    }

    //Logout Popup
    fun showAlertPopup() {

        // Not cancelable, so the dialog closes only through Yes or No.
        var builder = AlertDialog.Builder(this, R.style.AlertDialogCustom)
        builder.setMessage(getResources().getString(R.string.logout_msg)).setCancelable(false)
            .setPositiveButton("Yes", DialogInterface.OnClickListener { dialog, which ->
                val intent = Intent(this, LoginActivity::class.java)
                // Clears the login flag before opening the login screen.
                Prefrences.saveBoolean("isLogin",false)
                startActivity(intent)
                // Closes every activity in the task, so back cannot return to a logged-in screen.
                finishAffinity()
            }).setNegativeButton("No",
                DialogInterface.OnClickListener { dialog, which -> dialog.cancel() })

        // Create the AlertDialog object
        val alert = builder.create()
        // Sets a white window background before the dialog is shown.
        alert.window!!.setBackgroundDrawableResource(android.R.color.white)
        alert.show()
    }
}
