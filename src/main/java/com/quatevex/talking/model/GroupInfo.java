package com.quatevex.talking.model;

import java.io.Serializable;
import java.util.List;

/**
 * Describes one group with text fields, a members list and numeric rank, order, capacity and count
 * values. It is Serializable, and the fields are plain, with no logic linking them.
 */
public class GroupInfo implements Serializable {
    private String name;
    private String description;
    private String icon;
    private String owner;
    /**
     * setMembers stores the list reference itself, so the caller and getMembers share one list,
     * and a change through either shows in both. For serialization to work, the list and all its
     * elements must be serializable.
     */
    private List members;
    private int rank;
    private int order;
    /**
     * capacity is never compared with memberCount or with the size of members, so a group over
     * capacity is kept as given.
     */
    private int capacity;
    private String status;
    /**
     * memberCount is set on its own and is not worked out from members, so the two can differ.
     */
    private int memberCount;
    private String code;


    public int getCapacity() {
        return capacity;
    }

    public void setMembers(List members) {
        this.members = members;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getRank() {
        return rank;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public String getStatus() {
        return status;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public List getMembers() {
        return members;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public String getIcon() {
        return icon;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCode() {
        return code;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getOwner() {
        return owner;
    }

    public int getMemberCount() {
        return memberCount;
    }
}
