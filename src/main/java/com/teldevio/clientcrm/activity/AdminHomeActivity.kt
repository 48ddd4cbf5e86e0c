/*
 * Shows the admin's project list inside BaseActivity's frame, fetched from the server and
 * filterable by name. onCreate inflates the screen, starts the fetch, logs the push token, and
 * wires the search-bar toggle and a debounced search field. A successful response replaces
 * dataList and builds the RecyclerView adapter in generateDataList. filterProjects then reads
 * dataList and hands matches to that adapter, so filtering before the first non-empty response
 * changes nothing.
 */
package com.teldevio.clientcrm.activity

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.iid.FirebaseInstanceId
import com.teldevio.clientcrm.R
import com.teldevio.clientcrm.adapter.ProjectAdapter
import com.teldevio.clientcrm.apis.ApiClient
import com.teldevio.clientcrm.apis.ApiInterface
import com.teldevio.clientcrm.custom.ProgressBarHandler
import com.teldevio.clientcrm.model.adminProject.AdminProjectsData
import com.teldevio.clientcrm.model.projects.ProjectsList
import com.teldevio.clientcrm.utils.Prefrences

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import android.util.Log
import java.util.Locale

class AdminHomeActivity : BaseActivity() {
    private var projectAdapter: ProjectAdapter? = null
    /**
     * Full unfiltered list; filterProjects always searches this rather than the adapter's rows, so
     * clearing the search restores every project.
     */
    lateinit var dataList: List<ProjectsList>
    /**
     * The pending filter task, kept so the next keystroke can cancel it before it runs.
     */
    var runnable: Runnable? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflates into the container BaseActivity set up, so it must follow super.onCreate.
        layoutInflater.inflate(R.layout.activity_admin_home, frameLayout)
        // Empty until the fetch succeeds, so a search typed early runs over nothing instead of
        // hitting an uninitialized lateinit.
        dataList = ArrayList()

        getAllAdminProjects()

        getFirebaseToken()


         // The search icon shows or hides the search bar.
         imgSearch?.setOnClickListener {
             if (findViewById<LinearLayout>(R.id.llSearch).visibility == View.VISIBLE) {
                 findViewById<LinearLayout>(R.id.llSearch).visibility = View.GONE
             } else {
                 findViewById<LinearLayout>(R.id.llSearch).visibility = View.VISIBLE

             }

        }



        // While editting EditText
        val handler = Handler()
        val editTxt_name = findViewById<EditText>(R.id.et_search)

        editTxt_name.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Each change cancels the filter queued by the previous keystroke.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (runnable != null) {
                    handler.removeCallbacks(runnable!!)
                }
            }

            override fun afterTextChanged(searchText: Editable?) {
                runnable = Runnable {
                    // Filter list while editing
                    filterProjects(searchText)
                }
                // Debounce: typing "abc" within 500 ms cancels the tasks for "a" and "ab", so only
                // one filter runs, 500 ms after the last key, reading the field's current text.
                handler.postDelayed(runnable!!, 500)
            }
        })

        // Clears the search text when the right-hand drawable is tapped
        editTxt_name.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Index 2 is the right drawable in the left, top, right, bottom array; a
                    // release within its width from the field's right edge counts as a tap on it.
                    if (event.rawX >= editTxt_name.getRight() - editTxt_name.getCompoundDrawables()[2].bounds.width()) {

                        editTxt_name.setText("")

                        // Consumes the touch so the field does not also handle it.
                        return true
                    }
                }
                return false
            }
        })

    }

    fun filterProjects(searchText: Editable?){
        val filterdNames = java.util.ArrayList<ProjectsList>()
        for (s in dataList) {
            // Case-insensitive substring match under the default locale, e.g. "WEB" matches "My
            // website"; an empty search matches every name.
            if (s.name.lowercase(Locale.getDefault()).contains(searchText.toString().lowercase(Locale.getDefault()))) {
                filterdNames.add(s)
            }
        }

        //calling a method of the adapter class and passing the filtered list
        projectAdapter?.filterList(filterdNames)
    }

    private fun getAllAdminProjects() {

        val progressBarHandler = ProgressBarHandler(this@AdminHomeActivity)
        progressBarHandler.show()

        val apiService = ApiClient.getRetrofitClientForHeader(this@AdminHomeActivity)!!.create(
            ApiInterface::class.java
        )

        // The request runs on a new thread and results arrive on the main thread, where views can
        // be touched.
        apiService.getAdminProjects(Prefrences.getString("staffId"),"2")
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<AdminProjectsData> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(projectsData: AdminProjectsData) {
                    // Hidden on the first result; onError and onComplete hide it again, so it goes
                    // away on either outcome.
                    progressBarHandler.hide()

                    try {
                        if (projectsData.status){
                            // A successful but empty result leaves the screen unchanged.
                            if(projectsData.data.projects.size>0) {
                                dataList = projectsData.data.projects
                                generateDataList()
                            }
                        }else{
                            // A failed status shows the server's message and swaps the list for
                            // the no-data panel.
                            Toast.makeText(this@AdminHomeActivity, projectsData.message ,
                                Toast.LENGTH_SHORT).show()
                            findViewById<LinearLayout>(R.id.llnoData).visibility = View.VISIBLE
                            findViewById<LinearLayout>(R.id.lllayout).visibility = View.GONE
                        }

                    } catch (e: Exception) {
                        // Any exception while reading the response shows the no-data panel without
                        // hiding the list layout.
                        findViewById<LinearLayout>(R.id.llnoData).visibility = View.VISIBLE
                    }
                }

                // Errors only remove the spinner; the user sees no message.
                override fun onError(e: Throwable) {
                    progressBarHandler.hide()
                }

                override fun onComplete() {
                    progressBarHandler.hide()
                }

            })
    }

    private fun generateDataList() {
        val rvProjectList = findViewById<RecyclerView>(R.id.rvProjectList)
        rvProjectList.layoutManager = LinearLayoutManager(this)
        rvProjectList.itemAnimator = DefaultItemAnimator()
        rvProjectList.isNestedScrollingEnabled = false

        // Each successful fetch builds a fresh adapter over the full list.
        projectAdapter = ProjectAdapter(this, dataList)
        rvProjectList.adapter = projectAdapter
    }

    private fun getFirebaseToken(){
        //Getting Firebase Token
        val firebaseInstanceId = FirebaseInstanceId.getInstance()
        // Fetches the token asynchronously and only logs it.
        firebaseInstanceId.instanceId.addOnSuccessListener { instanceIdResult ->
            val token = instanceIdResult.token
            Log.e("Firebase Token:", token)

        }
    }

}
