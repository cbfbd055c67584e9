/*
 * Tells the user API which profile frame the given user selected, or sends a null frame id when no
 * frame is given. It then mirrors the choice locally. On success, it sets the user's status to a
 * ShortcutSetting and passes the same setting to GetFrameProfileUserList for caching.
 */
package app.velrino

import app.api.ApiRegistry
import app.api.ServiceLocator
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import com.dorvoza.readawrite.business.users.GetFrameProfileUserList
import com.dorvoza.readawrite.business.users.ShortcutSetting
import com.dorvoza.readawrite.business.users.User
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithStatus
import com.dorvoza.readawrite.dataaccess.webservice.common.parseToGenericWebServiceFailure
import com.dorvoza.readawrite.dataaccess.webservice.userapi.UserSelectProfileFrame

class SelectProfileFrameUseCase(
    private val webServiceManager: ApiRegistry = ServiceLocator.getWebServiceManager(),
    private val getFrameProfileUserList: GetFrameProfileUserList,
) {

    suspend fun selectProfileFrame(frameProfile: FrameProfile?, user: User): Result<SelectProfileFrameResult, Unit> {
        // A null or blank token, such as "" or "  ", fails with InvalidToken before any request is
        // sent.
        val token = user.token.takeUnless { it.isNullOrBlank() }
            ?: return failure(
                SelectProfileFrameResult.InvalidToken,
            )

        val response = webServiceManager.fetchUserApi().userSelectProfileFrame(
            UserSelectProfileFrame.Request(token = token, frameId = frameProfile?.frameId),
        ).awaitWithStatus()

        // A failed request leaves the user and the cache untouched and returns Fail with the
        // parsed error.
        return response.fold(
            onSuccess = {
                val userId = user.userId?.toIntOrNull() ?: -1

                frameProfile?.apply {
                    // apply returns the non-null frame, so the fallback after ?: runs only when
                    // frameProfile is null.
                    val shortcutSetting = ShortcutSetting(
                        userId,
                        true,
                        frameId,
                        null,
                        frameTitle,
                        thumbnailFrameEdition,
                    )
                    // The same setting object goes first to the user and then to the cache, so
                    // both hold identical values.
                    user.setUserStatus(shortcutSetting).also { getFrameProfileUserList.cacheFrameUser(shortcutSetting, userId) }
                } ?: ShortcutSetting.empty(userId, true).apply {
                    // Without a frame, ShortcutSetting.empty is applied in the same order: the
                    // user status first, then the cache.
                    user.setUserStatus(this)
                    getFrameProfileUserList.cacheFrameUser(this, userId)
                }

                return@fold success(Unit)
            },
            onFailure = {
                failure(SelectProfileFrameResult.Fail(it.parseToGenericWebServiceFailure()))
            },
        )
    }
}
