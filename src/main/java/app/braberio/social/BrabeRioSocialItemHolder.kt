package app.braberio.social

import com.dorvoza.readawrite.ui.braberio.BrabeRioSocialItemModel

/**
 * Plain holder for one BrabeRioSocialItemModel that adds no behaviour.
 */
class BrabeRioSocialItemHolder(val item: BrabeRioSocialItemModel)
