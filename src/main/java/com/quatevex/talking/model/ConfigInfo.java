/*
 * Holds one set of configuration text and paging numbers as plain fields with no logic. Each
 * setter stores its argument as given, with no null or range check, and each getter returns the
 * stored value. Strings start as null and ints as 0 until they are set.
 */
package com.quatevex.talking.model;

public class ConfigInfo {
    private String key;
    private String label;
    private String prefix;
    private String value;
    private String hint;
    private String suffix;
    /**
     * version, sortIndex, pageNumber, total and columns are independent. Nothing here ties
     * pageNumber to total or to columns, so a page number past total is kept as given.
     */
    private int version;
    private int sortIndex;
    private int pageNumber;
    private int total;
    private int columns;

    /**
     * Returns the label exactly as it was last set, or null if it was never set.
     */
    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getVersion() {
        return version;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    public int getTotal() {
        return total;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public int getColumns() {
        return columns;
    }

    public String getValue() {
        return value;
    }

    public String getHint() {
        return hint;
    }

    public String getPrefix() {
        return prefix;
    }
}
