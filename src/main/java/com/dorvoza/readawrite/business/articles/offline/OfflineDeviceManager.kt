/*
 * Registers and deregisters this device as the user's stored offline device slot through the user
 * web API, then keeps OfflineQuotaManager's cached quota in step with the server. Device info is
 * read from quotaFlow only after a successful server refresh. Switching deregisters the stored
 * slot first and then registers this device. The write paths run on the IO dispatcher under
 * NonCancellable, so the API call and the forced quota refresh after it finish even if the caller
 * is cancelled. API code 4 on deregister and code 5 on register count as success; any other
 * failure becomes Failed with a formatted message.
 */
package com.dorvoza.readawrite.business.articles.offline

import android.os.Build
import app.api.ApiRegistry
import app.api.ServiceLocator
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.webservice.await
import com.dorvoza.readawrite.dataaccess.webservice.getGenericFailure
import com.dorvoza.readawrite.dataaccess.webservice.userapi.UserDeRegisterOfflineDevice
import com.dorvoza.readawrite.dataaccess.webservice.userapi.UserRegisterOfflineDevice
import com.dorvoza.readawrite.utils.AppPreferences
import app.callback3.ApiError
import app.callback3.ManagerLocator
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import app.utils.CountFormatter
import app.utils.DeviceId
import app.utils.Logger2
import app.utils.UiHelper

/**
 * จัดการ Offline Devices (RegisterOfflineDevice / DeRegisterOfflineDevice API)
 *
 * Singleton via [getInstance]
 */
class OfflineDeviceManager(
    private val userManager: UserManager = ManagerLocator.getUserManager(),
    private val webService: ApiRegistry = ServiceLocator.getWebServiceManager(),
    private val offlineQuotaManager: OfflineQuotaManager = OfflineQuotaManager.getInstance(),
) {

    companion object {
        @Volatile
        private var INSTANCE: OfflineDeviceManager? = null

        fun getInstance(): OfflineDeviceManager = INSTANCE ?: synchronized(this) {
            INSTANCE ?: OfflineDeviceManager().also { INSTANCE = it }
        }
    }

    // ── Result types ──────────────────────────────────────────────────────────

    sealed class OperationResult {
        object Success : OperationResult()
        data class Failed(val message: String) : OperationResult()
    }

    data class DeviceInfo(
        val deviceId: String?,
        val deviceName: String?,
        val cooldownUntil: Date?,
    )

    // ── Public API ────────────────────────────────────────────────────────────

    /**
     * ดึงข้อมูล device ที่ user นี้ register ไว้ล่าสุด
     * Return null = refresh quota ไม่สำเร็จ หรือยังไม่มีข้อมูล quota
     */
    suspend fun fetchDeviceInfo(): DeviceInfo? = withContext(Dispatchers.IO) {
        /**
         * A failed refresh returns null, even if quotaFlow still holds an older quota value.
         */
        if (!offlineQuotaManager.refreshFromServer()) {
            return@withContext null
        }

        /**
         * A successful refresh can still leave no quota, which also gives null.
         */
        val quota = offlineQuotaManager.quotaFlow.value ?: return@withContext null

        DeviceInfo(
            deviceId = quota.deviceId,
            deviceName = quota.deviceName,
            cooldownUntil = quota.deviceCooldownUntil,
        )
    }

    /**
     * ตรวจว่า cooldownUntil ยังไม่ถึง (เทียบกับเวลาฝั่ง server)
     */
    suspend fun isInCooldown(cooldownUntil: Date?): Boolean {
        // No cooldown date means no cooldown.
        if (cooldownUntil == null) return false

        // Server-corrected time is used, so a wrong device clock does not move the cooldown end.
        // For example, cooldownUntil 1000 ms with corrected now 900 ms gives true, and 1000
        // against 1000 gives false.
        val now = AppPreferences.getServerDatetimeProcessor().correctedNow()
        return cooldownUntil.time > now.time
    }

    /**
     * Register เครื่องปัจจุบัน
     * ถ้าสำเร็จ → refresh quota (force)
     */
    suspend fun registerCurrentDevice(): OperationResult = withContext(Dispatchers.IO + NonCancellable) {
        val res = registerInternal()
        // Refreshes only on Success, which includes code 5 mapped to success by registerInternal.
        if (res is OperationResult.Success) refreshQuotaForced(tag = "register")
        res
    }

    /**
     * Switch stored device slot แทนด้วยเครื่องนี้ — 2-step:
     *   1. deregister [currentDeviceId] (error 4 ถือเป็น Success)
     *   2. register current device (error 5 ถือเป็น Success)
     *
     * ถ้าขั้น (1) failed → หยุดทันที; ไม่งั้น refresh quota (force) เสมอ
     * แล้วคืนผลของขั้น (2)
     */
    suspend fun switchToCurrentDevice(currentDeviceId: String): OperationResult = withContext(Dispatchers.IO + NonCancellable) {
        // A failed deregister returns at once, with no register attempt and no quota refresh.
        when (val dereg = deregisterInternal(currentDeviceId)) {
            is OperationResult.Failed -> return@withContext dereg
            OperationResult.Success -> Unit
        }
        val reg = registerInternal()
        // Only logged. The Failed result is still returned to the caller below.
        if (reg is OperationResult.Failed) {
            // deregister สำเร็จแต่ register ไม่ผ่าน (partial state)
            Logger2.logDebug(
                "OfflineDeviceManager",
                "switch ค้างครึ่งทาง — ถอน "
                    + currentDeviceId
                    + " สำเร็จแต่ลงทะเบียนเครื่องนี้ไม่ผ่าน ("
                    + reg.message
                    + ") → refresh สถานะอุปกรณ์ให้ตรงความจริง"
            )
        }
        // Runs whether or not register succeeded, because the deregister has already changed
        // server state.
        refreshQuotaForced(tag = "switch")
        reg
    }

    // ── Helpers ───────────────────────────────────────────────────────────────

    fun getDeviceModel(): String {
        val Model = Build.MODEL
        return Model
    }

    private suspend fun refreshQuotaForced(tag: String) {
        Logger2.logTagged("OfflineDeviceManager", "$tag: สถานะอุปกรณ์ฝั่ง server เปลี่ยนแล้ว → refresh (force)")
        // The boolean result of the forced refresh is ignored.
        offlineQuotaManager.refreshFromServer(true)
    }

    private suspend fun registerInternal(): OperationResult = withContext(Dispatchers.IO + NonCancellable) {
        // Without a user token, returns a localized error and makes no network call.
        val token = userManager.getUserToken() ?: return@withContext OperationResult.Failed(
            UiHelper.getString(R.string.error_present_activity_parameter_invalid)
        )
        // Registers this device's own id, with Build.MODEL as its name.
        val deviceId = DeviceId.getInstance().deviceId

        val webServiceApi = webService.fetchUserApi()
        val response = webServiceApi.userRegisterOfflineDevice(
            UserRegisterOfflineDevice.Request(
                token = token,
                deviceId = deviceId,
                deviceName = getDeviceModel(),
            )
        ).await()
        val failure = response.getGenericFailure()

        // No generic failure means the call succeeded.
        if (failure == null) return@withContext OperationResult.Success

        val apiFail = failure as? ApiError.ApiFail
        // Code 5 is mapped to Success, so callers and the refresh in registerCurrentDevice treat
        // it like a normal registration.
        if (apiFail != null && apiFail.code == 5) {
            return@withContext OperationResult.Success
        }

        // Every other failure is turned into a message, logged and returned as Failed.
        val failMsg = CountFormatter.getFailureMessage(failure)
        Logger2.logDebug("OfflineDeviceManager", "register failed: $failMsg")
        OperationResult.Failed(failMsg)
    }

    /**
     * Deregister device เป้าหมาย
     * ถ้าเป้าหมายคือเครื่องนี้ → ใช้ id ที่ส่งเข้ามา + ชื่อรุ่นของเครื่องนี้
     * ไม่งั้น → ใช้ deviceId / deviceName จาก quota ล่าสุด (ถ้ามี)
     * error 4 ถือเป็น Success
     */
    private suspend fun deregisterInternal(targetDeviceId: String): OperationResult = withContext(Dispatchers.IO + NonCancellable) {
        val token = userManager.getUserToken() ?: return@withContext OperationResult.Failed(
            UiHelper.getString(R.string.error_present_activity_parameter_invalid)
        )
        // Decides whether the slot to release belongs to this device.
        val nowDeviceIsTarget = targetDeviceId == DeviceId.getInstance().deviceId

        val quota = offlineQuotaManager.quotaFlow.value
        // For another device, the cached quota's id takes precedence over the passed id, which is
        // used only when there is no quota or its id is null. Example: target "A", this device
        // "B", quota id "C" sends "C".
        val slotDeviceId = if (nowDeviceIsTarget) {
            targetDeviceId
        } else {
            quota?.deviceId ?: targetDeviceId
        }
        // Uses this device's model when the target is this device or no quota is cached. Otherwise
        // it uses the quota's device name, falling back to the model when that name is null.
        val slotDeviceName = if (nowDeviceIsTarget || quota == null) getDeviceModel() else quota.deviceName ?: getDeviceModel()

        val webServiceApi = webService.fetchUserApi()
        val response = webServiceApi.userDeRegisterOfflineDevice(
            UserDeRegisterOfflineDevice.Request(
                token = token,
                deviceId = slotDeviceId,
                deviceName = slotDeviceName,
            )
        ).await()
        val failure = response.getGenericFailure()
            ?: return@withContext OperationResult.Success

        val apiFail = failure as? ApiError.ApiFail
        // Code 4 is mapped to Success, so switchToCurrentDevice goes on to register.
        if (apiFail != null && apiFail.code == 4) return@withContext OperationResult.Success

        // The remaining failures are formatted and logged, and switchToCurrentDevice then stops
        // before registering.
        val failMsg = CountFormatter.getFailureMessage(failure)
        Logger2.logDebug("OfflineDeviceManager", "deregister failed: $failMsg")
        OperationResult.Failed(failMsg)
    }

}
