/*
 * Orders gift SVGA messages by ascending typeCoins. Every compared item must be a
 * Message.GiftSvgaData, or the cast throws.
 */
package com.renranex.roar.utils

import com.renranex.roar.entity.Message
import unnamed.ComparisonUtils
import java.util.Comparator

class GiftSvgaDataTypeCoinsComparator<T> : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {

        return ComparisonUtils.compareValues((o1 as Message.GiftSvgaData).typeCoins, (o2 as Message.GiftSvgaData).typeCoins)
    }

}
