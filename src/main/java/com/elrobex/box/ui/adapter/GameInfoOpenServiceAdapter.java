/*
 * Lists a game's servers with name, opening time and a status tag. setData swaps in the list. Each
 * bind compares the server's start_time, read as seconds, with the device clock and tags the
 * server as not yet open or already open, with a matching colour and background.
 */
package com.elrobex.box.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrobex.box.R;
import com.elrobex.box.bean.GameOpenServerBean;
import com.elrobex.box.ui.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class GameInfoOpenServiceAdapter extends RecyclerView.Adapter<GameInfoOpenServiceAdapter.JPGAViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<GameOpenServerBean> items = new ArrayList<>();

    public GameInfoOpenServiceAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setData(List<GameOpenServerBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public GameInfoOpenServiceAdapter.JPGAViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_openservice, parent, false);
        return new JPGAViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GameInfoOpenServiceAdapter.JPGAViewHolder holder, int position) {
        holder.setdata(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class JPGAViewHolder extends RecyclerView.ViewHolder {
        TextView service;
        TextView opentime;
        TextView opentype;

        public JPGAViewHolder(View itemView) {
            super(itemView);
            service = itemView.findViewById(R.id.service);
            opentime = itemView.findViewById(R.id.opentime);
            opentype = itemView.findViewById(R.id.opentype);

        }

        public void setdata(GameOpenServerBean serverBean) {
            service.setText(serverBean.server_name);
            // The raw start_time string is parsed as a long; a value that is not a decimal number
            // makes Long.parseLong throw NumberFormatException.
            opentime.setText(TimeUtils.timestampToDate(Long.parseLong(serverBean.start_time)));

            long time = System.currentTimeMillis();
            //是否开服
            if (Long.parseLong(serverBean.start_time) * 1000 > time) {
                // Each branch sets text, colour and background, so a recycled row keeps nothing
                // from the other state.
                opentype.setText("未开服");
                opentype.setTextColor(Color.parseColor("#03A6FF"));
                opentype.setBackground(mContext.getResources().getDrawable(R.drawable.radius_text_openservice));
            } else {
                opentype.setText("已开服");
                opentype.setTextColor(mContext.getResources().getColor(R.color.FF7D00));
                opentype.setBackground(mContext.getResources().getDrawable(R.drawable.radius_text_info));
            }
        }
    }
}
