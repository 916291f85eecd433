package unnamed

import android.view.View

/**
 * A tap on a header button: the button that was tapped.
 */
class ClickEvent(val view: View)
