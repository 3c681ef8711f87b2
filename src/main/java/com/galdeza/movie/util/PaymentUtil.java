package com.galdeza.movie.util;

import android.util.Base64;

import com.galdeza.movie.alipay.PartnerConfig;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * The merchant's side of an Alipay order: its settings (PartnerConfig), its RSA signature and its
 * trade number.
 */
public class PaymentUtil {

    public static boolean checkInfo() {
        return PartnerConfig.PARTNER.length() > 0 && PartnerConfig.SELLER.length() > 0;
    }

    public static String getSignType() {
        return "sign_type=\"RSA\"";
    }

    /** Signs the order with the merchant's private key (PKCS#8, Base64), SHA1 with RSA. */
    public static String sign(String signType, String content) throws GeneralSecurityException {
        Signature signer = Signature.getInstance("SHA1WithRSA");
        signer.initSign(KeyFactory.getInstance("RSA").generatePrivate(
                new PKCS8EncodedKeySpec(Base64.decode(PartnerConfig.RSA_PRIVATE, Base64.DEFAULT))));
        signer.update(content.getBytes(java.nio.charset.Charset.forName("UTF-8")));
        return Base64.encodeToString(signer.sign(), Base64.NO_WRAP);
    }

    /** The user, the time to the second and a random number, e.g. "12_20161216061500_4711". */
    public static String getOutTradeNo(String uid) {
        return uid + "_" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + "_"
                + new Random().nextInt(10000);
    }
}
