package com.quavoza.kingkongcar.utils;

/**
 * 车架号(VIN)校验: 17 characters of A-Z and 0-9 without I, O and Q, whose 9th character is the
 * check digit (0-9 or X) of the weighted sum of the others (ISO 3779 / GB 16735).
 */
public class VinUtil {

    private static final int[] WEIGHTS = {8, 7, 6, 5, 4, 3, 2, 10, 0, 9, 8, 7, 6, 5, 4, 3, 2};

    public static boolean isValidVin(String vin) {
        if (vin == null) {
            return false;
        }
        String v = vin.trim().toUpperCase();
        if (!v.matches("[A-HJ-NPR-Z0-9]{17}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += value(v.charAt(i)) * WEIGHTS[i];
        }
        int check = sum % 11;
        return v.charAt(8) == (check == 10 ? 'X' : (char) ('0' + check));
    }

    /** The letters' values: A-H 1-8, J-N 1-5, P 7, R 9, S-Z 2-9. */
    private static int value(char c) {
        if (c >= '0' && c <= '9') {
            return c - '0';
        }
        return "12345678012345070923456789".charAt(c - 'A') - '0';
    }
}
