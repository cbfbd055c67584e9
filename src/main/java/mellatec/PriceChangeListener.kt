package mellatec

interface PriceChangeListener {
    fun onPriceSelected(price: Double)
}
