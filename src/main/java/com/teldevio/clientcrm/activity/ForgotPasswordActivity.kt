/*
 * Shows the forgot-password screen through view binding. The submit button's listener has an empty
 * body, so tapping it has no effect.
 */
package com.teldevio.clientcrm.activity

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.teldevio.clientcrm.databinding.ActivityForfotPasswordBinding

class ForgotPasswordActivity : AppCompatActivity() {
    lateinit var binding: ActivityForfotPasswordBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityForfotPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnSubmit.setOnClickListener {
        }

    }


}
