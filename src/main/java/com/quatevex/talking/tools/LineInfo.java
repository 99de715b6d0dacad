/*
 * Records a height together with two parallel lists, items and values, which are created empty by
 * the constructor.
 */
package com.quatevex.talking.tools;

import java.util.ArrayList;

class LineInfo
{
    public int height;
    public ArrayList items;
    public ArrayList values;

    LineInfo(MyTextView myTextView) {
        this.items = new ArrayList();
        this.values = new ArrayList();
    }

    /**
     * Prints the height and then each item:value pair with no separator between pairs. Pairs are
     * read by shared index, so values must have at least as many entries as items.
     */
    public String toString() {
        StringBuilder strBuilder = new StringBuilder("height:" + this.height + "   ");
        for (int i = 0; i < this.items.size(); i++) {
            strBuilder.append(this.items.get(i) + ":" + this.values.get(i));
        }

        return strBuilder.toString();
    }
}
