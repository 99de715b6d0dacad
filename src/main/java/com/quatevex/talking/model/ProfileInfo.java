/*
 * Holds a person's name parts, contact strings and age as plain Serializable fields.
 */
package com.quatevex.talking.model;

import java.io.Serializable;

public class ProfileInfo implements Serializable {
    private String firstName;
    private String lastName;
    /**
     * email and phone are stored exactly as given, with no format check.
     */
    private String email;
    private String phone;
    /**
     * age is 0 until setAge is called, and it has no range check.
     */
    private int age;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getAge() {
        return age;
    }
}
