/*
 * Lets the user upload an ID card image. The image comes either from a gallery pick or from the
 * camera, which opens only after the permission request. Either URI is cropped to a square through
 * CropImageContract. A successful crop sets the image on DetailViewModel, and a failure opens an
 * error dialog. A DetailPresenterImpl built with this fragment as its state is attached to the
 * view model in onCreateView, and both are bound to the layout. The image URL and file path are
 * saved in onSaveInstanceState and read back when the view is recreated. All launchers are
 * registered as property initializers, so they exist before the fragment is created, as
 * registerForActivityResult requires.
 */
package verifyidcard

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.binding.ContentBinding3
import app.ui.util.areAllPermissionsGranted
import app.ui.util.handlePermissionResults
import app.utils.ButtonConfig
import app.utils.DialogResult
import app.utils.DialogResultListener
import app.utils.ImagePickerOptions
import app.utils.CropImageContract
import app.utils.UiHelper
import app.utils.launchCamera
import app.utils.mapToCropImageRequest
import app.utils.registerImageCaptureLauncher
import app.utils.showDialogForFragmentWithCallback
import app.utils.showImagePickerDialog
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.RawActivity
import com.dorvoza.readawrite.ui.showLoadingDialog
import detail.DetailPresenter
import detail.DetailPresenterImpl
import detail.DetailViewModel
import kotlinx.coroutines.launch

class VerifyIdCardFragment : Fragment(), ArticleDetailState {
  companion object {
    fun newInstance(forceUpdateUserInfo: Boolean): VerifyIdCardFragment {
      return VerifyIdCardFragment().apply {
        arguments = Bundle().apply {
          putBoolean("force_update_user_info", forceUpdateUserInfo)
        }
      }
    }
  }

  private var binding: ContentBinding3? = null

  /**
   * Built when the fragment is constructed, holding this fragment as its state callback.
   */
  private val stateCallback: DetailPresenter = DetailPresenterImpl(this)
  private val viewModel: DetailViewModel = DetailViewModel()

  /**
   * A 1000 by 1000 ratio makes every crop square.
   */
  private val cropConfig by lazy {
    ImagePickerOptions(
      aspectRatio = 1000f to 1000f,
      freeStyle = false
    )
  }

  /**
   * GetContent returns null when the user cancels, and then nothing is cropped.
   */
  private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) {
    it?.let { uri ->
      doCropImage(uri)
    }
  }

  private val cropImage = registerImageCaptureLauncher { uri ->
    doCropImage(uri)
  }

  /**
   * handlePermissionResults always runs first; the camera launches only when every requested
   * permission was granted.
   */
  private val requestPermissions =
    registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
      activity?.let { handlePermissionResults(it, permissions) }
      if (permissions.areAllPermissionsGranted()) {
        cropImage.launchCamera()
      }
    }

  private val takePhoto =
    registerForActivityResult(CropImageContract()) {
      // The crop result is a Result: success stores the URI in the view model, and failure shows
      // its message in the error dialog.
      it
        .onSuccess { uri ->
          viewModel.setImageUri(uri, context)
        }.onFailure { throwable ->
          showError(throwable.message)
        }
    }

  /**
   * Building the request runs in lifecycleScope, so it is cancelled with the fragment; a null
   * request skips the crop.
   */
  private fun doCropImage(uri: Uri) {
    lifecycleScope.launch {
      mapToCropImageRequest(uri, cropConfig)?.let { request ->
        takePhoto.launch(request)
      }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_edit_user_verify_id_card, container, false)
    // On recreation the force-update flag is always cleared, whatever the argument said.
    savedInstanceState?.let {
      viewModel.setForceUpdate(false)
      viewModel.userInfoFlag.set(true)
      stateCallback.attachViewModel(viewModel)
      viewModel.imageUrl.set(it.getString("image_url"))
      viewModel.filePath.set(it.getString("file_path"))
      // restoreState runs only when both saved values differ from the empty string.
      if (viewModel.imageUrl.get() != "" && viewModel.filePath.get() != "") {
        viewModel.restoreState()
      }
    } ?: run {
      // A first creation takes the flag from the arguments, defaulting to false.
      viewModel.setForceUpdate(
        arguments?.getBoolean("force_update_user_info") ?: false
      )
      viewModel.userInfoFlag.set(true)
      // Both branches attach the view model only after its flags are set.
      stateCallback.attachViewModel(viewModel)
    }

    binding?.eventHandler = viewModel
    binding?.uiState = stateCallback

    return binding?.root
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // These two keys are the ones onCreateView reads back on recreation.
    outState.putString("image_url", viewModel.imageUrl.get())
    outState.putString("file_path", viewModel.filePath.get())
  }

  override fun onSubmit() {
    viewModel.submit()
  }

  override fun checkPermissions() {
    // The delete option is offered when either the URL or the file path is non-empty.
    showImagePickerDialog(
      context = this,
      showDelete = (viewModel.imageUrl.get() != "" || viewModel.filePath.get() != ""),
      callback = stateCallback,
      pickImage = pickImage,
      cropImage = cropImage,
      requestPermissions = requestPermissions
    )
  }

  override fun getViewModel(): DetailViewModel {
    return viewModel
  }

  override fun showMessage(message: String) {
    (activity as? RawActivity)?.showMessage(message)
  }

  override fun showLoading() {
    showLoadingDialog()
  }

  override fun showError(message: String?) {
    // The dialog cannot be dismissed by tapping outside, and both of its results are ignored here.
    showDialogForFragmentWithCallback(
      isCanDismiss = false,
      viewModel = ButtonConfig(
        text = UiHelper.getString(R.string.create_novel),
        subtext = message,
        link = UiHelper.getString(R.string.ok)
      ),
      callback = object : DialogResultListener {
        override fun onResult(dialogName: String, action: DialogResult) {
          when (action) {
            DialogResult.ConfirmedResult -> {}
            DialogResult.CancelledResult -> {}
          }
        }
      }
    )
  }
}
