/*
 * Encrypts and decrypts text with RSA and PKCS#1 v1.5 padding. Base64 key strings are first parsed
 * into key objects. encrypt turns UTF-8 text into Base64 ciphertext with a public key, and decrypt
 * reverses this with a private key. Both pass their bytes through doCipherInBlocks, which splits
 * input longer than one RSA block into chunks and joins the outputs, so ciphertext must be
 * decrypted on the same block boundaries it was made with.
 */
package com.fenrevel.market.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaCipher {
    public static final String RSA_KEY_BASE64 = "YOUR_RSA_PRIVATE_KEY_BASE64";
    public static final String CHARSET = "UTF-8";
    public static final String ALGORITHM = "RSA";

    /**
     * 将Base64编码后的公钥转换成PublicKey对象
     */
    public static RSAPublicKey parsePublicKey(String pubKeyStr)
            throws NoSuchAlgorithmException, InvalidKeySpecException {
        //base64编码的公钥
        RSAPublicKey publicKey = null;
        KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM);
        // The string must be Base64 of an X.509 SubjectPublicKeyInfo structure; other formats
        // raise InvalidKeySpecException.
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(Base64.decode(pubKeyStr, Base64.DEFAULT));
        publicKey = (RSAPublicKey) keyFactory.generatePublic(x509KeySpec);
        return publicKey;
    }

    /**
     * 用公钥将明文字符串加密，返回Base64编码的密文
     * 加密算法“RSA/ECB/PKCS1Padding”
     */
    public static String encrypt(String plainText, RSAPublicKey publicKey) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // Passing the modulus bit length makes the block size follow the key, for example 2048
            // bits.
            return Base64.encodeToString(
                    doCipherInBlocks(cipher, Cipher.ENCRYPT_MODE, plainText.getBytes(CHARSET), publicKey.getModulus().bitLength()),
                    Base64.DEFAULT);
        } catch (Exception e) {
            throw new RuntimeException(
                    "加密字符串时遇到异常", e);
        }
    }

    /**
     * 将Base64编码后的私钥转换成PrivateKey对象
     */
    public static RSAPrivateKey parsePrivateKey(String priKeyStr)
            throws NoSuchAlgorithmException, InvalidKeySpecException {
        RSAPrivateKey privateKey = null;
        KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM);
        // Expects Base64 of a PKCS#8 encoded private key.
        PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(Base64.decode(priKeyStr, Base64.DEFAULT));
        privateKey = (RSAPrivateKey) keyFactory.generatePrivate(priPKCS8);
        return privateKey;
    }

    /**
     * 用私钥将Base64编码的密文解密成明文
     * 解密算法“RSA/ECB/PKCS1Padding”
     */
    public static String decrypt(String cipherText, RSAPrivateKey privateKey) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            return new String(
                    doCipherInBlocks(cipher, Cipher.DECRYPT_MODE, Base64.decode(cipherText, Base64.DEFAULT), privateKey.getModulus().bitLength()),
                    CHARSET);
        } catch (Exception e) {
            throw new RuntimeException(
                    "解密字符串[" + cipherText + "]时遇到异常", e);
        }
    }

    /**
     * 按密钥长度分块加解密，加密时每块需留出11字节的填充
     */
    private static byte[] doCipherInBlocks(Cipher cipher, int mode, byte[] bytes, int key_size) {
        // Decrypt blocks are a full modulus length, and encrypt blocks leave 11 bytes for padding.
        // With a 2048-bit key, that is 256 and 245 bytes; 500 plaintext bytes split into 245, 245
        // and 10 and produce 768 ciphertext bytes.
        int maxBlock = 0;
        if (mode == Cipher.DECRYPT_MODE) {
            maxBlock = key_size / 8;
        } else {
            maxBlock = key_size / 8 - 11;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offSet = 0;
        byte[] buff;
        int i = 0;

        try {
            while (bytes.length > offSet) {
                if (bytes.length - offSet > maxBlock) {
                    // Each doFinal completes one block and resets the cipher, so the same instance
                    // handles the next chunk.
                    buff = cipher.doFinal(bytes, offSet, maxBlock);
                } else {
                    buff = cipher.doFinal(bytes, offSet, bytes.length - offSet);
                }
                out.write(buff, 0, buff.length);
                i++;
                // The next offset is the number of blocks done times the block size. Empty input
                // skips the loop and returns an empty array.
                offSet = i * maxBlock;
            }
        } catch (Exception e) {
            throw new RuntimeException("加解密阀值为[" + maxBlock + "]的数据时发生异常", e);
        }
        byte[] resultBytes = out.toByteArray();
        try {
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return resultBytes;
    }

}
