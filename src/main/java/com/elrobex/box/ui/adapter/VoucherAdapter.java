package com.elrobex.box.ui.adapter;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.animation.ScaleInAnimation;
import com.elrobex.box.R;
import com.elrobex.box.bean.CouponBean;
import com.elrobex.box.ui.activity.LoginActivity;
import com.elrobex.box.ui.activity.VoucherActivity;
import com.elrobex.box.ui.utils.NetWorkUtils;
import com.elrobex.box.ui.utils.NoDoubleClickListener;
import com.elrobex.box.ui.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows coupon cards. Tapping any card opens the general voucher list, not the tapped coupon.
 */
public class VoucherAdapter extends RecyclerView.Adapter<VoucherAdapter.JPGAViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<CouponBean.ListBean> items = new ArrayList<>();
    private ScaleInAnimation mSelectAnimation = new ScaleInAnimation();
    public VoucherAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the backing list by reference and redraws all rows.
     */
    public void loadData(List<CouponBean.ListBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public JPGAViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.item_voucher, parent, false);
        return new JPGAViewHolder(view);
    }

    @Override
    public void onBindViewHolder(JPGAViewHolder holder, final int position) {
        holder.setdata(items.get(position));
    }
    /**
     * Runs each time a row scrolls back on screen, so the scale-in plays again on every reattach,
     * not only on first display.
     */
    @Override
    public void onViewAttachedToWindow(JPGAViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        addAnimation(holder);

    }

    /**
     * The same ScaleInAnimation instance supplies fresh animators for each holder's view, each
     * lasting 300 ms.
     */
    private void addAnimation(JPGAViewHolder holder) {
        Animator[] animators = mSelectAnimation.getAnimators(holder.itemView);
        for (Animator anim : animators) {
            anim.setDuration(300).start();
            anim.setInterpolator(new LinearInterpolator());
        }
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
        TextView number;
        TextView desc;
        View itemView;
        TextView coupon_name;

        public JPGAViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            number = itemView.findViewById(R.id.number);
            desc = itemView.findViewById(R.id.desc);
            coupon_name = itemView.findViewById(R.id.coupon_name);
            initView(itemView);
        }

        /**
         * The listener is set once per holder, not per bind, because it uses no item data and is
         * the same for every card.
         */
        private void initView(View view) {
            itemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // 未登录时先跳转登录页
                    if(!SpUtil.isExit()){
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                        return;
                    }
                    // When offline the tap does nothing, and no toast is shown.
                    if (NetWorkUtils.isNetworkConnected(mContext)) {
                        // voucherType "1" and gameId "0" are passed as strings, and
                        // VoucherActivity must read them as strings.
                        mContext.startActivity(new Intent(mContext, VoucherActivity.class).putExtra("voucherType", "1").putExtra("gameId", "0"));
                    }
                }
            });
        }
        public void setdata(CouponBean.ListBean bean) {
            number.setText(bean.reward_amount);
            desc.setText(bean.desc);
            coupon_name.setText(bean.coupon_name);
        }
    }
}
