/*
 * Subclasses the LINE SDK's LineEnvConfig, overriding nothing and inheriting everything.
 */
package app.linesdk

import com.linecorp.linesdk.api.LineEnvConfig

class LineSdkEnvConfig : LineEnvConfig() {
}
