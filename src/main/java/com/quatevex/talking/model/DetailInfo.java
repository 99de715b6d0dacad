/*
 * Carries a display name, text, range and ordering values for one item as plain fields, and it is
 * Serializable so it can be written whole with Java serialization. Each field is a String or an
 * int, so serialization needs no extra handling. Setters store values as given and do no
 * validation.
 */
package com.quatevex.talking.model;

import java.io.Serializable;

public class DetailInfo implements Serializable {
    private String name;
    private String description;
    private String iconUrl;
    /**
     * weight, sortOrder and priority are three separate ints, and this class does no ordering by
     * any of them.
     */
    private int weight;
    private int sortOrder;
    /**
     * minValue and maxValue are set separately and are never compared, so a min above the max is
     * kept as given.
     */
    private int minValue;
    private int maxValue;
    /**
     * colorHex is kept as text; nothing here parses it or checks its format.
     */
    private String colorHex;
    private String code;
    private String label;
    private int priority;

    public int getMaxValue() {
        return maxValue;
    }

    public void setColorHex(String colorHex) {
        this.colorHex = colorHex;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public String getColorHex() {
        return colorHex;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public String getDescription() {
        return description;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getWeight() {
        return weight;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getName() {
        return name;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

    public int getPriority() {
        return priority;
    }
}
