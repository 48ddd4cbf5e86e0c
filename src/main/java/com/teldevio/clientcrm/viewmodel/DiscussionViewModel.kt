/*
 * Sends create, update and delete discussion requests through the Retrofit ApiInterface and
 * publishes each server reply into addDiscussionRes. Every method builds its own progress
 * indicator and API client from context, shows the indicator before the call and hides it in
 * onNext or onError. The request runs on the io scheduler and its callbacks on the main thread,
 * which is where LiveData.value may be set. Since all three methods write to the same LiveData, an
 * observer sees only the latest reply and cannot tell from the field which operation produced it;
 * failures are only logged and leave the LiveData unchanged.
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
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class DiscussionViewModel : ViewModel() {

    /**
     * Must be set before any method is called, since each passes it to ProgressBarHandler and
     * ApiClient.
     */
    var context: Context? = null

    var addDiscussionRes: MutableLiveData<SimpleOkResponse> = MutableLiveData()

    fun createNewDiscussion(
        jsonObject: JsonObject
    ) {
        // A new handler per call means each request hides only the indicator it showed.
        val progressBarHandler = ProgressBarHandler(context)
        progressBarHandler.show()
        val apis = ApiClient.getRetrofitClientForHeader(context).create(ApiInterface::class.java)
        val list =
            apis.createNewDiscussion(
                jsonObject
            )

        // If the source emits several items within 300 ms, debounce passes only the last of them
        // on to onNext.
        list.observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .debounce(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe(object : Observer<SimpleOkResponse> {
                override fun onNext(
                    simpleOkResponse: SimpleOkResponse
                ) {
                    progressBarHandler.hide()
                    addDiscussionRes.value = simpleOkResponse
                }

                // Observers of addDiscussionRes get no update on failure, so any screen waiting on
                // it must not rely on a reply arriving.
                override fun onError(e: Throwable) {
                    progressBarHandler.hide()
                    Log.e("uploadFileData", "onError: $e")
                }

                override fun onComplete() {}
                override fun onSubscribe(d: Disposable) {}
            })
    }

    /**
     * Sends discusId alongside the JSON body, and the reply goes into the same addDiscussionRes as
     * a create.
     */
    fun updateDiscussion(discusId:String,
        jsonObject: JsonObject
    ) {
        val progressBarHandler = ProgressBarHandler(context)
        progressBarHandler.show()
        val apis = ApiClient.getRetrofitClientForHeader(context).create(ApiInterface::class.java)
        val list =
            apis.updateDiscussion(
                discusId,
                jsonObject
            )

        list.observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .debounce(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe(object : Observer<SimpleOkResponse> {
                override fun onNext(
                    simpleOkResponse: SimpleOkResponse
                ) {
                    progressBarHandler.hide()
                    addDiscussionRes.value = simpleOkResponse
                }

                override fun onError(e: Throwable) {
                    progressBarHandler.hide()
                    Log.e("uploadFileData", "onError: $e")
                }

                override fun onComplete() {}
                override fun onSubscribe(d: Disposable) {}
            })
    }

    /**
     * disId may be null and is handed to the API call as it is.
     */
    fun deleteDiscussion(
        disId: String?
    ) {
        val progressBarHandler = ProgressBarHandler(context)
        progressBarHandler.show()
        val apis = ApiClient.getRetrofitClientForHeader(context).create(ApiInterface::class.java)
        val list =
            apis.deleteDiscussion(disId)

        list.observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .debounce(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe(object : Observer<SimpleOkResponse> {
                override fun onNext(simpleOkResponse: SimpleOkResponse) {
                    progressBarHandler.hide()
                    addDiscussionRes.value = simpleOkResponse
                }

                override fun onError(e: Throwable) {
                    progressBarHandler.hide()
                    Log.e("uploadFileData", "onError: $e")
                }

                override fun onComplete() {}
                override fun onSubscribe(d: Disposable) {}
            })
    }

}
