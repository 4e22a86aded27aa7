/*
 * Decrypts Base64 text with AES, using a key made from a string's bytes, and decrypt decodes the
 * result as UTF-8. Any decoding or cipher failure is printed, and decryptToBytes returns null.
 */
package com.ellanix.tdtonline.storage;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesDecryptor {
	Cipher cipher = null;
	private SecretKeySpec keySpec = null;
	private byte[] key = null;

	public AesDecryptor(String key) throws IllegalArgumentException
	{
		this.key = key.getBytes();
	}

	public String decrypt(String base64EncodedCipherText)
	{
	    return new String(decryptToBytes(base64EncodedCipherText), Charset.forName("UTF-8"));
	}

	protected byte[] decryptToBytes(String encText)
    {
    	byte[] cipherbytes = null;
		try
		{			
			cipher = Cipher.getInstance("AES");
	        // AES accepts only 16, 24 or 32 byte keys. Any other length makes init throw, and the
	        // catch turns that into a null result.
	        keySpec = new SecretKeySpec(key, "AES");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			cipherbytes = cipher.doFinal(Base64.decode(encText.getBytes(), Base64.DEFAULT));
			
		} catch (Exception e)
		{	
			e.printStackTrace();
		}  
		return cipherbytes;
    }
}
