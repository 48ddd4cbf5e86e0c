/*
 * Loads and adds ticket services, loads members and submits new or edited tickets through the
 * Retrofit ApiInterface, publishing replies into three LiveData fields. getTicketService and
 * addNewService both feed ticketServiceRes, getAllMembers feeds membersRes, and uploadTicket and
 * updateTicket both feed addTicketRes. Each method builds its own progress indicator and API
 * client from context, runs the request on the io scheduler and handles callbacks on the main
 * thread so LiveData.value can be set. The three lookup calls hide the indicator on completion as
 * well and drop errors silently, while the two ticket submits debounce their replies and log
 * errors.
 */
package com.teldevio.clientcrm.viewmodel

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.JsonObject
import com.teldevio.clientcrm.apis.ApiClient
import com.teldevio.clientcrm.apis.ApiInterface
import com.teldevio.clientcrm.custom.ProgressBarHandler
import com.teldevio.clientcrm.model.SimpleOkResponse
import com.teldevio.clientcrm.model.members.MembersRes
import com.teldevio.clientcrm.model.ticketService.TicketServiceRes
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import okhttp3.MultipartBody
import okhttp3.RequestBody

class TicketViewModel : ViewModel() {

    /**
     * Must be set before any method is called, since every method passes it to ProgressBarHandler
     * and ApiClient.
     */
    var context: Context? = null
    /**
     * addNewService writes its TicketServiceRes reply here too, so after adding a service
     * observers receive whatever that reply holds in place of the earlier list.
     */
    var ticketServiceRes: MutableLiveData<TicketServiceRes> = MutableLiveData()
    var membersRes: MutableLiveData<MembersRes> = MutableLiveData()

    /**
     * Shared by uploadTicket and updateTicket, so an observer cannot tell from this field alone
     * which of the two replied.
     */
    var addTicketRes: MutableLiveData<SimpleOkResponse> = MutableLiveData()

    fun getTicketService() {
        val progressBarHandler = ProgressBarHandler(context)
        progressBarHandler.show()
        val apis = ApiClient.getRetrofitClientForHeader(context).create(ApiInterface::class.java)
        val list =
            apis.getTicketServiceList()

        // Without debounce the reply reaches onNext as soon as it arrives.
        list.observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : io.reactivex.Observer<TicketServiceRes> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(
                    ticketServiceListRes: TicketServiceRes
                ) {
                    progressBarHandler.hide()
                    ticketServiceRes.value = ticketServiceListRes
                }

                // The error is neither logged nor published, so ticketServiceRes keeps its
                // previous value.
                override fun onError(e: Throwable) {
                    progressBarHandler.hide()

                }

                // Hiding here too means the indicator is dismissed when the stream completes even
                // if no item was delivered.
                override fun onComplete() {
                    progressBarHandler.hide()
                }
            })
    }

    /**
     * Sends a JSON body holding only the name; for example, "Hosting" becomes {"name":"Hosting"}.
     */
    fun addNewService(serviceName: String) {
        val progressBarHandler = ProgressBarHandler(context)
        progressBarHandler.show()
        val jsonObject = JsonObject()
        jsonObject.addProperty("name", serviceName)
        val apis = ApiClient.getRetrofitClientForHeader(context).create(ApiInterface::class.java)
        val list =
            apis.addTicketService(jsonObject)

        list.observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : io.reactivex.Observer<TicketServiceRes> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(
                    ticketServiceListRes: TicketServiceRes
                ) {
                    progressBarHandler.hide()
                    ticketServiceRes.value = ticketServiceListRes
                }

                override fun onError(e: Throwable) {
                    progressBarHandler.hide()

                }

                override fun onComplete() {
                    progressBarHandler.hide()
                }
            })
    }


    /**
     * The reply lands in membersRes; on error the indicator is hidden and nothing is published.
     */
    fun getAllMembers() {
        val progressBarHandler = ProgressBarHandler(context)
        progressBarHandler.show()
        val apis = ApiClient.getRetrofitClientForHeader(context).create(ApiInterface::class.java)
        val list =
            apis.getAllMembers()

        list.observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : io.reactivex.Observer<MembersRes> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(
                    membersResponse: MembersRes
                ) {
                    progressBarHandler.hide()
                    membersRes.value = membersResponse
                }

                override fun onError(e: Throwable) {
                    progressBarHandler.hide()

                }

                override fun onComplete() {
                    progressBarHandler.hide()
                }
            })
    }

    /**
     * Every field except the file arrives already wrapped as a RequestBody by the caller, and
     * fileParts may be null. Since most parameters share the type RequestBody, the compiler will
     * not catch two of them being swapped, so their order must match the positions
     * apis.uploadTicket expects.
     */
    fun uploadTicket(
        staffId: RequestBody,
        userId: RequestBody,
        fileParts: MultipartBody.Part?,
        projId: RequestBody,
        subject: RequestBody,
        prior: RequestBody,
        serId: RequestBody,
        memId: RequestBody,
        tktBody: RequestBody,
        depart: RequestBody
    ) {
        val progressBarHandler = ProgressBarHandler(context)
        progressBarHandler.show()
        val apis = ApiClient.getRetrofitClientForHeader(context).create(ApiInterface::class.java)
        val list =
            apis.uploadTicket(
                staffId,
                userId,
                fileParts,
                projId,
                subject,
                prior,
                serId,
                memId,
                tktBody,
                depart
            )

        // If the source emits several replies within 300 ms, debounce lets only the last one
        // through to addTicketRes.
        list.observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .debounce(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe(object : Observer<SimpleOkResponse> {
                override fun onNext(simpleOkResponse: SimpleOkResponse) {
                    progressBarHandler.hide()
                    addTicketRes.value = simpleOkResponse
                }

                // The tag "uploadFileData" is shared with the discussion view model's error logs,
                // so log filtering by tag cannot tell these failures apart.
                override fun onError(e: Throwable) {
                    progressBarHandler.hide()
                    Log.e("uploadFileData", "onError: $e")
                }

                override fun onComplete() {}
                override fun onSubscribe(d: Disposable) {}
            })
    }

    /**
     * Takes the ticket id as a plain String ahead of the same multipart fields as uploadTicket,
     * and the same ordering rule applies because the RequestBody parameters share one type.
     */
    fun updateTicket(
        tktId: String,
        staffId: RequestBody,
        userId: RequestBody,
        fileParts: MultipartBody.Part?,
        projId: RequestBody,
        subject: RequestBody,
        prior: RequestBody,
        serId: RequestBody,
        memId: RequestBody,
        tktBody: RequestBody,
        depart: RequestBody
    ) {
        val progressBarHandler = ProgressBarHandler(context)
        progressBarHandler.show()
        val apis = ApiClient.getRetrofitClientForHeader(context).create(ApiInterface::class.java)
        val list =
            apis.updateTicket(
                tktId,
                staffId,
                userId,
                fileParts,
                projId,
                subject,
                prior,
                serId,
                memId,
                tktBody,
                depart
            )

        list.observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .debounce(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe(object : Observer<SimpleOkResponse> {
                override fun onNext(simpleOkResponse: SimpleOkResponse) {
                    progressBarHandler.hide()
                    addTicketRes.value = simpleOkResponse
                }

                // As with uploadTicket, a failure only hides the indicator and logs, leaving
                // addTicketRes unchanged.
                override fun onError(e: Throwable) {
                    progressBarHandler.hide()
                    Log.e("uploadFileData", "onError: $e")
                }

                override fun onComplete() {}
                override fun onSubscribe(d: Disposable) {}
            })
    }
}
