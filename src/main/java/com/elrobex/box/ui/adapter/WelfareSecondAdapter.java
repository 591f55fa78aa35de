/*
 * Builds the top-level welfare page. Each group becomes one row with a banner image and a nested
 * list of its games. Even positions use a layout whose nested list scrolls sideways through
 * Welfare_level_Adapter; odd positions use a layout with a vertical nested list through
 * WelfareAdapter2. getItemViewType returns the position itself, onCreateViewHolder picks the
 * holder class from that number's parity, and onBindViewHolder binds by checking which holder
 * class it received. Tapping a group's banner image opens the detail screen for the group's gid,
 * provided the device is online.
 */
package com.elrobex.box.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elrobex.box.R;
import com.elrobex.box.bean.ApiWelfareBean;
import com.elrobex.box.http.HttpApi;
import com.elrobex.box.ui.activity.GameInfoActivity;
import com.elrobex.box.ui.utils.NetWorkUtils;
import com.elrobex.box.ui.utils.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

public class WelfareSecondAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private OnSelectorListener mSelectorListener;
    /**
     * Empty until setData is called.
     */
    private List<ApiWelfareBean.ListBeanX> items = new ArrayList<>();

    public WelfareSecondAdapter(Context context) {
        this.mContext = context;
    }


    public void setData(List<ApiWelfareBean.ListBeanX> items) {
        // Stores the caller's list reference and redraws every group row.
        this.items = items;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder;

        // viewType 即位置：偶数位置用横向列表布局，奇数位置用纵向列表布局
        if (viewType % 2 == 0) {
            // For example, positions 0, 2 and 4 get the sideways-list layout, and 1 and 3 get the
            // vertical-list layout.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_second_welfare1, viewGroup, false);
            holder = new SystemViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_second_welfare2, viewGroup, false);
            holder = new UserViewHolder(view);
        }
        return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The holder's class, set by the parity check when it was created, decides which loadData
        // runs.
        if (viewHolder instanceof SystemViewHolder) {
            SystemViewHolder holder = (SystemViewHolder) viewHolder;
            holder.loadData(items.get(position));
        } else if (viewHolder instanceof UserViewHolder) {
            UserViewHolder holder = (UserViewHolder) viewHolder;
            holder.loadData(items.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Because each position is its own view type, RecyclerView only reuses a holder at the
        // same position, so rows are hardly recycled between groups.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so it follows the slot rather than the group.
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 点击监听接口
     */
    public void setOnSelectorListener(OnSelectorListener listener) {
        this.mSelectorListener = listener;
    }

    public interface OnSelectorListener {
        void onSelect(int pos, boolean isSelector);
    }

    /**
     * Row holder for even positions: a title, a banner image and a sideways list of games.
     */
    public class SystemViewHolder extends RecyclerView.ViewHolder {
        View itemview;
        TextView tit;
        private ImageView gamehand;
        private RecyclerView hengxiang1;
        public SystemViewHolder(View itemview) {
            super(itemview);
            this.itemview = itemview;
            tit = itemview.findViewById(R.id.tit);
            hengxiang1 = itemview.findViewById(R.id.hengxiang1);
            gamehand = itemview.findViewById(R.id.gamehand);
        }

        /**
         * Each bind builds a new nested adapter and layout manager, so the inner list never
         * carries state from an earlier bind.
         */
        public void loadData(ApiWelfareBean.ListBeanX items) {
            // This layout's title comes from des, while the other layout uses welfare_name.
            tit.setText(items.des);
            Glide.with(mContext).load(HttpApi.BASE_URL + items.img).placeholder(R.mipmap.changtu).into(gamehand);
            Welfare_level_Adapter adapter = new Welfare_level_Adapter(mContext);
            // The group's games scroll sideways.
            hengxiang1.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            // The layout manager is set before the adapter, and loadData's notifyDataSetChanged
            // then fills the already attached adapter.
            hengxiang1.setAdapter(adapter);
            adapter.loadData(items.list);
            // Only the banner image opens the game; taps on the nested games are handled by
            // Welfare_level_Adapter.
            gamehand.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    if (!NetWorkUtils.isNetworkConnected(mContext)) {
                        Toast.makeText(mContext, "请检查网络", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setClass(mContext, GameInfoActivity.class);
                    // The group's gid is used, not the id of any game in its list.
                    intent.putExtra("gameid", items.gid);
                    mContext.startActivity(intent);
                }
            });

        }
    }

    /**
     * Row holder for odd positions: a title, a banner image and a vertical list of games.
     */
    public class UserViewHolder extends RecyclerView.ViewHolder {
        View itemview;
        ImageView image2;
        RecyclerView recyclerView;
        TextView title;
        public UserViewHolder(View itemview) {
            super(itemview);
            this.itemview = itemview;
            title = itemview.findViewById(R.id.title);
            image2 = itemview.findViewById(R.id.image2);
            recyclerView = itemview.findViewById(R.id.welfarelistview);
        }

        public void loadData(ApiWelfareBean.ListBeanX items) {
            title.setText(items.welfare_name);
            Glide.with(mContext).load(HttpApi.BASE_URL + items.img).placeholder(R.mipmap.changtu).into(image2);


            // A new WelfareAdapter2 is made on each bind and receives this group's list.
            WelfareAdapter2 adapter = new WelfareAdapter2(mContext);
            // With no orientation argument, LinearLayoutManager lays items out vertically.
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(adapter);
            adapter.loadData(items.list);

            // The banner image, not the whole row, takes the tap and opens the group's gid when
            // the device is online.
            image2.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    if (!NetWorkUtils.isNetworkConnected(mContext)) {
                        Toast.makeText(mContext, "请检查网络", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setClass(mContext, GameInfoActivity.class);
                    intent.putExtra("gameid", items.gid);
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
