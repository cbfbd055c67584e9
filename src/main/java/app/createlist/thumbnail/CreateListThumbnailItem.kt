package app.createlist.thumbnail

import android.content.Context
import android.net.Uri
import androidx.databinding.ObservableBoolean
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.myreading.mylist.createlist.CreateListThumbnailType
import app.model3.ListItem2
import java.io.File
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import app.utils.UriPathResolver
import app.utils.UriUtils

class CreateListThumbnailItem(
  private val isDataChange: ObservableBoolean
) : ListItem2 {

  private val typeState: MutableStateFlow<CreateListThumbnailType> =
    MutableStateFlow(
      CreateListThumbnailType.createAuto()
    )
  private val typeFlow: StateFlow<CreateListThumbnailType> = typeState.asStateFlow()
  val enabled = ObservableBoolean(false)

  /**
   * Set by pickImage to a local file or by applyType to a remote URL; submitUpload needs it, and
   * getSourceFile only returns the local case.
   */
  private var pendingSource: ImageSource? = null

  /**
   * Conflated, so unread events collapse into one and trySend never has to suspend.
   */
  private val eventChannel = Channel<Unit>(Channel.CONFLATED)
  private val eventFlow: Flow<Unit> = eventChannel.receiveAsFlow()

  private val attrRes = com.dorvoza.readawrite.R.attr.placeholder_res

  val typeFlowGetter: StateFlow<CreateListThumbnailType> get() = typeFlow

  val isAuto: Boolean
    get() = typeFlow.value is CreateListThumbnailType.CreateAuto

  val events: Flow<Unit> get() = eventFlow

  /**
   * Unlike updateType, this does not raise the dirty flag, so restoring a saved choice leaves the
   * form unchanged.
   */
  fun applyType(createListThumbnailType: CreateListThumbnailType) {
    typeState.value = createListThumbnailType
    // An upload state keeps its thumbnail as a remote source so a later submitUpload can reuse it;
    // auto clears it.
    pendingSource = when (createListThumbnailType) {
      is CreateListThumbnailType.UploadImage ->
        ImageSource.Remote(createListThumbnailType.listThumbnail)

      is CreateListThumbnailType.CreateAuto -> null
    }
  }

  override val layoutRes get() = R.layout.recyclerview_item_create_item_choose_image

  fun reset() {
    // selectAuto goes through updateType, so a reset still marks the data changed.
    selectAuto()
    // With no source, submitUpload will emit an event until a new image is picked.
    pendingSource = null
  }

  /* ---------------------------------------------------------------------
  * Business logic
  * ------------------------------------------------------------------- */

  /* ---------- Auto-generate branch ---------- */

  fun selectAuto() {
    // The current preview list is carried over when switching to auto.
    updateType(
      CreateListThumbnailType.CreateAuto(
        previewListThumbnail = typeFlow.value.getPreviewList()
      )
    )
  }

  fun submitUpload() {
    val src = pendingSource
    if (src == null) {
      // No image chosen yet: notify listeners through the event flow
      eventChannel.trySend(Unit)
      return
    }

    updateType(
      CreateListThumbnailType.UploadImage(
        previewListThumbnail = typeFlow.value.getPreviewList(),
        listThumbnail = src.path
      )
    )
  }

  /* ---------- Custom-upload branch ---------- */
  fun pickImage(context: Context?, uri: Uri?) {
    val previewList = typeFlow.value.getPreviewList()
    val filePath = UriPathResolver.resolvePath(context, uri)
    val file = File(filePath)
    // A null uri gives an empty thumbnail string.
    val listThumbnail = uri?.let { UriUtils.toBaseUrl(it) }.orEmpty()

    updateType(
      CreateListThumbnailType.UploadImage(
        previewListThumbnail = previewList,
        listThumbnail = listThumbnail
      )
    )

    // Assigned after the state update, so the state holds the uri-derived string while the pending
    // source holds the resolved local file.
    pendingSource = ImageSource.Local(file)
  }

  /* ---------- Public helpers ---------- */

  fun updateType(type: CreateListThumbnailType) {
    typeState.value = type
    // Every state change made through this method marks the form as edited.
    isDataChange.set(true)
  }

  fun toPathList(type: CreateListThumbnailType) = type.getPreviewList()

  fun getSourceFile(): File? = (pendingSource as? ImageSource.Local)?.file

  override fun areContentsSame(item: ListItem2): Boolean {
    // Compares the current thumbnail states, so a list diff sees new contents whenever the state
    // values differ.
    return item is CreateListThumbnailItem && typeFlow.value == item.typeFlow.value
  }

  override fun areItemsTheSame(item: ListItem2): Boolean {
    return item is CreateListThumbnailItem
  }

}
