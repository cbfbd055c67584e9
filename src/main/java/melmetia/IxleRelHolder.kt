package melmetia

import com.dorvoza.readawrite.ui.publisher.IxleRel

/**
 * Holds a single author trophy for one row of the list.
 */
class IxleRelHolder(
    val ixleRel: IxleRel,
)
