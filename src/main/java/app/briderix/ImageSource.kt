/*
 * Marks an image's origin as AI, human, or unspecified.
 */
package app.briderix

enum class ImageSource { AI, HUMAN, UNSPECIFIED }
