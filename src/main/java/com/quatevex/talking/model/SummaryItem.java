/*
 * Holds a title, a summary and three counters. The fields have package access, so classes in the
 * same package can set them without the setters.
 */
package com.quatevex.talking.model;

import java.io.Serializable;

public class SummaryItem implements Serializable {
    String title;
    String summary;
    /**
     * count and total are set separately. Nothing here keeps count at or below total or computes a
     * ratio from them.
     */
    int count;
    int total;
    int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getSummary() {
        return summary;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTotal() {
        return total;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }
}
