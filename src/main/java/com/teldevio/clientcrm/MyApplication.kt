/*
 * Passes the Application to Prefrences.with once the app process starts, before any activity is
 * created.
 */
package com.teldevio.clientcrm

import android.app.Application

import com.teldevio.clientcrm.utils.Prefrences

class MyApplication:Application() {

    override fun onCreate() {
        super.onCreate()

        Prefrences.with(this)
    }

}
