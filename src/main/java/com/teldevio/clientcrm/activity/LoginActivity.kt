/*
 * Signs a user in as a client or as staff and sends them to the matching home screen. The spinner
 * sets loginType, and isInputValid checks the email and password. The login button then posts a
 * JSON body with the credentials, the Firebase device token and the lowercased type. On success
 * the profile fields and the type are saved to Prefrences, which HomeActivity later reads for
 * "userid". The user then goes to AdminHomeActivity or HomeActivity, and finishAffinity clears the
 * stack behind them. getFirebaseToken fills deviceToken asynchronously, so a login sent before
 * that callback carries the initial empty value.
 */
package com.teldevio.clientcrm.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.util.Patterns
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import com.google.gson.JsonObject
import com.teldevio.clientcrm.apis.ApiClient
import com.teldevio.clientcrm.apis.ApiInterface
import com.teldevio.clientcrm.custom.ProgressBarHandler
import com.teldevio.clientcrm.databinding.ActivityLoginBinding
import com.teldevio.clientcrm.model.login.LoginResponse
import com.teldevio.clientcrm.utils.Prefrences
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class LoginActivity : AppCompatActivity(), AdapterView.OnItemSelectedListener {
    lateinit var binding: ActivityLoginBinding
    /**
     * Set by the Firebase success callback in getFirebaseToken.
     */
    var deviceToken = ""
    /**
     * Holds the spinner's label. The default "Client" matches index 0, which setSpinner selects.
     */
    var loginType = "Client"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        getFirebaseToken()

        binding.tvForgotPass.setOnClickListener {
            Toast.makeText(
                this@LoginActivity,
                "Please contact to administrator",
                Toast.LENGTH_SHORT
            ).show()
        }

        setSpinner()
        binding.btnLogin.setOnClickListener {
            if (isInputValid()) {
                val dialog = ProgressBarHandler(this@LoginActivity)
                dialog.show()
                // Maps the UI label "Employee" to the server value "staff", while "Client" is sent
                // as "client" after lowercasing below. loginType stays "staff" until the spinner
                // fires onItemSelected again.
                if (loginType.equals("Employee", true)) {
                    loginType = "staff"
                }
                val jsonObject = JsonObject()
                jsonObject.addProperty("email", binding.etEmail.text.toString().trim());
                jsonObject.addProperty("password", binding.etPass.text.toString().trim());
                jsonObject.addProperty("deviceToken", deviceToken);
                jsonObject.addProperty("type", loginType.toLowerCase());

                ApiClient.getRetrofitClientForHeader(this@LoginActivity)
                    .create(ApiInterface::class.java).login(jsonObject)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<LoginResponse> {
                        override fun onSubscribe(d: Disposable) {
                        }

                        override fun onNext(t: LoginResponse) {
                            dialog.hide()
                            // A false status means the server rejected the login, and its message
                            // is shown instead of navigating.
                            if (t.status) {
                                Prefrences.saveBoolean("isLogin", true)
                                Prefrences.saveString(
                                    "name",
                                    t.data.firstname + " " + t.data.lastname
                                )
                                Prefrences.saveString("email", t.data.email)
                                Prefrences.saveString("mobile", t.data.phonenumber)
                                Prefrences.saveString("userid", t.data.userid)
                                Prefrences.saveString("id", t.data.id)
                                Prefrences.saveString("staffId", t.data.staffid)
                                // This is saved before lowercasing, so the stored value is "staff"
                                // or "Client". The comparison below matches exactly "staff" to
                                // choose the admin screen.
                                Prefrences.saveString("type", loginType)

                                if (Prefrences.getString("type") == "staff") {
                                    val intent = Intent(
                                        this@LoginActivity,
                                        AdminHomeActivity::class.java
                                    )
                                    startActivity(intent)
                                    // finishAffinity removes this screen and any below it in the
                                    // task, so Back from the home screen does not return to login.
                                    finishAffinity()
                                } else {
                                    val intent = Intent(this@LoginActivity, HomeActivity::class.java)
                                    startActivity(intent)
                                    finishAffinity()
                                }

                            } else {
                                showMessages(t.message)
                            }
                        }

                        // Only hides the dialog; no message is shown for a network or parsing
                        // error.
                        override fun onError(e: Throwable) {
                            dialog.hide()
                        }

                        override fun onComplete() {

                        }

                    })
            }
        }
    }

    private fun setSpinner() {
        var list = arrayListOf("Client", "Employee")
        //Creating the ArrayAdapter instance having the login type list
        val typeAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, list)
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spLogType.adapter = typeAdapter
        // Passing false skips animating the initial selection, and the listener is attached only
        // afterwards.
        binding.spLogType.setSelection(0, false)
        binding.spLogType.onItemSelectedListener = this
    }

    private fun getFirebaseToken() {
        val instanceId = FirebaseInstanceId.getInstance()
        instanceId.getInstanceId()
            .addOnSuccessListener(object : OnSuccessListener<InstanceIdResult> {
                override fun onSuccess(instanceIdResult: InstanceIdResult?) {
                    // Logs only whether the token is empty, not the token value.
                    Log.e("getFirebaseToken:", if (instanceIdResult!!.token.isEmpty()) "empty" else "received")
                    deviceToken = instanceIdResult!!.token
                }
            })
    }

    fun isInputValid(): Boolean {
        // The checks run in order and stop at the first failure, so only one message appears. For
        // example, a valid email with the password "abc" (3 characters after trimming) shows the
        // password message.
        if (!Patterns.EMAIL_ADDRESS.matcher(binding.etEmail.text.toString().trim()).matches()) {
            showMessages("Please enter valid email id")
            return false
        } else if (binding.etPass.text.toString().trim().length < 6) {
            showMessages("Please enter valid password")
            return false
        }
        return true
    }

    fun showMessages(msg: String) {
        Toast.makeText(this@LoginActivity, msg, Toast.LENGTH_SHORT).show()
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Stores the chosen item's label text, "Client" or "Employee"; the mapping to the server
        // value happens when the login is sent.
        loginType = parent?.getItemAtPosition(position).toString()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
