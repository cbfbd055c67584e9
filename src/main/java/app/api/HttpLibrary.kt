/*
 * Lists two HTTP libraries, each paired with a lowercase string value.
 */
package app.api

enum class HttpLibrary constructor(val value: String) {
    RETROFIT("retrofit"),
    GLIDE("glide")
}
