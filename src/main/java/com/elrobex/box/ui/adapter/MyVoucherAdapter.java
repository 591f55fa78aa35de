/*
 * Shows a list of claimed coupon entries in a RecyclerView, one row per MyTaskCouponBean.ListBean
 * inflated from item_h5game1. setData replaces the list and a single type value together. Each
 * ViewHolder reads that shared type when it binds, so every row on screen at once gets the same
 * button text, background and color. Row fields are filled straight from the bean, with the claim
 * and end times converted from seconds before formatting.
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
import com.elrobex.box.bean.MyTaskCouponBean;
import com.elrobex.box.ui.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class MyVoucherAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<MyTaskCouponBean.ListBean> items = new ArrayList<>();
    private Context mContext;

    private OnSelectorListener mSelectorListener;
    /**
     * One status code for the whole list, read by loadData: 1, 2 and 3 pick the three button
     * styles, and any other value matches no case and sets nothing on the button.
     */
    private int type;

    public MyVoucherAdapter(Context context){
        this.mContext = context;
    }

    public void setData(List<MyTaskCouponBean.ListBean> items,int type){
        // The given list is kept as is, not copied, and getItemCount reads its size directly.
        this.items = items;
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View  view = LayoutInflater.from(mContext).inflate(R.layout.item_h5game1, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((ViewHolder)holder).loadData(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    //item点击接口
    public void setOnSelectorListener(OnSelectorListener mSelectorListener) {
        this.mSelectorListener = mSelectorListener;
    }


    //item点击接口
    public interface OnSelectorListener {

        void onSelect(int position, boolean state);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View itemview;
        private TextView money,but,Validity,coupon_name,claim_time,desc;
        public ViewHolder(View itemview) {
            super(itemview);
            this.itemview = itemview;
            money = itemview.findViewById(R.id.money);
            but = itemview.findViewById(R.id.but);
            Validity = itemview.findViewById(R.id.Validity);
            coupon_name = itemview.findViewById(R.id.coupon_name);
            claim_time = itemview.findViewById(R.id.claim_time);
            desc = itemview.findViewById(R.id.desc);
        }
        public void loadData(MyTaskCouponBean.ListBean items) {
            coupon_name.setText(items.coupon_name + "（部分游戏无法使用）");
            desc.setText(items.desc);
            // receiveTime and coupon_time_end are strings of seconds, and Long.parseLong throws
            // NumberFormatException on null or non-numeric text. Multiplying by 1000L gives
            // milliseconds, e.g. "1700000000" becomes 1700000000000 before it is formatted as
            // yyyy-MM-dd.
            claim_time.setText(TimeUtils.timeFormat(Long.parseLong(items.receiveTime)*1000L,"yyyy-MM-dd"));
            Validity.setText(TimeUtils.timeFormat(Long.parseLong(items.coupon_time_end)*1000L,"yyyy-MM-dd"));
            money.setText(items.reward_amount);
            switch (type){
                case  1:
                    but.setText("去使用");
                    but.setBackgroundResource(R.drawable.radius_voucher);
                    but.setTextColor(Color.parseColor("#FF7214"));
                    break;
                case  2:
                    but.setText("已使用");
                    but.setTextColor(Color.parseColor("#999999"));
                    but.setBackgroundResource(R.drawable.radius_voucher_button);
                    break;
                case  3:
                    but.setTextColor(Color.parseColor("#999999"));
                    but.setText("已失效");
                    but.setBackgroundResource(R.drawable.radius_voucher_button);
                    break;
            }
        }
    }
}
