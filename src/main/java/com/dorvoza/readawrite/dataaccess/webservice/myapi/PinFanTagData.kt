/*
 * Extends PinTagData with a color and a FanTagType, passing the id, name and group to the parent.
 */
package com.dorvoza.readawrite.dataaccess.webservice.myapi

class PinFanTagData(
    targetId: Int?,
    name: String?,
    tagGroupId: Int?,
    val color: String?,
    val type: FanTagType
) : PinTagData(targetId, name, tagGroupId)
