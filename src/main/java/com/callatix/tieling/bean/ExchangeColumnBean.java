/*
 * Carries a column's id and name between screens as a Serializable extra. Both static converters
 * build it through one private factory, one from a notice column and one from a special's column
 * entity.
 */
package com.callatix.tieling.bean;

import com.callatix.tieling.newsdetail.bean.NewsSpecialDataResponse;

import java.io.Serializable;

/** The column a column screen shows, handed to it as the Serializable extra "column". */
public class ExchangeColumnBean implements Serializable {
    public int columnId;
    public String columnName;

    public int getColumnId() {
        return columnId;
    }

    public String getColumnName() {
        return columnName;
    }

    /**
     * Copies only columnID and columnName; the notice list is left behind.
     */
    public static ExchangeColumnBean exchangeNoticeColumn(NoticeColumn notice) {
        return of(notice.columnID, notice.columnName);
    }

    public static ExchangeColumnBean exchangeSpecialColumn(NewsSpecialDataResponse.ColumnEntity entity) {
        return of(entity.columnID, entity.columnName);
    }

    /**
     * Both converters share this factory, so every bean gets exactly these two fields set.
     */
    private static ExchangeColumnBean of(int columnId, String columnName) {
        ExchangeColumnBean bean = new ExchangeColumnBean();
        bean.columnId = columnId;
        bean.columnName = columnName;
        return bean;
    }
}
