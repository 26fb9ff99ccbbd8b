package com.galdaro.commonsdk.utils;

/**
 * Phone number checks.
 */
public class PhoneUtils {

    /** A mainland mobile number: 11 digits, 1 then 3–9. */
    public static boolean isValidPhone(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }
}
