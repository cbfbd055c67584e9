package melmetia

import com.dorvoza.readawrite.ui.publisher.IxleRel

/**
 * Wraps one list of author trophies so it can be passed as a single value.
 */
internal class IxleRelList(
    val ixleRelList: List<IxleRel>,
)
