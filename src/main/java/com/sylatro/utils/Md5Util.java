/*
 * Hex-encoded MD5 of a string's bytes: md5Hex computes the digest and passes the 16-byte result to
 * toHex, and md5Safe wraps it to return null instead of throwing.
 */
package com.sylatro.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

	private static void appendHexByte(byte b, StringBuffer buf) {
		// Writes the high nibble first, e.g. byte 0xF3 gives "f" then "3". Masking before the
		// shift keeps negative bytes in the range 0–15.
		buf.append(HEX_CHARS[(b & 0xf0) >> 4]);
		buf.append(HEX_CHARS[b & 0x0f]);
	}

	private static char[] HEX_CHARS = { '0', '1', '2', '3', '4', '5', '6', '7',
			'8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	private static String toHex(byte[] bytes) {
		return toHexRange(bytes, 0, bytes.length);
	}

	private static String toHexRange(byte[] bytes, int start, int count) {
		StringBuffer buf = new StringBuffer(count * 2);
		for (int i = start; i < count + start; i++) {
			appendHexByte(bytes[i], buf);
		}
		return buf.toString();
	}

	public static String md5Safe(String str) {
		try {
			return md5Hex(str);
		} catch (Exception e) {
		    // Any exception, including one caused by a null str, is logged and mapped to null.
		    AppLogger.warnMessage(e.toString());
			return null;
		}
	}

	/**
	 * str的md5码
	 * 
	 * @return 返回由16进制字符组成的32长度的摘要值
	 */
	public static String md5Hex(String str) throws NoSuchAlgorithmException {
		MessageDigest digest = MessageDigest.getInstance("MD5");
		// getBytes uses the platform default charset, so non-ASCII input can hash differently
		// under different charsets.
		digest.update(str.getBytes());
		return toHex(digest.digest());
	}

}
