/*
 * Shows the discussions of one project, whose id and name come from the launching intent, and lets
 * the user create, edit, delete or open them. Each onResume fetches the list through Retrofit and
 * RxJava. A non-empty result is stored in data and bound to a new adapter. An empty result or a
 * failure while handling it shows the empty-state view instead. Create and edit dialogs build a
 * JSON body for the view model, and a true status on addDiscussionRes triggers another fetch.
 */
package com.teldevio.clientcrm.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.JsonObject
import com.teldevio.clientcrm.R
import com.teldevio.clientcrm.adapter.DiscussionAdapter
import com.teldevio.clientcrm.apis.ApiClient
import com.teldevio.clientcrm.apis.ApiInterface
import com.teldevio.clientcrm.custom.ProgressBarHandler
import com.teldevio.clientcrm.dialog.CreateDiscussionDialog
import com.teldevio.clientcrm.listener.OnClicked
import com.teldevio.clientcrm.listener.OnCreateDiscussion
import com.teldevio.clientcrm.model.discusion.DiscussionListItem
import com.teldevio.clientcrm.model.discusion.DiscussionListRes
import com.teldevio.clientcrm.utils.Prefrences
import com.teldevio.clientcrm.viewmodel.DiscussionViewModel

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers


class DiscussionListActivity : BackPressActivity(), OnClicked {
    private val tvDisProjectName by lazy { findViewById<TextView>(R.id.tvDisProjectName) }
    private val btnNewDiscuss by lazy { findViewById<View>(R.id.btnNewDiscuss) }
    private val llnoData3 by lazy { findViewById<View>(R.id.llnoData3) }
    private val rvDiscussionList by lazy { findViewById<RecyclerView>(R.id.rvDiscussionList) }
    /**
     * Null if the intent lacks the extra; it is passed as is to the list request, the JSON bodies
     * and the comments screen.
     */
    private var projectId: String? = ""
    private var projectName: String? = ""
    /**
     * Assigned only when a fetch returns a non-empty list. onClicked reads it, and it can only be
     * called by an adapter built from this list.
     */
    lateinit var data: List<DiscussionListItem>
    lateinit var discussionViewModel: DiscussionViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layoutInflater.inflate(R.layout.activity_discussion_list, frameLayout)
        tvTitle.text = "Discussions"
        projectId = this.intent.getStringExtra("projectId")
        projectName = this.intent.getStringExtra("projectName")
        tvDisProjectName.text = projectName
        discussionViewModel = ViewModelProvider(this)[DiscussionViewModel::class.java]
        // The view model receives the activity as its context before any create, update or delete
        // call can reach it.
        discussionViewModel.context = this
        // The observer is registered before the button can be tapped, so a create result is not
        // missed.
        setObservals()
        clickListner()
    }

    private fun clickListner() {
        btnNewDiscuss.setOnClickListener {
            CreateDiscussionDialog(null).showDialog(
                this,
                object : OnCreateDiscussion {
                    override fun onSaveClicked(
                        subject: String,
                        description: String,
                        isVisible: Boolean
                    ) {
                        // The server receives visibility as the string "1" or "0", not a boolean.
                        var checkVisible = "0"
                        if (isVisible) checkVisible = "1"
                        var staffId = "0"
                        var contactId = "0"
                        // The user type stored in preferences picks which id is sent. A staff user
                        // sends staff_id = stored staffId and contact_id = "0". Any other type
                        // sends staff_id = "0" and contact_id = stored id.
                        if (Prefrences.getString("type").equals("staff", true))
                            staffId = Prefrences.getString("staffId")
                        else
                            contactId = Prefrences.getString("id")
                        val obj = JsonObject()
                        obj.addProperty("project_id", projectId)
                        obj.addProperty("subject", subject)
                        obj.addProperty("description", description)
                        obj.addProperty("show_to_customer", checkVisible)
                        obj.addProperty("staff_id", staffId)
                        obj.addProperty("contact_id", contactId)
                        discussionViewModel.createNewDiscussion(obj)
                    }
                })
        }
    }

    private fun setObservals() {
        discussionViewModel.addDiscussionRes.observe(this) {

            // Only a true status refreshes the list. A false status leaves the screen unchanged.
            if (it!!.status) getDiscussionList()
        }
    }

    private fun getDiscussionList() {
        // A new spinner is created on every fetch. On success both onNext and onComplete hide it.
        val progressBarHandler = ProgressBarHandler(this)
        progressBarHandler.show()
        val api = ApiClient.getRetrofitClientForHeader(this)
        val apiInterface = api.create(ApiInterface::class.java)
        apiInterface.getDiscussionList(projectId)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<DiscussionListRes> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(discussionListRes: DiscussionListRes) {
                    progressBarHandler.hide()
                    try {
                        // The list and the empty-state view are shown one at a time: a non-empty
                        // result shows the list and an empty one shows the placeholder.
                        if (discussionListRes.data.isNotEmpty()) {
                            llnoData3.visibility = View.GONE
                            rvDiscussionList.visibility = View.VISIBLE
                            data = discussionListRes.data
                            generateDataList()
                        } else {
                            llnoData3.visibility = View.VISIBLE
                            rvDiscussionList.visibility = View.GONE
                        }
                    } catch (e: Exception) {
                        llnoData3.visibility = View.VISIBLE
                        rvDiscussionList.visibility = View.GONE
                    }
                }

                // An error only hides the spinner, so the previous list and visibility remain on
                // screen.
                override fun onError(e: Throwable) {
                    progressBarHandler.hide()
                }

                override fun onComplete() {
                    progressBarHandler.hide()
                }
            })
    }

    /**
     * Each call replaces the layout manager and builds a fresh adapter over the current data,
     * rather than updating the existing adapter.
     */
    private fun generateDataList() {
        rvDiscussionList.layoutManager = LinearLayoutManager(this)
        rvDiscussionList.itemAnimator = DefaultItemAnimator()
        rvDiscussionList.isNestedScrollingEnabled = false
        val adapter = DiscussionAdapter(this, data, this)
        rvDiscussionList.adapter = adapter
    }

    /**
     * The list is reloaded on first start and again every time the screen returns to the
     * foreground, such as after leaving the comments screen.
     */
    override fun onResume() {
        super.onResume()
        getDiscussionList()
    }

    /**
     * clickType "0" edits, "1" asks before deleting, and "2" opens the comments screen. Any other
     * value does nothing. pos indexes data.
     */
    override fun onClicked(clickType: String, pos: Int) {
        val dataItem = data[pos]
        if (clickType.equals("0", ignoreCase = true)) {
            // The dialog receives the chosen item. Its save builds the same body as a new
            // discussion, but it goes to updateDiscussion with the item's id.
            CreateDiscussionDialog(dataItem).showDialog(
                this,
                object : OnCreateDiscussion {
                    override fun onSaveClicked(
                        subject: String,
                        description: String,
                        isVisible: Boolean
                    ) {
                        var checkVisible = "0"
                        if (isVisible) checkVisible = "1"
                        var staffId = "0"
                        var contactId = "0"
                        if (Prefrences.getString("type").equals("staff", true))
                            staffId = Prefrences.getString("staffId")
                        else
                            contactId = Prefrences.getString("id")
                        val obj = JsonObject()
                        obj.addProperty("project_id", projectId)
                        obj.addProperty("subject", subject)
                        obj.addProperty("description", description)
                        obj.addProperty("show_to_customer", checkVisible)
                        obj.addProperty("staff_id", staffId)
                        obj.addProperty("contact_id", contactId)
                        discussionViewModel.updateDiscussion(dataItem.id,obj)
                    }
                })
        } else if (clickType.equals("1", ignoreCase = true)) {
            val builder = AlertDialog.Builder(this, R.style.AlertDialogCustom)
            // Because the dialog cannot be cancelled, the user must pick Yes or No. Only Yes sends
            // the delete request.
            builder.setMessage(resources.getString(R.string.discuss_delete))
                .setCancelable(false)
                .setPositiveButton(
                    "Yes"
                ) { dialog, id -> discussionViewModel.deleteDiscussion(dataItem.id) }
                .setNegativeButton(
                    "No"
                ) { dialog, id ->
                    //  Action for 'NO' Button
                    dialog.cancel()
                }
            val alert = builder.create()
            alert.window!!.setBackgroundDrawableResource(android.R.color.white)
            alert.show()
        } else if (clickType.equals("2", ignoreCase = true)) {
            // The comments screen receives the discussion id and the project id and name, so it
            // can build its own header and requests.
            val intent = Intent(this, DiscCommentsActivity::class.java)
            intent.putExtra("discId", dataItem.id)
            intent.putExtra("projectId", projectId)
            intent.putExtra("projectName", projectName)
            startActivity(intent)
        }
    }
}
