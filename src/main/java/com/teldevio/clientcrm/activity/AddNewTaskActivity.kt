/*
 * Screen for creating a task under a project, or editing one passed in as the "task" extra.
 * onCreate puts the form into the inherited frame, wires the date pickers and the priority
 * spinner, and reads the project extras. If the "task" extra is present, setData fills the form
 * and switches it to update mode. The startDate, endDate and priority fields hold the values sent
 * to the server; the date fields on screen show a user-facing format. Save builds text/plain parts
 * from these fields and the form, and posts them; a true status returns to TaskListActivity for
 * the same project.
 */
package com.teldevio.clientcrm.activity

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import com.teldevio.clientcrm.R
import com.teldevio.clientcrm.apis.ApiClient
import com.teldevio.clientcrm.apis.ApiInterface
import com.teldevio.clientcrm.custom.ProgressBarHandler
import com.teldevio.clientcrm.model.SimpleOkResponse
import com.teldevio.clientcrm.model.tasklist.TaskDataList
import com.teldevio.clientcrm.utils.Prefrences
import com.teldevio.clientcrm.utils.UtilClass
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

class AddNewTaskActivity : BackPressActivity(), View.OnClickListener {
    private val et_subject by lazy { findViewById<EditText>(R.id.et_subject) }
    private val et_start_date by lazy { findViewById<EditText>(R.id.et_start_date) }
    private val et_end_date by lazy { findViewById<EditText>(R.id.et_end_date) }
    private val spn_priority by lazy { findViewById<Spinner>(R.id.spn_priority) }
    private val et_task_description by lazy { findViewById<EditText>(R.id.et_task_description) }
    private val btnSave by lazy { findViewById<Button>(R.id.btnSave) }
    /**
     * Assigned only when the "task" extra parses; updateTaskData reads its id, and is reached only
     * after setData has run, which needs this field set.
     */
    lateinit var taskDataItem: TaskDataList

    /**
     * These hold the same views as the lazy et_start_date, et_end_date and spn_priority
     * properties; they are used only to register the click listener.
     */
    lateinit var etStartDate: EditText
    lateinit var etEndDate: EditText
    lateinit var spPriority: Spinner
    /**
     * Holds dates in sdfServer format and is sent as is; the EditTexts show sdfUser text. Both
     * stay empty until a date is picked or setData copies the task's value.
     */
    var startDate = ""
    var endDate = ""
    /**
     * Holds the code "0" to "3" and is written only by the spinner listener, never by setData
     * directly.
     */
    var priority = ""
    private var projectId: String? = ""
    private var projectName: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layoutInflater.inflate(R.layout.activity_add_task, frameLayout)
        tvTitle.text = "Add New Task"

        etStartDate = findViewById(R.id.et_start_date)
        etEndDate = findViewById(R.id.et_end_date)
        spPriority = findViewById(R.id.spn_priority)
        // setSpinner runs before setData, so the listener already exists when setData selects the
        // task's priority, and that selection writes priority.
        clickListner()
        setSpinner()

        projectId = intent.getStringExtra("projectId")
        projectName = intent.getStringExtra("projectName")

        if (intent.hasExtra("task")) {
            // Any failure here is swallowed, including a null extra hitting !!, and leaves the
            // screen in add mode with the title "Add New Task".
            try {
                taskDataItem = intent.getParcelableExtra<TaskDataList>("task")!!
                setData()
                tvTitle.text = "Update Task"
            } catch (e: Exception) {
            }
        }
        // The mode is chosen by the button text, which only setData sets to "Update". Both paths
        // run validData first.
        btnSave.setOnClickListener {
            if (btnSave.text.equals("Update")) {
                if (validData())
                    updateTaskData()
            } else {
                if (validData())
                    callAddTaskApi()
            }
        }

    }



    private fun setData() {


        try {

            et_subject.setText(taskDataItem.name)
            // Parses the stored date only to show it; the raw server string is kept in startDate
            // so it is sent back unchanged.
            var sdf = UtilClass.sdfServer.parse(taskDataItem.startdate)
            et_start_date.setText(UtilClass.sdfUser.format(sdf.time))
            startDate = taskDataItem.startdate

            sdf = UtilClass.sdfServer.parse(taskDataItem.duedate)
            et_end_date.setText(UtilClass.sdfUser.format(sdf.time))
            endDate = taskDataItem.duedate

            val priorityId = taskDataItem.priority
            // Uses the stored code as the spinner index, so code "2" selects position 2. The
            // listener then maps that label back to a code, which needs the entries to be in the
            // same order as the mapping in setSpinner.
            spn_priority.setSelection(priorityId.toInt())


        } catch (e: Exception) {

        }

        // These lines sit outside the try, so a date-parse failure still fills the description and
        // switches the button to "Update".
        et_task_description.setText(taskDataItem.description)
        btnSave.text = "Update"


    }

    /**
     * The id part is staffId for a "staff" type (compared case-insensitively) and userid
     * otherwise. Both requests send visible_to_client and is_added_from_contact as "1".
     */
    private fun updateTaskData() {
        val progressBarHandler = ProgressBarHandler(this)
        progressBarHandler.show()
        var mediaType = "text/plain".toMediaTypeOrNull()
        var id: RequestBody
        id = if (Prefrences.getString("type").equals("staff", true)) {
            RequestBody.create(mediaType, Prefrences.getString("staffId"))
        } else {
            RequestBody.create(mediaType, Prefrences.getString("userid"))
        }

        val name: RequestBody =
            RequestBody.create(mediaType, et_subject.text.toString())
        val start_date: RequestBody =
            RequestBody.create(mediaType, startDate)


        val end_date: RequestBody =
            RequestBody.create(mediaType, endDate)

        val priority: RequestBody =
            RequestBody.create(mediaType, this.priority)

        val rel_type: RequestBody =
            RequestBody.create(mediaType, "project")

        // !! throws if the "projectId" extra was absent, where the add path uses toString()
        // instead.
        val rel_id: RequestBody =
            RequestBody.create(mediaType, projectId!!)

        // Tags are always sent empty; the form has no tag input.
        val tags: RequestBody =
            RequestBody.create(mediaType, "")

        val description: RequestBody =
            RequestBody.create(mediaType, et_task_description.text.toString())

        val visible_to_client: RequestBody =
            RequestBody.create(mediaType, "1")

        val is_added_from_contact: RequestBody =
            RequestBody.create(mediaType, "1")


        val api = ApiClient.getRetrofitClientForHeader(this).create(ApiInterface::class.java)
        // The task id comes first, and the remaining parts are passed by position, so they must
        // follow the order in which ApiInterface.updateTask declares them.
        api.updateTask(
            taskDataItem.id,
            name,
            start_date,
            end_date,
            priority,
            rel_type,
            rel_id,
            tags,
            description,
            visible_to_client,
            is_added_from_contact,
            id
        )
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : Observer<SimpleOkResponse> {
                override fun onSubscribe(d: Disposable) {}
                // A failed request only hides the progress bar; no message is shown and the form
                // stays filled.
                override fun onError(e: Throwable) {
                    progressBarHandler.hide()
                }

                override fun onComplete() {}
                override fun onNext(response: SimpleOkResponse) {
                    progressBarHandler.hide()
                    if (response.status) {
                        UtilClass.showToast(this@AddNewTaskActivity, response.message)
                        // Sends the project extras back, so the task list opens for the same
                        // project; finish then removes this form from the back stack.
                        val intent = Intent(this@AddNewTaskActivity, TaskListActivity::class.java)
                        intent.putExtra("projectId", projectId)
                        intent.putExtra("projectName", projectName)
                        intent.flags =
                            (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        startActivity(intent)
                        finish()

                    } else {
                        // When the status is false, the server message is shown and the form stays
                        // open, so the user can correct it and save again.
                        UtilClass.showToast(this@AddNewTaskActivity, response.message)
                    }
                }
            })
    }

    /**
     * Builds the same parts as updateTaskData but without a task id, and calls addNewTask.
     */
    private fun callAddTaskApi() {
        val progressBarHandler = ProgressBarHandler(this)
        progressBarHandler.show()
        var mediaType = "text/plain".toMediaTypeOrNull()
        var id: RequestBody
        id = if (Prefrences.getString("type").equals("staff", true)) {
            RequestBody.create(mediaType, Prefrences.getString("staffId"))
        } else {
            RequestBody.create(mediaType, Prefrences.getString("userid"))
        }
        val name: RequestBody =
            RequestBody.create(mediaType, et_subject.text.toString())
        val start_date: RequestBody =
            RequestBody.create(mediaType, startDate)


        val end_date: RequestBody =
            RequestBody.create(mediaType, endDate)

        val priority: RequestBody =
            RequestBody.create(mediaType, this.priority)

        val rel_type: RequestBody =
            RequestBody.create(mediaType, "project")

        // toString() turns a null projectId into the text "null" instead of throwing.
        val rel_id: RequestBody =
            RequestBody.create(mediaType, projectId.toString())

        val tags: RequestBody =
            RequestBody.create(mediaType, "")

        val description: RequestBody =
            RequestBody.create(mediaType, et_task_description.text.toString())

        val visible_to_client: RequestBody =
            RequestBody.create(mediaType, "1")

        val is_added_from_contact: RequestBody =
            RequestBody.create(mediaType, "1")


        val api = ApiClient.getRetrofitClientForHeader(this).create(ApiInterface::class.java)
        api.addNewTask(
            name,
            start_date,
            end_date,
            priority,
            rel_type,
            rel_id,
            tags,
            description,
            visible_to_client,
            is_added_from_contact,
            id
        )
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : Observer<SimpleOkResponse> {
                override fun onSubscribe(d: Disposable) {}
                override fun onError(e: Throwable) {
                    progressBarHandler.hide()
                }

                override fun onComplete() {}
                override fun onNext(response: SimpleOkResponse) {
                    progressBarHandler.hide()
                    if (response.status) {
                        UtilClass.showToast(this@AddNewTaskActivity, response.message)
                        val intent = Intent(this@AddNewTaskActivity, TaskListActivity::class.java)
                        intent.putExtra("projectId", projectId)
                        intent.putExtra("projectName", projectName)
                        intent.flags =
                            (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        startActivity(intent)
                        finish()

                    } else {
                        UtilClass.showToast(this@AddNewTaskActivity, response.message)
                    }
                }
            })
    }

    /**
     * Maps the label of the selected item to the priority code, so "Urgent" becomes "3". Labels
     * outside the four listed leave priority unchanged. The listener also fires for the spinner's
     * initial selection, so priority usually gets the first item's code without any user action.
     */
    private fun setSpinner() {
        spn_priority.setSelection(0)

        spn_priority.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                val selectedItem = parent?.getItemAtPosition(position).toString()
                when (selectedItem) {
                    "Low" -> priority = "0"
                    "Medium" -> priority = "1"
                    "High" -> priority = "2"
                    "Urgent" -> priority = "3"
                }
            }
        }
    }

    private fun clickListner() {
        etStartDate.setOnClickListener(this)
        etEndDate.setOnClickListener(this)
    }

    /**
     * Checks only that each field is non-empty, in on-screen order, and stops at the first empty
     * one with a toast. Priority is not checked, and the date order is not compared here;
     * setEndDate's picker enforces it.
     */
    private fun validData(): Boolean {
        if (et_subject.text.isEmpty()) {
            UtilClass.showToast(this, "Enter subject")
            return false
        }
        if (et_start_date.text.isEmpty()) {
            UtilClass.showToast(this, "Enter start date")
            return false
        }
        if (et_end_date.text.isEmpty()) {
            UtilClass.showToast(this, "Enter end date")
            return false
        }

        if (et_task_description.text.isEmpty()) {
            UtilClass.showToast(this, "Enter description")
            return false
        }

        return true
    }

    /**
     * Only the two date fields are registered in clickListner, so other ids fall through with no
     * action.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.et_start_date -> setStartDate()

            R.id.et_end_date -> setEndDate()

        }
    }

    private fun setEndDate() {
        var endCal = Calendar.getInstance()
        // The end picker is built from startDate, so it refuses to open until a start date exists.
        if (startDate.isEmpty()) {
            UtilClass.showToast(this, "Select start date first")
            return
        } else {
            // The picker starts one day after the start date. For a start on the 10th, it opens on
            // the 11th, the minimum is the 11th, and the maximum is one year after the 11th.
            endCal.time = UtilClass.sdfServer.parse(startDate)
            endCal.add(Calendar.DAY_OF_MONTH, 1)
        }

        val date = DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
            endCal?.set(Calendar.YEAR, view.year)
            endCal?.set(Calendar.MONTH, view.month)
            endCal?.set(Calendar.DAY_OF_MONTH, view.dayOfMonth)
            var sdf = UtilClass.sdfServer


            endDate = sdf.format(endCal.time)

            sdf = UtilClass.sdfUser
            et_end_date.setText(sdf.format(endCal.time))

        }
        val dialog = DatePickerDialog(
            this,
            R.style.datepicker,
            date,
            endCal.get(Calendar.YEAR),
            endCal.get(Calendar.MONTH),
            endCal.get(Calendar.DAY_OF_MONTH)
        )
        // Five seconds are taken off so the initial day itself stays selectable. minDate must be
        // read before the year is added on the next line.
        dialog.datePicker.minDate = endCal.timeInMillis - 5000
        endCal.add(Calendar.YEAR, 1)
        dialog.datePicker.maxDate = endCal.timeInMillis
        dialog.show()
    }


    private fun setStartDate() {
        val myCalendar = Calendar.getInstance()
        val date = DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
            myCalendar.set(Calendar.YEAR, view.year)
            myCalendar.set(Calendar.MONTH, view.month)
            myCalendar.set(Calendar.DAY_OF_MONTH, view.dayOfMonth)
            var sdf = UtilClass.sdfServer


            startDate = sdf.format(myCalendar.time)

            sdf = UtilClass.sdfUser
            et_start_date.setText(sdf.format(myCalendar.time))

        }
        val dialog = DatePickerDialog(
            this, R.style.datepicker, date, myCalendar.get(Calendar.YEAR),
            myCalendar.get(Calendar.MONTH),
            myCalendar.get(Calendar.DAY_OF_MONTH)
        )
        // Uses the current time, so past days cannot be picked, and the five-second margin keeps
        // today selectable.
        dialog.datePicker.minDate = System.currentTimeMillis() - 5000 // Subtract 5 seconds
        // The maximum is one year from now. The add happens after the dialog has read its initial
        // date, so the picker still opens on today.
        myCalendar.add(Calendar.YEAR, 1)
        dialog.datePicker.maxDate = myCalendar.timeInMillis
        dialog.show()

    }
}
