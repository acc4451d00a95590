/*
 * Hashing and DES helpers that return hex text. md5Encrypt hashes the UTF-8 bytes; desEncrypt
 * URL-encodes and lower-cases the input, encrypts it with DES/CBC using the key's bytes as both
 * key and IV, and returns upper-case hex. Both return null on any exception instead of throwing.
 * The random-key and length-based variants choose a key, call desEncrypt and rearrange its output.
 */
package com.jx.blackface.tools.blackTrack.security;

import com.jx.blackface.tools.blackTrack.utils.StringHelper;

import java.security.MessageDigest;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * <p>
 * 加密助手
 * </p>
 * 
 */
public class EncryptHelper {
	/**
	 * <p>
	 * 将原串转为MD5加密
	 * </p>
	 * 
	 * @param sSource 原串
	 * @return 结果
	 */
	public static String md5Encrypt(String sSource) {
		try {
			MessageDigest oMD5Digester = MessageDigest.getInstance("MD5");
			byte[] sbs = sSource.getBytes("UTF8");
			oMD5Digester.update(sbs);
			byte[] rbs = oMD5Digester.digest();
			return StringHelper.toHexString(rbs);
		} catch (Exception eEx) {
			return null;
		}
	}

	/**
	 * <p>
	 * 将原串转为DES加密
	 * </p>
	 * 
	 * @param sSource 原串
	 * @param sKey 秘钥
	 * @return 结果
	 */
	public static String desEncrypt(String sSource, String sKey) {
		try {
			sSource = StringHelper.urlEncode(sSource, "utf-8").toLowerCase();
			Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
			// DESKeySpec needs at least 8 key bytes and CBC needs an 8-byte IV, so a key whose
			// UTF-8 form is not exactly 8 bytes ends in a caught exception and a null result.
			DESKeySpec desKeySpec = new DESKeySpec(sKey.getBytes("UTF-8"));
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
			SecretKey key = keyFactory.generateSecret(desKeySpec);
			IvParameterSpec iv = new IvParameterSpec(sKey.getBytes("UTF-8"));
			cipher.init(Cipher.ENCRYPT_MODE, key, iv);
			return StringHelper.toHexString(cipher.doFinal(sSource.getBytes("UTF-8"))).toUpperCase();
		} catch (Exception eEx) {
			return null;
		}
	}

	/**
	 * 对字符串进行DES加密，DES密钥为原密钥MD5并转成小写后，从第5+i位起共8个字节的字符串，i为随机生成的0~8
	 * 加密前字符串前面加上i和该密钥，密文前面再加上i
	 */
	public static String desKeyRandomEncrypt(String strString, String strKey) {
		// 取随机数
		Random rd = new Random();
		// i runs from 0 to 8, so the key is the 8 characters at indices 5+i through 12+i of the
		// lower-cased MD5 hex; e.g. i=3 takes indices 8 through 15.
		int i = rd.nextInt(9);
		strKey = md5Encrypt(strKey).toLowerCase().substring(5 + i, 5 + 8 + i);
		// 加密字符串
		return String.valueOf(i) + desEncrypt(String.valueOf(i) + strKey + strString, strKey);
	}

	/**
	 * <p>
	 * 取得DES秘密钥
	 * </p>
	 */
	private static String getDesKey(String encryptStr) {
		String strReturn = "";
		// Both keys are exactly 8 characters, the length desEncrypt needs; the choice depends only
		// on whether the source length is odd.
		if (encryptStr.length() % 2 == 1) {
			strReturn = "ODD_KEY_";
		} else {
			strReturn = "EVEN_KEY";
		}
		return strReturn;
	}

	/**
	 * <p>
	 * 生成随机字符串
	 * </p>
	 * 
	 * @param digit 长度
	 * @return 随机字符串
	 */
	private static String generateCheckCode(int digit) {
		String checkCode = "";
		Random random = new Random();
		for (int i = 0; i < digit; i++) {
			// An even draw becomes a digit from its last decimal place, e.g. 48 gives '8'; an odd
			// draw becomes a letter via number % 26, e.g. 37 gives 'L'.
			int number = random.nextInt(100);
			char code;
			if (number % 2 == 0) {
				code = (char) ('0' + number % 10);
			} else {
				code = (char) ('A' + number % 26);
			}
			checkCode += code;
		}
		return checkCode;
	}

	/**
	 * <p>
	 * 将原串转为长度加密
	 * </p>
	 * 
	 * 按原串长度的奇偶选取密钥进行DES加密，再将密文前后两半对调；
	 * 原串长度为奇数时，两半之间再插入一位随机字符
	 * 
	 * @param source 原字符串
	 * @return 结果
	 */
	public static String desKeyLengthEncrypt(String source) {
		String strReturn = "";
		// Null or empty source returns the empty string.
		if (!StringHelper.isNullOrEmpty(source)) {
			strReturn = desEncrypt(source, getDesKey(source));
			// Swaps the ciphertext halves; e.g. a 32-character result from an odd-length source
			// becomes its last 16 characters, one random character, then its first 16.
			int lengthAverage = strReturn.length() / 2;
			if (source.length() % 2 == 1) {
				strReturn = strReturn.substring(lengthAverage) + generateCheckCode(1) + strReturn.substring(0, lengthAverage);
			} else {
				strReturn = strReturn.substring(lengthAverage) + strReturn.substring(0, lengthAverage);
			}
		}
		return strReturn;
	}
}
