/*
 * Bundles the agreement page HTML with its two button labels.
 */
package app.consent

class DialogContent(val html: String, val acceptBtnText: String, val skipBtnText: String)
