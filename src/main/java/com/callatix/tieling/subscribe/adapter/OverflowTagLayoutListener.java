/*
 * Runs after a list item has been laid out. It measures where the item's text views landed and
 * hides secondary labels (read count, publish time, tag, source, activity time) that reach the
 * tags they share the row with. Each decision is also stored as a "true" or "false" string in the
 * item's map in adapter.dataList, under keys starting with overflow_tag_. Only style codes "20"
 * and "6" are handled, and other codes change nothing.
 */
package com.callatix.tieling.subscribe.adapter;

import android.view.View;
import android.view.ViewTreeObserver;

import com.callatix.tieling.subscribe.holder.ViewHolderNomalClass$ViewHolderNomal;

class OverflowTagLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{
    final SubAdapter adapter;
    final ViewHolderNomalClass$ViewHolderNomal holder;
    final int position;
    final String styleCode;
    final int index;
    OverflowTagLayoutListener(SubAdapter adapter, ViewHolderNomalClass$ViewHolderNomal holder,int position,String  styleCode,int index) {
        this.adapter = adapter;
        this.holder = holder;
        this.position=position;
        this.styleCode = styleCode;
        this.index = index;
    }

    @Override
    public void onGlobalLayout() {
        // The listener unregisters itself first, so each registration handles a single layout
        // pass.
        holder.read_count_blank.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // The bound check uses position, while the flags are written to the map at index.
        if (position < adapter.dataList.size()) {
            if("20".equals(styleCode)) {
                ////////////////////////////////////////////////////////////////////////////////////
                //判断空白区域是否为0  是否不能显示tag  如果不能   则隐藏掉次要控件****************
                ///////////////////////////////////////////////////////////////////////////////////
                int rightTagleft=holder.activites_right_tag.getLeft();//标签左侧位置
                int read_count_Left=holder.tvReadCount.getLeft();//阅读数左侧位置
                int read_count_width=holder.tvReadCount.getMeasuredWidth();//阅读数宽度

                int publish_time_Left=holder.tvNewsItemPublishTime.getLeft();//发布时间左侧位置
                int publish_time_width=holder.tvNewsItemPublishTime.getMeasuredWidth();//发布时间宽度

                // A label's right edge is its left plus its measured width. Example: with the tag
                // at 300, a read count at 200 with width 120 reaches 320, so both labels are
                // hidden. A read count ending at 180 with publish time at 150+160=310 hides only
                // the read count.
                if( (read_count_Left+read_count_width)>=rightTagleft ){//如果空白的宽度为0

                    holder.tvReadCount.setVisibility(View.GONE);
                    adapter.dataList.get(index).put("overflow_tag_read_count","true");
                    holder.tvNewsItemPublishTime.setVisibility(View.GONE);
                    adapter.dataList.get(index).put("overflow_tag_publish_time","true");
                } else if(  (publish_time_Left+publish_time_width)>=rightTagleft  ){//剩余的空间  存不下 发布时间的话 则隐藏点阅读数

                    holder.tvReadCount.setVisibility(View.GONE);
                    adapter.dataList.get(index).put("overflow_tag_read_count","true");
                }

            }
            else if("6".equals(styleCode)){

                // All edges are read before any view is hidden, so every comparison below uses the
                // layout as it stood when the callback fired.
                int left_tag1_space=holder.tvNewsItemLivingTime.getLeft();//第一标签（活动时间）
                int left_tag2_space=holder.tvNewsItemType.getLeft();//第二标签
                int right_tag3_space=holder.tvNewsItemTag.getRight();//第三标签
                int readcount_space=holder.tvReadCount.getLeft();//阅读数左侧位置
                int publish_time_space=holder.tvNewsItemPublishTime.getLeft();//发布时间左侧位置
                int tvNewsItemCopyright=holder.tvNewsItemCopyright.getRight();//来源右侧位置
                int sub_title_space=holder.sub_title.getRight();//标题右侧位置

                // A publish-time left edge of 0 or less is treated as not shown, and only its flag
                // is set.
                if(publish_time_space>0){
                    // The boundary is the activity-time tag's left edge when positive, else the
                    // second tag's. For example, tag1 at 0 and tag2 at 400 with publish time at
                    // 420 hides the read count.
                    if(publish_time_space>= (left_tag1_space>0?left_tag1_space:left_tag2_space) ){
                        holder.tvReadCount.setVisibility(View.GONE);
                        adapter.dataList.get(index).put("overflow_tag_read_count","true");
                    }else{
                        adapter.dataList.get(index).put("overflow_tag_read_count","false");
                    }
                }else{//如果发布时间没有显示
                    adapter.dataList.get(index).put("overflow_tag_publish_time","true");
                }
                // A read count reaching the boundary hides the publish time if the read count is
                // already gone, and otherwise hides the read count itself.
                if(readcount_space>= (left_tag1_space>0?left_tag1_space:left_tag2_space) ){
                    if(holder.tvReadCount.getVisibility()==View.GONE){//如果阅读量已隐藏 则隐藏发布时间
                        holder.tvNewsItemPublishTime.setVisibility(View.GONE);
                        adapter.dataList.get(index).put("overflow_tag_publish_time","true");
                    }else {
                        holder.tvReadCount.setVisibility(View.GONE);
                        adapter.dataList.get(index).put("overflow_tag_read_count","true");
                    }
                }else{
                    // This writes the publish-time flag as false, overwriting a true set above
                    // when the publish time was not shown.
                    adapter.dataList.get(index).put("overflow_tag_publish_time","false");
                }

                // Here the tag's right edge is compared, and the tag itself is hidden only once
                // the read count is gone.
                if(right_tag3_space>=(left_tag1_space>0?left_tag1_space:left_tag2_space) ){
                    if(holder.tvReadCount.getVisibility()==View.GONE){
                        holder.tvNewsItemTag.setVisibility(View.GONE);
                        adapter.dataList.get(index).put("overflow_tag_tag","true");
                    }else {
                        holder.tvReadCount.setVisibility(View.GONE);
                        adapter.dataList.get(index).put("overflow_tag_read_count","true");
                    }
                }else{
                    adapter.dataList.get(index).put("overflow_tag_tag","false");
                }
                // The source label is hidden outright when its right edge reaches the boundary,
                // with no fallback to other labels.
                if(tvNewsItemCopyright>=(left_tag1_space>0?left_tag1_space:left_tag2_space) ){
                    holder.tvNewsItemCopyright.setVisibility(View.GONE);
                    adapter.dataList.get(index).put("overflow_tag_copy_right","true");
                }else{
                    adapter.dataList.get(index).put("overflow_tag_copy_right","false");
                }
                // The title check runs only when the activity time has a positive left edge;
                // otherwise its flag is left untouched.
                if(left_tag1_space>0){
                    if(sub_title_space>=left_tag1_space){
                        holder.tvNewsItemLivingTime.setVisibility(View.GONE);//标题宽度超过活动时间居左的地方就把活动时间隐藏掉
                        adapter.dataList.get(index).put("overflow_tag_living_time","true");
                    }else{
                        adapter.dataList.get(index).put("overflow_tag_living_time","false");
                    }
                }
            }
        }
    }
}
