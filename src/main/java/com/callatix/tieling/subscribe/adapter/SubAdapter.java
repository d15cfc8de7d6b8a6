/*
 * Adapts a column's list of string-map rows to a RecyclerView with many row kinds. A row's
 * "rowType" is looked up in KINDS to get a layout id that also serves as the view type.
 * onCreateViewHolder inflates that layout into a matching holder. onBindViewHolder then dispatches
 * to a bind method that parses the row's JSON fields with Gson, fills the views and attaches
 * listener objects that receive this adapter. The adapter also keeps state shared across rows: the
 * row being bound, the playing video and its covers, the share data, the life row's scroll
 * callback and the last notice marquee.
 */
package com.callatix.tieling.subscribe.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.callatix.tieling.R;
import com.callatix.tieling.ReaderApplication;
import com.callatix.tieling.bean.ExchangeColumnBean;
import com.callatix.tieling.bean.NoticeColumn;
import com.callatix.tieling.bean.RecCommentsBean;
import com.callatix.tieling.bean.RecSubColumn;
import com.callatix.tieling.common.ReadRecordUtils;
import com.callatix.tieling.core.listener.ScrollCallback;
import com.callatix.tieling.life.LifeMoreLayout;
import com.callatix.tieling.memberCenter.beans.Account;
import com.callatix.tieling.newsdetail.NewsDetailActivity;
import com.callatix.tieling.newsdetail.bean.NewsSpecialDataResponse;
import com.callatix.tieling.socialHub.service.FollowService;
import com.callatix.tieling.subscribe.holder.ViewHolderAdClass$ViewHolderAd;
import com.callatix.tieling.subscribe.holder.ViewHolderBigClass$ViewHolderBig;
import com.callatix.tieling.subscribe.holder.ViewHolderNomalClass$ViewHolderNomal;
import com.callatix.tieling.subscribe.holder.ViewHolderOneSubRecClass$ViewHolderOneSubRec;
import com.callatix.tieling.subscribe.holder.ViewHolderRecCommentsClass$ViewHolderRecComments;
import com.callatix.tieling.subscribe.holder.ViewHolderSingleSpecialClass;
import com.callatix.tieling.subscribe.holder.ViewHolderSubMarkRankingClass.ViewHolderSubMarkRanking;
import com.callatix.tieling.subscribe.ui.SubNewsVerticalList;
import com.callatix.tieling.util.StringUtils;
import com.callatix.tieling.widget.NoticeView;
import com.callatix.tieling.widget.VideoPlayerView;
import com.callatix.tieling.widget.XMarqueeView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows a column's rows. Each row is a map of strings; its "rowType" picks the row's kind, holder
 * and layout, and a row that carries a bean holds it as JSON. Binding a row creates its listeners
 * and sets them on its views.
 */
public class SubAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** rowType -> the row's layout, which is also its view type. */
    static final HashMap<String, Integer> KINDS = new HashMap<>();

    static {
        // A rowType missing from this table gives no layout, and getItemViewType then returns 0
        // for the row.
        KINDS.put("news", R.layout.sub_item_news);
        KINDS.put("ad", R.layout.sub_item_ad);
        KINDS.put("recSub", R.layout.sub_item_one_rec);
        KINDS.put("ranking", R.layout.sub_item_ranking);
        KINDS.put("columns", R.layout.sub_item_columns);
        KINDS.put("notice", R.layout.sub_item_notice);
        KINDS.put("special", R.layout.sub_item_special);
        KINDS.put("life", R.layout.sub_item_life);
        KINDS.put("smallVideo", R.layout.sub_item_small_video);
        KINDS.put("big", R.layout.sub_item_big);
        KINDS.put("comments", R.layout.sub_item_comments);
        KINDS.put("singleSpecial", R.layout.sub_item_single_special);
        KINDS.put("subNews", R.layout.sub_item_sub_news);
        KINDS.put("author", R.layout.sub_item_author);
    }

    final Activity activity;
    final Context context;
    final ReaderApplication readApp;
    final ExchangeColumnBean column;
    final String cid;
    final ArrayList<HashMap<String, String>> dataList;
    /**
     * Replaced by each bind of a columns row, so it holds the columns of the row bound most
     * recently.
     */
    ArrayList<HashMap<String, String>> columnList = new ArrayList<>();
    ArrayList<HashMap<String, String>> subColumnList = new ArrayList<>();
    /**
     * Set at the start of every bind, so it names the row bound last, not a row the user touched.
     */
    HashMap<String, String> currentItem;
    boolean isShowReadCount;
    boolean isShowTag;
    boolean showPublishTime;
    final int screenWidth;
    /**
     * Reset to 0 whenever a life row binds.
     */
    int lastScrollX;
    /**
     * This pair of covers is hidden by playVideo and shown again by resetVideoPlayer; playVideo
     * requires both to be non-null.
     */
    View bigTopView;
    View bigTopView2;
    final int themeColor;
    /** The author rows are rows of the list. */
    final ArrayList<HashMap<String, String>> followDataList;
    FollowService followService;
    MarqueeHolder marqueeHolder;
    /**
     * -1 until a row is clicked. playVideo marks the row of dataList at this index as read, so it
     * must hold a valid row index by then.
     */
    int clickPosition = -1;
    /** The row player playing now, if any. */
    VideoPlayerView playingVideo;
    /** What the share sheet of the played row shares. */
    final HashMap<String, String> shareData = new HashMap<>();
    /** Told how the outer list scrolls; the life row sets it. */
    ScrollCallback scrollCallback;
    private final Gson gson = new Gson();

    /**
     * The list display switches and the theme color are read from the app config once, here, so
     * later config changes do not reach this adapter.
     */
    public SubAdapter(Activity activity, ExchangeColumnBean column, ArrayList<HashMap<String, String>> dataList) {
        this.activity = activity;
        this.context = activity;
        this.readApp = ReaderApplication.getInstace();
        this.column = column;
        this.cid = String.valueOf(column.getColumnId());
        this.dataList = dataList;
        // The same list object as dataList, not a copy: a change made through one is seen through
        // the other.
        this.followDataList = dataList;
        // A theme color string that Color.parseColor cannot read throws IllegalArgumentException,
        // and the adapter is not created.
        this.themeColor = Color.parseColor(readApp.configBean.OverallSetting.theme_color);
        this.isShowReadCount = readApp.configBean.ListSetting.isShowReadCount;
        this.isShowTag = readApp.configBean.ListSetting.isShowTag;
        this.showPublishTime = readApp.configBean.ListSetting.isShowPublishTime;
        // Taken once at construction; a later change of screen width does not update it.
        this.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Read by the column screen on every scroll event; null until a life row is bound.
     */
    public ScrollCallback getScrollCallback() {
        return scrollCallback;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A row without rowType passes null to get, which finds nothing, so that row also gets
        // view type 0.
        Integer layout = KINDS.get(dataList.get(position).get("rowType"));
        return layout == null ? 0 : layout;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            // View type 0 gets an empty View that nothing binds to.
            return new RecyclerView.ViewHolder(new View(context)) { };
        }
        // viewType is a layout resource id, so it is inflated directly, and the switch below picks
        // the holder for it.
        View view = LayoutInflater.from(context).inflate(viewType, parent, false);
        switch (viewType) {
            case R.layout.sub_item_news:
                return new ViewHolderNomalClass$ViewHolderNomal(view);
            case R.layout.sub_item_ad:
                return new ViewHolderAdClass$ViewHolderAd(view);
            case R.layout.sub_item_one_rec:
                return new ViewHolderOneSubRecClass$ViewHolderOneSubRec(view);
            case R.layout.sub_item_ranking:
                return new ViewHolderSubMarkRanking(view);
            case R.layout.sub_item_small_video:
                return new ViewHolderSmallVideoSpecial(view);
            case R.layout.sub_item_notice:
                return new MarqueeHolder(view);
            case R.layout.sub_item_big:
                return new ViewHolderBigClass$ViewHolderBig(view);
            case R.layout.sub_item_comments:
                return new ViewHolderRecCommentsClass$ViewHolderRecComments(view);
            case R.layout.sub_item_single_special:
                return new ViewHolderSingleSpecialClass.ViewHolderSingleSpecial(view);
            // Columns, special, life, sub-news and author rows use RowHolder, and their views are
            // looked up when the row is bound.
            default:
                return new RowHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each case's cast relies on onCreateViewHolder having built the matching holder for the
        // same view type.
        currentItem = dataList.get(position);
        switch (getItemViewType(position)) {
            case R.layout.sub_item_news:
                bindNews((ViewHolderNomalClass$ViewHolderNomal) holder, position, currentItem);
                break;
            case R.layout.sub_item_ad:
                bindAd((ViewHolderAdClass$ViewHolderAd) holder, currentItem);
                break;
            case R.layout.sub_item_one_rec:
                bindOneRec((ViewHolderOneSubRecClass$ViewHolderOneSubRec) holder, currentItem);
                break;
            case R.layout.sub_item_ranking:
                bindRanking((ViewHolderSubMarkRanking) holder, currentItem);
                break;
            case R.layout.sub_item_columns:
                bindColumns((RowHolder) holder, currentItem);
                break;
            case R.layout.sub_item_notice:
                bindNotice((RowHolder) holder, currentItem);
                break;
            case R.layout.sub_item_special:
                bindSpecial((RowHolder) holder, currentItem);
                break;
            case R.layout.sub_item_life:
                bindLife((RowHolder) holder, currentItem);
                break;
            case R.layout.sub_item_small_video:
                bindSmallVideo((ViewHolderSmallVideoSpecial) holder, currentItem);
                break;
            case R.layout.sub_item_big:
                bindBig((ViewHolderBigClass$ViewHolderBig) holder, position, currentItem);
                break;
            case R.layout.sub_item_comments:
                bindComments((ViewHolderRecCommentsClass$ViewHolderRecComments) holder, position, currentItem);
                break;
            case R.layout.sub_item_single_special:
                bindSingleSpecial((ViewHolderSingleSpecialClass.ViewHolderSingleSpecial) holder, currentItem);
                break;
            case R.layout.sub_item_sub_news:
                bindSubNews((RowHolder) holder, currentItem);
                break;
            case R.layout.sub_item_author:
                bindAuthor((RowHolder) holder, position, currentItem);
                break;
            // Type 0 placeholders have nothing to bind.
            default:
                break;
        }
    }

    /** The normal news row: its labels as the config and the row's stored overflow flags allow. */
    private void bindNews(ViewHolderNomalClass$ViewHolderNomal holder, int position, HashMap<String, String> row) {
        holder.sub_title.setText(row.get("title"));
        // A label shows only when its config switch is on, the row does not store "true" as its
        // overflow flag, and its text is non-empty. For example, readCount "12" with
        // isShowReadCount off stays hidden.
        label(holder.tvReadCount, row.get("readCount"), isShowReadCount && !"true".equals(row.get("overflow_tag_read_count")));
        label(holder.tvNewsItemTag, row.get("tag"), isShowTag && !"true".equals(row.get("overflow_tag_tag")));
        label(holder.tvNewsItemPublishTime, row.get("publishTime"), showPublishTime && !"true".equals(row.get("overflow_tag_publish_time")));
        label(holder.tvNewsItemCopyright, row.get("copyright"), !"true".equals(row.get("overflow_tag_copy_right")));
        label(holder.tvNewsItemLivingTime, row.get("livingTime"), !"true".equals(row.get("overflow_tag_living_time")));
        label(holder.tvNewsItemType, row.get("type"), true);
        label(holder.activites_right_tag, row.get("rightTag"), true);
        // Added on every bind; it runs after layout with the holder, the row's style and the
        // position.
        holder.read_count_blank.getViewTreeObserver().addOnGlobalLayoutListener(new OverflowTagLayoutListener(this, holder, position, row.get("style"), position));
    }

    private void bindAd(ViewHolderAdClass$ViewHolderAd holder, HashMap<String, String> row) {
        holder.tvNewsItemTitle.setText(row.get("title"));
        holder.ad_right_bottom_tag.setText(row.get("tag"));
        holder.tvNewsItemTitle.getViewTreeObserver().addOnGlobalLayoutListener(new TitleEllipsisLayoutListener(this, holder, row.get("title")));
    }

    /** One recommended column: its logo and name open it, its article title is cut to four lines. */
    private void bindOneRec(ViewHolderOneSubRecClass$ViewHolderOneSubRec holder, HashMap<String, String> row) {
        // The row's "data" must be RecSubColumn JSON whose recSubs holds at least one column, or
        // get(0) throws.
        RecSubColumn bean = gson.fromJson(row.get("data"), RecSubColumn.class);
        RecSubColumn.RecSubsBean sub = bean.recSubs.get(0);
        holder.subColItemName.setText(sub.getColumnName());
        holder.subColItemDyIv.setText(sub.isIsSubscribed() ? R.string.sub_ydy : R.string.sub_jdy);
        // The logo and the name get different listeners: the logo's gets the single column, the
        // name's gets the whole recSubs list.
        holder.subColItemLogo.setOnClickListener(new SubColumnDetailClickListener(this, sub, sub.getImgUrl()));
        holder.subColItemName.setOnClickListener(new SubscribeDetailClick(this, bean.recSubs));
        holder.subColItemDyIv.setOnClickListener(new SubscribeToggleClickListener(this, sub, holder, bean.recSubs));
        holder.tvNewsItemTitle.setText(row.get("title"));
        // Each bind passes a fresh one-element array, so the flag it holds belongs to that
        // listener alone.
        holder.tvNewsItemTitle.getViewTreeObserver().addOnGlobalLayoutListener(new TitleTruncateLayoutListener(this, new boolean[1], holder, row.get("title")));
    }

    /** The ranking: levels 1-3 open their columns, the phase and the recommended item open theirs. */
    private void bindRanking(ViewHolderSubMarkRanking holder, HashMap<String, String> row) {
        // recSubs needs at least three entries, because levels 2 and 3 read indexes 1 and 2, and
        // phaseInfo must be present.
        RecSubColumn bean = gson.fromJson(row.get("data"), RecSubColumn.class);
        List<RecSubColumn.RecSubsBean> subs = bean.recSubs;
        holder.lv1_name.setText(subs.get(0).getColumnName());
        holder.phaseRank.setText(bean.phaseInfo.phaseName);
        holder.recItem.setText(row.get("recName"));
        holder.lv1_img.setOnClickListener(new SubRankingClickListener(this, subs, subs.get(0).getImgUrl(), holder));
        holder.lv2_img.setOnClickListener(new Level2ClickListener(this, subs, subs.get(1).getImgUrl(), holder));
        holder.lv3_img.setOnClickListener(new Level3ClickListener(this, subs, subs.get(2).getImgUrl(), holder));
        // A tap on the level 1 name is forwarded to the level 1 image.
        holder.lv1_name.setOnClickListener(new ViewClickForwarder(this, holder.lv1_img));
        holder.phaseRank.setOnClickListener(new PhaseRankClickListener(this, row, bean.phaseInfo));
        holder.recItem.setOnClickListener(new RecSubItemClickListener(this, row, bean.phaseInfo));
        holder.itemView.setOnClickListener(new NoopClickListener(this));
    }

    /** The subscribed columns: the first, the grid, children 1-3 and "more". */
    private void bindColumns(RowHolder holder, HashMap<String, String> row) {
        // Both lists are parsed into the shared fields; columnList needs at least one entry for
        // the first column.
        columnList = gson.fromJson(row.get("columnList"), new TypeToken<ArrayList<HashMap<String, String>>>() { }.getType());
        subColumnList = gson.fromJson(row.get("subColumnList"), new TypeToken<ArrayList<HashMap<String, String>>>() { }.getType());
        int style = readApp.configBean.DetailsSetting.Subscribe_style;
        TextView first = holder.itemView.findViewById(R.id.first_column);
        first.setText(columnList.get(0).get("columnName"));
        first.setOnClickListener(new FirstColumnClickListener(this, style));
        GridView grid = holder.itemView.findViewById(R.id.column_grid);
        // The grid shows each column's "columnName" in one text view per cell.
        grid.setAdapter(new SimpleAdapter(context, columnList, R.layout.sub_item_text, new String[]{"columnName"}, new int[]{R.id.item_text}));
        grid.setOnItemClickListener(new ColumnItemClickListener(this));
        int[] children = {R.id.sub_column_1, R.id.sub_column_2, R.id.sub_column_3};
        View.OnClickListener[] clicks = {new FirstItemClick(this, style), new SecondItemClick(this, style), new ThirdItemClick(this, style)};
        for (int i = 0; i < children.length; i++) {
            TextView child = holder.itemView.findViewById(children[i]);
            // Child i shows entry i + 1 of subColumnList, so entry 0 is never shown here. With 3
            // entries, children 1 and 2 show entries 1 and 2, and child 3 is hidden with no
            // listener.
            boolean has = i + 1 < subColumnList.size();
            child.setVisibility(has ? View.VISIBLE : View.GONE);
            child.setText(has ? subColumnList.get(i + 1).get("columnName") : "");
            child.setOnClickListener(has ? clicks[i] : null);
        }
        holder.itemView.findViewById(R.id.home_more).setOnClickListener(new HomeMoreClick(this, row.get("columnName")));
    }

    private void bindNotice(RowHolder holder, HashMap<String, String> row) {
        NoticeColumn notice = gson.fromJson(row.get("data"), NoticeColumn.class);
        TextView title = holder.itemView.findViewById(R.id.notice_column_title);
        title.setText(notice.columnName);
        title.setOnClickListener(new NoticeColumnClickListener(this, notice));
        List<String> titles = new ArrayList<>();
        for (HashMap<String, String> item : notice.getList()) {
            titles.add(item.get("title"));
        }
        // The cast holds because notice rows get a MarqueeHolder; the field keeps the notice row
        // bound most recently.
        marqueeHolder = (MarqueeHolder) holder;
        marqueeHolder.marqueeView.setMarqueeStateListener(new MarqueeCallback(this));
        marqueeHolder.marqueeView.setOnItemClickListener(new NoticeMarqueeItemClickListener(this, notice));
        marqueeHolder.marqueeView.startWithList(titles);
        NoticeView list = holder.itemView.findViewById(R.id.notice_list);
        list.setNotices(titles);
        // The list shows the same titles as the marquee, but its listener gets the raw notice
        // maps.
        list.setOnItemClickListener(new NoticeListItemCallback(this, notice.getList()));
        // the fixed quick slots open notices 1-3; a slot without its notice is hidden
        int[] slots = {R.id.notice_quick_1, R.id.notice_quick_2, R.id.notice_quick_3};
        View.OnClickListener[] clicks = {new QuickSubscribeClickListener(this, notice),
                new NoticeColumnItemOneClickListener(this, notice), new NoticeColumnItemTwoClickListener(this, notice)};
        for (int i = 0; i < slots.length; i++) {
            TextView slot = holder.itemView.findViewById(slots[i]);
            // With two notices, slots 1 and 2 show titles 0 and 1, and slot 3 is hidden.
            boolean has = i < titles.size();
            slot.setVisibility(has ? View.VISIBLE : View.GONE);
            slot.setText(has ? titles.get(i) : "");
            slot.setOnClickListener(has ? clicks[i] : null);
        }
    }

    /** A special: its column title opens the column, its article the special, its articles in a grid. */
    private void bindSpecial(RowHolder holder, HashMap<String, String> row) {
        // The column comes from the row's "column" field and the articles from its "data" field,
        // which are two separate JSON texts.
        NewsSpecialDataResponse.ColumnEntity entity = gson.fromJson(row.get("column"), NewsSpecialDataResponse.ColumnEntity.class);
        RecSubColumn bean = gson.fromJson(row.get("data"), RecSubColumn.class);
        TextView title = holder.itemView.findViewById(R.id.special_column_title);
        title.setText(entity.columnName);
        title.setOnClickListener(new SpecialColumnClickListener(this, entity));
        TextView article = holder.itemView.findViewById(R.id.special_article);
        // An empty recSubs leaves the article text blank, and its listener is still set with the
        // empty list.
        article.setText(bean.recSubs.isEmpty() ? "" : bean.recSubs.get(0).columnName);
        article.setOnClickListener(new SpecialArticleClick(this, bean.recSubs));
        RecyclerView grid = holder.itemView.findViewById(R.id.special_articles);
        grid.setLayoutManager(new NonScrollGridLayoutManager(this, context, 2));
        List<String> titles = new ArrayList<>();
        for (RecSubColumn.RecArticlesBean a : bean.recArticles) {
            titles.add(a.title);
        }
        grid.setAdapter(new TextListAdapter(titles));
    }

    /** The life row: a horizontal list kept in step with the outer list's scroll, and its "more" end. */
    private void bindLife(RowHolder holder, HashMap<String, String> row) {
        RecyclerView list = holder.itemView.findViewById(R.id.life_list);
        NonScrollingLinearLayoutManager manager = new NonScrollingLinearLayoutManager(this, context);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        list.setLayoutManager(manager);
        // data must be a JSON array of strings.
        list.setAdapter(new TextListAdapter(gson.fromJson(row.get("data"), new TypeToken<List<String>>() { }.getType())));
        // Each life bind resets the horizontal offset and replaces scrollCallback, so only the
        // life row bound last follows the outer list's scroll.
        lastScrollX = 0;
        scrollCallback = new ScrollSyncListener(this, list, manager);
        ((LifeMoreLayout) holder.itemView.findViewById(R.id.life_more)).setLifeMoreListener(new LifeMoreCallback(this));
    }

    private void bindSmallVideo(ViewHolderSmallVideoSpecial holder, HashMap<String, String> row) {
        // Cleared first because the holder is reused; otherwise the previous row's items would
        // stay.
        holder.layoutGallery.removeAllViews();
        List<String> titles = gson.fromJson(row.get("data"), new TypeToken<List<String>>() { }.getType());
        for (String title : titles) {
            // Each title gets a fresh item, inflated without being attached and then added to the
            // gallery.
            View item = LayoutInflater.from(context).inflate(R.layout.sub_item_text, holder.layoutGallery, false);
            ((TextView) item.findViewById(R.id.item_text)).setText(title);
            holder.layoutGallery.addView(item);
        }
    }

    /** The big news row: a tap on its covers plays its video in the row. */
    private void bindBig(ViewHolderBigClass$ViewHolderBig holder, int position, HashMap<String, String> row) {
        // fileID must be an integer string; a missing or non-numeric value throws
        // NumberFormatException during bind.
        BigNewsClickListener click = new BigNewsClickListener(this, position, Integer.parseInt(row.get("fileID")),
                row.get("videoUrl"), row.get("contentUrl"), holder, row.get("title"), row.get("type"));
        // Both covers share one listener, so a tap on either starts the same video.
        holder.newsItemBigTopView.setOnClickListener(click);
        holder.news_item_big_top_view2.setOnClickListener(click);
        holder.videoPlayer.setOnClickListener(new AutoPlayStopClickListener(this, readApp.configBean.ListSetting.isAutoPlay, holder));
        // The stop control resets whichever row video is playing, not only this row's.
        holder.controller_stop_play2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetVideoPlayer();
            }
        });
    }

    /** The recommended comments, flipping; a read comment shows grey, a tap opens the shown one's article. */
    private void bindComments(ViewHolderRecCommentsClass$ViewHolderRecComments holder, int position, HashMap<String, String> row) {
        List<RecCommentsBean> comments = gson.fromJson(row.get("data"), new TypeToken<List<RecCommentsBean>>() { }.getType());
        ViewFlipper flipper = holder.rec_comments_flipper_1;
        // Cleared before adding, since a recycled holder still holds the previous row's comments.
        flipper.removeAllViews();
        for (RecCommentsBean comment : comments) {
            TextView text = new TextView(context);
            text.setText(comment.getContent());
            // Read state is checked once per bind; refreshReadState rebinds the row to update
            // these colors.
            text.setTextColor(context.getResources().getColor(ReadRecordUtils.isRead(context, comment.getFileID()) ? R.color.text_color_999 : R.color.sub_text));
            flipper.addView(text);
        }
        // The whole flipper has one listener, which gets the list and the position rather than a
        // single comment.
        flipper.setOnClickListener(new RecCommentsFlipperClickListener(this, comments, holder, position));
        flipper.startFlipping();
    }

    /** The single special's banner of articles; a tap opens the page's article. */
    private void bindSingleSpecial(ViewHolderSingleSpecialClass.ViewHolderSingleSpecial holder, HashMap<String, String> row) {
        RecSubColumn bean = gson.fromJson(row.get("data"), RecSubColumn.class);
        List<String> titles = new ArrayList<>();
        for (RecSubColumn.RecArticlesBean a : bean.recArticles) {
            titles.add(a.title);
        }
        holder.banner_view.bind(titles, bean.recArticles, new ArticleItemClick(this, bean.recArticles, holder));
    }

    private void bindSubNews(RowHolder holder, HashMap<String, String> row) {
        ((SubNewsVerticalList) holder.itemView).setNews(gson.fromJson(row.get("data"),
                new TypeToken<List<HashMap<String, String>>>() { }.getType()), new SubNewsSelectionListener(this));
    }

    private void bindAuthor(RowHolder holder, int position, HashMap<String, String> row) {
        View v = holder.itemView;
        updateFollowView(position, v.findViewById(R.id.author_follow_icon), v.findViewById(R.id.author_name), v.findViewById(R.id.author_fans),
                v.findViewById(R.id.author_follow_status), v.findViewById(R.id.author_follow), context.getString(R.string.author_fans), row);
    }

    /** Draws an author row from its "userInfo" (fansLabel formats the fans count) and sets its follow button. */
    void updateFollowView(int position, ImageView followIcon, TextView titleView, TextView countView, TextView statusView,
                          RelativeLayout layout, String fansLabel, HashMap<String, String> row) {
        // userInfo must be a JSON object with isFollow, nickName, fansCount and uid; if one is
        // missing, get returns null and getAsString throws.
        JsonObject user = JsonParser.parseString(row.get("userInfo")).getAsJsonObject();
        String isFollow = user.get("isFollow").getAsString();
        titleView.setText(user.get("nickName").getAsString());
        countView.setText(String.format(fansLabel, user.get("fansCount").getAsString()));
        // isFollow "1" means followed: the status shows the followed text and the icon is hidden.
        // Any other value shows the follow text.
        statusView.setText("1".equals(isFollow) ? R.string.author_followed : R.string.author_follow);
        followIcon.setVisibility("1".equals(isFollow) ? View.GONE : View.VISIBLE);
        Account account = getAccountInfo();
        // Without an account, the listener gets an empty user id.
        layout.setOnClickListener(new FollowClickListener(this, account == null ? "" : String.valueOf(account.getUid()),
                user.get("uid").getAsString(), isFollow, position, followIcon, titleView, countView, statusView, layout, fansLabel));
    }

    /** Opens the news detail screen for the item in map, handing it the map's fields. */
    void openNewsDetail(View view, HashMap<String, String> map) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        // Every field of the row becomes a string extra under its own key, such as "title", which
        // NewsDetailActivity reads.
        for (Map.Entry<String, String> e : map.entrySet()) {
            intent.putExtra(e.getKey(), e.getValue());
        }
        // Started from the activity, so no new-task flag is needed.
        activity.startActivity(intent);
    }

    /** A JSON object as a string map, or null when it is not one. */
    HashMap<String, String> jsonToMap(String json) {
        try {
            // Malformed JSON gives null instead of an exception.
            return gson.fromJson(json, new TypeToken<HashMap<String, String>>() { }.getType());
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    /** Keeps the item of map (its "fileID") as read on this device. */
    void saveReadRecord(HashMap<String, String> map) {
        // needRecord decides whether a record is added; when it is, fileID must parse as an
        // integer.
        if (ReadRecordUtils.needRecord(context, map.get("fileID"))) {
            ReadRecordUtils.addRecord(context, Integer.parseInt(map.get("fileID")));
        }
    }

    /** Draws the row at position again, so it shows what is read. */
    void refreshReadState(int position) {
        notifyItemChanged(position);
    }

    Account getAccountInfo() {
        return readApp.getAccountInfo();
    }

    /** Stops the video playing in a row, if any, and shows that row's covers again. */
    void resetVideoPlayer() {
        if (playingVideo != null) {
            // Released and cleared, so a second call leaves the player alone.
            playingVideo.release();
            playingVideo = null;
        }
        if (bigTopView != null) {
            bigTopView.setVisibility(View.VISIBLE);
            bigTopView2.setVisibility(View.VISIBLE);
        }
    }

    /** Plays url in the row's player over its covers; the played item counts as read. */
    void playVideo(String url, String title, ViewHolderBigClass$ViewHolderBig holder, String time, String type, String pic, String sharePic) {
        // Hides the covers held in the fields, not the holder's own views, so the fields must
        // point at this row's covers.
        bigTopView.setVisibility(View.GONE);
        bigTopView2.setVisibility(View.GONE);
        // Recorded so that resetVideoPlayer can release it later.
        playingVideo = holder.videoPlayer;
        playingVideo.play(url, title, time, type, pic, sharePic);
        // Marks the row at clickPosition as read, so clickPosition must be set to the clicked row
        // before this call.
        saveReadRecord(dataList.get(clickPosition));
    }

    void bindShareData(ViewHolderBigClass$ViewHolderBig holder, String title, String time, String link, String pic, String sharePic, String summary) {
        // Overwrites the single shared map, so it describes only the row set most recently.
        shareData.put("title", title);
        shareData.put("time", time);
        shareData.put("link", link);
        shareData.put("pic", pic);
        shareData.put("sharePic", sharePic);
        shareData.put("summary", summary);
    }

    private static void label(TextView view, String text, boolean shown) {
        view.setText(text);
        // Hidden when shown is false or the text is empty; the text is still set either way.
        view.setVisibility(shown && !StringUtils.isEmpty(text) ? View.VISIBLE : View.GONE);
    }

    /** A row whose views its bind method looks up. */
    static class RowHolder extends RecyclerView.ViewHolder {
        RowHolder(View itemView) {
            super(itemView);
        }
    }

    /** The notice row: its marquee of notices. */
    static class MarqueeHolder extends RowHolder {
        final XMarqueeView marqueeView;

        MarqueeHolder(View itemView) {
            super(itemView);
            // Looked up once, when the holder is created, so every rebind reuses the same marquee
            // view.
            marqueeView = itemView.findViewById(R.id.notice_marquee);
        }
    }

    /** The small-video special row: its gallery of videos. */
    static class ViewHolderSmallVideoSpecial extends RecyclerView.ViewHolder {
        LinearLayout layoutGallery;

        ViewHolderSmallVideoSpecial(View itemView) {
            super(itemView);
            // Fills layoutGallery, which bindSmallVideo clears and refills.
            ButterKnife.bind(this, itemView);
        }
    }

    /** A nested list of texts. */
    static class TextListAdapter extends RecyclerView.Adapter<RowHolder> {
        final List<String> texts;

        TextListAdapter(List<String> texts) {
            this.texts = texts;
        }

        @Override
        public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates with the parent's context, so this adapter needs no context of its own.
            return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sub_item_text, parent, false));
        }

        @Override
        public void onBindViewHolder(RowHolder holder, int position) {
            ((TextView) holder.itemView.findViewById(R.id.item_text)).setText(texts.get(position));
        }

        @Override
        public int getItemCount() {
            return texts.size();
        }
    }
}
