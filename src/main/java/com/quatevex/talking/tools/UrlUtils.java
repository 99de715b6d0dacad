/*
 * Static helpers that build an image URL from an image id, build an upload URL from a file name,
 * and resolve a text and answer pair.
 */
package com.quatevex.talking.tools;

import android.text.TextUtils;

import com.quatevex.talking.api.HttpClient;

public class UrlUtils {
    /**
     * The id is split into directories from characters 0-6, 6-8 and 8-10; for example,
     * "abcdefghij" gives img/abcdef/gh/ij/abcdefghij.jpg. An id shorter than 10 characters makes
     * substring throw, which is logged and returns null, as a null id does.
     */
    public static String buildImageUrl(String imageId) {
        String url = null;
        if (imageId != null)
            try {
                url = HttpClient.map("http://203.0.113.2:81/img/"
                        + imageId.substring(0, 6) + "/"
                        + imageId.substring(6, 8) + "/"
                        + imageId.substring(8, 10) + "/" + imageId + ".jpg");
            } catch (Exception e) {
                e.printStackTrace();
            }
        return url;
    }

    /**
     * Returns {text, answer}, or null when no text results.
     */
    public static String[] resolveTextPair(String text1, String text2,
                                           int picIndex) {
        String text = null;
        String answer = null;
        String[] textPair = null;

        // A text1 of length 0 or 1 counts as missing. In that case picIndex 1 or 2 supplies a
        // default caption, any other picIndex keeps text1 as it is, and with no text2 the result
        // is null.
        if ((text1 == null) || (text1.length() <= 1)) {
            if (!TextUtils.isEmpty(text2)) {
                // No usable text: fall back to a default caption for the picture
                text = text1;
                answer = text2;
                switch (picIndex) {
                    case 1:
                        text = "一道难题求指点!";
                        break;
                    case 2:
                        text = "这个问题的答案是这样的!";
                        break;
                }
            } else {
                text2 = null;
                text = null;
            }
        } else {
            text = text1;
            answer = text2;
            // An empty answer becomes null, so the pair holds null instead of an empty string.
            if (TextUtils.isEmpty(answer)) {
                answer = null;
            }
        }

        if (text != null) {
            textPair = new String[]{text, answer};
        }

        return textPair;
    }

    public static String buildUploadUrl(String file) {
        // Only the file name varies in the URL, and a null name gives null.
        if (file != null) {

            return "http://203.0.113.2:81/files/upLoadImage?channelNo=&rstKey=&upLoadKey=&fileName=" +
                    file +
                    "&fileSize=1983575&isReSuffix=1&width=100&height=&mode=W";
        }
        return null;

    }
}
