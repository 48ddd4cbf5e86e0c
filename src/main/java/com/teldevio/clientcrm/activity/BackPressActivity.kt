/*
 * Abstract screen base that sets a layout with a content container, a title and a back button.
 * Subclasses inflate into frameLayout and set tvTitle after calling super.onCreate, which assigns
 * both.
 */
package com.teldevio.clientcrm.activity

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.teldevio.clientcrm.R

abstract class BackPressActivity : AppCompatActivity() {

    lateinit var frameLayout: FrameLayout
    lateinit var tvTitle: TextView
    lateinit var imgBack: ImageView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_back_press)

        frameLayout = findViewById(R.id.container)
        tvTitle = findViewById(R.id.tvTitle)
        imgBack = findViewById(R.id.imgBackPress)

        imgBack.setOnClickListener {
             // The back image behaves like the system back action.
             super.onBackPressed()
        }
    }
}
