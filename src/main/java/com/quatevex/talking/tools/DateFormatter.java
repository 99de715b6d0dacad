package com.quatevex.talking.tools;

public class DateFormatter {

    /**
     * Turns "A/B/C D:E:F" into "B-C D:E". Null or input of 5 characters or fewer gives "". Longer
     * input must have this shape or the array indexing throws.
     */
    public static String format(String dateTime) {
        String time = "";
        if (dateTime != null && dateTime.length() > 5) {
            String[] tokens = dateTime.split("/");
            String[] dayTokens = tokens[2].split(" ");
            String day = tokens[1] + "-" + dayTokens[0];
            String[] minTokens = dayTokens[1].split(":");
            String min = minTokens[0] + ":" + minTokens[1];
            time = day + " " + min;
        }

        return time;
    }
}
