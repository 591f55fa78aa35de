/*
 * Signs a request. It sorts a copy of the "k=v" strings, joins them with "&", and returns the MD5
 * hash as 32 lowercase hex digits.
 */
package com.elrobex.box.http;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

/**
 * Request signing: the "k=v" pairs, sorted and joined with "&", hashed with MD5.
 */
public class EncryptionUtils {

    public static String addSign(String... kv) {
        // The copy keeps the caller's varargs array in its own order.
        String[] pairs = kv.clone();
        // Example: addSign("b=2", "a=1") hashes the string "a=1&b=2".
        Arrays.sort(pairs);
        String joined = String.join("&", pairs);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(joined.getBytes(StandardCharsets.UTF_8));
            // %032x puts back the leading zeros that BigInteger drops.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
