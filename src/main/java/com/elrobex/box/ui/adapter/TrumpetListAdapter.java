/*
 * Shows TrumpetBean.ListBean entries in a RecyclerView: game icon and name, nick name, creation
 * time, last login time and a status image chosen by the trumpet flag. setData replaces the list
 * and addData appends more rows to it, and both then redraw everything.
 */
package com.elrobex.box.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elrobex.box.R;
import com.elrobex.box.bean.TrumpetBean;
import com.elrobex.box.ui.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class TrumpetListAdapter extends RecyclerView.Adapter<TrumpetListAdapter.JPGAViewHolder> {
    private LayoutInflater mInflater;
    private Context mContext;

    /**
     * setData swaps in the caller's own list, so a later addData appends into that same object.
     */
    private List<TrumpetBean.ListBean> items = new ArrayList<>();

    public TrumpetListAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * 设置数据，全部刷新
     */
    public void setData( List<TrumpetBean.ListBean> list) {
        this.items = list;
        notifyDataSetChanged();
    }

    public void addData( List<TrumpetBean.ListBean> list) {
        // Appends after the current rows, e.g. 20 rows plus 10 more gives 30; called before
        // setData, it fills the initial empty list.
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public JPGAViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.item_trumpet, parent, false);
        return new JPGAViewHolder(v);
    }


    @Override
    public void onBindViewHolder(JPGAViewHolder holder, int position) {
            holder.setData(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Walks from the last character to the first and returns false at the first non-digit, so
     * "12a" fails at 'a' while "123" passes.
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
    @Override
    public long getItemId(int position) {
        return position;
    }

    public class JPGAViewHolder extends RecyclerView.ViewHolder {
        /**
         * Hides the inherited itemView field; both refer to the same view after construction.
         */
        View itemView;
        TextView time;
        TextView tyep;
        TextView xiaohao;
        ImageView zhuantai;
        ImageView gamehandc;
        TextView gname;
        TextView number;
        public JPGAViewHolder(View v) {
            super(v);
            itemView = v;
            initView(v);
        }

        private void initView(View v) {
            time = v.findViewById(R.id.time);
            tyep=v.findViewById(R.id.tyep);
            xiaohao=v.findViewById(R.id.xiaohao);
            zhuantai= v.findViewById(R.id.zhuantai);
            gamehandc= v.findViewById(R.id.gamehandc);
            gname= v.findViewById(R.id.gname);
            number=v.findViewById(R.id.number);
        }

        public void setData(TrumpetBean.ListBean items) {
            // icon is loaded as a full address with no BASE_URL prefix, and the app logo shows
            // while it loads.
            Glide.with(mContext).load(items.icon).placeholder(R.mipmap.logo).into(gamehandc);
            gname.setText(items.game_name);
            xiaohao.setText(items.nick_name);
            number.setText(TimeUtils.timestampToDate(Long.parseLong(items.create_time)));
            // A missing or "0" login time is shown as never logged in; testing this first keeps
            // Long.parseLong from getting an empty value.
            if (TextUtils.isEmpty(items.last_login_time)||items.last_login_time.equals("0")){
                time.setText("最后登陆时间 : 暂未登陆");
            }else {
                time.setText("最后登陆时间 :"+TimeUtils.timestampToDate(Long.parseLong(items.last_login_time)));
            }
            // A trumpet value of 1 picks the xiaohaook image; any other value picks xiaohaotype.
            if (items.trumpet==1){
                zhuantai.setImageResource(R.mipmap.xiaohaook);
            }else {
               zhuantai.setImageResource(R.mipmap.xiaohaotype);
            }
        }

    }

}
