/*
 * Lists search results as cards of game logo and name in a RecyclerView. loadData replaces the
 * whole list and redraws every row. Each bound row gets a click handler that opens
 * GameInfoActivity for that game's id, or shows a toast when there is no network.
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
import com.elrobex.box.bean.HostSreach;
import com.elrobex.box.http.HttpApi;
import com.elrobex.box.ui.activity.GameInfoActivity;
import com.elrobex.box.ui.utils.NetWorkUtils;
import com.elrobex.box.ui.utils.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

public class SeachHostAdapter extends RecyclerView.Adapter<SeachHostAdapter.JPGAViewHolder> {
    private LayoutInflater mInflater;
    private Context mContext;

    /**
     * Empty until loadData runs; loadData keeps the caller's list itself, not a copy.
     */
    private List<HostSreach.DataBean> items = new ArrayList<>();

    public SeachHostAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * 设置数据，全部刷新
     */
    public void loadData(List<HostSreach.DataBean> list) {
        this.items = list;
        notifyDataSetChanged();
    }

    @Override
    public JPGAViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.item_seach, parent, false);
        return new JPGAViewHolder(v);
    }

    @Override
    public void onBindViewHolder(JPGAViewHolder holder, int position) {
        holder.setdata(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal row positions, not any value from the data.
        return position;
    }

    public class JPGAViewHolder extends RecyclerView.ViewHolder {
        /**
         * Redeclares itemView, hiding the ViewHolder field of the same name; the constructor
         * points both at the same inflated view.
         */
        View itemView;
        ImageView imageView;
        TextView gamename;
        TextView game_type;
        CardView game_root;

        public JPGAViewHolder(View v) {
            super(v);
            itemView = v;
            initView(v);
        }

        private void initView(View v) {
            imageView = v.findViewById(R.id.gamehand);
            gamename = v.findViewById(R.id.gamename);
            game_type = v.findViewById(R.id.game_type);
            game_root = v.findViewById(R.id.id_jp_game_root);
        }

        public void setdata(HostSreach.DataBean items) {
            // The logo path is joined to HttpApi.BASE_URL to build the image address.
            Glide.with(mContext).load(HttpApi.BASE_URL+items.logo).into(imageView);
            gamename.setText(items.gamename);
            // Set on each bind so a recycled card opens the game it currently shows, using the
            // bean captured from this call.
            itemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // The network is checked when the card is clicked, not when it is bound, so
                    // the check reflects the connection at that moment.
                    if (!NetWorkUtils.isNetworkConnected(mContext)) {
                        Toast.makeText(mContext, "请检查网络", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(mContext, GameInfoActivity.class);
                        intent.putExtra("gameid", items.id);
                        mContext.startActivity(intent);
                    }
                }
            });
        }

    }

}
