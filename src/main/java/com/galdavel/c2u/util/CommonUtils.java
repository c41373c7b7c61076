/*
 * Static helpers for byte and string handling: converting between an int and four big-endian
 * bytes, reading such an int from a stream, copying a byte range, making a hyphen-free random
 * UUID, and masking a string for display. int2ByteArray writes exactly the layout that
 * byteArray2Int reads back.
 */
package com.galdavel.c2u.util;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

public class CommonUtils {

	@SuppressWarnings("unused")
	private static final String TAG = "CommonUtils";

	/**
	 * 字节数组转Integer
	 * 
	 * @param src
	 * @return
	 */
	public static int byteArray2Int(byte[] src) {
		if (src == null || src.length != 4) {
			throw new IllegalArgumentException(
					"The byte arrays length must be 4 !");
		}
		int value = 0;
		// src[0] is the most significant byte. Masking with 0xFF stops sign extension, so byte -1
		// adds 255 rather than -1. For example, {0,0,1,2} gives 256 + 2 = 258.
		value += (src[0] & 0xFF) << 24;
		value += (src[1] & 0xFF) << 16;
		value += (src[2] & 0xFF) << 8;
		value += (src[3] & 0xFF) << 0;
		return value;
	}

	/**
	 * 将src中的从begin位置开始的length长度的字节数组剪切并返回
	 * 
	 * @param src
	 * @param begin
	 * @param length
	 * @return
	 */
	public static byte[] cutByteArray(byte[] src, int begin, int length) {
		if (src == null || src.length == 0) {
			throw new IllegalArgumentException("The src can not be null!");
		}
		if (begin >= src.length || begin < 0) {
			throw new IllegalArgumentException("The begin position error !");
		}
		// A zero length is accepted and returns an empty array, but begin must still index an
		// existing byte.
		if ((length > (src.length - begin)) || (length < 0)) {
			throw new IllegalArgumentException("The length error!");
		}
		byte[] dst = new byte[length];
		System.arraycopy(src, begin, dst, 0, length);
		return dst;
	}

	public static String getUUID() {
		String uuid = UUID.randomUUID().toString();

		// The canonical form has hyphens at indices 8, 13, 18 and 23, and the five substrings keep
		// the 32 hex digits around them.
		StringBuffer uuidBuilder = new StringBuffer(uuid.substring(0, 8));
		uuidBuilder.append(uuid.substring(9, 13));
		uuidBuilder.append(uuid.substring(14, 18));
		uuidBuilder.append(uuid.substring(19, 23));
		uuidBuilder.append(uuid.substring(24));
		return uuidBuilder.toString();
	}

	public static String hide(String str) {
		if (str == null) {
			return null;
		} else if (str.length() > 3) {
			// Strings of four or more characters keep their first two and last two, so "abcdef"
			// becomes "ab***ef". Three characters give "ab***c", two give "a***b" and one gives
			// "a***".
			return String.valueOf(str.charAt(0)) + str.charAt(1) + "***"
					+ str.charAt(str.length() - 2)
					+ str.charAt(str.length() - 1);
		} else if (str.length() > 2) {
			return String.valueOf(str.charAt(0)) + str.charAt(1) + "***"
					+ str.charAt(str.length() - 1);
		} else if (str.length() > 1) {
			return String.valueOf(str.charAt(0)) + "***"
					+ str.charAt(str.length() - 1);
		} else if (str.length() == 1) {
			return str + "***";
		} else {// 长度为0
			return "";
		}
	}

	/**
	 * 整型转4字节数组
	 * 
	 * @param value
	 * @return
	 */
	public static byte[] int2ByteArray(int value) {
		byte[] data = new byte[4];
		data[0] = (byte) ((value >> 24) & 0xFF);
		data[1] = (byte) ((value >> 16) & 0xFF);
		data[2] = (byte) ((value >> 8) & 0xFF);
		data[3] = (byte) ((value >> 0) & 0xFF);
		return data;
	}

	/**
	 * 读取一个完整的integer
	 * 
	 * @param ins
	 * @return
	 * @throws IOException
	 */
	public static int readInteger(InputStream ins) throws IOException {
		byte[] buffer = new byte[4];
		int offset = 0;
		while (offset < 4) {
			// read may return fewer bytes than asked, so the loop keeps filling from offset until
			// four have arrived. A negative count means end of stream and becomes an EOFException.
			int count = ins.read(buffer, offset, 4 - offset);
			if (count < 0) {
				throw new EOFException("stream ended after " + offset + " of 4 bytes");
			}
			offset += count;
		}
		return byteArray2Int(buffer);
	}

}
