/*
 * Verifies each EncryptHelper output by decrypting it separately with DES/CBC/PKCS5Padding, using
 * the known key bytes as both the key and the IV.
 */
package com.jx.blackface.tools.blackTrack.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.URLEncoder;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

import org.junit.Test;

public class EncryptHelperTest {

	/** 按 desEncrypt 的密钥和向量解密十六进制密文 */
	static String decrypt(String hex, String key) throws Exception {
		// Takes two hex digits per byte, so the hex length must be even.
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes("UTF-8"))),
				new IvParameterSpec(key.getBytes("UTF-8")));
		return new String(cipher.doFinal(bytes), "UTF-8");
	}

	static String encoded(String source) throws Exception {
		return URLEncoder.encode(source, "utf-8").toLowerCase();
	}

	@Test
	public void md5Encrypt() {
		assertEquals("900150983cd24fb0d6963f7d28e17f72", EncryptHelper.md5Encrypt("abc"));
	}

	@Test
	public void desEncrypt() throws Exception {
		String cipherText = EncryptHelper.desEncrypt("Hello World/中", "12345678");
		assertTrue(cipherText.matches("[0-9A-F]+"));
		// desEncrypt is expected to URL-encode the text, lowercase the result and encrypt it, then
		// emit uppercase hex.
		assertEquals(encoded("Hello World/中"), decrypt(cipherText, "12345678"));
	}

	@Test
	public void desKeyLengthEncryptSwapsTheHalves() throws Exception {
		String odd = EncryptHelper.desKeyLengthEncrypt("abc");
		int half = odd.length() / 2;
		assertTrue(Character.toString(odd.charAt(half)).matches("[0-9A-Z]"));
		// For odd-length input the output is the second ciphertext half, one marker character,
		// then the first half. Joining the halves around the marker in the other order restores
		// the ciphertext.
		assertEquals("abc", decrypt(odd.substring(half + 1) + odd.substring(0, half), "ODD_KEY_"));
		String even = EncryptHelper.desKeyLengthEncrypt("abcd");
		half = even.length() / 2;
		// Even-length input has no marker, only the two halves swapped.
		assertEquals("abcd", decrypt(even.substring(half) + even.substring(0, half), "EVEN_KEY"));
		// Empty input gives empty output.
		assertEquals("", EncryptHelper.desKeyLengthEncrypt(""));
	}

	@Test
	public void desKeyRandomEncrypt() throws Exception {
		String cipherText = EncryptHelper.desKeyRandomEncrypt("Text", "secret");
		// The leading digit i picks an 8-character key from the lowercase MD5 hex of the secret,
		// at indexes 5+i to 12+i; for example, i=2 takes indexes 7 to 14. The encrypted text
		// itself begins with i and that key.
		int i = cipherText.charAt(0) - '0';
		String key = EncryptHelper.md5Encrypt("secret").toLowerCase().substring(5 + i, 13 + i);
		assertEquals(encoded(i + key + "Text"), decrypt(cipherText.substring(1), key));
	}

}
