package com.renranex.roar.ui.rongyun.message;

import io.rong.imlib.model.MessageContent;

/**
 * The app's private message: a red packet expired.
 */
public class RCRPacketExpiresMsg extends MessageContent {
}
