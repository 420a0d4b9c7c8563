package com.garsatro.common.encrypt;

/**
 * RSA 公钥（publickey）用来加密，只有私钥（privatekey）能够解密 （公钥一般给别人加密）
 * RSA 私钥（privatekey）用来加密，只有公钥（publickey）能够解密 （私钥用来签名）
 */
public class RSA {

}
