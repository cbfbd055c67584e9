/*
 * Exposes a shared enabled flag, private and initially true, read through isEnabled.
 */
package contentcapture

interface ContentCaptureFlags {
    companion object {
        private var enabled: Boolean = true

        fun isEnabled() = enabled
    }
}
