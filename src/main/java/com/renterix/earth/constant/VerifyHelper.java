package com.renterix.earth.constant;

/**
 * Checks for user input.
 */
public final class VerifyHelper {

    /**
     * A Chinese mobile number: 11 digits starting with 1.
     */
    public static boolean verifyMobile(String mobile) {
        return mobile.matches("1\\d{10}");
    }
}
