/*
 * Builds ProcessDetails records that describe Android processes. getSameUidProcesses reads the
 * running-process list from ActivityManager and turns every entry that shares the app's uid into a
 * record through buildProcessInfo. findCurrentProcess searches that list for the caller's pid. If
 * the pid is absent, it builds a fallback record from the platform process-name API.
 */
package app.process

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import report.ReplyCommentData2.Session.Details.ProcessInfo.ProcessDetails

object ProcessInfoResolver {
    /**
     * Leaves isDefaultProcess at its false default, whatever the process name.
     */
    fun forProcess(
        processName: String,
        pid: Int,
        importance: Int
    ): ProcessDetails = buildProcessInfo(
        processName = processName,
        pid = pid,
        importance = importance
    )

    fun buildProcessInfo(
        processName: String,
        pid: Int = 0,
        importance: Int = 0,
        isDefaultProcess: Boolean = false
    ): ProcessDetails {
        return ProcessDetails.builder()
            .processName(processName)
            .pid(pid)
            .importance(importance)
            .isDefaultProcess(isDefaultProcess)
            .build()
    }

    fun getSameUidProcesses(context: Context): List<ProcessDetails> {
        val myUid = context.applicationInfo.uid
        val defaultProcessName = context.applicationInfo.processName

        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        // A missing service or a null process list yields an empty result rather than an error.
        val runningProcesses = activityManager?.runningAppProcesses ?: emptyList()

        return runningProcesses.filterNotNull()
            .filter { it.uid == myUid }
            .map { process ->
                buildProcessInfo(
                    processName = process.processName,
                    pid = process.pid,
                    importance = process.importance,
                    isDefaultProcess = process.processName == defaultProcessName
                )
            }
    }

    fun findCurrentProcess(context: Context): ProcessDetails {
        val myPid = Process.myPid()
        val currentProcess = getSameUidProcesses(context).find { it.pid == myPid }
        // The fallback record keeps importance 0 and isDefaultProcess false, and its name may be
        // empty.
        return currentProcess ?: buildProcessInfo(
            processName = resolveProcessName(),
            pid = myPid
        )
    }

    private fun resolveProcessName(): String {
        return when {
            // The check is strictly greater than TIRAMISU, so API 33 itself takes the
            // getProcessName branch; below P the name is empty.
            Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU -> Process.myProcessName()
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> Application.getProcessName() ?: ""
            else -> ""
        }
    }
}
