package app.mylist4

import com.dorvoza.readawrite.dataaccess.webservice.mylistapi.UserSearchListListData

/**
 * Receives the pages of the user's lists as they load.
 */
interface ListLoadCallback {
    /** How many lists a page asks for. */
    fun getPageSize(): Int

    fun onLoadSuccess(result: MutableList<UserSearchListListData>?, hasNextPage: Boolean)

    fun onLoadError(errorMessage: String)

    /** Called once a load has ended, whatever its outcome. */
    fun onLoadFinished()
}
