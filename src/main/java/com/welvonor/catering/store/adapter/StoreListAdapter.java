/*
 * Shows stores in an expandable list. Each element of stores is itself a list of Store objects for
 * one group, even though the field is typed List<Store>. A group row shows the city of its first
 * store. Each child row shows up to two stores from that group's list, and both row kinds reuse
 * one layout by hiding or showing sections. Tapping a store posts it through the Handler inside a
 * Bundle under "selectedStore", so the Handler's owner decides what happens next.
 */
package com.welvonor.catering.store.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvonor.catering.R;
import com.welvonor.catering.common.view.asyncimage.AsyncImageView;
import com.welvonor.catering.store.model.Store;

import app.net.Logger;
import app.net.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class StoreListAdapter extends BaseExpandableListAdapter {
    private static final String TAG = StoreListAdapter.class.getSimpleName();

    /**
     * Built once in the constructor from context and reused for every inflation.
     */
    private LayoutInflater inflater;
    private Context context;
    private List<Store> stores;

    /**
     * Receives store selections from forwardStore; it must be non-null by the time any store is
     * tapped.
     */
    private Handler handler;


    /**
     * Takes a raw List whose elements must be lists of Store, because every accessor below casts
     * each element to List. A null argument becomes an empty list, so getGroupCount returns 0.
     */
    public StoreListAdapter(Context context, List stores, Handler handler) {
        this.context = context;
        this.stores = stores;
        this.handler = handler;
        inflater = LayoutInflater.from(this.context);
        if (this.stores == null) this.stores = new ArrayList<>();
    }

    @Override
    public int getGroupCount() {
        return stores.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null group list yields 0 rows.
        Logger.log(TAG, "getChildrenCount : " + groupPosition);
        List stores_group = (List) stores.get(groupPosition);
        if (null == stores_group) return 0;
        // Each child row shows two stores
        int children_size = stores_group.size();
        // Rounds up: 4 stores give 2 rows, and 5 give 5/2+1 = 3 rows, the last holding a single
        // store.
        if (children_size % 2 == 0)
            return (children_size / 2);
        else
            return (children_size / 2 + 1);
    }

    @Override
    public Object getGroup(int groupPosition) {
        Logger.log(TAG, "getGroup : " + groupPosition);
        return stores.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        Logger.log(TAG, "getChild groupPosition[" + groupPosition + "] childPosition["+childPosition+"]");
        List stores_group = (List)stores.get(groupPosition);
        if (null == stores_group) return null;
        return stores_group.get(childPosition);
    }

    /**
     * Ids are plain positions, so child ids repeat across groups while hasStableIds reports true.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Rows are not selectable as a whole; taps are handled by the click listeners set on the two
     * store sections in getChildView.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        Logger.log(TAG, "getGroupView groupPosition[" + groupPosition + "] isExpanded[" + isExpanded + "]");
        StoreHolder holder;
        // On first inflation the title and store sections are looked up and storesLayout is hidden
        // once. The holder is kept in the view's tag so later calls reuse it.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_store_list, null);
            holder = new StoreHolder();
            holder.groupTitleLayout = (RelativeLayout) convertView.findViewById(R.id.group_title_relativelayout);
            holder.provinceView = (TextView) convertView.findViewById(R.id.province_textview);
            holder.store1Layout = (RelativeLayout) convertView.findViewById(R.id.store_1_relativelayout);
            holder.store2Layout = (RelativeLayout) convertView.findViewById(R.id.store_2_relativelayout);
            holder.storesLayout = (LinearLayout) convertView.findViewById(R.id.stores_linearlayout);
            holder.storesLayout.setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (StoreHolder) convertView.getTag();
        }
        // Every bind shows the title and hides both store sections, because this layout also
        // carries the child row's store slots.
        holder.groupTitleLayout.setVisibility(View.VISIBLE);
        holder.store1Layout.setVisibility(View.GONE);
        holder.store2Layout.setVisibility(View.GONE);
        List stores_groups = (List)stores.get(groupPosition);
        // A null or empty group skips this block, so provinceView keeps whatever text the reused
        // view had before.
        if (null != stores_groups && 0 != stores_groups.size()) {
            Store s = (Store)stores_groups.get(0);
            // An empty city clears the text, so a reused row shows no other group's city.
            if (!StringUtils.isEmpty(s.getCity()))
                holder.provinceView.setText(s.getCity());
            else
                holder.provinceView.setText("");
        }

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        Logger.log(TAG, "getChildView groupPosition[" + groupPosition + "] childPosition["+childPosition+"]");
        StoreHolder holder;
        // A child view fills the store-slot fields too and hides the group title, but only when
        // first inflated; a reused view keeps its earlier visibility.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_store_list, null);
            holder = new StoreHolder();
            holder.groupTitleLayout = (RelativeLayout) convertView.findViewById(R.id.group_title_relativelayout);
            holder.provinceView = (TextView) convertView.findViewById(R.id.province_textview);
            holder.store1Layout = (RelativeLayout) convertView.findViewById(R.id.store_1_relativelayout);
            holder.store2Layout = (RelativeLayout) convertView.findViewById(R.id.store_2_relativelayout);
            holder.photo1View = (AsyncImageView) convertView.findViewById(R.id.store_photo_1_imgview);
            holder.name1View = (TextView) convertView.findViewById(R.id.store_name_1_textview);
            holder.photo2View = (AsyncImageView) convertView.findViewById(R.id.store_photo_2_imgview);
            holder.name2View = (TextView) convertView.findViewById(R.id.store_name_2_textview);
            holder.type1View = (TextView) convertView.findViewById(R.id.txt_store_type1);
            holder.type2View = (TextView) convertView.findViewById(R.id.txt_store_type2);
            holder.groupTitleLayout.setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (StoreHolder) convertView.getTag();
        }

        List stores_groups = (List)stores.get(groupPosition);
        // A row past the end of the group's stores is returned as it stands, with nothing rebound.
        if (null == stores_groups  || (childPosition*2 >= stores_groups.size()))
            return convertView;

        // Row n shows stores 2n and 2n+1, so row 1 shows indexes 2 and 3.
        final Store s1 = (Store)stores_groups.get(childPosition*2);
        // A banner URL is loaded and cropped to fill the slot. Without one, a bundled default
        // photo is shown centered inside the slot.
        if (StringUtils.isNotEmpty(s1.getBanner_pic())) {
            Logger.log(TAG, "banner1 pic : " + s1.getBanner_pic());
            holder.photo1View.setImageUrl(s1.getBanner_pic());
            holder.photo1View.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        else {
            holder.photo1View.setLocalImageRes(R.drawable.default_shopphoto_small);
            holder.photo1View.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }
        holder.name1View.setText(s1.getShop_name());
        // A new listener is set on every bind, replacing the old one, so a reused row opens the
        // store it shows now.
        holder.store1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                forwardStore(s1);
            }
        });

        // Only type "2" shows the badge. Hiding it otherwise resets a reused row that showed it
        // before.
        if ("2".equals(s1.getType())) {
            holder.type1View.setVisibility(View.VISIBLE);
        } else {
            holder.type1View.setVisibility(View.GONE);
        }

        // With an odd count the last row has no second store; for example, with 5 stores, row 2
        // wants index 5, which is at least 5. INVISIBLE keeps the slot's space in the row, unlike
        // GONE.
        if ((childPosition*2+1) >= stores_groups.size())
            holder.store2Layout.setVisibility(View.INVISIBLE);
        else {
            // Made visible again because a reused row may have hidden this slot for an odd-sized
            // group.
            holder.store2Layout.setVisibility(View.VISIBLE);
            final Store s2 = (Store)stores_groups.get(childPosition*2+1);
            holder.store2Layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    forwardStore(s2);
                }
            });
            if (StringUtils.isNotEmpty(s2.getBanner_pic())) {
                Logger.log(TAG, "banner2 pic : " + s2.getBanner_pic());
                holder.photo2View.setImageUrl(s2.getBanner_pic());
                holder.photo2View.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            else {
                holder.photo2View.setLocalImageRes(R.drawable.default_shopphoto_small);
                holder.photo2View.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            }
            holder.name2View.setText(s2.getShop_name());

            if ("2".equals(s2.getType())) {
                holder.type2View.setVisibility(View.VISIBLE);
            } else {
                holder.type2View.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Obtains a message from handler and attaches the store as a Serializable under
     * "selectedStore". sendMessage queues it on the handler's thread, so the selection is handled
     * later, not during this click.
     */
    private void forwardStore(Store store) {
        Logger.log(TAG, "forward2Framework store : " + store);
        Message m = handler.obtainMessage();
        Bundle b = new Bundle();
        b.putSerializable("selectedStore", store);
        m.setData(b);
        handler.sendMessage(m);
    }

    /**
     * A null or empty list is ignored and the current data stays. Otherwise the reference is
     * replaced without copying, and the list is redrawn.
     */
    public void setStores(List stores) {
        if (stores == null || stores.size() == 0)
            return;
        this.stores = stores;
        notifyDataSetChanged();
    }

    /**
     * One holder type serves both row kinds. Holders made for group rows leave the photo, name and
     * type fields null.
     */
    class StoreHolder {
        RelativeLayout groupTitleLayout;
        TextView provinceView;
        RelativeLayout store1Layout;
        RelativeLayout store2Layout;
        LinearLayout storesLayout;
        AsyncImageView photo1View;
        TextView name1View;
        AsyncImageView photo2View;
        TextView name2View;
        TextView type1View;
        TextView type2View;
    }
}
