/*
 * Finishes the two-request lookup started by fetchYourNameWithMaps. It joins the image-map
 * response with the name map fetched earlier into one YourName per content item, then resumes the
 * stored continuation with a Version2 result.
 */
package com.dorvoza.readawrite.business.users

import app.callback3.ResultCallback
import app.callback3.Result
import app.callback3.success
import com.dorvoza.readawrite.ui.YourName
import com.dorvoza.readawrite.ui.YourNameWithVersion
import com.dorvoza.readawrite.ui.createnovel.YourNameContent
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class YourNameListCallback(
        private val content: List<YourNameContent>,
        private val cont: Continuation<Result<Unit, YourNameWithVersion?>>,
        private val nameMap: Map<String, String>?,
) : ResultCallback<Map<String, String>?> {
    override fun onSuccess(imageMap: Map<String, String>?) {
        // Each item's name is the lookup key, so a missing key or a null map leaves that field
        // null.
        cont.resume(success(YourNameWithVersion.Version2(content.map { YourName(it, nameMap?.get(it.name), imageMap?.get(it.name)) })))
    }

    /**
     * An image-map failure still succeeds, just without images.
     */
    override fun onFailure(errorCode: Int, errorMessage: String?, t: Throwable?) {
        cont.resume(success(YourNameWithVersion.Version2(content.map { YourName(it, nameMap?.get(it.name)) })))
    }
}
