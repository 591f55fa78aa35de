/*
 * Lists consumption records in a RecyclerView by binding each XiaoFeiBean.ListBean to an
 * item_xiaofeijilv row that shows the game icon, game name, product name, amount and time. setData
 * replaces the list and addData appends to it, and both redraw every row. The holder does the
 * per-row work in its own setData. isNumeric is a standalone digit check.
 */
package com.elrobex.box.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elrobex.box.R;
import com.elrobex.box.bean.XiaoFeiBean;
import com.elrobex.box.ui.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class ConsumptionListAdapter extends RecyclerView.Adapter<ConsumptionListAdapter.JPGAViewHolder> {

    /**
     * Empty at start, so the count is zero before data arrives; setData keeps the caller's list
     * itself, and addData then extends that list.
     */
    private List<XiaoFeiBean.ListBean> items = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mInflater;


    public ConsumptionListAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    public void setData(List<XiaoFeiBean.ListBean> data) {
        items = data;
        notifyDataSetChanged();
    }

    public void addData(List<XiaoFeiBean.ListBean> data) {
        items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public ConsumptionListAdapter.JPGAViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.item_xiaofeijilv, parent, false);
        return new ConsumptionListAdapter.JPGAViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ConsumptionListAdapter.JPGAViewHolder holder, final int position) {
        holder.setData(items.get(position));

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class JPGAViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        TextView gname;
        TextView tyep;
        ImageView gamehandc;
        TextView number;
        TextView time;

        public JPGAViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            initView(itemView);
        }

        private void initView(View v) {
            time = v.findViewById(R.id.time);
            tyep = v.findViewById(R.id.tyep);
            gamehandc = v.findViewById(R.id.gamehandc);
            gname = v.findViewById(R.id.gname);
            number = v.findViewById(R.id.number);
        }

        public void setData(XiaoFeiBean.ListBean listBean) {

            // The app logo shows while the icon loads.
            Glide.with(mContext).load(listBean.icon)
                    .placeholder(R.mipmap.logo).into(gamehandc);
            gname.setText(listBean.game_name);
            tyep.setText(listBean.productNAME);
            // The money field sits between a fixed prefix and suffix, so 12.5 shows as ￥12.5元.
            number.setText("￥"+listBean.money+"元");
            // create_time is parsed as a long and passed to TimeUtils unscaled, so a non-numeric
            // value throws NumberFormatException.
            time.setText(TimeUtils.timestampToDate(Long.parseLong(listBean.create_time)));
        }


    }

    /**
     * Walks the string from its last character to its first and returns false at the first
     * non-digit; Character.isDigit accepts any Unicode digit. An empty string has no characters to
     * check and returns true, and null throws.
     */
    public static boolean isNumeric(String str) {
        int i = str.length();
        while (--i >= 0) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
