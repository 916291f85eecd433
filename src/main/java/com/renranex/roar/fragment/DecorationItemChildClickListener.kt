package com.renranex.roar.fragment

/**
 * The item-child click listener of a decoration page with an animation preview: the car page's.
 */
typealias DecorationItemChildClickListener = CarDecorationItemChildClickListener
