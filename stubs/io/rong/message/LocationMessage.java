/*
 * Stands in for LocationMessage of the RongCloud IM SDK (io.rong.message), which is not served: a
 * message that shares a place. The app only tells it apart from other kinds.
 */
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class LocationMessage extends MessageContent {
}
