/*
 * Decodes standard Base64 text to bytes; malformed input makes the JDK decoder throw
 * IllegalArgumentException.
 */
package CS.System;

import java.util.Base64;

public class Convert {
	public static byte[] FromBase64String(String s) {
		return Base64.getDecoder().decode(s);
	}
}
