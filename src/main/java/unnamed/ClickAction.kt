package unnamed

/**
 * What a header button of a web page does when tapped.
 */
interface ClickAction {
    fun onClick(event: ClickEvent)
}
