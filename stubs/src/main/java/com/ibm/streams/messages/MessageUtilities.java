/* Stand-in for the streams message catalog access (com.ibm.streams.messages.MessageUtilities): formats a key's text with its arguments. */
package com.ibm.streams.messages;

import java.text.MessageFormat;

public class MessageUtilities {

	public static String getMessage(StreamsCLIMessagesKey.Key key, String... args) {
		return MessageFormat.format(key.getText(), (Object[]) args);
	}
}
