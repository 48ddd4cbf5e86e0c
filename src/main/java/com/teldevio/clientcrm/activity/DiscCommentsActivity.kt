/*
 * Shows the comment thread of one discussion and lets the user add a text comment, a voice
 * recording, a photo from the camera or gallery, or a document. onCreate reads the discussion and
 * project extras, loads the thread through getComments and wires three buttons: send, attachment
 * and record. An attachment passes a permission check and then an external picker or the camera;
 * onActivityResult resolves a file path and hands it to uploadFileData. Text goes through
 * addCommentToTask, and each successful post calls getComments so the list is rebuilt. The fields
 * audioRecordFile, recorder and isRecording are shared by the record button, the send button and
 * the upload callback, and fileUri carries the camera's output location from captureImage to
 * onActivityResult.
 */
package com.teldevio.clientcrm.activity

import android.Manifest
import android.Manifest.permission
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
import android.view.Window
import android.view.WindowManager
import android.webkit.MimeTypeMap
import android.widget.Button
import android.widget.Chronometer
import android.widget.Chronometer.OnChronometerTickListener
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
import com.teldevio.clientcrm.adapter.DiscussionCommentsAdpater
import com.teldevio.clientcrm.apis.ApiClient
import com.teldevio.clientcrm.apis.ApiInterface
import com.teldevio.clientcrm.camerautils.CameraUtils
import com.teldevio.clientcrm.camerautils.ImageCompression
import com.teldevio.clientcrm.camerautils.ImagePath_MarshMallow
import com.teldevio.clientcrm.custom.ProgressBarHandler
import com.teldevio.clientcrm.model.commentsData.AddCommentRes
import com.teldevio.clientcrm.model.discusion.DiscussionCommentListItem
import com.teldevio.clientcrm.model.discusion.DiscussionCommentListRes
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
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Its layout is inflated into frameLayout and its title set on tvTitle, both inherited from
 * BackPressActivity. Each network call builds a fresh ApiInterface from
 * ApiClient.getRetrofitClientForHeader and shows its own ProgressBarHandler while it runs.
 */
class DiscCommentsActivity : BackPressActivity() {
    /**
     * Replaced with the server's list on every non-empty getComments response and handed to a new
     * adapter by generateDataList. It is lateinit, so nothing may read it before the first
     * non-empty response arrives.
     */
    lateinit var dataList: ArrayList<DiscussionCommentListItem>
    private lateinit var commentsAdpater: DiscussionCommentsAdpater
    private lateinit var groupComment: Group
    private lateinit var groupAudio: Group
    private lateinit var recordAudio: ImageView
    private lateinit var ivRecordWave: ImageView
    /**
     * Path of a voice recording that has not been sent yet. While it is non-null, the send button
     * uploads this file instead of posting the text box. It is cleared only by a successful upload
     * or by recordingFailed, so after a failed upload the next tap of send tries the same file
     * again.
     */
    private var audioRecordFile: String? = null
    /**
     * Non-null only from startRecording until stopRecording, recordingFailed or onDestroy releases
     * it; stopRecording relies on the null check so that it acts only once.
     */
    private var recorder: MediaRecorder? = null
    private val AUDIO_RECORDER_FILE_EXT_3GP = ".3gp"
    private val AUDIO_RECORDER_FILE_EXT_MP4 = ".mp4"
    private val AUDIO_RECORDER_FILE_EXT_MP3 = ".mp3"
    /**
     * Index into both output_formats and file_exts. Nothing in this class changes it, so every
     * recording uses index 0: the MPEG_4 container with the .mp4 extension.
     */
    private var currentFormat = 0
    /**
     * Request codes for startActivityForResult. onActivityResult tells the gallery pick
     * (TAKE_PHOTO_CODE), the document pick and the camera (RESULT_CAPTURE_IMAGE) apart only by
     * these values, so they must stay distinct.
     */
    private val TAKE_PHOTO_CODE = 1
    private val SELECT_DOCUMENT = 2
    private var RESULT_CAPTURE_IMAGE = 0
    /**
     * onRequestPermissionsResult matches these codes to resume the camera, gallery or document
     * flow once the user answers the permission prompt.
     */
    private val MY_CAMERA_PERMISSION_CODE = 103
    private val MY_GALLERY_PERMISSION_CODE = 104
    private val MY_DOCUMENT_PERMISSION_CODE = 105
    /**
     * Output location chosen by captureImage before the camera starts; the camera branch of
     * onActivityResult reads the photo from here rather than from the returned intent.
     */
    private var fileUri: Uri? = null
    private lateinit var chronometer: Chronometer
    /**
     * Set true by startRecordTimer and false by stopRecording or recordingFailed. The record
     * button toggles on it, and the send button refuses to upload while it is true because the
     * file is still being written.
     */
    private var isRecording = false
    /**
     * Paired with file_exts by index: 0 gives MPEG_4 with .mp4, and 1 gives THREE_GPP with .3gp.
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
    private var projectId = ""
    private var discussionId = ""
    private var projectName = ""
    /**
     * Path of the last picked or captured file once onActivityResult has resolved it; it is
     * uploaded only when non-empty.
     */
    private var finalPathImage: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layoutInflater.inflate(
            R.layout.activity_disc_comments,
            frameLayout
        )
        // getStringExtra gives null for a missing extra, and Kotlin's toString on a null String?
        // turns it into the text "null". These fields are therefore never null, and that text
        // would then be sent as the discussion id.
        discussionId = intent.getStringExtra("discId").toString()
        projectId = intent.getStringExtra("projectId").toString()
        projectName = intent.getStringExtra("projectName").toString()
        tvTitle.text = projectName
        // The request only starts here. Its callbacks run later on the main thread, after onCreate
        // has finished looking up the views below.
        getComments()
        ivRecordWave = findViewById(R.id.iv_audio_wave)
        val sendComment = findViewById<ImageView>(R.id.iv_send)
        sendComment.setOnClickListener {
            // A pending recording takes priority over the text box: with audioRecordFile set, the
            // typed text is left untouched and only the audio file is uploaded.
            if (audioRecordFile != null) {
                if (isRecording) {
                    Toast.makeText(this, "Please first stop the recording", Toast.LENGTH_SHORT)
                        .show()
                } else {
                    // The comment box is restored before the upload starts; audioRecordFile stays
                    // set until the server answers with status true.
                    groupAudio.visibility = View.GONE
                    groupComment.visibility = View.VISIBLE
                    uploadFileData(audioRecordFile!!, isImage = false)
                }
            } else {
                addCommentToTask()
            }

        }
        // These groups are assigned after the send listener is registered, which works because the
        // listener reads them only on a later tap.
        groupComment = findViewById(R.id.group_comment)
        groupAudio = findViewById(R.id.group_audio)
        val ivAttachment = findViewById<ImageView>(R.id.imageView7)
        ivAttachment.setOnClickListener {
            // The chooser opens only when the camera and both storage permissions are already
            // held, since each of its options needs one or more of them.
            if (ActivityCompat.checkSelfPermission(
                    this@DiscCommentsActivity, Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                    this@DiscCommentsActivity,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                    this@DiscCommentsActivity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                openFileImageChoser()
            } else {
                // REQUEST_PERMISSION_CODE has no branch in onRequestPermissionsResult. Once granted,
                // the next tap on the attachment button takes the first branch.
                ActivityCompat.requestPermissions(
                    this@DiscCommentsActivity, arrayOf<String>(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    ),
                    ConstantValues.REQUEST_PERMISSION_CODE
                )
            }
        }
        recordAudio = findViewById(R.id.imageView6)
        recordAudio.setOnClickListener {
            // One button both starts and stops recording: isRecording decides which, and
            // startRecording swaps its icon to the stop image.
            if (isRecording) {
                stopRecording()
            } else {
                if (ActivityCompat.checkSelfPermission(
                        this@DiscCommentsActivity, Manifest.permission.RECORD_AUDIO
                    ) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                        this@DiscCommentsActivity,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                        this@DiscCommentsActivity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    startRecording()
                } else {
                    ActivityCompat.requestPermissions(
                        this@DiscCommentsActivity, arrayOf<String>(
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        ),
                        ConstantValues.REQUEST_PERMISSION_CODE
                    )
                }
            }
        }
    }


    /**
     * Shows a dialog with camera, gallery, document and cancel buttons. Each choice dismisses the
     * dialog first and then runs its own permission check before starting its picker.
     */
    private fun openFileImageChoser() {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.file_image_chooser_dialog)
        dialog.setCanceledOnTouchOutside(true)
        val window: Window? = dialog.window
        val wlp = WindowManager.LayoutParams()
        // copyFrom keeps the dialog's existing window attributes; only width, height and gravity
        // are overridden, which makes the dialog full width and centred.
        wlp.copyFrom(window!!.attributes)
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT
        wlp.gravity = Gravity.CENTER
        window.attributes = wlp
        val btnCamera = dialog.findViewById<Button>(R.id.button_ok)
        val btnCancel = dialog.findViewById<Button>(R.id.button_cancel)
        val btnDocument = dialog.findViewById<Button>(R.id.btnDocument)
        val btnGallery = dialog.findViewById<Button>(R.id.button_ok1)
        btnCamera.setOnClickListener {
            dialog.dismiss()
            openCamera()
        }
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
     * Starts the PDF picker when both storage permissions are held. Otherwise it asks for them,
     * and onRequestPermissionsResult calls browseDocument when the first result,
     * READ_EXTERNAL_STORAGE, is granted.
     */
    private fun openDocument() {
        if (ContextCompat.checkSelfPermission(
                this,
                permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                applicationContext,
                permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Both branches deliver their answer to onRequestPermissionsResult under
            // MY_DOCUMENT_PERMISSION_CODE; only the API used to ask differs with the platform
            // level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(
                    arrayOf(
                        permission.READ_EXTERNAL_STORAGE,
                        permission.WRITE_EXTERNAL_STORAGE
                    ),
                    MY_DOCUMENT_PERMISSION_CODE
                )
            } else {
                ActivityCompat.requestPermissions(this@DiscCommentsActivity,
                    arrayOf(
                        permission.READ_EXTERNAL_STORAGE,
                        permission.WRITE_EXTERNAL_STORAGE
                    ),
                    MY_DOCUMENT_PERMISSION_CODE
                )
            }
        } else {
            browseDocument()
        }
    }

    private fun browseDocument() {
        val mimeTypes = arrayOf("application/pdf")
        val intent = Intent()
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        intent.type = "*/*"
        intent.action = Intent.ACTION_GET_CONTENT
        startActivityForResult(Intent.createChooser(intent, "Select Document"), SELECT_DOCUMENT)
    }

    /**
     * Same pattern as openDocument, but the answer comes back under MY_GALLERY_PERMISSION_CODE and
     * a grant leads to browseImage.
     */
    private fun openGallery() {
        if (ContextCompat.checkSelfPermission(
                this,
                permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                applicationContext,
                permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(
                    arrayOf(
                        permission.READ_EXTERNAL_STORAGE,
                        permission.WRITE_EXTERNAL_STORAGE
                    ),
                    MY_GALLERY_PERMISSION_CODE
                )
            } else {
                ActivityCompat.requestPermissions(this@DiscCommentsActivity,
                    arrayOf(
                        permission.READ_EXTERNAL_STORAGE,
                        permission.WRITE_EXTERNAL_STORAGE
                    ),
                    MY_GALLERY_PERMISSION_CODE
                )
            }
        } else {
            browseImage()
        }
    }

    /**
     * Picks one image with ACTION_PICK. The result returns under TAKE_PHOTO_CODE, which
     * onActivityResult treats as a gallery image.
     */
    private fun browseImage() {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_PICK
        startActivityForResult(Intent.createChooser(intent, "Select Image"), TAKE_PHOTO_CODE)
    }

    /**
     * Needs the camera plus both storage permissions. When a prompt is shown,
     * onRequestPermissionsResult checks all three answers before calling captureImage.
     */
    private fun openCamera() {
        if (ContextCompat.checkSelfPermission(
                applicationContext,
                permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(
                applicationContext,
                permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(
                applicationContext,
                permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this@DiscCommentsActivity, arrayOf(
                    permission.CAMERA,
                    permission.READ_EXTERNAL_STORAGE,
                    permission.WRITE_EXTERNAL_STORAGE,
                ),
                MY_CAMERA_PERMISSION_CODE
            )
        } else {
            captureImage()
        }
    }

    /**
     * Launches the camera app with a chosen output file and keeps the plain file Uri in fileUri
     * for onActivityResult, which later reads the photo from that file.
     */
    private fun captureImage() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            fileUri = CameraUtils.getOutputMediaFileUri(this)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri)
        } else {
            fileUri = CameraUtils.getOutputMediaFileUri(this)
            val photoFile: File? = fileUri?.path?.let { File(it) }
            intent.putExtra(
                MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(
                    applicationContext,
                    applicationContext.packageName + ".provider",
                    photoFile!!
                )
            )
        }

        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // When no app can handle the capture intent, nothing is launched and no message is shown.
        if (intent.resolveActivity(applicationContext.packageManager) != null) {
            startActivityForResult(intent, RESULT_CAPTURE_IMAGE)
        }
    }

    /**
     * Routes each answer by its request code. The grantResults indices follow the order of the
     * permission array in the matching request, which is why the checks below read fixed
     * positions.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == MY_CAMERA_PERMISSION_CODE) {
            // Indices 0, 1 and 2 are CAMERA, READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE, in
            // openCamera's order; all three must be granted.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                captureImage()
                Toast.makeText(this, "camera permission granted", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(this, "camera permission denied", Toast.LENGTH_SHORT).show()
            }
        } else if (requestCode == MY_GALLERY_PERMISSION_CODE) {
            // Only index 0 is checked before browsing; that is READ_EXTERNAL_STORAGE, the first
            // entry in openGallery's array.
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
     * Marks recording as running and restarts the on-screen timer from zero.
     */
    private fun startRecordTimer() {
        isRecording = true
        chronometer = findViewById(R.id.chronometer)
        // Shows the elapsed recording time as mm:ss
        chronometer.onChronometerTickListener =
            OnChronometerTickListener { cArg: Chronometer ->
                val time = SystemClock.elapsedRealtime() - cArg.base
                // Worked example: 3,725,000 ms elapsed gives h = 1, m = 125,000 / 60,000 = 2 and s
                // = 5,000 / 1,000 = 5, shown as "02:05". The hour is computed but not displayed,
                // so the shown minutes restart after each hour.
                val h = (time / 3600000).toInt()
                val m = (time - h * 3600000).toInt() / 60000
                val s = (time - h * 3600000 - m * 60000).toInt() / 1000
                val t = String.format("%02d:%02d", m, s)
                cArg.text = t
            }
        // The base is set before start, so the first tick measures from now and reads 00:00.
        chronometer.base = SystemClock.elapsedRealtime()
        chronometer.start()
    }

    private fun stopTimer() {
        chronometer.stop()
    }

    /**
     * Switches the UI to the audio group first, then sets up the recorder. MediaRecorder needs
     * this call order: audio source, output format, encoder and output file, then prepare and
     * start. If prepare or start throws, recordingFailed undoes the UI and state changes made
     * here.
     */
    private fun startRecording() {
        recordAudio.setImageResource(R.drawable.ic_baseline_stop_circle_24)
        Glide.with(this)
            .load(R.drawable.ic_record)
            .into(ivRecordWave)
        startRecordTimer()
        groupComment.visibility = View.GONE
        groupAudio.visibility = View.VISIBLE
        // With currentFormat 0, this is <files folder>/audio/<millis>.mp4.
        audioRecordFile = getFilename("audio", file_exts[currentFormat])
        recorder = MediaRecorder()
        recorder?.setAudioSource(MediaRecorder.AudioSource.MIC)
        recorder?.setOutputFormat(output_formats[currentFormat])
        // The AMR_NB encoder is stored inside whichever container output_formats selects.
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
     * Finishes the file and frees the recorder, but keeps audioRecordFile and the audio group
     * visible so that the next tap on send uploads the recording. The null check makes a second
     * call do nothing.
     */
    private fun stopRecording() {
        if (null != recorder) {
            recorder?.stop()
            recorder?.reset()
            recorder?.release()
            isRecording = false
            recorder = null
            recordAudio.setImageResource(R.drawable.ic_baseline_keyboard_voice_24)
            // Replaces the image that Glide loaded in startRecording.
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
        // startRecordTimer already ran before prepare, so the lateinit chronometer is set when
        // stopTimer reads it.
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
     * Only logs the event codes; the recorder, isRecording and the UI are left as they are.
     */
    private val errorListener: MediaRecorder.OnErrorListener =
        MediaRecorder.OnErrorListener { mr, what, extra ->
            Log.e(
                "Error:",
                "$what $extra"
            )
        }
    /**
     * Logs info events under the same tag as errors and changes no state.
     */
    private val infoListener = MediaRecorder.OnInfoListener { mr, what, extra ->
        Log.e(
            "Error:",
            "$what $extra"
        )
    }

    /**
     * Posts the trimmed text of the comment box. The sender parts depend on the stored "type". For
     * "staff", compared ignoring case, the first part is "0" and the second is the stored staffId;
     * for anything else, the first is the stored id and the second is "0". A reply with status
     * true clears the box and reloads the thread; otherwise the server's message is shown.
     */
    private fun addCommentToTask() {
        val etComment = findViewById<EditText>(R.id.et_comment)
        val comment = etComment.text.toString().trim()
        // Text made only of spaces trims to empty and is refused here, before any request is made.
        if (comment.isEmpty()) {
            Toast.makeText(this, "Please enter any comment", Toast.LENGTH_SHORT).show()
        } else {
            val progressBarHandler = ProgressBarHandler(this)
            progressBarHandler.show()
            val type = "text/plain".toMediaTypeOrNull()
            var cId: RequestBody? = null
            var sId: RequestBody? = null
            if (Prefrences.getString("type").equals("staff", true)) {
                cId = RequestBody.create(type, "0")
                sId = RequestBody.create(type, Prefrences.getString("staffId"))
            } else {
                cId = RequestBody.create(type, Prefrences.getString("id"))
                sId = RequestBody.create(type, "0")
            }

            val notesText = RequestBody.create(type, comment)
            val discId = RequestBody.create(type, discussionId)
            val discType = RequestBody.create(type, "regular")
            val apiClient =
                ApiClient.getRetrofitClientForHeader(this).create(ApiInterface::class.java)
            // The request runs on a new thread and its callbacks on the main thread, where the
            // views can be touched.
            apiClient.addDiscussComment(notesText, cId, sId, discId, discType)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<AddCommentRes> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onNext(commentsRes: AddCommentRes) {
                        progressBarHandler.hide()
                        try {
                            if (commentsRes.status) {
                                etComment.setText("")
                                etComment.isCursorVisible = false
                                // The thread is reloaded from the server rather than the new
                                // comment being added locally.
                                getComments()
                            } else {
                                Toast.makeText(
                                    this@DiscCommentsActivity,
                                    commentsRes.message,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        } catch (e: Exception) {
                            val rvCommentsEmpty = findViewById<LinearLayout>(R.id.llnoData)
                            rvCommentsEmpty.visibility = View.VISIBLE
                            progressBarHandler.hide()
                        }
                    }

                    // A failed request only hides the progress bar; the typed text stays in the
                    // box so it can be sent again.
                    override fun onError(e: Throwable) {
                        progressBarHandler.hide()
                    }

                    override fun onComplete() {}
                })
        }
    }

    /**
     * Loads the comment list for discussionId. A non-empty reply replaces dataList and rebuilds
     * the list view. An empty one only shows llnoData2, leaving dataList and any adapter already
     * shown as they were.
     */
    private fun getComments() {
        val progressBarHandler = ProgressBarHandler(this)
        progressBarHandler.show()
        val apiClient =
            ApiClient.getRetrofitClientForHeader(this).create(ApiInterface::class.java)
        apiClient.getDiscussionCommentsData(discussionId)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<DiscussionCommentListRes> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(commentsRes: DiscussionCommentListRes) {
                    progressBarHandler.hide()
                    try {
                        if (commentsRes.data.size > 0) {
                            val rvCommentsEmpty = findViewById<LinearLayout>(R.id.llnoData2)
                            rvCommentsEmpty.visibility = View.GONE
                            dataList =
                                commentsRes.data as ArrayList<DiscussionCommentListItem>
                            generateDataList()
                        } else {
                            val rvCommentsEmpty = findViewById<LinearLayout>(R.id.llnoData2)
                            rvCommentsEmpty.visibility = View.VISIBLE
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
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
     * Builds a new adapter over dataList on every call instead of updating the old one. With more
     * than five comments it scrolls to the newest: 8 comments scroll to position 7, while 5 or
     * fewer stay at the top.
     */
    private fun generateDataList() {
        val rvCommentsList = findViewById<RecyclerView>(R.id.rvCommentsList)
        rvCommentsList.layoutManager = LinearLayoutManager(this@DiscCommentsActivity)
        rvCommentsList.itemAnimator = DefaultItemAnimator()
        rvCommentsList.isNestedScrollingEnabled = false
        commentsAdpater = DiscussionCommentsAdpater(this@DiscCommentsActivity, dataList)
        rvCommentsList.adapter = commentsAdpater
        if (dataList.size > 5) {
            rvCommentsList.smoothScrollToPosition(dataList.size - 1)
        }
    }

    /**
     * Only RESULT_OK answers are handled, so a cancelled picker or camera does nothing. Each
     * branch resolves a file path and uploads it. The image branches pass isImage true, which
     * makes uploadFileData run compressImage on the path as well.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == TAKE_PHOTO_CODE) {
                try {
                    var uri: Uri? = null
                    if (data != null) {
                        uri = data.data
                    }
                    val path: String?
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                        path = ImagePath_MarshMallow.getPath(this, uri)
                    } else {
                        path = uri!!.path
                    }
                    // Only a non-empty result from ImageCompression is uploaded; any exception in
                    // this branch is printed and nothing is sent.
                    finalPathImage = ImageCompression(this).compressImage(path)
                    Log.e("TAG", "onActivityResult: image path $finalPathImage")
                    if (finalPathImage.isNotEmpty()) {
                        uploadFileData(finalPathImage, true)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (requestCode == RESULT_CAPTURE_IMAGE) {
                try {
                    // The camera branch reads the fileUri set by captureImage, since the photo was
                    // written to that location rather than returned in data.
                    val uri = fileUri
                    val path: String?
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                        path = ImagePath_MarshMallow.getPath(this, uri)
                    } else {
                        path = uri!!.path
                    }
                    finalPathImage = ImageCompression(this).compressImage(path)
                    Log.e("TAG", "onActivityResult: image path $finalPathImage")
                    Log.e(
                        "TAG",
                        "onActivityResult: image path2 " + Environment.getExternalStorageDirectory()
                    )
                    if (finalPathImage.isNotEmpty()) {
                        uploadFileData(finalPathImage, true)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (requestCode == SELECT_DOCUMENT) {
                try {
                    if (data != null) {
                        // A document is uploaded unchanged with isImage false, so its MIME type
                        // comes from the extension of its path.
                        finalPathImage = GetRealPathUtil.getPath(this, data.data)
                    }
                    if (finalPathImage.isNotEmpty()) {
                        uploadFileData(finalPathImage, false)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Sends one file to the discussion as a multipart "file" part, plus the same sender,
     * discussion and "regular" type parts as addCommentToTask. Images are first re-encoded by
     * compressImage into a new JPEG; other files are sent unchanged.
     */
    private fun uploadFileData(filePath: String, isImage: Boolean) {
        val progressBarHandler = ProgressBarHandler(this)
        progressBarHandler.show()
        var file: File? = null
        if (isImage) {
            file = File(compressImage(filePath))
        } else {
            file = File(filePath)
        }
        // The MIME type is taken from filePath, the path passed in, not from the name of the
        // compressed copy.
        val mimeType = getMimeType(filePath)
        val requestFile =
            RequestBody.create(mimeType.toMediaTypeOrNull(), file!!)
        val body =
            MultipartBody.Part.createFormData("file", file.name, requestFile)
        val type = "text/plain".toMediaTypeOrNull()
        var cId: RequestBody? = null
        var sId: RequestBody? = null
        if (Prefrences.getString("type").equals("staff", true)) {
            cId = RequestBody.create(type, "0")
            sId = RequestBody.create(type, Prefrences.getString("staffId"))
        } else {
            cId = RequestBody.create(type, Prefrences.getString("id"))
            sId = RequestBody.create(type, "0")
        }
        val discId = RequestBody.create(type, discussionId)
        val discType = RequestBody.create(type, "regular")
        val apiClient =
            ApiClient.getRetrofitClientForHeader(this).create(ApiInterface::class.java)
        // The request runs on the io scheduler, and both callbacks end up on the main thread,
        // where the progress bar and toasts are handled.
        apiClient.uploadDiscCommentFile(body, cId, sId, discId, discType)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .debounce(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe(object : Observer<AddCommentRes> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(commentsRes: AddCommentRes) {
                    progressBarHandler.hide()
                    if (commentsRes.status) {
                        // Clearing the pending recording here means the next send posts text
                        // again. A reply with status false keeps it, so the same recording can be
                        // sent once more.
                        audioRecordFile = null
                        Toast.makeText(
                            this@DiscCommentsActivity,
                            "File uploaded",
                            Toast.LENGTH_SHORT
                        )
                            .show()
                        getComments()
                    } else {
                        Toast.makeText(
                            this@DiscCommentsActivity,
                            commentsRes.message,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                override fun onError(e: Throwable) {
                    progressBarHandler.hide()
                    // Errors are only logged. audioRecordFile is kept, so tapping send uploads the
                    // same recording again.
                    Log.e("uploadFileData", "onError: $e")
                }

                override fun onComplete() {}
            })
    }

    /**
     * "/a/b/report.pdf" gives "pdf" and then "application/pdf". A path whose extension MimeTypeMap
     * does not know, or cannot read (a name with a space), is sent as generic binary data.
     */
    private fun getMimeType(file: String): String {
        var type: String? = null
        val extension = MimeTypeMap.getFileExtensionFromUrl(file)
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        }
        return type ?: "application/octet-stream"
    }

    /**
     * Re-encodes an image file into a new JPEG of at most 612x816 pixels, keeping the aspect ratio
     * and turning it upright by its EXIF orientation, and returns the new file's path. The first
     * decode reads only the size, which sets the target size and the sample size for the real
     * decode.
     */
    fun compressImage(filePath: String?): String {
        var scaledBitmap: Bitmap? = null
        val options = BitmapFactory.Options()

        //      only the bounds are decoded here, not the pixels
        options.inJustDecodeBounds = true
        var bmp: Bitmap? = BitmapFactory.decodeFile(filePath, options)
        var actualHeight = options.outHeight
        var actualWidth = options.outWidth

        //      max Height and width values of the compressed image is taken as 816x612
        val maxHeight = 816.0f
        val maxWidth = 612.0f
        // The width-to-height ratio is compared with 612 / 816 = 0.75 to decide which side sets
        // the limit.
        var imgRatio = actualWidth.toFloat() / actualHeight
        val maxRatio = maxWidth / maxHeight

        //      width and height values are set maintaining the aspect ratio of the image
        if (actualHeight > maxHeight || actualWidth > maxWidth) {
            // An image narrower than 0.75 is limited by its height: 1000x3000 gives imgRatio 816 /
            // 3000 = 0.272, width 272 and height 816.
            if (imgRatio < maxRatio) {
                imgRatio = maxHeight / actualHeight
                actualWidth = (imgRatio * actualWidth).toInt()
                actualHeight = maxHeight.toInt()
            } else if (imgRatio > maxRatio) {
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

        //     this options allow android to claim the bitmap memory if it runs low on memory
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
        try {
            // RGB_565 stores two bytes per pixel and has no alpha channel, so any transparency is
            // lost in the output.
            scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.RGB_565)
        } catch (exception: OutOfMemoryError) {
            exception.printStackTrace()
        }
        // These ratios stretch the sampled bitmap to exactly the target size. BitmapFactory may
        // round the sample size down to a power of two, which is why they are computed from the
        // decoded size rather than from inSampleSize.
        val ratioX = actualWidth / options.outWidth.toFloat()
        val ratioY = actualHeight / options.outHeight.toFloat()
        val middleX = actualWidth / 2.0f
        val middleY = actualHeight / 2.0f
        val scaleMatrix = Matrix()
        // Worked example: a 1000x750 decoded bitmap and a 612x459 target give ratio 0.612 and
        // centre (306, 229.5). The bitmap is drawn at (-194, -145.5), and scaling by 0.612 about
        // the centre moves that corner to (0, 0), so the scaled image fills the target exactly.
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY)
        val canvas = Canvas(scaledBitmap!!)
        canvas.setMatrix(scaleMatrix)
        canvas.drawBitmap(
            bmp!!,
            middleX - bmp.width / 2,
            middleY - bmp.height / 2,
            Paint(Paint.FILTER_BITMAP_FLAG)
        )
        // The full decoded bitmap is freed as soon as it has been drawn into the smaller one.
        bmp.recycle()

        //      check the rotation of the image and display it properly
        var exif: ExifInterface? = null
        try {
            // Orientation is read from the source file because the JPEG written below carries no
            // EXIF data, so the turn has to be applied to the pixels.
            exif = ExifInterface(filePath!!)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // A missing tag gives the default 0, which matches no branch below, so the image is kept
        // as it is.
        val orientation = exif!!.getAttributeInt(
            ExifInterface.TAG_ORIENTATION, 0
        )
        Log.d("EXIF", "Exif: $orientation")
        val matrix = Matrix()
        // Only the values 6, 3 and 8 turn the image, by 90, 180 and 270 degrees; any other value
        // leaves the matrix as the identity.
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
        scaledBitmap = Bitmap.createBitmap(
            scaledBitmap, 0, 0,
            scaledBitmap.width, scaledBitmap.height, matrix,
            true
        )
        var out: FileOutputStream? = null
        // Every call writes a new file in the images folder, named by the current time, and leaves
        // the source file untouched.
        val filename = getFilename("images", ".jpg")
        try {
            out = FileOutputStream(filename)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }

        //          write the compressed bitmap at the destination specified by filename.
        out?.use { scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
        return filename
    }

    /**
     * Chooses how much BitmapFactory should shrink the image while decoding. It starts from the
     * smaller of the two rounded ratios of actual size to requested size, then raises the value
     * until the decoded pixel count is at most twice the requested area.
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
            val heightRatio = Math.round(height.toFloat() / reqHeight.toFloat())
            val widthRatio = Math.round(width.toFloat() / reqWidth.toFloat())
            inSampleSize = if (heightRatio < widthRatio) heightRatio else widthRatio
        }
        val totalPixels = (width * height).toFloat()
        val totalReqPixelsCap = (reqWidth * reqHeight * 2).toFloat()

        // Example: 4000x3000 against 612x459 starts at 7. The pixel count 12,000,000 / 49 =
        // 244,898 is below the cap 612 * 459 * 2 = 561,816, so 7 is returned unchanged. An image
        // within the requested size keeps 1.
        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++
        }
        return inSampleSize
    }

    /**
     * This builds <app's external files folder>/<child>/<current millis><format>, for example
     * .../audio/<millis>.mp4, and creates the folder if needed (newer Android versions let no app
     * write to the external storage root). Two calls within the same millisecond produce the
     * same name.
     */
    private fun getFilename(child: String, format: String): String {
        // getExternalFilesDir returns null when shared storage is unavailable, and the app's
        // internal filesDir is used instead.
        val filePath = File((getExternalFilesDir(null) ?: filesDir).path + "/", child)
        if (!filePath.exists()) {
            filePath.mkdirs()
        }
        return filePath.absolutePath + "/" + System.currentTimeMillis() + format
    }
}
