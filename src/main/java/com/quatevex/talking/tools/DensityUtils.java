/*
 * Converts dp to pixels rounded to nearest: 10 dp at density 1.5 gives 15.
 */
package com.quatevex.talking.tools;

import android.content.Context;

public class DensityUtils {

    public static int dipToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
