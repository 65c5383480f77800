/*
 * Gathers the message text of every entry ShadowLog holds for the tag, in logging order, so tests
 * can compare call sequences.
 */
package com.synodor;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowLog;

/**
 * What reached a stand-in, read from the messages that it logged under its tag.
 */
public class TestLogs {
	public static List<String> messages(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}
}
