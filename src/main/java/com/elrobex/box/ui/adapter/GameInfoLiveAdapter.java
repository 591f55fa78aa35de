/*
 * Shows games as rows of logo and name, and each row opens that game's detail screen when tapped.
 * The list comes in through adapterloadData. setdata loads the logo from the server base URL with
 * Glide and attaches a click listener that checks the network before starting GameInfoActivity
 * with the game id.
 */
package com.elrobex.box.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elrobex.box.R;
import com.elrobex.box.bean.GameInfo;
import com.elrobex.box.customer.MarqueeText;
import com.elrobex.box.http.HttpApi;
import com.elrobex.box.ui.activity.GameInfoActivity;
import com.elrobex.box.ui.utils.NetWorkUtils;
import com.elrobex.box.ui.utils.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

public class GameInfoLiveAdapter extends RecyclerView.Adapter<GameInfoLiveAdapter.JPGAViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Holds the caller's list reference from adapterloadData; it starts empty, so no rows show
     * before the first load.
     */
    private List<GameInfo.LikeBean> beans = new ArrayList<>();

    public GameInfoLiveAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public void adapterloadData(List<GameInfo.LikeBean> beans) {
        this.beans = beans;
        notifyDataSetChanged();
    }

    @Override
    public GameInfoLiveAdapter.JPGAViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_like, parent, false);
        return new JPGAViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GameInfoLiveAdapter.JPGAViewHolder holder, int position) {
        holder.setdata(beans.get(position));
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class JPGAViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        ImageView imagescreen;
        MarqueeText gamename;

        public JPGAViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            imagescreen = itemView.findViewById(R.id.imagelike);
            gamename = itemView.findViewById(R.id.gamename);
        }

        public void setdata(GameInfo.LikeBean gameBean) {
            gamename.setText(gameBean.gamename);
            // The logo field is a path appended to HttpApi.BASE_URL; the same image shows while
            // loading and when the load fails.
            Glide.with(mContext)
                    .load(HttpApi.BASE_URL + gameBean.logo)
                    .placeholder(R.mipmap.imageer)
                    .error(R.mipmap.imageer)
                    .into(imagescreen);

            // Each bind replaces the previous listener, so a recycled row always opens the game it
            // currently shows.
            itemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // With no connection the tap only shows a toast and no screen opens.
                    if (!NetWorkUtils.isNetworkConnected(mContext)) {
                        Toast.makeText(mContext, "请检查网络", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setClass(mContext, GameInfoActivity.class);
                    // The id travels under the key "gameid", the same key GameListAdapter uses.
                    intent.putExtra("gameid", gameBean.id);
                    mContext.startActivity(intent);
                }
            });
        }
    }

}
