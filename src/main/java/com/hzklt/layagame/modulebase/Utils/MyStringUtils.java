/*
 * Holds one string-to-time conversion, parsing with a fresh formatter on each call.
 */
package com.hzklt.layagame.modulebase.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class MyStringUtils {

    /**
     * "yyyy-MM-dd HH:mm:ss" in the device's time zone to epoch millis; 0 when it does not parse.
     */
    public static long String2Long(String time) {
        try {
            // A string that stops at the minutes, with no seconds part, throws ParseException and
            // so yields 0; a null time throws instead of returning.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
