/*
 * Shows a list of games, one item_image row each. loadData swaps in the list, and
 * ViewHolder.setdata loads the logo with Glide and writes the game name. A tap opens
 * GameInfoActivity with that game's id when the connectivity check passes.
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

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elrobex.box.R;
import com.elrobex.box.bean.LikeBean;
import com.elrobex.box.customer.MarqueeText;
import com.elrobex.box.http.HttpApi;
import com.elrobex.box.ui.activity.GameInfoActivity;
import com.elrobex.box.ui.utils.NetWorkUtils;
import com.elrobex.box.ui.utils.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

public class LikeAdapter extends RecyclerView.Adapter<LikeAdapter.ViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;

    public LikeAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Empty until loadData stores the caller's list by reference, so getItemCount returns 0 before
     * then.
     */
    private List<LikeBean.ListBean> items = new ArrayList<>();

    public void loadData(List<LikeBean.ListBean> list) {
        this.items = list;
        notifyDataSetChanged();
    }

    @Override
    public LikeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = mInflater.inflate(R.layout.item_image, parent, false);
        return new ViewHolder(rootView);
    }


    /*4、具体内容实现,把从服务器获得的数据进行赋值
     */
    @Override
    public void onBindViewHolder(LikeAdapter.ViewHolder holder, int position) {
        // Position comes from RecyclerView and is below getItemCount, so get stays within the
        // list.
        holder.setdata(items.get(position));
    }

    /**
     * Ids are positions, so they change whenever rows are inserted or removed ahead.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView game_type, tab1, tab2;
        View itemView;
        MarqueeText gamename;
        CardView game_root;

        public ViewHolder(View v) {
            super(v);
            itemView = v;

            initView(v);

        }


        /**
         * Looks up the row's views once per holder so binds reuse them instead of searching the
         * view tree again.
         */
        private void initView(View v) {
            tab1 = v.findViewById(R.id.tab1);
            tab2 = v.findViewById(R.id.tab2);
            imageView = v.findViewById(R.id.gamehand);
            gamename = v.findViewById(R.id.gamename);
            game_type = v.findViewById(R.id.game_type);
            game_root = v.findViewById(R.id.id_jp_game_root);

        }

        public void setdata(LikeBean.ListBean listBean) {
            // The logo URL is HttpApi.BASE_URL plus the logo path, with R.mipmap.icon as
            // placeholder; into replaces any pending request left on this recycled ImageView.
            Glide.with(mContext)
                    .load(HttpApi.BASE_URL + listBean.logo)
                    .placeholder(R.mipmap.icon)
                    .into(imageView);
            gamename.setText(listBean.gamename);

            // The listener is set again on every bind so it captures the game now shown in this
            // row; without a connection the tap only shows a short toast and nothing starts.
            itemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {

                    if (NetWorkUtils.isNetworkConnected(mContext)) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, GameInfoActivity.class);
                        intent.putExtra("gameid", listBean.id);
                        mContext.startActivity(intent);
                    } else {
                        Toast.makeText(mContext, "请检查网络", Toast.LENGTH_SHORT).show();
                        return;
                    }

                }

            });

        }
    }

    @Override
    public int getItemCount() {
        return items.size();

    }
}
