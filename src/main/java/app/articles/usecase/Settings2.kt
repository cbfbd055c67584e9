/*
 * Holds one private companion flag that setEnabled overwrites.
 */
package app.articles.usecase

class Settings2 {
    companion object {

        @JvmStatic
        private var enabled = false

        fun setEnabled(enabled: Boolean) {
            this.enabled = enabled
        }
    }
}
