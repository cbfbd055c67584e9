package app.security

/**
 * What CertStore2 says of a certificate: Trusted, it chains up to a root the app trusts; Rejected,
 * it does not (or can't be read).
 */
sealed class ChapterOrderItem {
    object Trusted : ChapterOrderItem()
    object Rejected : ChapterOrderItem()
}
