/*
 * Lists the tickets of the project named in the launching Intent and opens NewTicketActivity for
 * that project. The request runs in onResume, so the list reloads each time the screen returns to
 * the foreground, including after a new ticket screen closes. The response's status flag, not the
 * list size, chooses between the list and the placeholder. Each onNext branch sets both views, so
 * only one of them shows.
 */
package com.teldevio.clientcrm.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.teldevio.clientcrm.R
import com.teldevio.clientcrm.adapter.TicketAdapter
import com.teldevio.clientcrm.apis.ApiClient
import com.teldevio.clientcrm.apis.ApiInterface
import com.teldevio.clientcrm.custom.ProgressBarHandler
import com.teldevio.clientcrm.model.ticket.TicketList
import com.teldevio.clientcrm.model.ticket.TicketRes

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class TicketListActivity : BackPressActivity() {

    private var projectId: String? = ""
    private var projectName: String? = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        layoutInflater.inflate(R.layout.activity_ticket_list, frameLayout)
        tvTitle.text="Ticket List"
        // These extras may be null. They are stored and passed as they are to NewTicketActivity
        // and to the adapter.
        projectId = intent.getStringExtra("projectId")
        projectName = intent.getStringExtra("projectName")
        findViewById<TextView>(R.id.tvTktProjectName).text = projectName


        findViewById<Button>(R.id.btnNewTickets).setOnClickListener {
            this.startActivity(Intent(this, NewTicketActivity::class.java)
                    .putExtra("projectId", projectId)
                    .putExtra("projectName", projectName))
        }
    }

    /**
     * Reads projectId from the field; onCreate sets it before onResume triggers this call, because
     * onCreate always runs first.
     */
    private fun getTicketListApisCall() {
        val loader = ProgressBarHandler(this)
        loader.show()
        ApiClient.getRetrofitClientForHeader(this).create(ApiInterface::class.java).getTicketList(projectId)
            .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<TicketRes> {
                override fun onSubscribe(disposable: Disposable) {}
                override fun onNext(ticketRes: TicketRes) {
                    loader.hide()
                    try {
                        val status = ticketRes.status
                        // A true status with an empty data list still shows an empty RecyclerView
                        // rather than the placeholder.
                        if (status) {
                            findViewById<LinearLayout>(R.id.llnoData2).visibility = View.GONE
                            findViewById<RecyclerView>(R.id.rvTicketList).visibility = View.VISIBLE
                            generateDataList(ticketRes.data)
                        } else {
                            findViewById<LinearLayout>(R.id.llnoData2).visibility = View.VISIBLE
                            findViewById<RecyclerView>(R.id.rvTicketList).visibility = View.GONE
                        }
                    } catch (e: Exception) {
                        // An exception, such as one thrown while building the adapter, falls back
                        // to the same placeholder as a false status.
                        findViewById<LinearLayout>(R.id.llnoData2).visibility = View.VISIBLE
                        findViewById<RecyclerView>(R.id.rvTicketList).visibility = View.GONE
                    }
                }

                override fun onError(throwable: Throwable) {
                    // A failure leaves whatever views the previous load made visible.
                    loader.hide()
                }

                override fun onComplete() {
                    loader.hide()
                }
            })
    }

    /**
     * Each load builds a new layout manager and adapter and replaces the old ones; projectName is
     * passed to the adapter along with the rows.
     */
    private fun generateDataList(data: List<TicketList>) {
        findViewById<RecyclerView>(R.id.rvTicketList).layoutManager = LinearLayoutManager(this@TicketListActivity)
        findViewById<RecyclerView>(R.id.rvTicketList).itemAnimator=DefaultItemAnimator()
        findViewById<RecyclerView>(R.id.rvTicketList).isNestedScrollingEnabled = false
        var adapter = TicketAdapter(this@TicketListActivity, data,projectName)
        findViewById<RecyclerView>(R.id.rvTicketList).adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // This also runs on first start, because onResume follows onCreate.
        getTicketListApisCall()
    }
}
