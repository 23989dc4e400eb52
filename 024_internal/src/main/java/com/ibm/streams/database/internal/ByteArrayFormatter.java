package com.ibm.streams.database.internal;

public class ByteArrayFormatter {

	public static final String IBM_COPYRIGHT = " Licensed Materials-Property of IBM                               5724-Y95                                                         (C) Copyright IBM Corp.  2009, 2011    All Rights Reserved.      US Government Users Restricted Rights - Use, duplication or      disclosure restricted by GSA ADP Schedule Contract with          IBM Corp.                                                                                                                        ";

	/**
	 * Converts the incoming byte array to a string, each byte is represented
	 * with its hexadecimal value.
	 * 
	 * @param ba
	 *            - the byte array
	 * @return - the hexadecimal representation of the byte array
	 */
	public static String byteArrayToString(byte[] ba) {
		// A null array throws NullPointerException; an empty array gives an empty string.
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < ba.length; i++) {
			byte b = ba[i];
			byte highBits = (byte) (b & 0xF0);
			highBits >>= 4;
			// The shift sign-extends when the top bit is set, so the mask is needed. For example,
			// 0xA5 masks to (byte)0xA0 = -96, shifts to -6, and masks back to 10, giving 'a'.
			highBits &= 0xf;
			sb.append(numToChar(highBits));
			byte lowBits = (byte) (b & 0x0F);
			sb.append(numToChar(lowBits));
		}
		return sb.toString();
	}

	/**
	 * Converts the incoming string to a byte array. The string should contain
	 * the hexadecimal representation of each character. This method assumes the
	 * hexadecimal characters are in sequence so the first character represents
	 * the high bits of the first byte and the second character represents the
	 * low bits of the first byte and so on.
	 * 
	 * @param s
	 *            - the string of hexadecimal representations.
	 * @return - byte array containing the same bytes.
	 */
	public static byte[] stringToByteArray(String s) {
		char[] ca = s.toCharArray();
		// An odd-length string gets one extra byte holding the last digit as its low nibble, so
		// "abc" gives {0xab, 0x0c}.
		int len = ca.length / 2;
		if (ca.length % 2 > 0)
			len++;
		byte[] ba = new byte[len];
		for (int i = 0, index = 0; i < ca.length; i++, i++, index++) {
			if (i + 1 < ca.length) {
				byte b = charsToByte(ca[i], ca[i + 1]);
				ba[index] = b;
			} else {
				byte b = charToByte(ca[i]);
				ba[index] = b;
			}
		}
		return ba;
	}

	private static byte charsToByte(char c1, char c2) {
		byte b1 = charToByte(c1);
		b1 <<= 4;
		byte b2 = charToByte(c2);
		return (byte) (b1 + b2);
	}

	private static byte charToByte(char c) {
		// Characters that are not hex digits map to 0 without any error.
		byte b = 0;
		if (c >= '0' && c <= '9') {
			b = (byte) (c - '0');
		} else if (c >= 'a' && c <= 'f') {
			b = (byte) (c - 'a' + 10);
		} else if (c >= 'A' && c <= 'F') {
			b = (byte) (c - 'A' + 10);
		}
		return b;
	}

	/**
	 * Expects 0 to 15. Always emits lowercase letters, which charToByte reads back in either case.
	 */
	private static char numToChar(byte b) {
		char c = '0';
		if (b <= 9)
			c = (char) ('0' + b);
		else
			c = (char) ('a' + (b - 10));
		return c;
	}

}
