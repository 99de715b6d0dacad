package com.quatevex.talking.model;

import java.io.Serializable;

/**
 * Holds a tag as three strings, name, value and category, each stored exactly as set.
 */
public class TagInfo implements Serializable {
    private String name;
    private String value;
    private String category;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
