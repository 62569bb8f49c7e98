package com.ok100.okreader.utils;

import com.ok100.okreader.model.remote.BookApi;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding 加解密, 密文为 Base64 文本。
 * 密钥和向量统一用 BookApi.sKey / BookApi.sIv (与服务器约定的同一个密钥),
 * 调用处传入的 key 参数不再使用。
 */
public class AEScbcUtil {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    /**
     * 解密服务器返回的加密 data
     *
     * @param data Base64 密文
     * @param key  调用处的占位参数, 实际使用 BookApi.sKey
     */
    public static String Decrypt(String data, String key) throws Exception {
        byte[] encrypted = Base64.getMimeDecoder().decode(data);
        byte[] original = cipher(Cipher.DECRYPT_MODE).doFinal(encrypted);
        return new String(original, StandardCharsets.UTF_8);
    }

    /**
     * 加密, 结果为 Base64 文本 (服务器下发加密 data 用同一方式)
     */
    public static String Encrypt(String data) throws Exception {
        byte[] encrypted = cipher(Cipher.ENCRYPT_MODE).doFinal(data.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(encrypted);
    }

    private static Cipher cipher(int mode) throws Exception {
        SecretKeySpec keySpec = new SecretKeySpec(BookApi.sKey.getBytes(StandardCharsets.UTF_8), "AES");
        IvParameterSpec ivSpec = new IvParameterSpec(BookApi.sIv.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, keySpec, ivSpec);
        return cipher;
    }
}
