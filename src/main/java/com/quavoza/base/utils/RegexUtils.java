/*
 * Regex helpers: a whole-string phone number check and a collector of every match of a pattern in
 * a text.
 */
package com.quavoza.base.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 正则工具
 */
public class RegexUtils {

    /**
     * 简单手机号：1 开头的 11 位数字
     */
    public static boolean isMobileSimple(CharSequence input) {
        // Pattern.matches needs the whole input to match: 13812345678 passes, while 12 digits or a
        // leading 2 fail.
        return input != null && Pattern.matches("^1\\d{10}$", input);
    }

    /**
     * input 中所有匹配 regex 的片段，按出现顺序
     */
    public static List<String> getMatches(String regex, CharSequence input) {
        List<String> matches = new ArrayList<>();
        if (input == null) {
            return matches;
        }
        // The pattern is compiled on each call. find resumes after the previous match, so matches
        // never overlap; for example, \d+ on a12b3 gives [12, 3].
        Matcher matcher = Pattern.compile(regex).matcher(input);
        while (matcher.find()) {
            matches.add(matcher.group());
        }
        return matches;
    }
}
