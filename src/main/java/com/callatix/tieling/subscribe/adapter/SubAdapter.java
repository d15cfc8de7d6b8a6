package com.callatix.tieling.subscribe.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.callatix.tieling.R;
import com.callatix.tieling.ReaderApplication;
import com.callatix.tieling.bean.ExchangeColumnBean;
import com.callatix.tieling.bean.NoticeColumn;
import com.callatix.tieling.bean.RecSubColumn;
import com.callatix.tieling.core.listener.ScrollCallback;
import com.callatix.tieling.life.LifeMoreLayout;
import com.callatix.tieling.newsdetail.bean.NewsSpecialDataResponse;
import com.callatix.tieling.subscribe.holder.ViewHolderAdClass$ViewHolderAd;
import com.callatix.tieling.subscribe.holder.ViewHolderNomalClass$ViewHolderNomal;
import com.callatix.tieling.subscribe.holder.ViewHolderOneSubRecClass$ViewHolderOneSubRec;
import com.callatix.tieling.subscribe.holder.ViewHolderSubMarkRankingClass.ViewHolderSubMarkRanking;
import com.callatix.tieling.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Shows a column's rows. Each row is a map of strings; its "rowType" picks the row's kind, holder
 * and layout, and a row that carries a bean holds it as JSON. Binding a row creates its listeners
 * and sets them on its views.
 */
public class SubAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** rowType -> the row's layout, which is also its view type. */
    static final HashMap<String, Integer> KINDS = new HashMap<>();

    static {
        KINDS.put("news", R.layout.sub_item_news);
        KINDS.put("ad", R.layout.sub_item_ad);
        KINDS.put("recSub", R.layout.sub_item_one_rec);
        KINDS.put("ranking", R.layout.sub_item_ranking);
        KINDS.put("columns", R.layout.sub_item_columns);
        KINDS.put("notice", R.layout.sub_item_notice);
        KINDS.put("special", R.layout.sub_item_special);
        KINDS.put("life", R.layout.sub_item_life);
        KINDS.put("smallVideo", R.layout.sub_item_small_video);
    }

    final Activity activity;
    final Context context;
    final ReaderApplication readApp;
    final ExchangeColumnBean column;
    final String cid;
    final ArrayList<HashMap<String, String>> dataList;
    ArrayList<HashMap<String, String>> columnList = new ArrayList<>();
    ArrayList<HashMap<String, String>> subColumnList = new ArrayList<>();
    HashMap<String, String> currentItem;
    boolean isShowReadCount;
    boolean isShowTag;
    boolean showPublishTime;
    final int screenWidth;
    int lastScrollX;
    View bigTopView;
    View bigTopView2;
    /** Told how the outer list scrolls; the life row sets it. */
    ScrollCallback scrollCallback;
    private final Gson gson = new Gson();

    public SubAdapter(Activity activity, ExchangeColumnBean column, ArrayList<HashMap<String, String>> dataList) {
        this.activity = activity;
        this.context = activity;
        this.readApp = ReaderApplication.getInstace();
        this.column = column;
        this.cid = String.valueOf(column.getColumnId());
        this.dataList = dataList;
        this.isShowReadCount = readApp.configBean.ListSetting.isShowReadCount;
        this.isShowTag = readApp.configBean.ListSetting.isShowTag;
        this.showPublishTime = readApp.configBean.ListSetting.isShowPublishTime;
        this.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    public ScrollCallback getScrollCallback() {
        return scrollCallback;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        Integer layout = KINDS.get(dataList.get(position).get("rowType"));
        return layout == null ? 0 : layout;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new RecyclerView.ViewHolder(new View(context)) { };
        }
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
            default:
                return new RowHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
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
            default:
                break;
        }
    }

    /** The normal news row: its labels as the config and the row's stored overflow flags allow. */
    private void bindNews(ViewHolderNomalClass$ViewHolderNomal holder, int position, HashMap<String, String> row) {
        holder.sub_title.setText(row.get("title"));
        label(holder.tvReadCount, row.get("readCount"), isShowReadCount && !"true".equals(row.get("overflow_tag_read_count")));
        label(holder.tvNewsItemTag, row.get("tag"), isShowTag && !"true".equals(row.get("overflow_tag_tag")));
        label(holder.tvNewsItemPublishTime, row.get("publishTime"), showPublishTime && !"true".equals(row.get("overflow_tag_publish_time")));
        label(holder.tvNewsItemCopyright, row.get("copyright"), !"true".equals(row.get("overflow_tag_copy_right")));
        label(holder.tvNewsItemLivingTime, row.get("livingTime"), !"true".equals(row.get("overflow_tag_living_time")));
        label(holder.tvNewsItemType, row.get("type"), true);
        label(holder.activites_right_tag, row.get("rightTag"), true);
        holder.read_count_blank.getViewTreeObserver().addOnGlobalLayoutListener(new OverflowTagLayoutListener(this, holder, position, row.get("style"), position));
    }

    private void bindAd(ViewHolderAdClass$ViewHolderAd holder, HashMap<String, String> row) {
        holder.tvNewsItemTitle.setText(row.get("title"));
        holder.ad_right_bottom_tag.setText(row.get("tag"));
        holder.tvNewsItemTitle.getViewTreeObserver().addOnGlobalLayoutListener(new TitleEllipsisLayoutListener(this, holder, row.get("title")));
    }

    /** One recommended column: its logo and name open it, its article title is cut to four lines. */
    private void bindOneRec(ViewHolderOneSubRecClass$ViewHolderOneSubRec holder, HashMap<String, String> row) {
        RecSubColumn bean = gson.fromJson(row.get("data"), RecSubColumn.class);
        RecSubColumn.RecSubsBean sub = bean.recSubs.get(0);
        holder.subColItemName.setText(sub.getColumnName());
        holder.subColItemDyIv.setText(sub.isIsSubscribed() ? R.string.sub_ydy : R.string.sub_jdy);
        holder.subColItemLogo.setOnClickListener(new SubColumnDetailClickListener(this, sub, sub.getImgUrl()));
        holder.subColItemName.setOnClickListener(new SubscribeDetailClick(this, bean.recSubs));
        holder.tvNewsItemTitle.setText(row.get("title"));
        holder.tvNewsItemTitle.getViewTreeObserver().addOnGlobalLayoutListener(new TitleTruncateLayoutListener(this, new boolean[1], holder, row.get("title")));
    }

    /** The ranking: levels 1-3 open their columns, the phase and the recommended item open theirs. */
    private void bindRanking(ViewHolderSubMarkRanking holder, HashMap<String, String> row) {
        RecSubColumn bean = gson.fromJson(row.get("data"), RecSubColumn.class);
        List<RecSubColumn.RecSubsBean> subs = bean.recSubs;
        holder.lv1_name.setText(subs.get(0).getColumnName());
        holder.phaseRank.setText(bean.phaseInfo.phaseName);
        holder.recItem.setText(row.get("recName"));
        holder.lv1_img.setOnClickListener(new SubRankingClickListener(this, subs, subs.get(0).getImgUrl(), holder));
        holder.lv2_img.setOnClickListener(new Level2ClickListener(this, subs, subs.get(1).getImgUrl(), holder));
        holder.lv3_img.setOnClickListener(new Level3ClickListener(this, subs, subs.get(2).getImgUrl(), holder));
        holder.lv1_name.setOnClickListener(new ViewClickForwarder(this, holder.lv1_img));
        holder.phaseRank.setOnClickListener(new PhaseRankClickListener(this, row, bean.phaseInfo));
        holder.recItem.setOnClickListener(new RecSubItemClickListener(this, row, bean.phaseInfo));
        holder.itemView.setOnClickListener(new NoopClickListener(this));
    }

    /** The subscribed columns: the first, the grid, children 1-3 and "more". */
    private void bindColumns(RowHolder holder, HashMap<String, String> row) {
        columnList = gson.fromJson(row.get("columnList"), new TypeToken<ArrayList<HashMap<String, String>>>() { }.getType());
        subColumnList = gson.fromJson(row.get("subColumnList"), new TypeToken<ArrayList<HashMap<String, String>>>() { }.getType());
        int style = readApp.configBean.DetailsSetting.Subscribe_style;
        TextView first = holder.itemView.findViewById(R.id.first_column);
        first.setText(columnList.get(0).get("columnName"));
        first.setOnClickListener(new FirstColumnClickListener(this, style));
        GridView grid = holder.itemView.findViewById(R.id.column_grid);
        grid.setAdapter(new SimpleAdapter(context, columnList, R.layout.sub_item_text, new String[]{"columnName"}, new int[]{R.id.item_text}));
        grid.setOnItemClickListener(new ColumnItemClickListener(this));
        int[] children = {R.id.sub_column_1, R.id.sub_column_2, R.id.sub_column_3};
        View.OnClickListener[] clicks = {new FirstItemClick(this, style), new SecondItemClick(this, style), new ThirdItemClick(this, style)};
        for (int i = 0; i < children.length; i++) {
            TextView child = holder.itemView.findViewById(children[i]);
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
    }

    /** A special: its column title opens the column, its article the special, its articles in a grid. */
    private void bindSpecial(RowHolder holder, HashMap<String, String> row) {
        NewsSpecialDataResponse.ColumnEntity entity = gson.fromJson(row.get("column"), NewsSpecialDataResponse.ColumnEntity.class);
        RecSubColumn bean = gson.fromJson(row.get("data"), RecSubColumn.class);
        TextView title = holder.itemView.findViewById(R.id.special_column_title);
        title.setText(entity.columnName);
        title.setOnClickListener(new SpecialColumnClickListener(this, entity));
        TextView article = holder.itemView.findViewById(R.id.special_article);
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
        list.setAdapter(new TextListAdapter(gson.fromJson(row.get("data"), new TypeToken<List<String>>() { }.getType())));
        lastScrollX = 0;
        scrollCallback = new ScrollSyncListener(this, list, manager);
        ((LifeMoreLayout) holder.itemView.findViewById(R.id.life_more)).setLifeMoreListener(new LifeMoreCallback(this));
    }

    private void bindSmallVideo(ViewHolderSmallVideoSpecial holder, HashMap<String, String> row) {
        holder.layoutGallery.removeAllViews();
        List<String> titles = gson.fromJson(row.get("data"), new TypeToken<List<String>>() { }.getType());
        for (String title : titles) {
            View item = LayoutInflater.from(context).inflate(R.layout.sub_item_text, holder.layoutGallery, false);
            ((TextView) item.findViewById(R.id.item_text)).setText(title);
            holder.layoutGallery.addView(item);
        }
    }

    private static void label(TextView view, String text, boolean shown) {
        view.setText(text);
        view.setVisibility(shown && !StringUtils.isEmpty(text) ? View.VISIBLE : View.GONE);
    }

    /** A row whose views its bind method looks up. */
    static class RowHolder extends RecyclerView.ViewHolder {
        RowHolder(View itemView) {
            super(itemView);
        }
    }

    /** The small-video special row: its gallery of videos. */
    static class ViewHolderSmallVideoSpecial extends RecyclerView.ViewHolder {
        LinearLayout layoutGallery;

        ViewHolderSmallVideoSpecial(View itemView) {
            super(itemView);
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
