/*
 * Encrypts and decrypts strings with a key derived from text; both directions go through
 * secretKey, so the same key text always yields the same 16-byte key.
 */
package com.hz.lib.xutil.security

import android.util.Base64
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * 接口数据的 AES 加解密：密钥为 key 文本 SHA-256 摘要的前 16 字节（AES-128），AES/ECB/PKCS5Padding，
 * 密文为 Base64 文本。
 */
object AesUtils {

    /** data 为服务端下发的密文（Base64 文本），返回明文。 */
    @JvmStatic
    fun decrypt(data: Any?, key: String): String {
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, secretKey(key))
        return String(cipher.doFinal(Base64.decode(data.toString(), Base64.DEFAULT)), Charsets.UTF_8)
    }

    /** 上报数据的加密，与 [decrypt] 互逆：返回 Base64 文本（不换行）。 */
    @JvmStatic
    fun encrypt(data: String, key: String): String {
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, secretKey(key))
        // Example: 16 bytes of UTF-8 input pad to 32 bytes of ciphertext, which encode as 44
        // Base64 characters.
        return Base64.encodeToString(cipher.doFinal(data.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }

    /**
     * toByteArray uses UTF-8, and copyOf(16) keeps the first half of the 32-byte digest.
     */
    private fun secretKey(key: String) =
        SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(key.toByteArray()).copyOf(16), "AES")
}
