package com.lansalix.data;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SysUtils {
	/** 32 lower-case hex digits, as the server keeps passwords. */
	public static String MD5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Rounded to two decimals. */
	public static double Scale(double value) {
		return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
	}

	/** The device code in a scanned text: what follows the last '/' or '=', else the whole text. */
	public static String getDevCode(String text) {
		return text.substring(Math.max(text.lastIndexOf('/'), text.lastIndexOf('=')) + 1);
	}
}
