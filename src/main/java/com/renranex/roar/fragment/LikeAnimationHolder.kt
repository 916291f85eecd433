package com.renranex.roar.fragment

/**
 * What holds a like animation and its icon: LikeSvgaCallback.
 */
typealias LikeAnimationHolder = LikeSvgaCallback
