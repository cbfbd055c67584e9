/*
 * Runs once per process. On the first start it uploads stored ANR reports if uploads are enabled,
 * then starts AnrMonitor. uploadReports loads the report files, keeps the valid ones and sorts
 * them with compareWith. It sends them as a JSON array under "anr_reports" and deletes the report
 * files only when the server answers with success true.
 */
package app.anr

import app.core.ApplicationHolder
import app.core.ServerResponse
import app.settings.AnrSettings
import app.reports.AnrReport
import app.reports.AnrSupport
import org.json.JSONArray
import org.json.JSONException
import java.util.concurrent.atomic.AtomicBoolean

object AnrReporter {
    private val started = AtomicBoolean(false)

    @JvmStatic
    @Synchronized
    fun start() {
        // getAndSet returns the old flag, so only the first call goes on. Later calls return at
        // once, even concurrent ones.
        if (started.getAndSet(true)) return
        if (ApplicationHolder.isUploadEnabled()) {
            uploadReports()
        }
        AnrMonitor.start()
    }

    @JvmStatic
    fun uploadReports() {
        if (AnrSettings.isDisabled()) return
        val reports = AnrSupport.listReportFiles().map { AnrReport.Factory.from(it) }.filter { it.isValid() }.sortedWith { report1, report2 ->
            report1.compareWith(report2)
        }
        val jsonArray = JSONArray()
        // At most five reports go out, the first five after sorting. With 8 valid reports, 5 are
        // sent.
        for (report in reports.take(5)) {
            jsonArray.put(report)
        }
        AnrSupport.upload("anr_reports", jsonArray) { response: ServerResponse ->
            run {
                // getBoolean throws JSONException when "success" is missing or is not a boolean.
                // That exception is swallowed, so the files are kept.
                try {
                    if (response.error == null) {
                        response.json?.let {
                            // Reports are deleted only after the server confirmed the upload
                            if (it.getBoolean("success")) {
                                reports.forEach { report -> report.delete() }
                            }
                        }
                    }
                } catch (_: JSONException) {
                }
            }
        }
    }
}
