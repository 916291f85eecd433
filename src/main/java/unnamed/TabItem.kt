package unnamed

import com.flyco.tablayout.listener.CustomTabEntity

/**
 * An entry of a CommonTabLayout (MainActivity keeps its bottom tabs as a list of these and hands
 * that list to setTabData), so it is the tab bar's own entry type.
 */
typealias TabItem = CustomTabEntity
