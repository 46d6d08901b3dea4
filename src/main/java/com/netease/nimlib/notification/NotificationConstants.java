/*
 * Holds the four channel ids used by the channel factories, the lookups and MessageNotifier's
 * channel choice.
 */
package com.netease.nimlib.notification;

public final class NotificationConstants {
	static final String MESSAGE_CHANNEL_ID = "nim_message_channel_001";
	static final String SILENT_CHANNEL_ID = "nim_message_channel_002";
	static final String RING_CHANNEL_ID = "nim_message_channel_003";
	static final String VIBRATE_CHANNEL_ID = "nim_message_channel_004";
}
