/*
 * Shows the tasks of one project, identified by the projectId and projectName passed in the
 * launching Intent. It also links to adding a task, to the project's tickets and to its
 * discussions. onCreate reads the extras, requests the task list once and wires three buttons that
 * forward the same two extras. A non-empty response fills dataList and builds the RecyclerView. An
 * empty one hides the task container and shows a placeholder.
 */
package com.teldevio.clientcrm.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.teldevio.clientcrm.R
import com.teldevio.clientcrm.adapter.NewTaskAdapter
import com.teldevio.clientcrm.apis.ApiClient
import com.teldevio.clientcrm.apis.ApiInterface
import com.teldevio.clientcrm.custom.ProgressBarHandler
import com.teldevio.clientcrm.model.tasklist.TaskDataList
import com.teldevio.clientcrm.model.tasklist.TaskList

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class TaskListActivity : BackPressActivity() {

    /**
     * These start as empty strings but are overwritten by getStringExtra, which returns null when
     * the extra is missing; that is why they are String?.
     */
    private var projectId: String? = ""
    private var projectName: String? = ""

    private var newTaskAdapter: NewTaskAdapter? = null
    /**
     * Assigned only in onNext, just before generateDataList reads it.
     */
    lateinit var dataList:List<TaskDataList>


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        layoutInflater.inflate(R.layout.activity_task_list, frameLayout)
        tvTitle.text="Task List"
            projectId= intent.getStringExtra("projectId")
            projectName= intent.getStringExtra("projectName")
        findViewById<TextView>(R.id.tvProjectName).setText(projectName)
        // The list is fetched only here in onCreate; this screen does not fetch it again on
        // resume.
        getTaskListApisCall(projectId)

        findViewById<FloatingActionButton>(R.id.fabAddTask).setOnClickListener {
            // Each child screen receives the same projectId and projectName, so it works on the
            // same project.
            startActivity(Intent(this@TaskListActivity, AddNewTaskActivity::class.java)
                    .putExtra("projectId",projectId)
                    .putExtra("projectName",projectName))
        }

        findViewById<Button>(R.id.btnTickets).setOnClickListener {
            startActivity(Intent(this@TaskListActivity, TicketListActivity::class.java)
                    .putExtra("projectId",projectId)
                    .putExtra("projectName",projectName))
        }

        findViewById<Button>(R.id.btnDiscussions).setOnClickListener {
            startActivity(Intent(this@TaskListActivity, DiscussionListActivity::class.java)
                    .putExtra("projectId",projectId)
                    .putExtra("projectName",projectName))
        }

    }

    /**
     * The parameter shadows the field of the same name, and the caller passes the field's value.
     */
    private fun getTaskListApisCall(projectId: String?) {
        val loader = ProgressBarHandler(this)
        loader.show()
        ApiClient.getRetrofitClientForHeader(this)
                .create(ApiInterface::class.java)
                .getTaskList(projectId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<TaskList> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(taskList: TaskList) {
                        loader.hide()
                        try {
                            // A non-empty data list builds the list. An empty one swaps in the
                            // llnoData1 placeholder.
                            if (taskList.data.isNotEmpty()) {
                                dataList = taskList.data
                                generateDataList()
                            } else {
                                findViewById<LinearLayout>(R.id.llnoData1).visibility = View.VISIBLE
                                // Hides the whole task container, not just the RecyclerView.
                                findViewById<ConstraintLayout>(R.id.llTaskList).visibility=View.GONE
                            }
                        } catch (e: java.lang.Exception) {
                            // Any exception while reading or binding the response reveals
                            // llnoData, which is a different view from the empty-list placeholder
                            // llnoData1.
                            findViewById<LinearLayout>(R.id.llnoData).visibility = View.VISIBLE
                        }
                    }

                    override fun onError(e: Throwable) {
                        // A failure only hides the loader; the layout stays as inflated.
                        loader.hide()
                    }

                    override fun onComplete() {
                        loader.hide()
                    }
                })
    }

    /**
     * Creates a new adapter over the full dataList; calling this again replaces the previous
     * adapter.
     */
    private fun generateDataList() {
        findViewById<RecyclerView>(R.id.rvTaskList).layoutManager = LinearLayoutManager(this@TaskListActivity)
        findViewById<RecyclerView>(R.id.rvTaskList).itemAnimator= DefaultItemAnimator()
        findViewById<RecyclerView>(R.id.rvTaskList).isNestedScrollingEnabled = false
        newTaskAdapter= NewTaskAdapter(this@TaskListActivity, dataList)
        findViewById<RecyclerView>(R.id.rvTaskList).adapter = newTaskAdapter
    }
}
