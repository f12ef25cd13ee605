package com.renterix.core.encrypt;

/**
 * Implementations turn a string into encoded text with encrypt and turn it back with decrypt.
 */
public interface IEncrypt {

    /**
     * @method 加密方法
     * @params 待加密的字符
     * @return 返回加密后的字符
     */
    String encrypt(String plainText);

    /**
     * @method 解密方法
     * @params 待解密的字符
     * @return 返回解密后的字符
     */
    String decrypt(String encodeText);

}
