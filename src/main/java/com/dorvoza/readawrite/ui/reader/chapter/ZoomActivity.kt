/*
 * Shows one image full screen from the ZoomActivityInitialData passed in the launch intent, and
 * lets the user save it when downloading is allowed. onCreate binds the layout, then observes
 * ZoomViewModel. An image URL is loaded into a drawable that comes back through the model's
 * placeholder to the photo view, and a long press asks the model to save. A download URL passes
 * the storage-permission check before the file goes to DownloadManager. A granted permission
 * result calls reload on the model, and a receiver that lives from onCreate to onDestroy shows a
 * toast when the matching download finishes.
 */
package com.dorvoza.readawrite.ui.reader.chapter

import app.binding.adapters.ResourceUtils
import android.Manifest
import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.webkit.URLUtil
import androidx.core.app.ActivityCompat
import androidx.core.graphics.Insets
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.RawActivity
import app.binding.PhotoBinding
import app.ui.util.bindActivityWithInsets
import app.ui.util.handlePermissionGrantResults
import app.ui.util.hasPermission
import app.ui.util.shouldShowPermissionRationale
import imageloader.ImageLoadCallback
import imageloader.ImageLoaders
import app.reader.chapter.ReaderBottomSheet
import app.reader.chapter.ZoomViewModel
import app.utils.InitialPadding
import app.utils.ToastHelper
import app.utils.UiHelper

class ZoomActivity : RawActivity() {
    /**
     * Null until onCreate binds the layout; the loaders and observers reach it only through safe
     * calls.
     */
    private var binding: PhotoBinding? = null
    /**
     * Set when the model emits saveEvent, then dismissed and cleared on reloadEvent.
     */
    private var loadingSheet: ReaderBottomSheet? = null
    private val viewModel: ZoomViewModel by lazy(::createViewModel)
    /**
     * Read lazily from the intent extra that start() writes; the !! throws if the activity was
     * launched without it.
     */
    private val initialData: ZoomActivityInitialData by lazy(::readInitialData)
    /**
     * Id of the last download handed to DownloadManager, -1 until one is enqueued; the completion
     * receiver ignores broadcasts carrying any other id.
     */
    private var downloadId: Long = -1

    private fun createViewModel(): ZoomViewModel {
        return ViewModelProvider(this).get(ZoomViewModel::class.java)
    }

    private fun readInitialData(): ZoomActivityInitialData {
        return intent.getParcelableExtra<ZoomActivityInitialData>("intentInitialData")!!
    }

    /**
     * Adds the system bar insets to the view's own starting padding, so a top inset of 24 with an
     * initial top padding of 8 gives 32.
     */
    private fun applyWindowInsets(view: View, insets: Insets, initialPadding: InitialPadding) {
        view.setPadding(
            insets.left + initialPadding.left,
            insets.top + initialPadding.top,
            insets.right + initialPadding.right,
            insets.bottom + initialPadding.bottom,
        )
    }

    /**
     * Returning true consumes the long press, so no further long-click handling runs for it.
     */
    private fun handleImageLongClick(v: View?): Boolean {
        viewModel.save()
        return true
    }

    /**
     * Both paths report back through the model rather than the view: success goes to
     * setPlaceholder, whose observer sets the drawable on the photo view, and failure goes to
     * showErrorState. Nothing loads before the binding exists.
     */
    private fun loadImage(imageUrl: String) {
        val photoView = binding?.photoView ?: return
        val offlineCacheKey = initialData.offlineCacheKey

        if (offlineCacheKey != null) {
            // For offline chapters the key is used as the Glide signature, so the cached image is
            // stored and found under that offline article rather than under the URL alone.
            Glide.with(this).asDrawable().load(imageUrl).signature(offlineCacheKey).into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    viewModel.setPlaceholder(resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    viewModel.showErrorState()
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
        } else {
            ImageLoaders.getLoader(this).loadUrl(imageUrl)
                .loadInto(photoView, object : ImageLoadCallback<Drawable> {
                    override fun shouldConsumeResult(): Boolean = false

                    override fun onSuccess(result: Drawable?, requestUri: String?) {
                        viewModel.setPlaceholder(result)
                    }

                    override fun onError(e: java.lang.Exception, requestUri: String) {
                        viewModel.showErrorState()
                    }
                })
        }
    }

    private fun enqueueDownload(url: String) {
        // Saves into the public Downloads folder under a name guessed from the URL, and keeps a
        // notification visible during the download and after it completes.
        val request = DownloadManager.Request(Uri.parse(url)).apply {
            val filename = URLUtil.guessFileName(url, null, "image/png, image/jpeg")
            setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename)
            allowScanningByMediaScanner()
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        }
        val downloadManager =
            getSystemService(DOWNLOAD_SERVICE) as? DownloadManager
        // If no DownloadManager service is returned, nothing is queued and downloadId keeps its
        // previous value.
        if (downloadManager != null) {
            downloadId = downloadManager.enqueue(request)
        }
    }

    private fun showLoadingSheet() {
        ReaderBottomSheet().also {
            it.show(supportFragmentManager, "")
            loadingSheet = it
        }
    }

    /** Without download rights the image offers no saving: no action bar, no long press. */
    private fun hideMoreWebViewMenu() {
        binding?.bottomBar?.visibility = View.GONE
        binding?.photoView?.isLongClickable = false
    }

    private fun showToast(message: String) {
        ToastHelper.showToast(message)
    }

    /**
     * Returns true when the download must wait (a rationale is shown or permission was requested),
     * false when permission is already held or, from Android 10, not needed (the manifest asks
     * for it only up to API 28, and the download into Downloads needs none there).
     */
    private fun requestStoragePermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            false
        } else if (shouldShowPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ToastHelper.showPermissionDialog(Manifest.permission.WRITE_EXTERNAL_STORAGE, this)
            true
        } else if (!hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                12345
            )
            true
        } else {
            false
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The insets callback is applyWindowInsets; the result is cast to a nullable binding, so
        // the wiring below is skipped when there is no binding.
        val binding = bindActivityWithInsets<PhotoBinding>(
            savedInstanceState,
            R.layout.zoom_activity,
            false,
            false,
            ::applyWindowInsets,
        ) as PhotoBinding?

        this.binding = binding?.apply {
            setPageModel(viewModel)
            photoView.apply {
                setColorFilter(ResourceUtils.forThemeId())
                setOnLongClickListener(::handleImageLongClick)
            }
        }

        viewModel.closeEvent.observe(this) {
            finish()
        }

        viewModel.imageUrl.observe(this) {
            loadImage(it)
        }

        viewModel.saveEvent.observe(this) {
            showLoadingSheet()
        }

        viewModel.reloadEvent.observe(this) {
            loadingSheet?.dismiss()
            loadingSheet = null
        }

        // The download starts at once only when requestStoragePermission returns false; otherwise
        // the permission flow takes over, and a grant leads to viewModel.reload().
        viewModel.zoomUrl.observe(this) {
            if (!requestStoragePermission()) {
                enqueueDownload(it)
            }
        }

        viewModel.placeholder.observe(this) {
            this.binding?.photoView?.setImageDrawable(it)
        }

        viewModel.errorMessage.observe(this) {
            showToast(message = it)
        }

        // Handed to the model after every observer is registered, so whatever it emits in response
        // reaches them.
        viewModel.setInitialData(initialData)

        if (!initialData.isCanDownloadImage) {
            hideMoreWebViewMenu()
        }

        // Paired with unregisterReceivers in onDestroy, so the receiver is registered for the life
        // of the activity.
        registerReceivers()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceivers()
    }

    /**
     * An empty result, which Android delivers when the request is interrupted, and a denial both
     * fall through to the default handling; only a grant reaches viewModel.reload().
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (grantResults.isEmpty()) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            return
        }
        if (!handlePermissionGrantResults(
                permissions,
                grantResults,
            ).isGranted
        ) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            return
        }
        viewModel.reload()
    }

    private fun registerReceivers() {
        val filter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        // From Android 13 the receiver is registered with RECEIVER_NOT_EXPORTED, so other apps
        // cannot send it broadcasts; older versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(downloadReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(downloadReceiver, filter)
        }
    }

    private fun unregisterReceivers() {
        unregisterReceiver(downloadReceiver)
    }

    /**
     * Reacts only to the download this activity queued: it queries DownloadManager for that id,
     * shows the completion toast when a row comes back, and closes the cursor either way.
     */
    private val downloadReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)

            if (downloadId == id) {
                val downloadManager =
                    getSystemService(DOWNLOAD_SERVICE) as? DownloadManager
                val query = DownloadManager.Query().setFilterById(downloadId)
                downloadManager?.query(query)?.also {
                    if (it.moveToFirst()) {
                        ToastHelper.showToast(UiHelper.getString(R.string.download_complete))
                    }
                    it.close()
                }
            }
        }
    }

    /**
     * Writes the initial data under the same extra key that readInitialData reads.
     */
    companion object {
        @JvmStatic
        fun start(context: Context, initialData: ZoomActivityInitialData) {
            Intent(context, ZoomActivity::class.java).also {
                it.putExtra("intentInitialData", initialData)
                context.startActivity(it)
            }
        }
    }
}
