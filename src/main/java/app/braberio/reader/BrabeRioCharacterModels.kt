package app.braberio.reader

import app.callback3.ManagerLocator
import com.dorvoza.readawrite.ui.braberio.BrabeRioCharacterModel

/**
 * The default reads the global setting once per call, and every result gets that same value;
 * isCanDelete and fixWidth are dropped.
 */
fun List<CreateBrabeRioCharacterModel>.toCharacterModels(showAllCover: Boolean = ManagerLocator.getSettingManager().isShowAllCoverEnabled): List<BrabeRioCharacterModel> {
    return map {
        BrabeRioCharacterModel(
            id = it.id,
            name = it.name,
            description = it.description,
            imageUrl1X = it.imageUrl1X,
            imageUrl2X = it.imageUrl2X,
            unPromotedCoverType = it.unPromotedCoverType,
            isHidden = it.isHidden,
            thumbnailEdition = it.thumbnailEdition,
            isShowAllCoverSettingEnabled = showAllCover,
        )
    }
}
