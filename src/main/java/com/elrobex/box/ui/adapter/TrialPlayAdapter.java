/*
 * Shows trial-play games as rows with a cover image, logo, name, play count and end date, and
 * opens the game's detail screen when a row is tapped while the device is online. The list is held
 * in items, which setData replaces and addData extends. onCreateViewHolder inflates one row layout
 * per holder, and onBindViewHolder hands each item to the holder's loadData, which fills the views
 * and attaches the tap handler for that item.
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

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elrobex.box.R;
import com.elrobex.box.bean.EarnmoneyBean;
import com.elrobex.box.http.HttpApi;
import com.elrobex.box.ui.activity.GameInfoActivity;
import com.elrobex.box.ui.utils.NetWorkUtils;
import com.elrobex.box.ui.utils.NoDoubleClickListener;
import com.elrobex.box.ui.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class TrialPlayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private OnSelectorListener mSelectorListener;
    /**
     * Starts as an empty list, so getItemCount returns 0 before any data arrives.
     */
    private List<EarnmoneyBean.ListBean> items = new ArrayList<>();

    public TrialPlayAdapter(Context context) {
        this.mContext = context;
    }


    public void setData(List<EarnmoneyBean.ListBean> items) {
        // Keeps the caller's list object rather than a copy, so a later addData appends into that
        // same list.
        this.items = items;
        notifyDataSetChanged();
    }

    public void addData(List<EarnmoneyBean.ListBean> list) {
        // New items go after the current ones, and notifyDataSetChanged rebinds every visible row,
        // not only the added range.
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_trialplay, viewGroup, false);
        return new UserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // onCreateViewHolder only ever builds UserViewHolder, so this cast always holds.
        UserViewHolder holder = (UserViewHolder) viewHolder;
        holder.loadData(items.get(position));
    }

    @Override
    public long getItemId(int position) {
        // The id is the row's position, for example 3 for the fourth row, so it describes a slot
        // rather than a particular game.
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

    /**
     * Callback that receives a position and a selection flag.
     */
    public interface OnSelectorListener {
        void onSelect(int pos, boolean isSelector);
    }


    /**
     * Views are looked up once when the holder is built and then reused each time the holder is
     * bound again.
     */
    public class UserViewHolder extends RecyclerView.ViewHolder {
        private ImageView toutu;
        private ImageView gamehand;
        TextView end_time;
        private TextView plays;
        private TextView gamename;
        View itemview;

        public UserViewHolder(View itemview) {
            super(itemview);
            this.itemview = itemview;
            plays = itemview.findViewById(R.id.plays);
            gamename = itemview.findViewById(R.id.gamename);
            toutu = itemview.findViewById(R.id.toutu);
            gamehand = itemview.findViewById(R.id.gamehand);
            end_time = itemview.findViewById(R.id.end_time);
        }

        /**
         * Runs on every bind and replaces the click listener each time, so a recycled row opens
         * the game it now shows. end_time must be a numeric string in seconds; multiplying by 1000
         * gives milliseconds, for example "1700000000" becomes 1700000000000 before formatting,
         * and a non-numeric value makes Long.parseLong throw.
         */
        public void loadData(EarnmoneyBean.ListBean items) {
            gamename.setText(items.gamename);
            plays.setText(items.plays + "人玩");
            // end_time 为秒级时间戳
            end_time.setText(TimeUtils.timeFormat(Long.parseLong(items.end_time) * 1000, "yyyy-MM-dd"));
            // Image fields hold paths relative to HttpApi.BASE_URL, and the placeholder is shown
            // until Glide finishes loading.
            Glide.with(mContext).load(HttpApi.BASE_URL + items.img).placeholder(R.mipmap.errobimg).into(toutu);
            Glide.with(mContext).load(HttpApi.BASE_URL + items.logo).placeholder(R.mipmap.icon).into(gamehand);
            itemview.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // When there is no connection, a toast is shown and no screen is opened.
                    if (!NetWorkUtils.isNetworkConnected(mContext)) {
                        Toast.makeText(mContext, "请检查网络", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setClass(mContext, GameInfoActivity.class);
                    // The detail screen reads the game from the "gameid" extra, which here comes
                    // from the item's gid field.
                    intent.putExtra("gameid", items.gid);
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
