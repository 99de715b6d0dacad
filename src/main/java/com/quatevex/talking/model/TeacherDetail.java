package com.quatevex.talking.model;

import java.io.Serializable;

/**
 * Holds a teacher's numeric level, rating and counts and the contact strings, as plain
 * Serializable fields. Every setter stores its argument unchanged, and every getter returns it.
 */
public class TeacherDetail implements Serializable {
    private int level;
    /**
     * rating and level have no range check, so any int, negative ones included, is kept.
     */
    private int rating;
    /**
     * studentCount and courseCount are set directly and are not counted from any list here.
     */
    private int studentCount;
    private int courseCount;
    /**
     * The contact fields are kept as free text with no format check, and they are null until set.
     */
    private String phone;
    private String bio;
    private String email;
    private String address;
    private String website;

    public String getWebsite() {
        return website;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public int getLevel() {
        return level;
    }

    public void setStudentCount(int studentCount) {
        this.studentCount = studentCount;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public int getStudentCount() {
        return studentCount;
    }

    public void setCourseCount(int courseCount) {
        this.courseCount = courseCount;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getCourseCount() {
        return courseCount;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getRating() {
        return rating;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getBio() {
        return bio;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }
}
