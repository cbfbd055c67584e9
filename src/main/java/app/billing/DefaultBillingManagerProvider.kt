/*
 * Each call uses a new BillingManagerModule with its own lazily created dependencies.
 */
package app.billing

class DefaultBillingManagerProvider : BillingManagerProvider {
    override fun createBillingManager(): BillingManager = BillingManagerModule().createBillingManager()
}
