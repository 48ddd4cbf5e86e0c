/*
 * Shows the comment thread of one task and lets the user add a typed comment, a voice recording, a
 * photo from the camera or gallery, or a PDF document to it. onCreate reads the task id, starts
 * the fetch and wires three buttons: send, attach and record. Attachments go through a permission
 * check, then a picker or camera intent, then onActivityResult, and finally uploadFileData. The
 * path of a finished recording is kept in audioRecordFile, which tells the send button whether to
 * upload it or post the typed text. The list adapter is built once the fetch answers, and both
 * posting paths append the server's returned comment to it.
 */
package com.teldevio.clientcrm.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.media.ExifInterface
import android.media.MediaRecorder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.SystemClock
import android.provider.MediaStore
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.webkit.MimeTypeMap
import android.widget.Button
import android.widget.Chronometer
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.constraintlayout.widget.Group
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.teldevio.clientcrm.R
import com.teldevio.clientcrm.adapter.CommentsAdpater
import com.teldevio.clientcrm.apis.ApiClient
import com.teldevio.clientcrm.apis.ApiInterface
import com.teldevio.clientcrm.camerautils.CameraUtils
import com.teldevio.clientcrm.camerautils.ImageCompression
import com.teldevio.clientcrm.camerautils.ImagePath_MarshMallow
import com.teldevio.clientcrm.custom.ProgressBarHandler
import com.teldevio.clientcrm.model.commentsData.AddCommentRes
import com.teldevio.clientcrm.model.commentsData.Comment
import com.teldevio.clientcrm.model.commentsData.CommentsData
import com.teldevio.clientcrm.utils.ConstantValues
import com.teldevio.clientcrm.utils.GetRealPathUtil
import com.teldevio.clientcrm.utils.Prefrences

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.Objects
import java.util.concurrent.TimeUnit

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Builds on BackPressActivity: the layout is inflated into the inherited frameLayout, and the
 * project name goes into the inherited tvTitle.
 */
class CommentsActivity : BackPressActivity() {
    private var taskId:String=""
    private var projectName:String=""
    private lateinit var recordAudio:ImageView
    private lateinit var ivRecordWave:ImageView
    /**
     * Request code for the camera intent. Its value 0 differs from TAKE_PHOTO_CODE (1) and
     * SELECT_DOCUMENT (2), so onActivityResult can tell the three pickers apart.
     */
    private var RESULT_CAPTURE_IMAGE = 0
    /**
     * Local path of the last picked or compressed file, as handed to uploadFileData from
     * onActivityResult.
     */
    private var finalPathImage = ""
    /**
     * Non-null only from startRecording until stopRecording, recordingFailed or onDestroy.
     * stopRecording relies on that null check to know whether anything is running.
     */
    private var recorder: MediaRecorder? = null
    private lateinit var groupComment: Group
    private lateinit var groupAudio: Group
    /**
     * Set true in startRecordTimer and false in stopRecording and recordingFailed. The record
     * button toggles on it, and the send button refuses to upload while it is true.
     */
    private var isRecording = false
    private lateinit var chronometer: Chronometer
    /**
     * Index into both output_formats and file_exts. Nothing here changes it, so every recording
     * uses MPEG_4 with the ".mp4" extension.
     */
    private var currentFormat = 0
    /**
     * Stays null until generateDataList runs after the first fetch. Both posting paths call it
     * with ?., so a post answered before that adds nothing to the visible list.
     */
    private var commentsAdpater: CommentsAdpater? = null
    private val AUDIO_RECORDER_FILE_EXT_3GP = ".3gp"
    private val AUDIO_RECORDER_FILE_EXT_MP4 = ".mp4"
    private val AUDIO_RECORDER_FILE_EXT_MP3 = ".mp3"
    private val TAKE_PHOTO_CODE = 1
    private val SELECT_DOCUMENT = 2
    private val MY_CAMERA_PERMISSION_CODE = 103
    private val MY_GALLERY_PERMISSION_CODE = 104
    private val MY_DOCUMENT_PERMISSION_CODE = 105
    /**
     * Camera output location from CameraUtils. It is kept across the camera round trip because the
     * RESULT_CAPTURE_IMAGE branch of onActivityResult reads the photo from here, not from the
     * result intent.
     */
    private var fileUri: Uri ?=null
    /**
     * Path of the current or last recording. Non-null makes the send button upload this file
     * instead of the typed text. A successful upload or recordingFailed sets it back to null.
     */
    private var audioRecordFile: String? = null
    /**
     * Paired by index with file_exts: index 0 is MPEG_4 with ".mp4", and index 1 is THREE_GPP with
     * ".3gp".
     */
    private val output_formats = intArrayOf(
        MediaRecorder.OutputFormat.MPEG_4,
        MediaRecorder.OutputFormat.THREE_GPP
    )
    private val file_exts = arrayOf(
        AUDIO_RECORDER_FILE_EXT_MP4,
        AUDIO_RECORDER_FILE_EXT_3GP,
        AUDIO_RECORDER_FILE_EXT_MP3
    )
    /**
     * Only logs the error codes. The recording, isRecording and the UI are left as they are.
     */
    private val errorListener =
        MediaRecorder.OnErrorListener { mr, what, extra ->
            Log.e(
                "Error:",
                "$what $extra"
            )
        }

    /**
     * Logs info events such as limits reached, under the same "Error:" tag. It does not act on
     * them.
     */
    private val infoListener =
        MediaRecorder.OnInfoListener { mr, what, extra ->
            Log.e(
                "Error:",
                "$what $extra"
            )
        }

    /**
     * Replaced by the server's list in getComments and handed as the same object to the adapter in
     * generateDataList.
     */
    var dataList: ArrayList<Comment> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layoutInflater.inflate(R.layout.activity_comments, frameLayout)
        // A missing extra gives null, and toString turns it into the text "null". That text is
        // then sent as the task id.
        taskId = intent.getStringExtra("taskId").toString()
        projectName = intent.getStringExtra("projectName").toString()
        tvTitle.text = projectName
        // The fetch runs asynchronously. Its callbacks are delivered on the main thread only after
        // onCreate returns, so the views found below already exist when they run.
        getComments()
        ivRecordWave = findViewById(R.id.iv_audio_wave)
        val ivSend = findViewById<ImageView>(R.id.iv_send)
        // Send uploads a pending recording if there is one. Otherwise it posts the typed text.
        ivSend.setOnClickListener {

            if(audioRecordFile!=null) {
                if(!isRecording){
                    // The comment box comes back before the upload starts. audioRecordFile is
                    // cleared only when the server reports success, so after a failed upload the
                    // next send retries the same file.
                    groupAudio.visibility=View.GONE
                    groupComment.visibility=View.VISIBLE
                    // isImage is false, so the recording is uploaded as recorded, with no image
                    // compression.
                    uploadFileData(audioRecordFile!!,false)
                }else{
                    Toast.makeText(this,"Please first stop the recording",Toast.LENGTH_SHORT).show()
                }

            }else{
                addCommentToTask()
            }
        }
        // These groups are looked up after the send listener is set. That is still before any
        // click can arrive, so the listener's use of them is covered.
        groupComment = findViewById(R.id.group_comment)
        groupAudio = findViewById(R.id.group_audio)
        val ivAttachment = findViewById<ImageView>(R.id.imageView7)
        // The chooser opens only when camera and both storage permissions are already granted.
        // Otherwise they are requested under the shared ConstantValues code.
        ivAttachment.setOnClickListener {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
            ) {
                openFileImageChoser()
            } else {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ), ConstantValues.REQUEST_PERMISSION_CODE
                )

            }
        }
        recordAudio = findViewById(R.id.imageView6)
        // One button both starts and stops: with isRecording true it stops, otherwise it starts
        // after checking the microphone and storage permissions.
        recordAudio.setOnClickListener {
            if(isRecording){
                stopRecording()
            }else{
                if(ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                ){
                 startRecording()
                }else{
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ), ConstantValues.REQUEST_PERMISSION_CODE
                    )

                }
            }
        }
    }

    /**
     * Each button dismisses the dialog before launching its action, so the dialog never stays
     * behind the picker or camera. Tapping outside the dialog cancels it like the cancel button.
     */
    private fun openFileImageChoser() {

        val dialog = Dialog(this)
        dialog.setContentView(R.layout.file_image_chooser_dialog)
        dialog.setCanceledOnTouchOutside(true)

        // Starts from the dialog window's current attributes, then forces full width, content
        // height and centring. The result takes effect only when assigned back to the window
        // below.
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(Objects.requireNonNull(dialog.window)?.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        dialog.window!!.attributes = lp


        val btnCamera = dialog.findViewById<Button>(R.id.button_ok)
        val btnCancel = dialog.findViewById<Button>(R.id.button_cancel)
        val btnDocument = dialog.findViewById<Button>(R.id.btnDocument)

        btnCamera.setOnClickListener {
            dialog.dismiss()
            openCamera()
        }
        val btnGallery = dialog.findViewById<Button>(R.id.button_ok1)
        btnGallery.setOnClickListener {
            dialog.dismiss()
            openGallery()
        }

        btnDocument.setOnClickListener {
            dialog.dismiss()
            openDocument()
        }
        btnCancel.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Storage permission gate for the PDF picker. On API 23 and above the Activity's own
     * requestPermissions is used, on older versions ActivityCompat. Both answer in
     * onRequestPermissionsResult under MY_DOCUMENT_PERMISSION_CODE, which then calls
     * browseDocument.
     */
    private fun openDocument() {

        if ((ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(
                applicationContext,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED)
        ) {
            browseDocument()
        } else {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                requestPermissions(
                    arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ),
                    MY_DOCUMENT_PERMISSION_CODE
                )
            else ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ),
                MY_DOCUMENT_PERMISSION_CODE
            )

        }

    }

    private fun browseDocument() {
        val mimeTypes = arrayOf(
            "application/pdf"
        )
        val intent = Intent()
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        intent.type = "*/*"
        intent.action = Intent.ACTION_GET_CONTENT
        startActivityForResult(
            Intent.createChooser(intent, "Select Document"),
            SELECT_DOCUMENT
        )
    }

    /**
     * Same permission pattern as openDocument, but granting continues to browseImage under
     * MY_GALLERY_PERMISSION_CODE.
     */
    private fun openGallery() {

        if ((ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(
                applicationContext,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED)
        ) {
            browseImage()
        } else {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                requestPermissions(
                    arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ),
                    MY_GALLERY_PERMISSION_CODE
                )
            else ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ),
                MY_GALLERY_PERMISSION_CODE
            )

        }

    }

    /**
     * The gallery pick returns under TAKE_PHOTO_CODE, which onActivityResult treats as a gallery
     * result carrying a content uri in data.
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
     * Camera gate: all three permissions must be held. Otherwise they are requested under
     * MY_CAMERA_PERMISSION_CODE, whose handler checks the three results in this same order.
     */
    private fun openCamera() {
        if (ContextCompat.checkSelfPermission(
                applicationContext,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                applicationContext,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                applicationContext,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            captureImage()
        } else {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ), MY_CAMERA_PERMISSION_CODE
            )
        }
    }
    private fun captureImage() {
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            fileUri = CameraUtils.getOutputMediaFileUri(this)
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri)
        } else {
            fileUri = CameraUtils.getOutputMediaFileUri(this)
            val file = File(fileUri?.path)
            val photoURI: Uri = FileProvider.getUriForFile(
                applicationContext, applicationContext.packageName + ".provider",
                file
            )
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
        }
        // Gives the camera app access to the uri passed in EXTRA_OUTPUT.
        cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // With no app able to take the picture, nothing happens and no message is shown.
        if (cameraIntent.resolveActivity(applicationContext.packageManager) != null) {
            startActivityForResult(cameraIntent, RESULT_CAPTURE_IMAGE)
        }
    }

    /**
     * The camera branch needs all three results, indexed in the order openCamera requested them.
     * The gallery and document branches look only at the first result, which is
     * READ_EXTERNAL_STORAGE in both requests.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == MY_CAMERA_PERMISSION_CODE) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                captureImage()
                Toast.makeText(this, "camera permission granted", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(this, "camera permission denied", Toast.LENGTH_SHORT).show()
            }
        } else if (requestCode == MY_GALLERY_PERMISSION_CODE) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "gallery permission granted", Toast.LENGTH_SHORT).show()
                browseImage()
            } else {
                Toast.makeText(this, "gallery permission denied", Toast.LENGTH_SHORT).show()
            }
        } else if (requestCode == MY_DOCUMENT_PERMISSION_CODE) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                browseDocument()
            } else {
                Toast.makeText(this, "storage permission denied", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Marks recording as started and shows elapsed time as minutes:seconds. For example, 3,725,000
     * ms gives h = 1, m = 125000 / 60000 = 2 and s = 5000 / 1000 = 5, shown as "02:05". Hours are
     * left out of the display.
     */
    private fun startRecordTimer() {
        isRecording=true
        chronometer = findViewById(R.id.chronometer)
        chronometer.onChronometerTickListener = Chronometer.OnChronometerTickListener { cArg ->
            val time = SystemClock.elapsedRealtime() - cArg.base
            val h = (time / 3600000).toInt()
            val m = (time - h * 3600000).toInt() / 60000
            val s = (time - h * 3600000 - m * 60000).toInt() / 1000
            chronometer.text = String.format("%02d:%02d", m, s)
        }
        // The base is set to now, so the display starts at 00:00 for each recording.
        chronometer.base = SystemClock.elapsedRealtime()
        chronometer.start()


    }

    /**
     * chronometer is assigned only in startRecordTimer. Both callers, stopRecording (guarded by a
     * non-null recorder) and recordingFailed (reached from startRecording), run after it.
     */
    private fun stopTimer() {
        chronometer.stop()
    }

    /**
     * The UI switches to the audio group and the timer starts before the recorder is prepared. If
     * prepare or start throws, recordingFailed undoes all of it. The setters follow
     * MediaRecorder's required order: source, format, encoder, output file, then prepare and
     * start. A different order throws IllegalStateException.
     */
    private fun startRecording() {
        recordAudio.setImageResource(R.drawable.ic_baseline_stop_circle_24)
        // Glide plays the animated recording image in the wave view. stopRecording replaces it
        // with a static resource.
        Glide.with(this).load(R.drawable.ic_record).into(ivRecordWave)
        startRecordTimer()
        groupComment.visibility=View.GONE
        groupAudio.visibility=View.VISIBLE
        // With currentFormat 0 the file gets the ".mp4" extension under the "audio" folder.
        audioRecordFile=getFilename("audio", file_exts[currentFormat])
        recorder= MediaRecorder()

        recorder?.setAudioSource(MediaRecorder.AudioSource.MIC)
        recorder?.setOutputFormat(output_formats[currentFormat])
        // AMR narrowband audio is stored inside the container chosen by output_formats.
        recorder?.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
        recorder?.setOutputFile(audioRecordFile)
        recorder?.setOnErrorListener(errorListener)
        recorder?.setOnInfoListener(infoListener)
        try {
            recorder?.prepare()
            recorder?.start()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            recordingFailed()
        } catch (e: IOException) {
            e.printStackTrace()
            recordingFailed()
        }
    }
    /**
     * stop, reset and release run in that order, and the recorder is then dropped, so the next tap
     * starts a fresh MediaRecorder. audioRecordFile is kept, so a following send uploads this
     * recording.
     */
    private fun stopRecording() {
        if (null != recorder) {
            recorder?.stop()
            recorder?.reset()
            recorder?.release()
            isRecording=false
            recorder = null
            recordAudio.setImageResource(R.drawable.ic_baseline_keyboard_voice_24)
            ivRecordWave.setImageResource(R.drawable.ic_record)
            stopTimer()
        }
    }

    /**
     * prepare or start failed (the microphone is busy, say): the unstarted recorder is released,
     * nothing is left to send and the comment box comes back.
     */
    private fun recordingFailed() {
        recorder?.release()
        recorder = null
        audioRecordFile = null
        isRecording = false
        stopTimer()
        recordAudio.setImageResource(R.drawable.ic_baseline_keyboard_voice_24)
        ivRecordWave.setImageResource(R.drawable.ic_record)
        groupAudio.visibility = View.GONE
        groupComment.visibility = View.VISIBLE
        Toast.makeText(this, "Recording failed", Toast.LENGTH_SHORT).show()
    }

    override fun onDestroy() {
        // A recording still running when the screen goes is dropped, so the microphone is freed.
        recorder?.release()
        recorder = null
        super.onDestroy()
    }

    /**
     * Posts the trimmed text as a comment on taskId. Whitespace-only input counts as empty and
     * gets only a toast.
     */
    @SuppressLint("CheckResult")
    private fun addCommentToTask() {

        val etComment: EditText = findViewById(R.id.et_comment)
        val cmt = etComment.text.toString()
        val commentText = cmt.trim()
        if (commentText.isEmpty()) {
            Toast.makeText(this, "Please enter any comment", Toast.LENGTH_SHORT).show()
        } else {

            val progressBarHandler = ProgressBarHandler(this)
            progressBarHandler.show()
            val apiInterface = ApiClient.getRetrofitClientForHeader(this)
                .create(ApiInterface::class.java)
            val type: MediaType? = "text/plain".toMediaTypeOrNull()
            val contactId: RequestBody
            val staffId: RequestBody
            // The sender is chosen by the saved "type", compared ignoring case. Staff send contact
            // "0" with their staffId, and anyone else sends their id with staff "0".
            if(Prefrences.getString("type").equals("staff",true)) {
                contactId = RequestBody.create(type, "0")
                staffId = RequestBody.create(type, Prefrences.getString("staffId"))
            }else{
                contactId = RequestBody.create(type, Prefrences.getString("id"))
                staffId = RequestBody.create(type, "0")
            }

            val comment = RequestBody.create(type, commentText)
            val rel_id = RequestBody.create(type, taskId)
            // The network call runs on a new thread, and every callback runs on the main thread,
            // so the views can be touched there.
            apiInterface.addCommentToTask(
                comment, contactId, staffId, rel_id
            )
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :
                    Observer<AddCommentRes> {
                    override fun onNext(commentsRes: AddCommentRes) {
                        progressBarHandler.hide()
                        try {

                            // On success the box is cleared, the empty-state view is hidden and
                            // the returned comment is appended. The list scrolls only once it has
                            // more than five items: with 6 items it scrolls to position 5.
                            if (commentsRes.getStatus()) {
                                etComment.setText("")
                                etComment.setCursorVisible(false)
                                findViewById<LinearLayout>(R.id.llnoData2).visibility=View.GONE
                                findViewById<RecyclerView>(R.id.rvCommentsList).visibility=View.VISIBLE
                                commentsAdpater?.insertItem(commentsRes.getComment())
                                var len=commentsAdpater?.getDataList()?.size
                                if(len!=null && len>5)
                                findViewById<RecyclerView>(R.id.rvCommentsList).smoothScrollToPosition(len-1)
                            } else {
                                Toast.makeText(
                                    this@CommentsActivity,
                                    commentsRes.getMessage(),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        } catch (e: Exception) {

                            // Any exception while handling the response shows the llnoData view,
                            // which is separate from the llnoData2 empty-state view used
                            // elsewhere.
                            findViewById<LinearLayout>(R.id.llnoData).visibility=View.VISIBLE

                        }
                    }

                    // Only the spinner is hidden. The typed text stays in the box, so the user can
                    // send it again.
                    override fun onError(e: Throwable) {
                        progressBarHandler.hide()
                    }

                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {

                    }
                })
        }
    }

    /**
     * Loads the task's comments once, from onCreate. Both the empty and non-empty paths build the
     * adapter, so later posts have a list to append to.
     */
    @SuppressLint("CheckResult")
    private fun getComments() {
        val progressBarHandler = ProgressBarHandler(this)
        progressBarHandler.show()
        val apiInterface = ApiClient.getRetrofitClientForHeader(this)
            .create(ApiInterface::class.java)

        apiInterface.getCommentsData(taskId).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<CommentsData> {
                override fun onNext(cmtData: CommentsData) {
                    progressBarHandler.hide()
                    try {
                        if (cmtData.getComments().size > 0) {
                            val data = cmtData.getComments()
                            dataList = data
                            // Reverses the server's list in place, so [a, b, c] is shown as [c, b,
                            // a].
                            dataList.reverse()
                            generateDataList()
                        } else {
                            findViewById<LinearLayout>(R.id.llnoData2).visibility=View.VISIBLE
                            // dataList is still the initial empty list here. The adapter is built
                            // anyway so that new comments can be inserted later.
                            generateDataList()
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                        findViewById<LinearLayout>(R.id.llnoData2).visibility=View.VISIBLE

                    }
                }

                // After an error no adapter is built, so commentsAdpater stays null, and comments
                // posted afterwards are not added to the screen.
                override fun onError(e: Throwable) {
                    progressBarHandler.hide()
                }

                override fun onComplete() {
                    progressBarHandler.hide()
                }

                override fun onSubscribe(d: Disposable) {

                }

            })
    }

    /**
     * Each call makes a new adapter over the current dataList. When more than five comments exist,
     * it scrolls to the last one, for example index 7 for 8 comments.
     */
    private fun generateDataList() {
        val rv: RecyclerView = findViewById(R.id.rvCommentsList)
        rv.layoutManager = LinearLayoutManager(this)
        rv.itemAnimator = DefaultItemAnimator()
        // The list does not take part in nested scrolling with a scrolling parent.
        rv.setNestedScrollingEnabled(false)
        commentsAdpater = CommentsAdpater(this, dataList)
        rv.adapter = commentsAdpater
        if(dataList.size>5)
        findViewById<RecyclerView>(R.id.rvCommentsList).smoothScrollToPosition(dataList.size-1)
    }

    /**
     * Only RESULT_OK is handled. A cancelled pick or camera session does nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {

            if (requestCode == TAKE_PHOTO_CODE) {
                try {
                    val uri = data?.data

                    // From API 23 on, the gallery's content uri is resolved to a file path by
                    // ImagePath_MarshMallow. Older versions use the uri's path directly.
                    val file = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                        ImagePath_MarshMallow.getPath(this, uri)
                    } else {
                        uri!!.path
                    }
                    // ImageCompression writes a compressed copy. uploadFileData then compresses
                    // that copy again through compressImage, because isImage is true.
                    var imageCompress: ImageCompression = ImageCompression(this)
                    var imagePath = imageCompress.compressImage(file)

                    // A null result throws here. The catch below only prints it, so nothing is
                    // uploaded and no message appears.
                    finalPathImage = imagePath!!
                    Log.e("TAG", "onActivityResult: image path " + finalPathImage)

                    if (finalPathImage.isNotEmpty()) {
                      uploadFileData(finalPathImage,true)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }else if (requestCode == RESULT_CAPTURE_IMAGE) {
                try {
                    val file = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                        ImagePath_MarshMallow.getPath(this, fileUri)
                    } else {
                        fileUri!!.path
                    }
                    var imageCompress: ImageCompression = ImageCompression(this)
                    var imagePath = imageCompress.compressImage(file)

                    finalPathImage = imagePath!!
                    Log.e("TAG", "onActivityResult: image path " + finalPathImage)
                    Log.e("TAG", "onActivityResult: image path2 " + Environment.getExternalStorageDirectory())

                    if (finalPathImage.isNotEmpty()) {
                        uploadFileData(finalPathImage,true)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }else if (requestCode == SELECT_DOCUMENT) {

                // Documents are resolved to a path by GetRealPathUtil and uploaded without
                // compression.
                try {
                    if (data != null) {
                        finalPathImage = GetRealPathUtil.getPath(this, data.data)
                    }

                    if (finalPathImage.isNotEmpty()) {
                        uploadFileData(finalPathImage,false)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Uploads one file as multipart part "attachments[0]" on the task, with the same
     * staff-or-contact sender rule as addCommentToTask. For images, the file sent is the JPEG
     * written by compressImage. The MIME type is read from the path passed in.
     */
    private fun uploadFileData(imagePath:String,isImage:Boolean) {
        val progressBarHandler = ProgressBarHandler(this)
        progressBarHandler.show()

        var file = if(isImage)
            File(compressImage(imagePath)) else File(imagePath)
        val mimeType = getMimeType(imagePath)
        val requestFile = file.asRequestBody(mimeType.toMediaTypeOrNull())
        val fileToUpload = MultipartBody.Part.createFormData("attachments[0]", file.name, requestFile)

        val type: MediaType? = "text/plain".toMediaTypeOrNull()
        val contactId: RequestBody
        val staffId: RequestBody
        if(Prefrences.getString("type").equals("staff",true)) {
            contactId = RequestBody.create(type, "0")
            staffId = RequestBody.create(type, Prefrences.getString("staffId"))
        }else{
            contactId = RequestBody.create(type, Prefrences.getString("id"))
            staffId = RequestBody.create(type, "0")
        }
        val rel_id = RequestBody.create("text/plain".toMediaTypeOrNull(), taskId)

        val apiInterface = ApiClient.getRetrofitClientForHeader(this)
            .create(ApiInterface::class.java)
        // subscribeOn(io) puts the request on the IO scheduler wherever it sits in the chain, and
        // results are observed on the main thread. debounce passes a response on only after 300 ms
        // without a newer one, or at once when the stream completes.
        apiInterface.uploadFile(
            fileToUpload,
            contactId, staffId,rel_id
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .debounce(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe(object : Observer<AddCommentRes> {
                override fun onNext(commentsRes: AddCommentRes) {
                    progressBarHandler.hide()
                    if (commentsRes.getStatus()) {
                        // Clearing the pending recording here makes the next send post typed text
                        // again.
                        audioRecordFile=null
                        findViewById<LinearLayout>(R.id.llnoData2).visibility=View.GONE
                        findViewById<RecyclerView>(R.id.rvCommentsList).visibility=View.VISIBLE
                        Toast.makeText(this@CommentsActivity, "File uploaded", Toast.LENGTH_SHORT).show()
                        commentsAdpater?.insertItem(commentsRes.getComment())
                        var len=commentsAdpater?.getDataList()?.size
                        if(len!=null && len>5)
                            findViewById<RecyclerView>(R.id.rvCommentsList).smoothScrollToPosition(len-1)
                    } else {
                        Toast.makeText(
                            this@CommentsActivity,
                            commentsRes.getMessage(),
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                }

                // The failure is only logged. audioRecordFile is left set, so a failed recording
                // can be resent.
                override fun onError(e: Throwable) {
                    progressBarHandler.hide()
                    Log.e("uploadFileData", "onError: " + e)
                }

                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {

                }
            })
    }


    /**
     * The extension is read from the path and mapped through Android's MIME table. For example,
     * "/x/report.pdf" gives "pdf", which maps to "application/pdf".
     */
    private fun getMimeType(url: String): String {
        var type: String? = null
        val extension = MimeTypeMap.getFileExtensionFromUrl(url)
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        }
        // An extension with no known MIME type, for example a path with no extension, where the
        // lookup gets "" and returns null, is sent as generic binary data.
        return type ?: "application/octet-stream"
    }

    /**
     * Shrinks an image to fit within 612 x 816 with its aspect ratio kept, applies its EXIF
     * rotation, and writes it as JPEG quality 80 to a new file under "images". The first decode
     * reads only the dimensions, so bmp1 is null until the second decode. For example, 4000 x 3000
     * has a ratio of 1.33, above 0.75, so height becomes 612 / 4000 * 3000 = 459 and width becomes
     * 612.
     */
    fun compressImage(filePath: String?): String? {
        var scaledBitmap: Bitmap? = null
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        var bmp1: Bitmap? = BitmapFactory.decodeFile(filePath, options)
        var actualHeight: Int = options.outHeight
        var actualWidth: Int = options.outWidth
        val imgRatio = actualWidth.toFloat() / actualHeight
        val maxHeight = 816.0f
        val maxWidth = 612.0f
        val maxRatio = maxWidth / maxHeight
        if (actualHeight > maxHeight || actualWidth > maxWidth) {
            if (imgRatio < maxRatio) {
                actualWidth = (maxHeight / actualHeight * actualWidth).toInt()
                actualHeight = maxHeight.toInt()
            } else if (imgRatio > maxRatio) {
                actualHeight = (maxWidth / actualWidth * actualHeight).toInt()
                actualWidth = maxWidth.toInt()
            } else {
                actualHeight = maxHeight.toInt()
                actualWidth = maxWidth.toInt()
            }
        }
        // The dimensions from the bounds-only pass pick a sampling factor, so the full decode
        // below never loads the whole original into memory.
        options.inSampleSize = calculateInSampleSize(options, actualWidth, actualHeight)
        options.inJustDecodeBounds = false
        options.inDither = false
        options.inPurgeable = true
        options.inInputShareable = true
        // A 16 KB scratch buffer for the decoder.
        options.inTempStorage = ByteArray(16 * 1024)
        try {
            bmp1 = BitmapFactory.decodeFile(filePath, options)
        } catch (exception: OutOfMemoryError) {
            exception.printStackTrace()
        }
        try {
            scaledBitmap = Bitmap.createBitmap(
                actualWidth,
                actualHeight,
                Bitmap.Config.RGB_565
            )
        } catch (exception: OutOfMemoryError) {
            exception.printStackTrace()
        }
        // Scales the decoded bitmap onto the target canvas. The bitmap is drawn centred on the
        // canvas middle, and the matrix scales around that middle, so the image fills actualWidth
        // x actualHeight.
        val ratioX = actualWidth / options.outWidth.toFloat()
        val ratioY = actualHeight / options.outHeight.toFloat()
        val middleX = actualWidth / 2.0f
        val middleY = actualHeight / 2.0f
        val scaleMatrix = Matrix()
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY)
        val canvas = Canvas(scaledBitmap!!)
        canvas.setMatrix(scaleMatrix)
        canvas.drawBitmap(
            bmp1!!,
            middleX - bmp1.width / 2,
            middleY - bmp1.height / 2,
            Paint(Paint.FILTER_BITMAP_FLAG)
        )
        bmp1.recycle()
        var exif: ExifInterface? = null
        try {
            // EXIF is read from the original file, because the new bitmap carries no metadata.
            exif = ExifInterface(filePath!!)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        val orientation: Int = exif!!.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)
        Log.d("EXIF", "Exif: $orientation")
        val matrix = Matrix()
        // Standard EXIF orientation values: 6 needs 90°, 3 needs 180° and 8 needs 270°. Any other
        // value leaves the image as stored.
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
        // With a 90° or 270° rotation the width and height swap, so 612 x 459 becomes 459 x 612.
        scaledBitmap = Bitmap.createBitmap(
            scaledBitmap, 0, 0,
            scaledBitmap.width, scaledBitmap.height, matrix,
            true
        )
        var out: FileOutputStream? = null
        val filename = getFilename("images",".jpg")
        try {
            out = FileOutputStream(filename)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        // use closes the stream after writing.
        out?.use { scaledBitmap!!.compress(Bitmap.CompressFormat.JPEG, 80, it) }
        return filename
    }

    /**
     * Starts from the rounded smaller of the two size ratios, then raises the factor until the
     * decoded pixel count is at most twice the requested count. For 4000 x 3000 into 612 x 459,
     * both ratios round to 7, and 12,000,000 / 49 ≈ 244,898 is under the cap of 561,816, so the
     * result is 7. The decoder rounds the factor down to a power of two, 4 here.
     */
    private fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1
        if (height > reqHeight || width > reqWidth) {
            val heightRatio = Math.round(height.toFloat() / reqHeight.toFloat())
            val widthRatio = Math.round(width.toFloat() / reqWidth.toFloat())
            inSampleSize = if (heightRatio < widthRatio) heightRatio else widthRatio
        }
        val totalPixels = (width * height).toFloat()
        val totalReqPixelsCap = (reqWidth * reqHeight * 2).toFloat()
        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++
        }
        return inSampleSize
    }

    /**
     * Creates the directory under the app's own external files folder if it is missing; newer
     * Android versions let no app write to the external storage root.
     */
    private fun getFilename(child:String,type:String): String? {
        // Falls back to internal storage when getExternalFilesDir returns null, as it does when
        // external storage is not available.
        val filepath = getExternalFilesDir(null) ?: filesDir
        val file = File(filepath.path, child)
        if (!file.exists()) {
            file.mkdirs()
        }
        // Gives a path such as <app files>/<child>/<millis><type>.
        return file.absolutePath + "/" + System.currentTimeMillis() + type
    }
}
