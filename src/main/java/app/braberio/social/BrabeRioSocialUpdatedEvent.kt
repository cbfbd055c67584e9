package app.braberio.social

import com.dorvoza.readawrite.ui.braberio.BrabeRioSocialItemModel

class BrabeRioSocialUpdatedEvent(val data: BrabeRioSocialItemModel?)
