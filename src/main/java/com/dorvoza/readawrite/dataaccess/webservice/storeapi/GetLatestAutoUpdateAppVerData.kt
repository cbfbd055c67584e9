/*
 * Models the auto-update lookup. Request names the package, which defaults to com.dorvoza.raw2.
 * Data holds the returned version, the download URLs and a need-update flag.
 */
package com.dorvoza.readawrite.dataaccess.webservice.storeapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class GetLatestAutoUpdateAppVerData {
    class Data(
        val and_auto_update_app_ver: String?,
        val and_auto_update_app_url: String?,
        val and_auto_update_app_url_direct: String?,
        val and_need_update_app: Boolean
    )

    /**
     * Failure is sealed, so an exhaustive when must handle all four cases or add an else branch.
     */
    sealed class Failure() {
        class Unknown(val errorCode: Int, val description: String) : Failure()
        class GsonError(val api: String, val method: String) : Failure()
        object ConnectionTimeOut : Failure()
        class SuccessWithNoData(val description: String) : Failure()
    }

    class Request(
        val package_name: String = "com.dorvoza.raw2"
    ) : BaseRequest()
}
