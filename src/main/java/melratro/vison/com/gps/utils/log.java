/*
 * Static helpers for Android logging and for turning bytes or hex text into characters. Each
 * logging method creates an Exception and reads its caller's stack frame, so every logcat entry is
 * tagged with the calling file, line and method. AsciiStringToString relies on hexStringToAlgorism
 * for each digit pair, and no state is kept between calls.
 */
package melratro.vison.com.gps.utils;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class log {

    /**
     * Frame 0 of a fresh stack trace is the method that created the Exception, so frame 1 is its
     * caller; this holds only while each helper creates the Exception itself rather than through
     * another helper.
     */
    static private final int DEBUG_INDEX = 1; //index of tags[] in logCat

    //get info
    public static String getFileLineMethod() {
        // Produces text like "[Main.java | 42 | onCreate()]" naming the caller of this method.
        Throwable where = new Exception();
        StackTraceElement[] tags = where.getStackTrace();
        return new StringBuffer().append("[").append(tags[DEBUG_INDEX].getFileName()).append(" | ")
                .append(tags[DEBUG_INDEX].getLineNumber()).append(" | ")
                .append(tags[DEBUG_INDEX].getMethodName()).append("()").append("]").toString();
    }

    public static String file() {
        return new Exception().getStackTrace()[DEBUG_INDEX].getFileName();
    }

    public static String func() {
        return new Exception().getStackTrace()[DEBUG_INDEX].getMethodName();
    }

    public static String line() {
        return String.valueOf(new Exception()
                .getStackTrace()[DEBUG_INDEX].getLineNumber());
    }

    public static String curTime() {
        Date currentTime = new Date();
        // A new formatter is built on each call; the pattern includes milliseconds and uses the
        // default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        return formatter.format(currentTime);
    }

    static public void v(String msg) {
        Throwable where = new Exception();
        StackTraceElement[] tags = where.getStackTrace();
        // The tag repeats getFileLineMethod's text inline, because calling that helper would add a
        // stack frame and move the real caller off index 1.
        String tag = new StringBuffer().append("[").append(tags[DEBUG_INDEX].getFileName()).append(" | ")
                .append(tags[DEBUG_INDEX].getLineNumber()).append(" | ")
                .append(tags[DEBUG_INDEX].getMethodName()).append("()").append("]").toString();
        Log.v(tag, msg);
    }


    static public void d(String msg) {
        Throwable where = new Exception();
        StackTraceElement[] tags = where.getStackTrace();
        String tag = new StringBuffer().append("[").append(tags[DEBUG_INDEX].getFileName()).append(" | ")
                .append(tags[DEBUG_INDEX].getLineNumber()).append(" | ")
                .append(tags[DEBUG_INDEX].getMethodName()).append("()").append("]").toString();
        Log.d(tag, msg);
    }


    static public void i(String msg) {
        Throwable where = new Exception();
        StackTraceElement[] tags = where.getStackTrace();
        String tag = new StringBuffer().append("[").append(tags[DEBUG_INDEX].getFileName()).append(" | ")
                .append(tags[DEBUG_INDEX].getLineNumber()).append(" | ")
                .append(tags[DEBUG_INDEX].getMethodName()).append("()").append("]").toString();
        Log.i(tag, msg);
    }


    static public void w(String msg) {
        Throwable where = new Exception();
        StackTraceElement[] tags = where.getStackTrace();
        String tag = new StringBuffer().append("[").append(tags[DEBUG_INDEX].getFileName()).append(" | ")
                .append(tags[DEBUG_INDEX].getLineNumber()).append(" | ")
                .append(tags[DEBUG_INDEX].getMethodName()).append("()").append("]").toString();
        Log.w(tag, msg);
    }


    static public void e(String msg) {
        Throwable where = new Exception();
        StackTraceElement[] tags = where.getStackTrace();
        String tag = new StringBuffer().append("[").append(tags[DEBUG_INDEX].getFileName()).append(" | ")
                .append(tags[DEBUG_INDEX].getLineNumber()).append(" | ")
                .append(tags[DEBUG_INDEX].getMethodName()).append("()").append("]").toString();

        Log.e(tag, msg);
    }

    /**
     * Each byte becomes one char by a plain cast, with no charset decoding, so multibyte encodings
     * are not decoded.
     */
    static public  String bytetoString(byte[] data){
        int i;
        String result="";
        for(i=0;i<data.length;i++){
            result=result+(char)data[i];
        }
        return result;
    }
    static public String AsciiStringToString(String content){
        String result = "";
        // Reads two hex digits at a time: "4142" gives codes 0x41 and 0x42, which is "AB". A
        // trailing odd digit is dropped by the integer halving.
        int length = content.length() / 2;
        for (int i = 0; i < length; i++) {
            int j = i * 2;
            int k = hexStringToAlgorism(content.substring(j, j + 2));
            result += (char) k;
        }
        return result;
    }

    public static int hexStringToAlgorism(String hex) {
        hex = hex.toUpperCase();
        int max = hex.length();
        int result = 0;
        // Walks from the last digit and weights each one by 16 to the power of its distance from
        // the end, so "1F" gives 15*1 + 1*16 = 31.
        for (int i = max; i > 0; i--) {
            char c = hex.charAt(i - 1);
            int algorism = 0;
            if (c >= '0' && c <= '9') {
                algorism = c - '0';
            } else {
                // The input was upper-cased above, so subtracting 55 maps 'A' (65) to 10 and so on
                // through 'F' to 15.
                algorism = c - 55;
            }
            result += Math.pow(16, max - i) * algorism;
        }
        return result;
    }


}
