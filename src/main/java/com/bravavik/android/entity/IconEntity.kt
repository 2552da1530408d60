/*
 * Multi-type adapter item: itemType picks the view type and icon is an optional drawable.
 */
package com.bravavik.android.entity

import androidx.annotation.DrawableRes
import com.chad.library.adapter.base.entity.MultiItemEntity

class IconEntity(override val itemType: Int) :MultiItemEntity {
    var name = ""

    /**
     * 资源ID
     */
    @DrawableRes
    var icon:Int?=null
}
