package com.renranex.roar.ui.rongyun.message;

import io.rong.message.TextMessage;

/**
 * The app's private message with a notice about an escort order.
 */
public class RCCustomEscortNoticeMsg extends TextMessage {
}
