/*
 * Plain mutable record of line bounds, x and y offsets, start and end indexes and a list of
 * segments; it has no logic.
 */
package com.quatevex.talking.tools;

import java.util.ArrayList;

class LayoutInfo
{
    public int lineStart;
    public int lineEnd;
    public float offsetX;
    public float offsetY;
    public int startIndex;
    public int endIndex;
    ArrayList segments;

    LayoutInfo(MyTextView myTextView) {
    }
}
