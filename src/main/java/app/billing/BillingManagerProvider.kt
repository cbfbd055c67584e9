/*
 * Factory contract letting callers obtain a BillingManager without knowing its construction.
 */
package app.billing

interface BillingManagerProvider {
    fun createBillingManager(): BillingManager
}
