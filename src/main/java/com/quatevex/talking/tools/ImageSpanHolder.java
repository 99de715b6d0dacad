/*
 * Plain holder that pairs an ImageSpan with the start and end indexes it covers; it has no logic.
 */
package com.quatevex.talking.tools;

import android.text.style.ImageSpan;

class ImageSpanHolder
{
    public ImageSpan span;
    public int startIndex;
    public int endIndex;

    ImageSpanHolder(MyTextView myTextView) {
    }
}
