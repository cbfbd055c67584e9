/*
 * The wire form of a trophy as the trophy API returns it. Every field is nullable, and
 * TrophyDataKt fills in defaults for the fields it maps.
 */
package com.dorvoza.readawrite.dataaccess.webservice.trophyapi

import java.util.Date

/**
 * trophy_child nests the same type, but only the top level's list is mapped, and it becomes
 * TrophyChild.
 */
class TrophyData(
    val trophy_id : Int?,
    val trophy_name : String?,
    val trophy_description : String?,
    val trophy_full_description : String?,
    val trophy_type : String?,
    val trophy_subtype : String?,
    val trophy_level : Int?,
    val parent_id : Int?,
    val deleted : Int?,
    val create_date : Date?,
    val get_date : Date?,
    val trophy_thumbnail_path : String?,
    val trophy_color : List<String>?,
    val trophy_image_path : String?,
    val trophy_child : List<TrophyData>?,
    val trophy_max_level : Int?,
    val child_id : Int?,
    val trophy_edition : Int?,
    val trophy_order : Int?
)
