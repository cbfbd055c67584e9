/*
 * Tag kinds as singleton objects, each exposing a fixed integer value from 0 (NotAssigned) to 4
 * (HideFromUser). The interface is not sealed, so a when over it needs an else branch.
 */
package com.dorvoza.readawrite.business.articles.model

interface TagType {
    val value: Int

    object NotAssigned : TagType {
        override val value: Int get() = 0
    }

    object Normal : TagType {
        override val value: Int get() = 1
    }

    object FanFic : TagType {
        override val value: Int get() = 2
    }

    object SubCategory : TagType {
        override val value: Int get() = 3
    }

    object HideFromUser : TagType {
        override val value: Int get() = 4
    }
}
