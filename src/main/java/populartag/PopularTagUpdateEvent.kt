package populartag

/**
 * Posted on the event bus once the pinned tags of a store category are saved. type() is the
 * setting's kind: 1 normal tags, 2 fan tags, 3 sub categories.
 */
class PopularTagUpdateEvent(private val settingType: Int) {
    fun type(): Int = settingType
}
