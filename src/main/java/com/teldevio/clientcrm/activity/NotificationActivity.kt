/*
 * Fetches the notifications for the account stored in Prefrences and shows them in a RecyclerView,
 * or shows a no-data panel when the list is empty. onCreate inflates the screen into the inherited
 * frameLayout and starts the request. The response arrives on the main thread and fills dataList
 * before generateDataList reads it. Staff accounts are queried by their stored staffId and other
 * accounts by their stored id.
 */
package com.teldevio.clientcrm.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.teldevio.clientcrm.R
import com.teldevio.clientcrm.adapter.NotificationAdapter
import com.teldevio.clientcrm.apis.ApiClient
import com.teldevio.clientcrm.apis.ApiInterface
import com.teldevio.clientcrm.custom.ProgressBarHandler
import com.teldevio.clientcrm.model.notidata.NotiData
import com.teldevio.clientcrm.model.notidata.NotiDataList
import com.teldevio.clientcrm.utils.Prefrences

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class NotificationActivity : BackPressActivity() {

    private var notificationAdapter: NotificationAdapter? = null
    /**
     * lateinit, so it must be assigned in onNext before generateDataList runs; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var dataList:List<NotiDataList>




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Attaches the layout to the inherited frameLayout, which lets the findViewById calls
        // below reach its views.
        layoutInflater.inflate(R.layout.activity_notification, frameLayout)
        tvTitle.text="Notification"
        getNotification()
    }

    private fun getNotification() {
        val loader = ProgressBarHandler(this)
        loader.show()
        // A stored type of "staff" in any letter case sends staffId, and any other type sends id.
        // The network work runs on a new thread and results come back on the main thread, so the
        // callbacks can touch views.
        ApiClient.getRetrofitClientForHeader(this)
                .create(ApiInterface::class.java)
                .getNotificationData(if (Prefrences.getString("type").equals("Staff", ignoreCase = true)) Prefrences.getString("staffId") else Prefrences.getString("id"))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<NotiData> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(notiData: NotiData) {
                        // hide is also called from onError and onComplete, so a successful load
                        // reaches it twice.
                        loader.hide()
                        if (notiData.data.isNotEmpty()) {
                            dataList = notiData.data
                            generateDataList()
                        } else {
                            // An empty list leaves the RecyclerView without an adapter and only
                            // reveals the placeholder.
                            findViewById<LinearLayout>(R.id.llnoData3).visibility = View.VISIBLE
                        }
                    }

                    override fun onError(e: Throwable) {
                        // A failure only hides the loader; nothing else changes on screen.
                        loader.hide()
                    }

                    override fun onComplete() {
                        loader.hide()
                    }
                })
    }

    private fun generateDataList() {
        // Sets a fresh layout manager and a new adapter over the whole dataList; calling this
        // again replaces the previous adapter.
        findViewById<RecyclerView>(R.id.rvNotification).layoutManager = LinearLayoutManager(this@NotificationActivity)
        findViewById<RecyclerView>(R.id.rvNotification).itemAnimator = DefaultItemAnimator()
        findViewById<RecyclerView>(R.id.rvNotification).isNestedScrollingEnabled = false
        notificationAdapter = NotificationAdapter(this@NotificationActivity, dataList)
        findViewById<RecyclerView>(R.id.rvNotification).adapter = notificationAdapter
    }
}
