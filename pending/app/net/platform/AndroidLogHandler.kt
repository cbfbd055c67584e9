/*
 * A java.util.logging handler that forwards each record's logger name, mapped level, message and
 * throwable to AndroidLog; flush and close do nothing.
 */
package app.net.platform

import java.util.logging.Handler
import java.util.logging.LogRecord

object AndroidLogHandler : Handler() {
    override fun flush() {
    }

    override fun close() {
    }

    override fun publish(record: LogRecord) {
        AndroidLog.log(
            loggerName = record.loggerName,
            priority = AndroidLogLevel.from(record),
            message = record.message,
            t = record.thrown,
        )
    }
}
