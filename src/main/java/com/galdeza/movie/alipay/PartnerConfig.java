/*
 * Static string constants for the Alipay payment integration: partner and seller identifiers, the
 * merchant RSA private key, the Alipay RSA public key and the plugin package file name.
 */
package com.galdeza.movie.alipay;

/**
 * Every member is a public static final field read directly by name, and the class has no
 * behaviour.
 */
public class PartnerConfig {

	/**
	 * 合作身份者id
	 */
	public static final String PARTNER = "YOUR_PARTNER_ID";

	/**
	 * 收款支付宝账号
	 */
	public static final String SELLER = "YOUR_PARTNER_ID";

	/**
	 * 商户私钥
	 */
	public static final String RSA_PRIVATE = "YOUR_RSA_PRIVATE_KEY";

	/**
	 * 支付宝公钥
	 */
	public static final String RSA_ALIPAY_PUBLIC = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCEgOtWQq7LSUEHuqIEo4lkq3DgcR6Ee5Od3JPy RrLC0SEq8GlywtipnP29kxwZXE5VaZwM/paMP7guYa9qLPoDJ+xXf/KoGoSuriCki2cp6Sp/LSxu Xd3CplmMBC/pCbh1mN5N+o4ZMA6QgfSNFNttUR2c1e/G9UekqGXFVZ2XPwIDAQAB";

	/**
	 * 支付宝控件名字
	 */
	public static final String ALIPAY_PLUGIN_NAME = "alipay_plugin_20120428msp.apk";
}
