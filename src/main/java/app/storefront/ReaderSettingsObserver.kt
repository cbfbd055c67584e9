/*
 * Joins eleven listener and presenter interfaces, including three setting-change listeners for
 * saving mode, show-all-cover and text size, into one type. A single implementation can then be
 * passed wherever any banner, article, grid, item, result or visibility callback is expected.
 */
package app.storefront

import app.banner.BannerView2
import app.binding.adapters.ArticleFocusListener
import app.binding.adapters.ArticlePresenter
import app.binding.adapters.ItemInteractionListener
import app.binding.adapters.VisibilityListener
import app.campaign.ItemClickListener
import app.readinghistory.ResultCallback
import com.dorvoza.readawrite.business.setting.ISettingManager
import storearticle.GridArticleListener

interface ReaderSettingsObserver :
    BannerView2,
    ArticlePresenter,
    ArticleFocusListener,
    GridArticleListener,
    ISettingManager.OnSavingModeChangedListener,
    ISettingManager.OnShowAllCoverChangedListener,
    ISettingManager.OnTextSizeChangedListener,
    ItemInteractionListener,
    ResultCallback,
    ItemClickListener,
    VisibilityListener
