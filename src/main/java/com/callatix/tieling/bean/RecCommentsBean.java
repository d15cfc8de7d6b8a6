/*
 * Read-only holder of one recommended comment with its article's id, title, column, type, praise
 * count and discussion flag; it has getters but no setters.
 */
package com.callatix.tieling.bean;

/** One recommended comment of the comments row, with the article it was written on. */
public class RecCommentsBean {
    private int fileID;
    private String title;
    private int countPraise;
    private int articleType;
    private int discussClosed;
    private String content;
    private int columnID;

    public int getFileID() {
        return fileID;
    }

    public String getTitle() {
        return title;
    }

    public int getCountPraise() {
        return countPraise;
    }

    public int getArticleType() {
        return articleType;
    }

    public int getDiscussClosed() {
        return discussClosed;
    }

    public String getContent() {
        return content;
    }

    public int getColumnID() {
        return columnID;
    }
}
