/*
 * Shows the signed-in user's projects in a list and lets them narrow the list by name. On creation
 * it inflates its layout into the inherited frameLayout and fetches projects for the stored
 * "userid" through the Retrofit/RxJava client. Once the data arrives it builds the RecyclerView
 * adapter. A search bar, toggled by imgSearch, feeds a debounced text watcher that filters
 * dataList and hands the result to that adapter. Filtering only takes effect after the fetch has
 * set both dataList and projectAdapter.
 */
package com.teldevio.clientcrm.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.iid.FirebaseInstanceId
import com.teldevio.clientcrm.R
import com.teldevio.clientcrm.adapter.ProjectAdapter
import com.teldevio.clientcrm.apis.ApiClient
import com.teldevio.clientcrm.apis.ApiInterface
import com.teldevio.clientcrm.custom.ProgressBarHandler
import com.teldevio.clientcrm.model.projects.ProjectsData
import com.teldevio.clientcrm.model.projects.ProjectsList
import com.teldevio.clientcrm.utils.Prefrences
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.annotations.NonNull
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class HomeActivity : BaseActivity() {
    /**
     * These lazy lookups run on first access, which must come after the inflate in onCreate,
     * because the views only exist inside the inflated layout.
     */
    private val llSearch by lazy { findViewById<View>(R.id.llSearch) }
    private val et_search by lazy { findViewById<EditText>(R.id.et_search) }
    private val rvProjectList by lazy { findViewById<RecyclerView>(R.id.rvProjectList) }
    private val llnoData by lazy { findViewById<View>(R.id.llnoData) }
    private val lllayout by lazy { findViewById<View>(R.id.lllayout) }
    /**
     * Holds the full, unfiltered list from the server. It is assigned only when the response has
     * at least one item, so reading it earlier throws.
     */
    lateinit var dataList: List<ProjectsList>
    private var projectAdapter: ProjectAdapter? = null
    /**
     * The pending filter task, kept so that the next keystroke can cancel it before it runs.
     */
    var runnable: Runnable? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layoutInflater.inflate(R.layout.activity_home, frameLayout)
        getAllProjectsApisCall()
        getFirebaseToken()
        imgSearch?.setOnClickListener {
            if (llSearch.visibility == View.VISIBLE) {
                llSearch.visibility = View.GONE
            } else {
                llSearch.visibility = View.VISIBLE
            }
        }

        // Created on the main thread, so the posted filter tasks run on the UI thread and can
        // update the adapter directly.
        val handler = Handler()

        // Debounce the search: filtering runs 500 ms after the last keystroke
        et_search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Typing "ab" quickly: "a" posts a task, then "b" cancels it here before 500 ms
                // pass, and afterTextChanged posts a new one, so only "ab" is filtered.
                if (runnable != null) {
                    handler.removeCallbacks(runnable!!)
                }
            }

            override fun afterTextChanged(searchText: Editable?) {
                runnable = object : Runnable {
                    override fun run() {
                        filterProjects(searchText)
                    }
                }
                handler.postDelayed(runnable!!, 500)
            }
        })

        // Tapping the right compound drawable clears the search text
        et_search.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_UP) {
                    // Index 2 of compoundDrawables is the right-hand drawable, and the tap counts
                    // when its x position falls within that drawable's width of the view's right
                    // edge.
                    if (event.rawX >= (et_search.right - et_search.compoundDrawables.get(2).getBounds().width())) {
                        et_search.setText("")
                        return true
                    }
                }
                return false
            }
        })
    }

    fun filterProjects(searchText: Editable?) {
        // The adapter is created only after dataList is set, so this guard also keeps typing
        // before the projects load away from an uninitialized dataList.
        if (projectAdapter == null) return
        var filterProjectList = ArrayList<ProjectsList>()
        for (projectList in dataList) {
            // This is a case-insensitive substring match: with search "web", the name "Website
            // Redesign" is kept. An empty search matches every name, which restores the full list.
            if (projectList.name.toLowerCase()
                    .contains(searchText.toString().toLowerCase(), false)
            ) {
                filterProjectList.add(projectList)
            }
        }

        projectAdapter!!.filterList(filterProjectList)
    }

    private fun getAllProjectsApisCall() {
        val dialog = ProgressBarHandler(this)
        dialog.show()
        ApiClient.getRetrofitClientForHeader(this).create(ApiInterface::class.java)
            .getProjects(Prefrences.getString("userid"))
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ProjectsData> {
                override fun onSubscribe(@NonNull d: Disposable) {}
                override fun onNext(@NonNull response: ProjectsData) {
                    // The dialog is hidden in onNext, onError and onComplete, so it closes however
                    // the stream ends.
                    dialog.hide()
                    try {

                        // An empty result shows the server's message and swaps the list area for
                        // the no-data view. Any exception while handling the response also shows
                        // the no-data view.
                        if (response.data.size > 0) {
                            dataList = response.data
                            generateDataList()
                        } else {
                            Toast.makeText(
                                this@HomeActivity,
                                response.message,
                                Toast.LENGTH_SHORT
                            ).show()
                            llnoData.visibility = View.VISIBLE
                            lllayout.visibility = View.GONE
                        }
                    } catch (e: Exception) {
                        llnoData.visibility = View.VISIBLE
                    }
                }

                override fun onError(@NonNull e: Throwable) {
                    dialog.hide()
                }

                override fun onComplete() {
                    dialog.hide()
                }
            })
    }

    /**
     * Sets up the RecyclerView with a new adapter over the full dataList. Later filtering goes
     * through filterList on this same adapter instance.
     */
    private fun generateDataList() {
        rvProjectList.layoutManager = LinearLayoutManager(this)
        rvProjectList.itemAnimator = DefaultItemAnimator()
        rvProjectList.isNestedScrollingEnabled = false
        projectAdapter = ProjectAdapter(this, dataList)
        rvProjectList.adapter = projectAdapter
    }

    private fun getFirebaseToken() {
        // Only logs whether a token was received; the token is not stored here.
        val instanceId = FirebaseInstanceId.getInstance()
        instanceId.getInstanceId()
            .addOnSuccessListener(OnSuccessListener { instanceIdResult ->
                val mToken = instanceIdResult.token
                Log.e("Firebase Token:", if (mToken.isEmpty()) "empty" else "received")
            })
    }
}
