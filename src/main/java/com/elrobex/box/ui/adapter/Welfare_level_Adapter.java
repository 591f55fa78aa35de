/*
 * Shows a sideways strip of game icons with names inside an even-position group row of
 * WelfareSecondAdapter. A new instance is created for each bind of that row, and it receives the
 * group's game list through loadData. Each holder finds its two views once, and setdata fills them
 * and attaches a tap handler that opens the game's detail screen when the device is online.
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
import com.elrobex.box.bean.ApiWelfareBean;
import com.elrobex.box.http.HttpApi;
import com.elrobex.box.ui.activity.GameInfoActivity;
import com.elrobex.box.ui.utils.NetWorkUtils;
import com.elrobex.box.ui.utils.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

public class Welfare_level_Adapter extends RecyclerView.Adapter<Welfare_level_Adapter.JPGAViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Empty until loadData is called, so the strip shows nothing at first.
     */
    private List<ApiWelfareBean.ListBeanX.ListBean> items = new ArrayList<>();

    public Welfare_level_Adapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    public void loadData(List<ApiWelfareBean.ListBeanX.ListBean> items) {
        // Stores the caller's list reference and redraws every item.
        this.items = items;
        notifyDataSetChanged();
    }
    @Override
    public JPGAViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.item_level, parent, false);
        return new JPGAViewHolder(view);
    }

    @Override
    public void onBindViewHolder(JPGAViewHolder holder, final int position) {
        holder.setdata(items.get(position));
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, not the game's id.
        return position;
    }

    public class JPGAViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView gamename;
        View itemView;

        public JPGAViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            // View lookups happen once per holder; setdata only fills them on each bind.
            initView(itemView);
        }

        private void initView(View view) {
            imageView = view.findViewById(R.id.gamehand);
            gamename = view.findViewById(R.id.gamename);
        }

        public void setdata(ApiWelfareBean.ListBeanX.ListBean items) {
            // The logo path is relative to HttpApi.BASE_URL; the placeholder shows until Glide
            // finishes loading.
            Glide.with(mContext).load(HttpApi.BASE_URL + items.logo).placeholder(R.mipmap.icon).into(imageView);
            gamename.setText(items.gamename);
            // The listener is replaced on every bind and captures this bind's item, so a recycled
            // cell opens the game it currently shows.
            itemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // When there is no connection, a toast is shown and the method returns before
                    // any screen is opened.
                    if (!NetWorkUtils.isNetworkConnected(mContext)) {
                        Toast.makeText(mContext, "请检查网络", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setClass(mContext, GameInfoActivity.class);
                    // The game id comes from the item's id field, the same field WelfareAdapter2
                    // uses.
                    intent.putExtra("gameid", items.id);
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
