package obremex

import com.dorvoza.readawrite.ui.profile.mypurchase.mypurchasedarticle.MyPurchaseException

/**
 * Exactly one of these drives MyPurchaseChapterScreen at a time; IdleState leaves the
 * pull-to-refresh spinner running.
 */
sealed class ObreMexState {
    object LoadingState : ObreMexState()

    data class Error(
        val myPurchaseException: MyPurchaseException,
    ) : ObreMexState()

    object EmptyState : ObreMexState()

    object IdleState : ObreMexState()

    data class Success(
        val obreMex: List<ObreMex>,
    ) : ObreMexState()
}
