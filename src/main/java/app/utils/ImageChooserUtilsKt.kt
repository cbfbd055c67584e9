/*
 * Helper functions that let a fragment get an image from the gallery or the camera, passing
 * gallery picks through a crop step. In the gallery path, the GetContent result Uri goes to
 * mapToCropImageRequest. It copies the source into a "crop_in_" file under filesDir/tmp and
 * creates a "crop_out_" file. The crop launcher then runs, and its result reaches onCropped,
 * onCancel or onError. In the camera path, ensurePermissions runs first, then createCameraUri
 * stores a DCIM Uri in pendingCameraUri, and dispatchCameraResult reads it back after capture. The
 * top-level state is shared, so each new request overwrites the last, and launchers must be
 * registered before the fragment starts.
 */
package app.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.binding.adapters.ResourceUtils
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import app.ui.util.hasPermission
import app.ui.util.shouldShowPermissionRationale
import com.yalantis.ucrop.UCrop
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds only the most recent camera target, written by createCameraUri and read in
 * dispatchCameraResult.
 */
private var pendingCameraUri: Uri? = null
/**
 * Set only after a crop input copy finishes.
 */
private var tempFile: File? = null

private val requiredPermissions = listOf(
    Manifest.permission.CAMERA,
    Manifest.permission.WRITE_EXTERNAL_STORAGE
)

/**
 * Exceptions are swallowed, and if delete throws, the reference is left unchanged.
 */
private fun deleteTempFile() {
    runCatching {
        tempFile?.let {
            if (it.exists()) it.delete()
        }
        tempFile = null
    }
}

private fun getTempDirectory(): File = AppContextHolder.getInstance().context.filesDir.let {
    File(it, "tmp")
}

private suspend fun prepareFileOutputForUCrop(): File =
    withContext(Dispatchers.IO) {

        // createTempFile throws an IOException when the directory is missing, so the directory is
        // created first.
        if (!getTempDirectory().exists()) getTempDirectory().mkdirs()
        File.createTempFile("crop_out_", ".png", getTempDirectory())
    }

private suspend fun prepareFileInputForUCrop(uri: Uri): File? = withContext(Dispatchers.IO) {
    if (!getTempDirectory().exists()) getTempDirectory().mkdirs()
    val file = File.createTempFile("crop_in_", ".jpg", getTempDirectory())

    val resolver = AppContextHolder.getInstance().context.contentResolver
    val outFs = FileOutputStream(file)

    // A source that cannot be opened yields no input file
    val inFs = runCatching { resolver.openInputStream(uri) }.getOrNull() ?: run {
        // The output stream was opened before the source, so it is closed here. This branch
        // handles both an exception and a null stream from openInputStream.
        outFs.close()
        return@withContext null
    }
    // use closes both streams even if copyTo throws.
    inFs.use {
        outFs.use { out -> it.copyTo(out) }             // Kotlin-расширение стандартное
    }

    tempFile = file
    file
}

private fun dispatchCameraResult(result: (Uri) -> Unit, isSuccess: Boolean) {
    if (isSuccess) {
        // A failed or cancelled capture never calls result, and neither does a missing pending
        // Uri.
        val uri = pendingCameraUri ?: return
        result(uri)
    }
}

fun Fragment.registerImageCaptureLauncher(
    result: (Uri) -> Unit
): ActivityResultLauncher<Uri> {
    return registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { isSuccess -> dispatchCameraResult(result, isSuccess) }
}

/**
 * Returns true only when no permission needs a rationale and all are granted. Otherwise it shows a
 * dialog or a request and returns false, and the caller has to try again later. It also returns
 * false when the fragment has no activity.
 */
fun Fragment.ensurePermissions(launcher: ActivityResultLauncher<Array<String>>, permissions: List<String>): Boolean {
    val activity = this.activity ?: return false
    val check = checkPermissionsNeeded(activity, permissions)
    if (check.isFailure) {
        when (val request = check.error!!) {
            is PermissionRequest.Rationale -> {
                ToastHelper.showPermissionDialog(request.permission, activity)
            }
            is PermissionRequest.Request -> {
                // The full list is requested, not only the missing permissions.
                launcher.launch(permissions.toTypedArray())
            }
        }
        return false
    }
    return true
}

/**
 * The rationale check comes first. For [CAMERA, WRITE_EXTERNAL_STORAGE] where only WRITE needs a
 * rationale, the result is Rationale(WRITE) even if CAMERA is ungranted. An empty list gives
 * success.
 */
private fun checkPermissionsNeeded(activity: Activity, permissions: List<String>): Result<PermissionRequest, Unit> {
    permissions.firstOrNull { shouldShowPermissionRationale(activity, it) }?.let { firstPermission ->
        return failure(PermissionRequest.Rationale(firstPermission))
    }

    val permissionsToRequest = permissions.filterNot { hasPermission(activity, it) }

    return if (permissionsToRequest.isNotEmpty()) {
        failure(PermissionRequest.Request(permissionsToRequest))
    } else {
        success(Unit)
    }
}

suspend fun createDrawable(uri: Uri, context: Context): kotlin.Result<Drawable> = withContext(
    Dispatchers.IO) {
    // Any exception from opening or decoding becomes a failed Result instead of being thrown.
    runCatching {
        context.contentResolver.openInputStream(uri).use { Drawable.createFromStream(it, "ss") }
    }
}

private fun buildCropOptions(
    aspectRatio: Pair<Float, Float>?,
    maxResultSize: Pair<Int, Int>?,
    isFreeStyleCrop: Boolean,
): UCrop.Options = UCrop.Options().apply {
    // Both colors come from theme attributes through ResourceUtils.
    val primaryColor = ResourceUtils.getColor(com.dorvoza.readawrite.R.attr.set_background_color)
    val onPrimaryColor = ResourceUtils.getColor(com.dorvoza.readawrite.R.attr.bottom_sheet_choice_list)
    setToolbarColor(primaryColor)
    setToolbarWidgetColor(onPrimaryColor)
    setActiveWidgetColor(primaryColor)
    setFreeStyleCropEnabled(isFreeStyleCrop)

    // When either value is null, that uCrop setting is left at its default.
    aspectRatio?.let { (x, y) -> withAspectRatio(x, y) }             // фиксированное соотношение
    maxResultSize?.let { (w, h) -> withMaxResultSize(w, h) }         // желаемый размер результата
}


fun ActivityResultLauncher<String>.launchImagePicker() {
    launch("image/*")        // показать список с фильтром «только картинки»
}

suspend fun mapToCropImageRequest(
    uri: Uri,
    options: ImagePickerOptions,
): ChatMessage? {
    val input = prepareFileInputForUCrop(uri)
    // When the source can't be read, no output file is created.
    if (input == null) return null

    val output = prepareFileOutputForUCrop()
    return ChatMessage(
        inputUri = input,
        output = output,
        options = buildCropOptions(
            options.aspectRatio,
            options.maxResultSize,
            options.freeStyle
        )
    )
}

fun Fragment.registerImagePickerLauncher(
    options: ImagePickerOptions = ImagePickerOptions(),
    onCancel: () -> Unit = {},
    onError: (Throwable) -> Unit = {},
    onCropped: (Uri) -> Unit
): ActivityResultLauncher<String> {
    // On failure onError runs only if an exception is present, and onCancel runs as well. A null
    // Uri on success counts as a cancel.
    val cropLauncher = registerForActivityResult(CropImageContract()) { result ->
        if (result.isFailure) {
            result.exceptionOrNull()?.let { onError(it) }
            onCancel()
            return@registerForActivityResult
        }
        val uri = result.getOrNull()
        if (uri != null) {
            onCropped(uri)
        } else {
            onCancel()
        }
    }

    return registerForActivityResult(
        androidx.activity.result.contract.ActivityResultContracts.GetContent()
    ) { uri ->
        if (uri == null) {
            onCancel()
            return@registerForActivityResult
        }

        // The copy runs in the fragment's lifecycle scope. If it returns null, nothing is launched
        // and onCancel is not called.
        lifecycleScope.launch {
            val cropRequest = mapToCropImageRequest(uri, options) ?: return@launch
            cropLauncher.launch(cropRequest)
        }
    }
}

fun Fragment.launchCameraWithPermission(
    cameraLauncher: ActivityResultLauncher<Uri>,
    permissionLauncher: ActivityResultLauncher<Array<String>>,
) {
    if (!ensurePermissions(permissionLauncher, requiredPermissions)) return
    cameraLauncher.launchCamera()
}

fun ActivityResultLauncher<Uri>.launchCamera() {
    // When no DCIM Uri can be made, the camera is not started.
    val uri = createCameraUri() ?: return
    launch(uri)
}

private fun createCameraUri(): Uri? {
    // Overwrites any earlier pending Uri before the capture begins.
    pendingCameraUri = ImageSaver.getDcimImageUri(
        "JPEG_" + ImageSaver.createTimestampFileName() + "_",
        "image/jpeg"
    )
    return pendingCameraUri
}
