package app.billing2

sealed class CoinState {

    object Empty : CoinState()

    object Idle : CoinState()

    /**
     * The coin amount is kept as a String, passed through without parsing.
     */
    data class Loaded(
        val coin: String
    ) : CoinState()

}
