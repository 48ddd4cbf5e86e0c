/*
 * Provides a screen that creates a new support ticket for a project, or edits an existing one,
 * with at most one attached file. onCreate wires LiveData observers on TicketViewModel and then
 * requests the service and member lists; their responses fill two spinners whose listeners,
 * together with the priority spinner, write serviceId, memberId and priority. When a "ticket"
 * extra is present, the fields are prefilled and the submit button is relabelled "Update", and
 * that label later acts as the mode flag for submitting and for preselecting spinner entries.
 * Picking an attachment runs from a chooser dialog through permission checks to a camera, gallery
 * or document intent. onActivityResult then records a local path in finalPathImage and sets
 * isImage, and submit turns that path and the form fields into multipart parts.
 */
package com.teldevio.clientcrm.activity

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.MimeTypeMap
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider

import com.teldevio.clientcrm.R
import com.teldevio.clientcrm.camerautils.CameraUtils
import com.teldevio.clientcrm.camerautils.ImageCompression
import com.teldevio.clientcrm.camerautils.ImagePath_MarshMallow
import com.teldevio.clientcrm.dialog.AddTicketServiceDialog
import com.teldevio.clientcrm.listener.OnAddClicked
import com.teldevio.clientcrm.model.members.MembersList
import com.teldevio.clientcrm.model.ticket.TicketList
import com.teldevio.clientcrm.model.ticketService.TicketServiceList
import com.teldevio.clientcrm.utils.ConstantValues
import com.teldevio.clientcrm.utils.GetRealPathUtil
import com.teldevio.clientcrm.utils.Prefrences
import com.teldevio.clientcrm.viewmodel.TicketViewModel

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class NewTicketActivity : BackPressActivity() {
    /**
     * Request code for the camera intent; its value 0 differs from TAKE_PHOTO_CODE (1) and
     * SELECT_DOCUMENT (2), which is how onActivityResult tells the three pickers apart.
     */
    private var RESULT_CAPTURE_IMAGE = 0
    /**
     * Set in captureImage before the camera starts and read back in onActivityResult; the captured
     * file's location is taken from here, not from the result intent.
     */
    private var fileUri: Uri? = null
    /**
     * True after a gallery or camera pick, false after a document pick; at submit, only a true
     * value makes the file go through compressImage again.
     */
    var isImage = false
    lateinit var ticketViewModel: TicketViewModel
    private val TAKE_PHOTO_CODE = 1
    private val SELECT_DOCUMENT = 2
    private val MY_CAMERA_PERMISSION_CODE = 103
    private val MY_GALLERY_PERMISSION_CODE = 104
    private val MY_DOCUMENT_PERMISSION_CODE = 105


    /**
     * serviceId, memberId and priority start empty and are filled only by spinner listeners;
     * whatever they hold at submit is sent as is.
     */
    var serviceId = ""
    var memberId = ""
    var priority = ""
    lateinit var ticketListItem: TicketList
    /**
     * Local path of the chosen attachment; an empty value means no attachment part is built at
     * submit.
     */
    private var finalPathImage = ""
    private var projectId=""
    private var projectName=""
/**
 * Holds the first attachment of an existing ticket; the file-name label opens it only when it
 * looks like a web address.
 */
private var fullFileUrl=""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layoutInflater.inflate(R.layout.activity_new_ticket, frameLayout)
        tvTitle.setText("New Ticket")
        // getStringExtra gives null when the extra is missing, and toString() then turns it into
        // the text "null".
        projectId = intent.getStringExtra("projectId").toString()
        projectName = intent.getStringExtra("projectName").toString()
        findViewById<EditText>(R.id.etProjectName).setText(projectName)
        ticketViewModel = ViewModelProvider(this).get(TicketViewModel::class.java)
        ticketViewModel.context = this
        // Observers are attached before the two fetches below are started, so their responses
        // reach the spinner setters.
        setObservals()

        setSpinner()
        clickListner()
        ticketViewModel.getTicketService()
        ticketViewModel.getAllMembers()
        // setSpinnerData and setMemberSpinnerData preselect the ticket's stored service and member
        // only if the button already reads "Update" when their response arrives.
        if (intent.hasExtra("ticket")) {
            try {
                tvTitle.setText("Update Ticket")

                // Any failure while reading the extra is swallowed, so setData does not run and
                // the button keeps its create label.
                ticketListItem = intent.getParcelableExtra("ticket") as TicketList
                setData()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Copies the ticket into the form. The stored priority string is parsed and used directly as
     * the priority spinner's position, so it must be a numeric string, and a parse failure skips
     * the remaining field copies in this try block.
     */
    private fun setData() {
        try {
            findViewById<EditText>(R.id.et_subject).setText(
                ticketListItem.subject
            )
            findViewById<Spinner>(R.id.spn_tkt_priority).setSelection(
                ticketListItem.priority.toInt()
            )
            findViewById<EditText>(R.id.etProjectName).setText(projectName)


            findViewById<EditText>(R.id.etTicketBody).setText(
                ticketListItem.message
            )
            // Only the first attachment is shown, by the text after its last '/': for example
            // "docs/2/report.pdf" becomes "report.pdf".
            if (ticketListItem.attacements.size > 0){
                  fullFileUrl = ticketListItem.attacements[0].fileName
val fileName = fullFileUrl.substring(fullFileUrl.lastIndexOf('/')+1,fullFileUrl.length)
findViewById<TextView>(R.id.tv_no_file_choose).setText(fileName)
            }
        } catch (e: Exception) {
        }
        // Placed outside the try so the label changes even when a field copy fails; the click
        // handler and both spinner setters compare against this exact text.
        findViewById<Button>(R.id.btnOpenTicket).setText("Update")
    }

    private fun clickListner() {

        // The typed service name is handed to the ViewModel; this screen adds nothing to the
        // spinner itself.
        findViewById<ImageView>(R.id.imgAddTktService).setOnClickListener {
            AddTicketServiceDialog().showDialog(this, object : OnAddClicked {
                override fun onAddClicked(serviceName: String) {
                    ticketViewModel.addNewService(serviceName)
                }

            })
        }
        findViewById<TextView>(R.id.tv_choose_file).setOnClickListener {
            // REQUEST_PERMISSION_CODE matches no branch in onRequestPermissionsResult, so after a
            // grant the chooser opens only on the next tap.
            if (ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(
                    this, Manifest.permission.READ_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(
                    this, Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // Reached only when camera and both storage permissions are already granted.
                openFileImageChoser()
            } else {
                ActivityCompat.requestPermissions(
                    this, arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ), ConstantValues.REQUEST_PERMISSION_CODE
                )
            }
        }
        // Validation runs first; then the button label, not the presence of ticketListItem,
        // chooses between update and create.
        findViewById<Button>(R.id.btnOpenTicket).setOnClickListener {
            if (isValid()){
                if (findViewById<Button>(R.id.btnOpenTicket).text.equals("Update")){
                    updateTicketData()
                }else {
                    uploadTicket()
                }
            }
        }
findViewById<TextView>(R.id.tv_no_file_choose).setOnClickListener {
    // Both tests are case-insensitive, and any text containing "https" also contains "http", so
    // the first test alone decides; a path picked from the device sets the label but not
    // fullFileUrl.
    if (fullFileUrl.contains("http",true) || fullFileUrl.contains("https",true)) {
        val intent1 = Intent(Intent.ACTION_VIEW)
        intent1.setData(Uri.parse(fullFileUrl))
        startActivity(intent1)
    }
}
        // The "staff" comparison ignores case; for every other user type the assign-to row is
        // hidden and memberId is replaced by "0" at submit.
        if (Prefrences.getString("type").equals("staff",true)){

                findViewById<LinearLayout>(R.id.ll_assignTo).visibility=View.VISIBLE

        }else{
            findViewById<LinearLayout>(R.id.ll_assignTo).visibility=View.GONE
        }


    }

    private fun setObservals() {

        // A response with a false status is ignored, leaving the service spinner empty.
        ticketViewModel.ticketServiceRes.observe(this, {
            if (it.status) {

                setSpinnerData(it.data)
            }
        })
        ticketViewModel.membersRes.observe(this, {
            if (it.status) {
            setMemberSpinnerData(it.members)
            }
        })
        // On success the screen closes through onBackPressed; otherwise the server message is
        // shown. status is forced non-null, so a null status throws.
        ticketViewModel.addTicketRes.observe(this, {
            if (it.status!!) {
                onBackPressed()
            }else
                Toast.makeText(this,it.message,Toast.LENGTH_SHORT).show()
        })

    }

    /**
     * Only subject and body are checked, and only for zero length, so whitespace passes; service,
     * priority and member are never checked.
     */
    private fun isValid(): Boolean {
        if (findViewById<EditText>(R.id.et_subject).text.length.equals(0)){
            Toast.makeText(this, "Enter subject", Toast.LENGTH_SHORT).show()
            return false
        }
        if (findViewById<EditText>(R.id.etTicketBody).text.length.equals(0)){
            Toast.makeText(this, "Enter ticket body", Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }

    /**
     * Builds every form field as a text/plain part and hands them to the ViewModel. The attachment
     * goes out under the form name "attachments[0]".
     */
    private fun uploadTicket() {
        var part: MultipartBody.Part? = null
        if (!finalPathImage.equals("")) {
            // An image picked here was already compressed in onActivityResult, and compressImage
            // writes one more scaled JPEG file, which is the file uploaded.
            val file = if (isImage) {
                File(compressImage(finalPathImage))
            } else
                File(finalPathImage)
            // The MIME type is taken from finalPathImage, not from the recompressed file that is
            // actually sent.
            val mime = getMimeType(finalPathImage)
            val requestFile: RequestBody =
                RequestBody.create(mime.toMediaTypeOrNull(), file)
            part =
                MultipartBody.Part.createFormData("attachments[0]", file.name, requestFile)
        }
        var assId: RequestBody? = null
        var cltId: RequestBody? = null
        // For staff users, assId gets "0" and cltId the stored "staffId". For others, assId gets
        // the stored "id", cltId gets "0", and memberId is overwritten before it is read below.
        if (Prefrences.getString("type").equals("staff",true)) {
            assId = RequestBody.create("text/plain".toMediaTypeOrNull(), "0")
            cltId = RequestBody.create("text/plain".toMediaTypeOrNull(), Prefrences.getString("staffId"))
        } else {
            assId = RequestBody.create("text/plain".toMediaTypeOrNull(), Prefrences.getString("id"))
            cltId =
                RequestBody.create("text/plain".toMediaTypeOrNull(), "0")
            memberId ="0"
        }
        val pId =
            RequestBody.create("text/plain".toMediaTypeOrNull(),  projectId)
        val subject =
            RequestBody.create(
                "text/plain".toMediaTypeOrNull(),
                findViewById<EditText>(R.id.et_subject).text.toString()
            )
        val priorityId =
            RequestBody.create(
                "text/plain".toMediaTypeOrNull(),
                priority
            )
        // The initializer still reads the String field serviceId; the local RequestBody of the
        // same name shadows it only after this declaration.
        val serviceId =
            RequestBody.create(
                "text/plain".toMediaTypeOrNull(),
                serviceId
            )

        val adminId =
            RequestBody.create(
                "text/plain".toMediaTypeOrNull(),
               memberId
            )

        val ticketBody = RequestBody.create(
            "text/plain".toMediaTypeOrNull(),
            findViewById<EditText>(R.id.etTicketBody).text.toString()
        )
        // The department is always sent as "1".
        val department = RequestBody.create(
            "text/plain".toMediaTypeOrNull(),
            "1"
        )

        // Arguments are positional, so their order must match the ViewModel's parameter order:
        // cltId comes before assId.
        ticketViewModel.uploadTicket(
            cltId,
            assId,
            part,
            pId,
            subject,
            priorityId,
            serviceId,
            adminId,
            ticketBody,
            department
        )
    }
    /**
     * Builds exactly the same parts as uploadTicket and adds the ticket's id first, so any change
     * to a form field has to be made in both methods.
     */
    private fun updateTicketData() {
        var part: MultipartBody.Part? = null
        if (!finalPathImage.equals("")) {
            val file = if (isImage) {
                File(compressImage(finalPathImage))
            } else
                File(finalPathImage)
            val mime = getMimeType(finalPathImage)
            val requestFile: RequestBody =
                RequestBody.create(mime.toMediaTypeOrNull(), file)
            part =
                MultipartBody.Part.createFormData("attachments[0]", file.name, requestFile)
        }
        var assId: RequestBody? = null
        var cltId: RequestBody? = null
        if (Prefrences.getString("type").equals("staff",true)) {
            assId = RequestBody.create("text/plain".toMediaTypeOrNull(), "0")
            cltId = RequestBody.create("text/plain".toMediaTypeOrNull(), Prefrences.getString("staffId"))
        } else {
            assId = RequestBody.create("text/plain".toMediaTypeOrNull(), Prefrences.getString("id"))
            cltId =
                RequestBody.create("text/plain".toMediaTypeOrNull(), "0")
            memberId ="0"
        }
        val pId =
            RequestBody.create("text/plain".toMediaTypeOrNull(),  projectId)
        val subject =
            RequestBody.create(
                "text/plain".toMediaTypeOrNull(),
                findViewById<EditText>(R.id.et_subject).text.toString()
            )
        val priorityId =
            RequestBody.create(
                "text/plain".toMediaTypeOrNull(),
                priority
            )
        val serviceId =
            RequestBody.create(
                "text/plain".toMediaTypeOrNull(),
                serviceId
            )

        val adminId =
            RequestBody.create(
                "text/plain".toMediaTypeOrNull(),
                memberId
            )

        val ticketBody = RequestBody.create(
            "text/plain".toMediaTypeOrNull(),
            findViewById<EditText>(R.id.etTicketBody).text.toString()
        )
        val department = RequestBody.create(
            "text/plain".toMediaTypeOrNull(),
            "1"
        )

        // If no new file was picked, part stays null and only the text fields are sent.
        ticketViewModel.updateTicket(
            ticketListItem.ticketid,
            cltId,
            assId,
            part,
            pId,
            subject,
            priorityId,
            serviceId,
            adminId,
            ticketBody,
            department
        )
    }

    /**
     * Shows members as "first last" and maps a selected row back to the same index in memberList.
     */
    private fun setMemberSpinnerData(memberList: List<MembersList>) {
        val memberNameList = ArrayList<String>()
        try {
            for (memData in memberList) {
                memberNameList.add(memData.firstName + " " + memData.lastName)
            }
        } catch (e: Exception) {
        }


            // Custom ArrayAdapter with spinner item layout
            val staffAdapter = ArrayAdapter(
                this,
                R.layout.tkt_service_spinner_item,
                R.id.txtSpinnerTktService,
                memberNameList
            )
            findViewById<Spinner>(R.id.spn_assign).adapter = staffAdapter
// In update mode the ticket's assigned value is matched against staffId. For example, staffIds
// ["4","7","9"] with assigned "7" select row 1, and an id that is not found (-1) leaves the
// default selection.
if (findViewById<Button>(R.id.btnOpenTicket).text.equals("Update")) {
    val memberPosition = memberList.map { it.staffId }.indexOf(ticketListItem.assigned)
    if (memberPosition >= 0)
        findViewById<Spinner>(R.id.spn_assign).setSelection(memberPosition)
}else findViewById<Spinner>(R.id.spn_assign).setSelection(0)

            findViewById<Spinner>(R.id.spn_assign).onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        adapterView: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {

// The selected position indexes memberList directly, which relies on the name list being built in
// the same order.
memberId = memberList.get(position).staffId
                    }

                    override fun onNothingSelected(adapterView: AdapterView<*>?) {

                    }
                }

    }

    /**
     * Same pattern as the member spinner: names are shown, and the selected row's serviceId is
     * stored.
     */
    private fun setSpinnerData(ticketServiceList: List<TicketServiceList>) {


        val projectNameList = ArrayList<String>()
        for (prjData in ticketServiceList) {
            projectNameList.add(prjData.name)
        }
            // Custom ArrayAdapter with spinner item layout
            val sAdapter = ArrayAdapter(
                this,
                R.layout.tkt_service_spinner_item,
                R.id.txtSpinnerTktService,
                projectNameList
            )
            findViewById<Spinner>(R.id.spn_service).adapter = sAdapter
        if (findViewById<Button>(R.id.btnOpenTicket).text.equals("Update")) {
            // In update mode the row whose serviceId equals the ticket's service is selected; if
            // nothing matches, the spinner keeps its default row.
            val servicePosition = ticketServiceList.map { it.serviceId }.indexOf(ticketListItem.service)
            if (servicePosition >= 0)
                findViewById<Spinner>(R.id.spn_service).setSelection(servicePosition)

        }else findViewById<Spinner>(R.id.spn_service).setSelection(0)
            findViewById<Spinner>(R.id.spn_service).onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        adapterView: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
serviceId = ticketServiceList.get(position).serviceId
                    }

                    override fun onNothingSelected(adapterView: AdapterView<*>?) {

                    }
                }


    }


    /**
     * The priority items come from the layout; the listener translates their text into the codes
     * sent to the server.
     */
    private fun setSpinner() {
        findViewById<Spinner>(R.id.spn_tkt_priority).setSelection(0)
        findViewById<Spinner>(R.id.spn_tkt_priority).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    adapterView: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Urgent, High, Medium and Low map to 3, 2, 1 and 0; any other label leaves
                    // priority unchanged, and a null adapterView yields the text "null", which
                    // matches nothing.
                    when (adapterView?.getItemAtPosition(position).toString()) {
                        "Urgent" -> priority = "3"
                        "High" -> priority = "2"
                        "Medium" -> priority = "1"
                        "Low" -> priority = "0"
                    }
                }

                override fun onNothingSelected(adapterView: AdapterView<*>?) {

                }
            }

    }

    /**
     * Builds a full-width, centred dialog with three actions; each button dismisses the dialog
     * before starting its own flow.
     */
    private fun openFileImageChoser() {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.file_image_chooser_dialog)
        dialog.setCanceledOnTouchOutside(true)
        val wlpm = WindowManager.LayoutParams()
        // A Dialog's window exists once the dialog is constructed, which the forced non-null
        // access relies on.
        wlpm.copyFrom(dialog.window!!.attributes)
        wlpm.width = ViewGroup.LayoutParams.MATCH_PARENT
        wlpm.height = ViewGroup.LayoutParams.WRAP_CONTENT
        wlpm.gravity = Gravity.CENTER
        dialog.window!!.attributes = wlpm
        val buttonCamera = dialog.findViewById<Button>(R.id.button_ok)
        val buttonCancel = dialog.findViewById<Button>(R.id.button_cancel)
        val buttonDocument = dialog.findViewById<Button>(R.id.btnDocument)
        // button_ok opens the camera, button_ok1 the gallery, btnDocument the document picker.
        buttonCamera.setOnClickListener {
            dialog.dismiss()
            openCamera()
        }
        dialog.findViewById<Button>(R.id.button_ok1).setOnClickListener {
            dialog.dismiss()
            openGallery()
        }
        buttonDocument.setOnClickListener {
            dialog.dismiss()
            openDocument()
        }
        buttonCancel.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Needs camera and both storage permissions. Otherwise it requests them under
     * MY_CAMERA_PERMISSION_CODE, and onRequestPermissionsResult continues to captureImage only if
     * all three are granted.
     */
    private fun openCamera() {
        if (ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.CAMERA)
            == PackageManager.PERMISSION_GRANTED
            &&
            ActivityCompat.checkSelfPermission(
                applicationContext,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(
                applicationContext,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            //When permission is granted
            //Create a file to store the image
            captureImage()
        } else {
            //When permission is not granted
            //Request permission for camera and storage
            ActivityCompat.requestPermissions(
                this, arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ), MY_CAMERA_PERMISSION_CODE
            )
        }
    }

    /**
     * Both branches ask CameraUtils for the output location and keep it in fileUri for
     * onActivityResult.
     */
    private fun captureImage() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            fileUri = CameraUtils.getOutputMediaFileUri(this)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri)
        } else {
            // The FileProvider authority is the package name plus ".provider" and must match a
            // provider declared with that name.
            fileUri = CameraUtils.getOutputMediaFileUri(this)
            val file = File(fileUri?.path)
            intent.putExtra(
                MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(
                    applicationContext,
                    applicationContext.packageName + ".provider", file
                )
            )
        }
        // Lets the receiving camera app read through the granted content Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // If no app can handle image capture, nothing starts and the user gets no message.
        if (intent.resolveActivity(applicationContext.packageManager) != null) {
            startActivityForResult(
                intent,
                RESULT_CAPTURE_IMAGE
            )
        }
    }

    /**
     * Requires both storage permissions; from Android M the request goes through the Activity
     * itself, on older versions through ActivityCompat, with the same request code either way.
     */
    private fun openGallery() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(
                applicationContext,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            browseImage()
        } else {
            // Both request paths lead to the MY_GALLERY_PERMISSION_CODE branch of
            // onRequestPermissionsResult.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(
                    arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ), MY_GALLERY_PERMISSION_CODE
                )
            } else {
                ActivityCompat.requestPermissions(
                    this, arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ), MY_GALLERY_PERMISSION_CODE
                )
            }
        }
    }

    /**
     * The result comes back under TAKE_PHOTO_CODE, the code onActivityResult treats as a gallery
     * pick.
     */
    private fun browseImage() {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_PICK
        startActivityForResult(
            Intent.createChooser(intent, "Select Image"),
            TAKE_PHOTO_CODE
        )
    }
    /**
     * Same permission flow as openGallery, with its own request code so a grant continues to
     * browseDocument.
     */
    private fun openDocument() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(
                applicationContext,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            browseDocument()
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(
                    arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ), MY_DOCUMENT_PERMISSION_CODE
                )
            } else {
                ActivityCompat.requestPermissions(
                    this, arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ), MY_DOCUMENT_PERMISSION_CODE
                )
            }
        }
    }

    private fun browseDocument() {
        val mimeTypes = arrayOf("application/pdf")
        val intent = Intent()
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        intent.type = "*/*"
        intent.action = Intent.ACTION_GET_CONTENT
        startActivityForResult(
            Intent.createChooser(intent, "Select Document"),
            SELECT_DOCUMENT
        )
    }

    /**
     * grantResults follows the order of the requested permissions: for the camera request, indices
     * 0, 1 and 2 are CAMERA, READ and WRITE storage.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The camera branch needs all three grants; the gallery and document branches check only
        // index 0, the read-storage permission.
        if (requestCode == MY_CAMERA_PERMISSION_CODE) {
            //Called when you request permission to access camera
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED
                && grantResults[2] == PackageManager.PERMISSION_GRANTED
            ) {
                //Open the camera if you have permission
                captureImage()
                Toast.makeText(this, "camera permission granted", Toast.LENGTH_SHORT).show()
            } else {
                //If you do not get permission, show a Toast
                Toast.makeText(this, "camera permission denied", Toast.LENGTH_SHORT).show()
            }
        } else if (requestCode == MY_GALLERY_PERMISSION_CODE) {
            //Called when you request permission to access gallery
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //Open the gallery if you have permission
                Toast.makeText(this, "gallery permission granted", Toast.LENGTH_SHORT).show()
                // Continues straight into the picker, so the user does not have to tap again.
                browseImage()
            } else {
                //If you do not get permission, show a Toast
                Toast.makeText(this, "gallery permission denied", Toast.LENGTH_SHORT).show()
            }
        } else if (requestCode == MY_DOCUMENT_PERMISSION_CODE) {
            // Reached when the request came from openDocument.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                browseDocument()
            } else {
                Toast.makeText(this, "storage permission denied", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Only RESULT_OK is handled, so a cancelled picker leaves the previous attachment and label
     * untouched.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == TAKE_PHOTO_CODE) {
                try {
                    val selectedImageUri = data?.data
                    // Above LOLLIPOP_MR1 the content Uri is resolved to a file path by
                    // ImagePath_MarshMallow; on older versions the Uri's own path is used.
                    val selectedImagePath: String? = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                        ImagePath_MarshMallow.getPath(
                            this,
                            selectedImageUri
                        )
                    } else {
                        selectedImageUri!!.path
                    }
                    // The stored path belongs to the compressed copy, not the picked original. If
                    // any step throws, finalPathImage keeps its earlier value.
                    finalPathImage =
                        ImageCompression(this).compressImage(selectedImagePath)!!
                    Log.e("TAG", "onActivityResult: image path $finalPathImage")
                    if (finalPathImage.length > 0) {
                        isImage = true
                        setFileName(finalPathImage)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (requestCode == RESULT_CAPTURE_IMAGE) {
                try {
                    // The camera path comes from fileUri, saved in captureImage, rather than from
                    // the result intent.
                    val selectedImagePath = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                        ImagePath_MarshMallow.getPath(this, fileUri)
                    } else {
                        fileUri!!.path
                    }

                    finalPathImage =
                        ImageCompression(this).compressImage(selectedImagePath)!!
                    Log.e("TAG", "onActivityResult: image path $finalPathImage")
                    Log.e(
                        "TAG",
                        "onActivityResult: image path2 " + Environment.getExternalStorageDirectory()
                    )
                    if (finalPathImage.length > 0) {
                        isImage = true
                        setFileName(finalPathImage)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (requestCode == SELECT_DOCUMENT) {
                try {
                    // If the intent carries no data, finalPathImage keeps its earlier value, and
                    // the check below runs against that value.
                    if (data != null) {
                        finalPathImage = GetRealPathUtil.getPath(this, data.data)
                    }
                    if (finalPathImage.length > 0) {
                        isImage = false
                        setFileName(finalPathImage)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Shows the text after the last '/': "/sdcard/x/IMG_1.jpg" shows "IMG_1.jpg", and a path
     * without '/' gives -1 + 1 = 0, so the whole string is shown.
     */
    private fun setFileName(finalPathImage: String) {
        val fileName =
            finalPathImage.substring(finalPathImage.lastIndexOf('/') + 1, finalPathImage.length)
        findViewById<TextView>(R.id.tv_no_file_choose).setText(fileName)
        Log.e("TAG", "setFileName: $fileName")
    }

    /**
     * The MIME type comes from the path's extension alone. An extension MimeTypeMap does not know
     * is sent as generic binary data.
     */
    private fun getMimeType(url: String): String {
        var type: String? = null
        val extension = MimeTypeMap.getFileExtensionFromUrl(url)
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        }
        return type ?: "application/octet-stream"
    }

    /**
     * Scales an image to fit within 612x816 while keeping its aspect ratio, decodes it with a
     * sample size to save memory, draws it into an RGB_565 bitmap, rotates it by its EXIF
     * orientation, and writes a JPEG at quality 80. It returns the new file's path.
     */
    fun compressImage(filePath: String): String {
        var scaledBitmap: Bitmap? = null
        val options = BitmapFactory.Options()

//      by setting this field as true, the actual bitmap pixels are not loaded in the memory. Just the bounds are loaded. If
//      you try the use the bitmap here, you will get null.
        options.inJustDecodeBounds = true
        // This first pass returns no bitmap; it only fills outWidth and outHeight.
        var bmp = BitmapFactory.decodeFile(filePath, options)
        var actualHeight = options.outHeight
        var actualWidth = options.outWidth

//      max Height and width values of the compressed image is taken as 612x816
        val maxHeight = 816.0f
        val maxWidth = 612.0f
        // The comparison is width over height: a 3000x4000 portrait image gives 0.75, which equals
        // maxRatio (612/816 = 0.75).
        var imgRatio = actualWidth / actualHeight.toFloat()
        val maxRatio = maxWidth / maxHeight

//      width and height values are set maintaining the aspect ratio of the image
        if (actualHeight > maxHeight || actualWidth > maxWidth) {
            if (imgRatio < maxRatio) {
                imgRatio = maxHeight / actualHeight
                actualWidth = (imgRatio * actualWidth).toInt()
                actualHeight = maxHeight.toInt()
            } else if (imgRatio > maxRatio) {
                // Example: a 4000x3000 image has ratio 1.33, above 0.75, so the scale is 612/4000
                // = 0.153, the height becomes 459, and the target is 612x459.
                imgRatio = maxWidth / actualWidth
                actualHeight = (imgRatio * actualHeight).toInt()
                actualWidth = maxWidth.toInt()
            } else {
                actualHeight = maxHeight.toInt()
                actualWidth = maxWidth.toInt()
            }
        }

//      setting inSampleSize value allows to load a scaled down version of the original image
        options.inSampleSize = calculateInSampleSize(options, actualWidth, actualHeight)

//      inJustDecodeBounds set to false to load the actual bitmap
        options.inJustDecodeBounds = false

//      this options allow android to claim the bitmap memory if it runs low on memory
        options.inDither = false
        options.inPurgeable = true
        options.inInputShareable = true
        options.inTempStorage = ByteArray(16 * 1024)
        try {
//          load the bitmap from its path
            bmp = BitmapFactory.decodeFile(filePath, options)
        } catch (exception: OutOfMemoryError) {
            exception.printStackTrace()
        }
        // If this allocation fails, scaledBitmap stays null, and the forced access to it below
        // throws.
        try {
            scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.RGB_565)
        } catch (exception: OutOfMemoryError) {
            exception.printStackTrace()
        }
        // After the real decode, outWidth and outHeight describe the sampled bitmap. The decoder
        // rounds the sample size down to a power of two, so 4000x3000 sampled at 7 decodes at 4,
        // giving 1000x750, and the ratio is 612/1000 = 0.612.
        val ratioX = actualWidth / options.outWidth.toFloat()
        val ratioY = actualHeight / options.outHeight.toFloat()
        val middleX = actualWidth / 2.0f
        val middleY = actualHeight / 2.0f
        val scaleMatrix = Matrix()
        // Scales about the target's centre; drawing the decoded bitmap centred on that same point
        // makes it fill the target exactly.
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY)
        val canvas = Canvas(scaledBitmap!!)
        canvas.matrix = scaleMatrix
        // bmp.width / 2 is integer division before the float subtraction, so odd widths lose half
        // a pixel.
        canvas.drawBitmap(
            bmp, middleX - bmp.width / 2, middleY - bmp.height / 2,
            Paint(Paint.FILTER_BITMAP_FLAG)
        )
        // The decoded source is freed once it has been drawn into scaledBitmap.
        bmp.recycle()


//      check the rotation of the image and display it properly
        var exif: ExifInterface? = null
        try {
            exif = ExifInterface(filePath)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // A missing orientation tag yields the default 0, which matches no branch, so no rotation
        // is applied.
        val orientation: Int = exif!!.getAttributeInt(
            ExifInterface.TAG_ORIENTATION, 0
        )
        Log.d("EXIF", "Exif: $orientation")
        val matrix = Matrix()
        // The standard EXIF orientation values 6, 3 and 8 mean rotate 90, 180 and 270 degrees
        // clockwise.
        if (orientation == 6) {
            matrix.postRotate(90f)
            Log.d("EXIF", "Exif: $orientation")
        } else if (orientation == 3) {
            matrix.postRotate(180f)
            Log.d("EXIF", "Exif: $orientation")
        } else if (orientation == 8) {
            matrix.postRotate(270f)
            Log.d("EXIF", "Exif: $orientation")
        }
        // A 90 or 270 degree rotation swaps the output's width and height.
        scaledBitmap = Bitmap.createBitmap(
            scaledBitmap, 0, 0,
            scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix,
            true
        )
        var out: FileOutputStream? = null
        // Output files live in an "images" folder in the app's external files folder, created on
        // first use, and are named by the current time in milliseconds.
        val filename: String? = getFilename("images", ".jpg")
        try {
            out = FileOutputStream(filename)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }

//      write the compressed bitmap at the destination specified by filename.
        out?.use { scaledBitmap!!.compress(Bitmap.CompressFormat.JPEG, 80, it) }
        // If opening the stream failed, out is null and nothing is written, but the path is still
        // returned.
        return filename!!
    }

    /**
     * Chooses a decode sample size that brings the image near the requested size while keeping the
     * pixel count at most twice the target's.
     */
    private fun calculateInSampleSize(
        options: BitmapFactory.Options,
        reqWidth: Int,
        reqHeight: Int
    ): Int {
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1
        if (height > reqHeight || width > reqWidth) {
            // Both ratios are rounded and the smaller one is kept, so neither side is reduced
            // below about the requested size. For 4000x3000 against 612x459, both are round(6.54)
            // = 7.
            val heightRatio = Math.round(height / reqHeight.toFloat())
            val widthRatio = Math.round(width / reqWidth.toFloat())
            inSampleSize = if (heightRatio < widthRatio) heightRatio else widthRatio
        }
        val totalPixels = (width * height).toFloat()
        val totalReqPixelsCap = (reqWidth * reqHeight * 2).toFloat()
        // For the same example, 12,000,000 / 49 = 244,898 is below the cap of 612*459*2 = 561,816,
        // so the size stays at 7; a larger ratio of pixels would raise it step by step.
        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++
        }
        return inSampleSize
    }

    private fun getFilename(child: String, format: String): String? {
        // When external storage is unavailable, getExternalFilesDir returns null and the internal
        // files folder is used instead.
        val file = File((getExternalFilesDir(null) ?: filesDir).path, child)
        if (!file.exists()) {
            file.mkdirs()
        }
        // Two calls within the same millisecond produce the same name, and the second write
        // replaces the first file.
        return file.absolutePath + "/" + System.currentTimeMillis() + format
    }
}
