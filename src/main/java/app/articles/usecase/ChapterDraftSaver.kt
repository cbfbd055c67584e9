/*
 * Saves a chapter through a draft repository and, for draft saves that ask for it, moves the draft
 * into the master copy over the network. saveChapter rejects blank content, picks a token and
 * hands the content to DraftRepository.saveDraft, mapping its failures to SaveChapterResult
 * values. On a repository success, moveDraftToMaster either reports success at once or enqueues
 * the move request; ChangeChapterStatusCallback then enqueues a chapter status change, and only
 * when that second call succeeds is success(true) reported. Failures at any step are reported
 * through the same onResult callback as a SaveChapterResult.
 */
package app.articles.usecase

import app.api.ApiRegistry
import app.api.ServiceLocator
import app.callback3.ManagerLocator
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import app.draft.cache.FileDraftDataSource
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.DraftRepository
import com.dorvoza.readawrite.business.articles.IArticleManager
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.repository.DraftChapterRepositoryImpl
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.PublisherChangeChapterStatusData
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.PublisherChangeChapterStatusRequest
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.PublisherEditChapterContentMoveDraftToMasterRequest
import com.dorvoza.readawrite.dataaccess.webservice.common.BaseCallback
import com.dorvoza.readawrite.dataaccess.webservice.common.ResponseBody
import java.io.IOException

/**
 * Defaults come from the locators and a new repository, so callers can pass their own instances
 * instead.
 */
class ChapterDraftSaver(
  private val userManager: UserManager = ManagerLocator.getUserManager(),
  private val webService: ApiRegistry = ServiceLocator.getWebServiceManager(),
  private val draftChaptersRepository: DraftRepository = DraftChapterRepositoryImpl(),
) {
  sealed class SaveChapterResult {
    object MissingContent : SaveChapterResult()
    data class SaveLocalFail(val fail: FileDraftDataSource.SaveFail) : SaveChapterResult() {
      /**
       * An IOException whose message contains ENOSPC (no space left on the device) gets the
       * no-space text; any other exception, or an IOException without that marker, gets the
       * general save-failure text.
       */
      val message: String
        get() = when (val exception = fail.exception) {
          is IOException -> {
            if (exception.message?.contains("ENOSPC") == true) {
              UiHelper.getString(R.string.error_system_no_space)
            } else {
              UiHelper.getString(R.string.error_save_chapter_file_fail)
            }
          }
          else -> UiHelper.getString(R.string.error_save_chapter_file_fail)
        }
    }

    data class WebServiceFail(val code: Int, val description: String, val throwable: Throwable?) : SaveChapterResult()
    object NoSaveLocation : SaveChapterResult()
  }

  /**
   * First link of a two-request chain: runs after the move-to-master request and, on success,
   * issues the status change with the same token, chapter and lock state.
   */
  private class ChangeChapterStatusCallback(
    private val token: String,
    private val chapterGuid: String,
    private val lockState: Int?,
    private val manager: ChapterDraftSaver,
    private val onResult: (Result<SaveChapterResult, Boolean>) -> Unit
  ) : BaseCallback<Void>() {
    /**
     * Second link: its outcome is the final result reported to the caller.
     */
    private class ChangeChapterStatusResultCallback(
      private val onResult: (Result<SaveChapterResult, Boolean>) -> Unit
    ) : BaseCallback<PublisherChangeChapterStatusData>() {
      override fun onFailure(
        responseBody: ResponseBody<PublisherChangeChapterStatusData>,
        e: Throwable?
      ) {
        onResult.reportResult(
          SaveChapterResult.WebServiceFail(
            responseBody.status.code,
            responseBody.status.description,
            e
          )
        )
      }

      override fun onSuccess(responseBody: ResponseBody<PublisherChangeChapterStatusData>) {
        onResult.reportSuccess()
      }
    }

    override fun onFailure(responseBody: ResponseBody<Void>, e: Throwable?) {
      onResult.reportResult(
        SaveChapterResult.WebServiceFail(
          responseBody.status.code,
          responseBody.status.description,
          e
        )
      )
    }

    /**
     * The response body of the move request is ignored; its success only triggers the status
     * request.
     */
    override fun onSuccess(responseBody: ResponseBody<Void>) {
      manager.webService.getArticleApi().publisherChangeChapterStatus(
        PublisherChangeChapterStatusRequest(
          token = token,
          chapter_guid = chapterGuid,
          status = 2,
          is_collaborator = lockState
        )
      ).enqueue(
        ChangeChapterStatusResultCallback(onResult)
      )
    }
  }

  fun saveChapter(
    chapterGuid: String,
    content: String?,
    note: String?,
    saveNovelType: SaveNovelType,
    moveToMaster: Boolean,
    status: Int,
    lockFlag: Boolean,
    mode: Int,
    scheduleId: Int?,
    onResult: (Result<SaveChapterResult, Boolean>) -> Unit
  ) {
    // Null, empty and whitespace-only content such as "   " all end here before any token lookup
    // or save.
    if (content.isNullOrBlank()) {
      onResult.reportResult(SaveChapterResult.MissingContent)
      return
    } else {
      // Network saves ask for the token of the draft save (requireUserToken), master saves take
      // the session token; a missing value of either becomes an empty string.
      val isDraft = saveNovelType is SaveNovelType.DraftSaveType
      val token = if (isDraft) {
        userManager.requireUserToken("SaveNovelToDraft", false)
      } else {
        userManager.token
      } ?: ""
      // Draft saves need a configured draft location
      if (isDraft && token.isEmpty()) {
        onResult.reportResult(SaveChapterResult.NoSaveLocation)
        return
      }
      // Saving the draft always comes first; the master move, if any, runs only from its
      // onSuccess.
      draftChaptersRepository.saveDraft(
        token = token,
        contentUuid = chapterGuid,
        content = content,
        note = note,
        mode = mode,
        saveNovelType = saveNovelType,
        isLocked = lockFlag,
        chapterStatus = status,
        scheduleId = scheduleId,
        onSuccess = {
          moveDraftToMaster(
            lockFlag = lockFlag,
            moveToMaster = moveToMaster,
            saveNovelType = saveNovelType,
            token = token,
            chapterGuid = chapterGuid,
            manager = this,
            onResult = onResult
          )
        },
        onFailure = { fail ->
          val result = when (fail) {
            is DraftRepository.SaveError.SaveLocalFail -> SaveChapterResult.SaveLocalFail(
              fail.fail
            )
            is DraftRepository.SaveError.SaveNetworkFail -> SaveChapterResult.WebServiceFail(
              fail.fail.code,
              fail.fail.description ?: "",
              fail.fail.throwable
            )
          }
          onResult.reportResult(result)
        }
      )
    }
  }

  companion object {
    /**
     * Wraps a failure value so call sites pass only the SaveChapterResult.
     */
    private fun ((Result<SaveChapterResult, Boolean>) -> Unit).reportResult(result: SaveChapterResult) {
      invoke(failure(result))
    }

    private fun ((Result<SaveChapterResult, Boolean>) -> Unit).reportSuccess() {
      invoke(success(true))
    }

    /**
     * Kept in the companion, so the saver instance is passed in to reach its web service.
     */
    private fun moveDraftToMaster(
      lockFlag: Boolean,
      moveToMaster: Boolean,
      saveNovelType: SaveNovelType,
      token: String,
      chapterGuid: String,
      manager: ChapterDraftSaver,
      onResult: (Result<SaveChapterResult, Boolean>) -> Unit
    ) {
      // The same lock state is sent with both the move request and the later status request.
      val lockState = IArticleManager.toIntFlag(true, lockFlag)
      // Only a draft save with moveToMaster set goes to the network; a master save, or
      // moveToMaster false, takes the else branch.
      if (moveToMaster && saveNovelType is SaveNovelType.DraftSaveType) {
        manager.webService.getArticleApi().publisherEditChapterContentMoveDraftToMaster(
          PublisherEditChapterContentMoveDraftToMasterRequest(
            token = token,
            chapter_guid = chapterGuid,
            is_collaborator = lockState
          )
        ).enqueue(
          ChangeChapterStatusCallback(
            token = token,
            chapterGuid = chapterGuid,
            lockState = lockState,
            manager = manager,
            onResult = onResult
          )
        )
      } else {
        // Here the local draft save alone counts as the whole result.
        onResult.reportSuccess()
      }
    }
  }
}
