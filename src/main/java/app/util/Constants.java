/*
 * Exposes one int constant; loading the class calls StringDecoder.decode on indices 256 to 263 and
 * discards every result.
 */
package app.util;

import app.strings.StringDecoder;

public final class Constants {

	public static final int DEFAULT_VALUE = 0;

	static {
		StringDecoder.decode(256);
		StringDecoder.decode(257);
		StringDecoder.decode(258);
		StringDecoder.decode(259);
		StringDecoder.decode(260);
		StringDecoder.decode(261);
		StringDecoder.decode(262);
		StringDecoder.decode(263);
	}

}
