/*
 * Static string helpers for request headers, price and masked display, grouping digits in fours,
 * and plate validation. They also decode Base64 or stream data into images and bytes. The methods
 * share no state.
 */
package com.quavoza.base.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * 把请求头中不允许的字符（控制字符和非 ASCII）转成 \\uXXXX
     */
    public static String encodeStringInfo(String headInfo) {
        if (headInfo == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (char c : headInfo.toCharArray()) {
            if (c <= '\u001f' || c >= '\u007f') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * 价格 "12.50"：整数部分 bigSize，小数部分 smallSize（单位 dp）。只含数字本身，
     * 调用方会把显示的文字再读回成数字（如确认订单的金币抵扣 Double.parseDouble）
     */
    public static CharSequence makeFormatPrice(String price, int bigSize, int smallSize) {
        String text = price;
        SpannableString spannable = new SpannableString(text);
        // For 12.50 the integer span covers 12 and the small span covers .50, dot included. With
        // no dot the whole text gets bigSize. The spans only change size, so the text is still the
        // input string.
        int dot = text.indexOf('.');
        int intEnd = dot < 0 ? text.length() : dot;
        // The true flag makes both sizes dip values.
        spannable.setSpan(new AbsoluteSizeSpan(bigSize, true), 0, intEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (intEnd < text.length()) {
            spannable.setSpan(new AbsoluteSizeSpan(smallSize, true), intEnd, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * 把 [begin, end) 位置的字符换成 *，如 138****5678
     */
    public static String getStarString(String content, int begin, int end) {
        // An out-of-range begin or an empty range returns the input unchanged. An end past the
        // length is clamped.
        if (content == null || begin < 0 || begin >= content.length() || end <= begin) {
            return content;
        }
        end = Math.min(end, content.length());
        StringBuilder sb = new StringBuilder(content);
        // For 13812345678 with begin 3 and end 7, indices 3 to 6 are masked, giving 138****5678.
        for (int i = begin; i < end; i++) {
            sb.setCharAt(i, '*');
        }
        return sb.toString();
    }

    /**
     * 每 4 位加一个空格，如 1000 1234 5678
     */
    public static String addBlankInMiddle(String str) {
        if (str == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            // A space goes before index 4, 8 and so on, so there is never a trailing one: 12345678
            // gives 1234 5678.
            if (i > 0 && i % 4 == 0) {
                sb.append(' ');
            }
            sb.append(str.charAt(i));
        }
        return sb.toString();
    }

    /**
     * 车牌号：省份简称 + 字母 + 5 位（新能源 6 位）
     */
    public static boolean isCarNumber(String carNumber) {
        return carNumber != null && Pattern.matches(
                "^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领][A-Z][A-HJ-NP-Z0-9]{4,5}[A-HJ-NP-Z0-9挂学警港澳]$",
                carNumber);
    }

    public static Bitmap base64ToBitmap(String base64) {
        // Base64.decode throws IllegalArgumentException on bad input, and decodeByteArray returns
        // null when the bytes are not an image.
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static byte[] readInputStream(InputStream inputStream) throws IOException {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        try {
            // Copies in 1024-byte chunks until read returns -1.
            while ((len = inputStream.read(buffer)) != -1) {
                outStream.write(buffer, 0, len);
            }
        } finally {
            // Closes the caller's stream even when reading fails, so this method takes ownership
            // of it.
            inputStream.close();
        }
        return outStream.toByteArray();
    }
}
