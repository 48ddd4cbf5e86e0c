/*
 * Launch screen that checks with the server whether the installed version is current, then routes
 * the user. On each onResume it sends the version name and platform. A true status fetches a live
 * token and saves it, a false status shows an update dialog, and an error or exception skips
 * ahead. proceeddNext waits 500 ms, picks AdminHomeActivity, HomeActivity or LoginActivity from
 * the stored login flags, and finishes the splash.
 */
package com.teldevio.clientcrm.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler

import androidx.appcompat.app.AppCompatActivity

import com.google.gson.JsonObject
import com.teldevio.clientcrm.apis.ApiClient
import com.teldevio.clientcrm.apis.ApiInterface
import com.teldevio.clientcrm.dialog.AppUpdateDialog
import com.teldevio.clientcrm.listener.OnOkClicked
import com.teldevio.clientcrm.model.AppUpdater
import com.teldevio.clientcrm.model.TokenResponse
import com.teldevio.clientcrm.utils.Prefrences

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class SplashActivity : AppCompatActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    //Check update
    private fun checkForUpdate() {
        // This versionName is the value the server compares; the "type" field is fixed to
        // "android".
        val versionName = packageManager.getPackageInfo(packageName, 0).versionName

        val jsonObject = JsonObject()
        jsonObject.addProperty("version", versionName)
        jsonObject.addProperty("type", "android")
        // Uses getRetrofitClientForAuth, the same client callTokenApi uses.
        ApiClient.getRetrofitClientForAuth(this).create(ApiInterface::class.java).getIsAppUpdated(jsonObject).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<AppUpdater> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onNext(appUpdater: AppUpdater) {
                        try {
                            val status = appUpdater.status
                            // A true status means the version is accepted, and only then is a
                            // token requested. A false status stops at the dialog and does not
                            // move to another screen.
                            if (status) {
                                callTokenApi()
                            } else {
                                showUpdateDialog()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // Any exception while reading the response still moves on, so this
                            // path cannot leave the splash waiting.
                            proceeddNext()
                        }
                    }

                    override fun onError(e: Throwable) {
                        // A network failure also continues as if the check had passed.
                        proceeddNext()
                    }

                    override fun onComplete() {}
                })
    }

    private fun callTokenApi() {
        val myInterface = ApiClient.getRetrofitClientForAuth(this).create(ApiInterface::class.java)
        myInterface.liveToken
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<TokenResponse> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onNext(tokenResponse: TokenResponse) {
                        try {
                            val status = tokenResponse.status
                            if (status) {
                                // Only the first element's token is saved. An empty data list
                                // throws IndexOutOfBoundsException, which the catch turns into
                                // proceeddNext.
                                Prefrences.saveString("token", tokenResponse.data[0].token)
                                proceeddNext()
                            } else {
                                // Both branches continue; a false status leaves any previously
                                // saved token in place.
                                proceeddNext()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            proceeddNext()
                        }
                    }

                    override fun onError(e: Throwable) {
                        proceeddNext()
                    }

                    override fun onComplete() {}
                })
    }

    private fun showUpdateDialog() {
        AppUpdateDialog().showDialog(this, object : OnOkClicked {
            override fun onOkClicked() {
                val appPackageName = packageName
                try {
                    // Tries the web store address first and uses the market scheme when no
                    // activity can handle it.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))
                } catch (anfe: ActivityNotFoundException) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
                }
            }

        })
    }

    fun proceeddNext() {
        // Handler() without a Looper binds to the current thread; it is called from main-thread
        // callbacks, so the block runs on the main thread after 500 ms.
        Handler().postDelayed({
            val intent = if (Prefrences.getBoolean("isLogin")) {
                // This is a case-sensitive match against "staff". Any other type value, including
                // one that differs only in letter case, opens HomeActivity.
                if (Prefrences.getString("type")=="staff") {
                    Intent(this@SplashActivity, AdminHomeActivity::class.java)

                }else {
                    Intent(this@SplashActivity, HomeActivity::class.java)
                }
            } else {
                Intent(this@SplashActivity, LoginActivity::class.java)
            }
            startActivity(intent)
            // finish removes the splash from the back stack, so Back from the next screen does not
            // return here.
            finish()
        }, 500)
    }

    override fun onResume() {
        super.onResume()
        // Because the check runs in onResume, it repeats whenever the screen comes back to the
        // foreground, for example after the user returns from the store page.
        checkForUpdate()
    }
}
