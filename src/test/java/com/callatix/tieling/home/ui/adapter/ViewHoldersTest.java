/*
 * Inflates the news holder and political item layouts and checks with assertSame that binding
 * gives each holder field the very view from the layout.
 */
package com.callatix.tieling.home.ui.adapter;

import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.callatix.tieling.R;
import com.callatix.tieling.home.ui.viewHolder.NewsViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home view holders bind their views through their _ViewBinding classes from the app's layouts. */
@RunWith(RobolectricTestRunner.class)
public class ViewHoldersTest {

    @Test
    public void holdersBindTheirViews() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        View news = inflater.inflate(R.layout.news_view_holder, null);
        // No bind call follows, so the constructor alone is expected to bind, with the inflated
        // root as parent_layout.
        NewsViewHolder holder = new NewsViewHolder(news);
        assertSame(news, holder.parent_layout);
        assertSame(news.findViewById(R.id.ratioFrameLayout), holder.ratioFrameLayout);
        assertSame(news.findViewById(R.id.imageview), holder.imageview);

        View political = inflater.inflate(R.layout.home_political_item, null);
        // The holder is built without a view, so ButterKnife.bind fills its fields afterwards. The
        // inflated root itself is expected as listPoliticalArticlesContainer.
        HomePoliticalAdapter$ViewHolderItem item = new HomePoliticalAdapter$ViewHolderItem();
        ButterKnife.bind(item, political);
        assertSame(political, item.listPoliticalArticlesContainer);
    }
}
