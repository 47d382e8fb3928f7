/*
 * Computes the lowercase hexadecimal MD5 digest of a string.
 */
package com.ixmero.framework.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Util {
	/** The hex MD5 digest of the text's UTF-8 bytes. */
	public static String md5(String text) throws NoSuchAlgorithmException {
		byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
		StringBuilder hex = new StringBuilder();
		for (byte b : digest) {
			// b & 0xff makes the byte unsigned and %02x pads it to two digits, so 0x0a gives 0a
			// and the result is always 32 characters.
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString();
	}
}
