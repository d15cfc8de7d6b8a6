package com.callatix.tieling.bean;

import java.util.HashMap;
import java.util.List;

/** A notice column row: the column and its notices (each a news item's fields). */
public class NoticeColumn {
    public int columnID;
    public String columnName;
    /**
     * Null when the reply has no list, since Gson leaves the field unset.
     */
    public List<HashMap<String, String>> list;

    public List<HashMap<String, String>> getList() {
        return list;
    }
}
