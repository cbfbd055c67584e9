/*
 * Holds the four choices of a cartoon or novel type in SavedStateHandle-backed LiveData, so they
 * survive process recreation. The defaults are CARTOON, WEBTOON, MANGA_L_TO_R and SINGLE. Setters
 * write the mutable state, while the public getters expose it read-only. articleTypeResult emits
 * Unit whenever any choice changes, so observers can rebuild the result with buildArticleType.
 * applyArticleType does the reverse and spreads an existing type back over the four choices.
 */
package com.dorvoza.readawrite.ui.createnovel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.dorvoza.readawrite.ui.mynovel.SelectArticleType
import app.utils.ErrorReporter

class CreateNovelTypeViewModel(state: SavedStateHandle): ViewModel() {
    // Novel Type
    private val novelTypeState = state.getLiveData("stateNovelTypeKey", ArticleKind.CARTOON)
    private val novelType: LiveData<ArticleKind> = novelTypeState

    // Cartoon Type
    private val cartoonTypeState = state.getLiveData("stateCartoonTypeKey", CartoonStyle.WEBTOON)
    private val cartoonType: LiveData<CartoonStyle> = cartoonTypeState

    // Manga Type
    private val mangaTypeState = state.getLiveData("stateMangaTypeKey", MangaDirection.MANGA_L_TO_R)
    private val mangaType: LiveData<MangaDirection> = mangaTypeState

    // First Page Type
    private val firstPageTypeState = state.getLiveData("stateFirstPageTypeKey", FirstPageType.SINGLE)
    private val firstPageType: LiveData<FirstPageType> = firstPageTypeState

    // Combine article type result
    val articleTypeResult = MediatorLiveData<Unit>().apply {
        addSource(mangaType) { mangaType: MangaDirection -> updateMangaType(this, mangaType) }
        addSource(firstPageType) { firstPageType: FirstPageType -> updateFirstPageType(this, firstPageType) }
        addSource(cartoonType) { cartoonType: CartoonStyle -> updateCartoonType(this, cartoonType) }
        addSource(novelType) { novelType: ArticleKind -> updateNovelType(this, novelType) }
    }

    /**
     * These four handlers ignore the value they get and only signal a change. Observers must read
     * the current values themselves.
     */
    private fun updateMangaType(result: MediatorLiveData<Unit>, mangaType: MangaDirection) {
        result.setValue(Unit)
    }

    private fun updateFirstPageType(result: MediatorLiveData<Unit>, firstPageType: FirstPageType) {
        result.setValue(Unit)
    }

    private fun updateCartoonType(result: MediatorLiveData<Unit>, cartoonType: CartoonStyle) {
        result.setValue(Unit)
    }

    private fun updateNovelType(result: MediatorLiveData<Unit>, novelType: ArticleKind) {
        result.setValue(Unit)
    }

    val cartoonTypeLiveData: LiveData<CartoonStyle>
        get() = cartoonType

    val firstPageTypeLiveData: LiveData<FirstPageType>
        get() = firstPageType

    val mangaTypeLiveData: LiveData<MangaDirection>
        get() = mangaType

    val novelTypeLiveData: LiveData<ArticleKind>
        get() = novelType

    fun setCartoonType(cartoonType: CartoonStyle) {
        cartoonTypeState.value = cartoonType
    }

    fun setFirstPageType(firstPageType: FirstPageType) {
        firstPageTypeState.value = firstPageType
    }

    fun setMangaType(mangaType: MangaDirection) {
        mangaTypeState.value = mangaType
    }

    fun setNovelType(novelType: ArticleKind) {
        novelTypeState.value = novelType
    }

    enum class ArticleKind {
        CARTOON, NOVEL
    }

    enum class CartoonStyle {
        MANGA, WEBTOON
    }

    enum class MangaDirection {
        MANGA_L_TO_R, MANGA_R_TO_L
    }

    enum class FirstPageType {
        SINGLE, COUPLE
    }

    /**
     * Example: CARTOON, MANGA, MANGA_R_TO_L and COUPLE give Cartoon(Cartoon(Manga(MANGA_R_TO_L,
     * COUPLE))). NOVEL gives Cartoon(Normal) and ignores the other three choices. The result is
     * null only when novelType has no value.
     */
    fun buildArticleType(): SelectArticleType.ArticleType.Cartoon? {
        val cartoonReaderType = when (cartoonType.value) {
            CartoonStyle.WEBTOON -> SelectArticleType.CartoonReaderType.Webtoon
            CartoonStyle.MANGA -> SelectArticleType.CartoonReaderType.Manga(
                mangaReadType = mangaType.value,
                mangaFirstPageType = firstPageType.value,
            )
            null -> null
        }

        // This local name hides the cartoonType property for the rest of the method.
        val cartoonType = when (novelType.value) {
            ArticleKind.CARTOON -> SelectArticleType.CartoonType.Cartoon(
                cartoonReaderType = cartoonReaderType
            )
            ArticleKind.NOVEL -> SelectArticleType.CartoonType.Normal
            null -> null
        }

        return cartoonType?.let(SelectArticleType.ArticleType::Cartoon)
    }

    /**
     * Each choice is set only when the given type names it. Webtoon and Normal leave the manga
     * settings as they were, and a null manga direction or first-page type keeps the stored value.
     */
    fun applyArticleType(currentCartoon: SelectArticleType.ArticleType.Cartoon) {
        when (val cartoonType = currentCartoon.cartoonType) {
            is SelectArticleType.CartoonType.Cartoon -> {
                setNovelType(ArticleKind.CARTOON)

                when (val cartoonReaderType = cartoonType.cartoonReaderType) {
                    is SelectArticleType.CartoonReaderType.Manga -> {
                        setCartoonType(CartoonStyle.MANGA)

                        cartoonReaderType.mangaReadType?.let { setMangaType(it) }
                        cartoonReaderType.mangaFirstPageType?.let { setFirstPageType(it) }
                    }
                    SelectArticleType.CartoonReaderType.Webtoon -> {
                        setCartoonType(CartoonStyle.WEBTOON)
                    }
                    // A null reader type is reported after the novel type has already been set to
                    // CARTOON.
                    null -> ErrorReporter.getInstance().report()
                }
            }
            SelectArticleType.CartoonType.Normal -> {
                setNovelType(ArticleKind.NOVEL)
            }
            // A null cartoon type is reported and no choice is changed.
            null -> ErrorReporter.getInstance().report()
        }
    }

    companion object
}
