package app.billing2

interface PurchaseClickListener {
  /**
   * Receives the clicked list item itself rather than the underlying purchase.
   */
  fun onPurchaseClick(productItem: PurchaseItem)
}
