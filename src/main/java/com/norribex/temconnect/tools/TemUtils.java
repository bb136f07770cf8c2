/*
 * Static helpers that check mobile-number and email text with regular expressions and build GMT
 * offset text for the default time zone. They also convert between Fahrenheit and Celsius at one
 * decimal and map a temperature to a status code or label. Both conversions round through
 * flotToStringTwo and parse its text back, and both GMT builders pad digits with appendNumber.
 * tempUnit is a public mutable static shared by every reader in the process.
 */
package com.norribex.temconnect.tools;

import com.tjy.Tools.log;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

public class TemUtils {
    public static final double highAlarm = 37.5;
    /**
     * Starts as Fahrenheit; not final, so any caller can reassign it for everyone.
     */
    public static TempUnit tempUnit = TempUnit.FUnit;

    public enum TempUnit {
        FUnit("℉"), CUnit("℃");
        private final String mName;

        TempUnit(String mName) {
            this.mName = mName;
        }

        public String getUnitName() {
            return mName;
        }
    }

    /**
     * 验证手机号
     */
    public static boolean isValidMobile(String str) {
        // Requires exactly 11 digits: a three-digit prefix from the listed groups, then eight
        // digits. In the 15 group the class excludes 4, a comma and non-digits, and 19 is accepted
        // only before 8 or 9.
        String RegMobile = "^((13[0-9])|(14[0-9])|(16[0-9])|(17[0-9])|(15[^4,\\D])|(18[0-9]|19[89]))\\d{8}$";


        return Pattern.compile(RegMobile).matcher(str).matches();
    }

    /**
     * 验证邮箱
     */
    public static boolean isValidEmail(String str) {
        String RegEmail = "[\\w!#$%&'*+/=?^_`{|}~-]+(?:\\.[\\w!#$%&'*+/=?^_`{|}~-]+)*@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?";


        return Pattern.compile(RegEmail).matcher(str).matches();
    }

    public static String getTimeZone() {
        TimeZone timeZone = Calendar.getInstance().getTimeZone();
        // false requests the standard-time name even during daylight saving; removing ":00" turns
        // "GMT+08:00" into "GMT+08".
        String dspName = timeZone.getDisplayName(false, TimeZone.SHORT);
        dspName = dspName.replace(":00","");
        return dspName;
    }

    public static String getCurrentTimeZone() {
        TimeZone tz = TimeZone.getDefault();
        // getOffset includes daylight saving at the current instant, and integer division
        // truncates, so +05:30 (19800000 ms) becomes 5 and gives "GMT+05".
        return creatGmtString(true,true, (tz.getOffset(System.currentTimeMillis()) / 3600000));
    }

    public static String creatGmtString(boolean includeGmt, boolean includeMinute, int offset) {
        char sign;
        if (offset < 0) {
            sign = '-';
            offset = -offset;
        } else {
            sign = '+';
        }

        StringBuilder builder = new StringBuilder(9);
        // GMT (3)
        if (includeGmt) {
            builder.append("GMT");
        }

        // sign (1)
        builder.append(sign);

        // hour (2)
        appendNumber(builder, 2, offset);
        return builder.toString();
    }

    /**
     * GMT (3)
     * sign (1)
     * hour (2)
     * colon (1)
     * minute (2)
     * <p>
     * 返回参考时区 GMT+08:00
     *
     * @param includeGmt              是否包含 “GMT”这个文字
     * @param includeMinuteSeparator  是否在时和分中间添加":"，有为GMT+08:00，无为 GMT+0800
     * @param offsetMillis            参考毫秒
     */
    public static String createGmtOffsetString(boolean includeGmt, boolean includeMinuteSeparator, int offsetMillis) {
        // Example: -12600000 ms gives -210 minutes, sign '-', then 210 / 60 = 3 and 210 % 60 = 30,
        // producing "GMT-03:30", or "GMT-0330" without the separator.
        int offsetMinutes = offsetMillis / 60000;
        char sign;
        if (offsetMinutes < 0) {
            sign = '-';
            offsetMinutes = -offsetMinutes;
        } else {
            sign = '+';
        }

        StringBuilder builder = new StringBuilder(9);
        // GMT (3)
        if (includeGmt) {
            builder.append("GMT");
        }

        // sign (1)
        builder.append(sign);

        // hour (2)
        appendNumber(builder, 2, offsetMinutes / 60);

        if (includeMinuteSeparator) {
            // colon (1)
            builder.append(':');
        }

        // minute (2)
        appendNumber(builder, 2, offsetMinutes % 60);

        // The logged text drops ":00", but the returned string keeps it.
        log.e("-------" + builder.toString().replace(":00",""));
        return builder.toString();
    }

    /**
     * Pads with zeros up to count digits; a longer value is written whole, so 123 with count 2
     * stays "123".
     */
    private static void appendNumber(StringBuilder builder, int count, int value) {
        String string = Integer.toString(value);
        for (int i = 0; i < count - string.length(); i++) {
            builder.append('0');
        }
        builder.append(string);
    }

    //华氏度->摄氏度
    public static double fToC(double target) {
        // Example: (98.6 - 32) / 1.8 is close to 37, rounds to "37.0" and parses back as 37.0.
        return Double.valueOf(flotToStringTwo((target - 32) / 1.8, 1));
    }

    //摄氏度->华氏度
    public static double cToF(double target) {
        return Double.valueOf(flotToStringTwo((target * 1.8) + 32, 1));
    }

    protected static String flotToStringTwo(Double value, int setScale) {
        String valueStr = "";
        if (value != null) {
            // BigDecimal keeps the double's exact binary value, HALF_UP rounds it to setScale
            // places, and floatValue narrows that to float before formatting.
            float f = new BigDecimal(value).setScale(setScale, BigDecimal.ROUND_HALF_UP).floatValue();

            // 对前一步的小数位数进行格式化（不足位数则自动补零）
            String format = String.format("%%.%sf", setScale);
            // For setScale 1 the built pattern is "%.1f"; Locale.ENGLISH fixes '.' as the decimal
            // separator, which the callers' valueOf parsing needs.
            if (format != null) {
                // 强制格式转换（解决手机语言不同带来的数据格式问题）
                valueStr = String.format(Locale.ENGLISH, format, f);
            }
        }
        return valueStr;
    }

    public static float fToC(float target) {
        // (target - 32) / 1.8 is a double, so this goes through the Double overload.
        return Float.valueOf(flotToStringTwo((target - 32) / 1.8, 1));
    }

    public static double cToF(float target) {
        return Float.valueOf(flotToStringTwo((target * 1.8) + 32, 1));
    }

    protected static String flotToStringTwo(Float value, int setScale) {
        String valueStr = "";
        if (value != null) {
            float f = new BigDecimal(value).setScale(setScale, BigDecimal.ROUND_HALF_UP).floatValue();

            // 对前一步的小数位数进行格式化（不足位数则自动补零）
            String format = String.format("%%.%sf", setScale);
            if (format != null) {
                // 强制格式转换（解决手机语言不同带来的数据格式问题）
                valueStr = String.format(Locale.ENGLISH, format, f);
            }
        }
        return valueStr;
    }

    public static String getFeverStatus(double result) {
        String status = "3";
        // Bands: below 35 gives "99", [35, 37.3) "2", [37.3, 38) "4", [38, 38.5) "5" and [38.5,
        // 42] "6". Values above 42 give "3", and so does NaN, which fails every comparison.
        if (result < 35.0) {
            status = "99";
        } else if (result >= 35.0 && result < 37.3) {
            status = "2";
        } else if (result >= 37.3 && result < 38.0) {
            status = "4";
        } else if (result >= 38 && result < 38.5) {
            status = "5";
        } else if (result >= 38.5 && result < 40.5) {
            status = "6";
        } else if (result >= 40.5 && result <= 42) {
            status = "6";
        } else {
            status = "3";
        }
        return status;
    }

    public static String getFeverStatusStr(double result) {
        String status = "3";
        // Uses the same bands as getFeverStatus; values above 42 and NaN both get the last label.
        if (result < 35.0) {
            status = "温度过低";
        } else if (result >= 35.0 && result < 37.3) {
            status = "正常";
        } else if (result >= 37.3 && result < 38) {
            status = "低烧";
        } else if (result >= 38 && result < 38.5) {
            status = "中烧";
        } else if (result >= 38.5 && result < 40.5) {
            status = "高烧";
        } else if (result >= 40.5 && result <= 42) {
            status = "高烧";
        } else {
            status = "温度过高";
        }
        return status;
    }
}
