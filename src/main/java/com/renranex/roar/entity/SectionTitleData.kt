package com.renranex.roar.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.renranex.roar.fragment.RecommandFragment

/**
 * A section header of the room lists (recommend and favourite pages), optionally with a "more"
 * link. Callers set itemType to show other header-like rows (open-room entry, expand row), so it
 * is a plain field next to getItemType.
 */
class SectionTitleData : MultiItemEntity {
    @JvmField
    var itemType: Int = RecommandFragment.SECTION_TYPE

    /**
     * Module id of a server-configured section; null for the app's own sections.
     */
    var id: String? = null

    var title: String? = null
    var subTitle: String? = null

    /**
     * Whether the section has a "查看更多" page.
     */
    var isMore: Boolean = false

    /**
     * The list the "more" page shows; 0 or less for none.
     */
    var moreType: Int = 0

    /**
     * Icon URL shown beside a server section's title.
     */
    var rightIcon: String? = null

    /**
     * Title colour of a server section with an icon.
     */
    var color: Int = 0

    override fun getItemType(): Int = itemType
}
