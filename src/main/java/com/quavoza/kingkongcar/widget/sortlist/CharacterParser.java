package com.quavoza.kingkongcar.widget.sortlist;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音: each Chinese character becomes its pinyin reading in lower case without tones, e.g.
 * "奥迪" gives "aodi"; other characters are kept as they are. Of several readings the one wanted is
 * the common one: GB2312 orders its first-level characters by that reading, so the character's
 * place there gives the initial to pick ("长安" gives "changan", not "zhangan").
 */
public class CharacterParser {

    private static final CharacterParser INSTANCE = new CharacterParser();
    /** Where each initial starts among the GB2312 first-level characters; they end at 0xD7FA. */
    private static final int[] GB2312_STARTS = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE,
            0xBBF7, 0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA, 0xCDDA, 0xCEF4,
            0xD1B9, 0xD4D1};
    private static final String GB2312_INITIALS = "abcdefghjklmnopqrstwxyz";

    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private CharacterParser() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static CharacterParser getInstance() {
        return INSTANCE;
    }

    /**
     * 词组的拼音
     */
    public String getSelling(String chs) {
        StringBuilder buffer = new StringBuilder();
        if (chs == null) {
            return "";
        }
        for (char c : chs.toCharArray()) {
            String[] readings = null;
            try {
                readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            if (readings == null || readings.length == 0) {
                buffer.append(c);
                continue;
            }
            String reading = readings[0];
            char initial = gb2312Initial(c);
            for (String candidate : readings) {
                if (candidate.charAt(0) == initial) {
                    reading = candidate;
                    break;
                }
            }
            buffer.append(reading);
        }
        return buffer.toString();
    }

    /** The initial of a GB2312 first-level character, or 0. */
    private static char gb2312Initial(char c) {
        try {
            byte[] bytes = String.valueOf(c).getBytes("GB2312");
            if (bytes.length == 2) {
                int code = (bytes[0] & 0xff) << 8 | (bytes[1] & 0xff);
                for (int i = GB2312_STARTS.length - 1; i >= 0 && code < 0xD7FA; i--) {
                    if (code >= GB2312_STARTS[i]) {
                        return GB2312_INITIALS.charAt(i);
                    }
                }
            }
        } catch (java.io.UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return 0;
    }
}
