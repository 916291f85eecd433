package com.renranex.roar.ui.dialog

/**
 * The dialogs that [CloseClickListener] closes: the app's bottom dialogs.
 */
typealias CloseableDialog = unnamed.BaseDialog
