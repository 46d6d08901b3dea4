/*
 * Exposes one int constant; loading compiles a decoded pattern and discards it.
 */
package app.util;

import app.strings.StringDecoder;

import java.util.regex.Pattern;

public final class Patterns {

	public static final int DEFAULT_VALUE = 0;

	static {
		Pattern.compile(StringDecoder.decode(288));
	}
}
