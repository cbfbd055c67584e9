/*
 * Declares payslip operations: a suspending lookup that returns a typed success-or-failure Result,
 * and a search that reports through a callback.
 */
package app.payslip

import app.callback3.Result
import com.dorvoza.readawrite.dataaccess.webservice.common.BaseCallback
import com.dorvoza.readawrite.dataaccess.webservice.preorderapi.PaySlipData
import com.dorvoza.readawrite.dataaccess.webservice.preorderapi.UserSearchPaySlipData

interface PaySlipApi {
    suspend fun getPayslipInfo(type: Int): Result<PaySlipManager.PaySlipResult, PaySlipData>
    fun searchPayslip(type: Int, baseCallback: BaseCallback<UserSearchPaySlipData>)
}
