package com.renranex.roar.ui.viewmodule

/**
 * A like or unlike of one moment that the server took.
 */
data class TrendItemBean(val trendId: String, val isLike: Boolean)
