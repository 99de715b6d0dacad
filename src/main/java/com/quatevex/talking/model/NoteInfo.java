/*
 * Holds a note's title, content, author and priority. The fields have package access, so classes
 * in com.quatevex.talking.model can read or write them directly without using the accessors.
 */
package com.quatevex.talking.model;

import java.io.Serializable;

public class NoteInfo implements Serializable {
    String title;
    String content;
    String author;
    int priority;

    public int getPriority() {
        return priority;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAuthor() {
        return author;
    }
}
