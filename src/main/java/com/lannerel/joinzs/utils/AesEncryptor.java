/*
 * Encrypts a string with AES in CBC mode and returns the result as Base64 text. The cipher is
 * requested with NoPadding, so the plaintext bytes are padded with zero bytes by hand up to a
 * multiple of the block size. encrypt applies the fixed key and IV literals to a uid.
 */
package com.lannerel.joinzs.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesEncryptor {

    //加密方法
    public static String encryptWithKey(String key, String ivParameter, String token) {
        try {
            Cipher cip = Cipher.getInstance("AES/CBC/NoPadding");
            //设置为0补码
            int blockSize = cip.getBlockSize();//获取AES加密数据块大小（16字节）
            //计算需要填充长度
            byte[] dataBytes = token.getBytes();
            // Example with the 16-byte block: a 20-byte token grows to 20 + (16 - 4) = 32 bytes. A
            // 16-byte token stays at 16.
            int plaintextLength = dataBytes.length;
            //如果明文长度不是blockSize的整数倍
            if (plaintextLength % blockSize != 0) {
                //计算填充后的明文长度
                plaintextLength = plaintextLength + (blockSize - (plaintextLength % blockSize));
            }
            //创建填充后长度的数组
            byte[] plaintext = new byte[plaintextLength];
            //数组放上原来的数据
            System.arraycopy(dataBytes, 0, plaintext, 0, dataBytes.length);

            // getBytes uses the platform default charset. AES needs a 16-, 24- or 32-byte key and
            // a 16-byte IV; otherwise init throws and the method returns null.
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), "AES");
            cip.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(ivParameter.getBytes()));
            byte[] res = cip.doFinal(plaintext);
            // Flag 0 is Base64.DEFAULT.
            return Base64.encodeToString(res, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception, including one raised by a null argument, ends here with null.
        return null;
    }

    public static String encrypt(String uid) {
        return encryptWithKey("AES_KEY_16_BYTES", "AES_IV_16_BYTES_", uid);
    }
}
