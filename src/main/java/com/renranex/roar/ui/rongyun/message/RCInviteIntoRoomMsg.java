package com.renranex.roar.ui.rongyun.message;

import io.rong.message.TextMessage;

/**
 * The app's private message inviting the receiver into the sender's room; the banner over the room
 * shows it as a text message.
 */
public class RCInviteIntoRoomMsg extends TextMessage {
}
