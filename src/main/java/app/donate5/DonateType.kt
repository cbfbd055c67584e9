/*
 * Three fixed modes the presenter switches between: purchase, card, receive.
 */
package app.donate5

sealed class DonateType {

    object PurchaseType : DonateType()

    object CardType : DonateType()

    object ReceiveType : DonateType()
}
