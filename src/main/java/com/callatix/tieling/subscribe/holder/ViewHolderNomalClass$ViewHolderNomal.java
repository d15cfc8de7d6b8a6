/*
 * Caches the normal row's ten views, each looked up by id once when the holder is created, so each
 * bind reads the fields rather than searching the row again.
 */
package com.callatix.tieling.subscribe.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callatix.tieling.R;

/** The normal news row: title, the labels under it and the two blank views that measure them. */
public class ViewHolderNomalClass$ViewHolderNomal extends RecyclerView.ViewHolder {
    public TextView sub_title;
    public TextView tvReadCount;
    public TextView tvNewsItemTag;
    public TextView tvNewsItemLivingTime;
    public TextView tvNewsItemType;
    public TextView tvNewsItemCopyright;
    public TextView tvNewsItemPublishTime;
    public TextView activites_right_tag;
    /**
     * These two are typed as plain View, unlike the labels above, so binding code can use only
     * View methods on them.
     */
    public View read_count_blank;
    public View news_item_publish_time_blank;

    /**
     * A field whose id is missing from the layout stays null. Some field names differ from their
     * ids (tvReadCount is news_item_read_count), so match a field by its id, not its name.
     */
    public ViewHolderNomalClass$ViewHolderNomal(View itemView) {
        super(itemView);
        sub_title = itemView.findViewById(R.id.sub_title);
        tvReadCount = itemView.findViewById(R.id.news_item_read_count);
        tvNewsItemTag = itemView.findViewById(R.id.news_item_tag);
        tvNewsItemLivingTime = itemView.findViewById(R.id.news_item_living_time);
        tvNewsItemType = itemView.findViewById(R.id.news_item_type);
        tvNewsItemCopyright = itemView.findViewById(R.id.news_item_copyright);
        tvNewsItemPublishTime = itemView.findViewById(R.id.news_item_publish_time);
        activites_right_tag = itemView.findViewById(R.id.activites_right_tag);
        read_count_blank = itemView.findViewById(R.id.read_count_blank);
        news_item_publish_time_blank = itemView.findViewById(R.id.news_item_publish_time_blank);
    }
}
