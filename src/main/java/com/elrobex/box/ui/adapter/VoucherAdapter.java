/*
 * Lists coupon cards, each showing a reward amount, a description and a name, and plays a short
 * scale-in animation whenever a card is attached to the window. setData replaces the backing list.
 * A tap handler is attached once when each holder is built; when a card is tapped, it looks up the
 * item at the card's current position and passes that position and the coupon id to the registered
 * OnSelectorListener.
 */
package com.elrobex.box.ui.adapter;

import android.animation.Animator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.animation.ScaleInAnimation;
import com.elrobex.box.R;
import com.elrobex.box.bean.CouponCoreBean;
import com.elrobex.box.ui.utils.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows coupon cards. Tapping a card hands its position and coupon id to the listener.
 */
public class VoucherAdapter extends RecyclerView.Adapter<VoucherAdapter.JPGAViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Empty until setData is called, so the list shows no cards at first.
     */
    private List<CouponCoreBean.ListBean> items = new ArrayList<>();
    private OnSelectorListener onSelectorListener;
    /**
     * One animation object is shared by the whole adapter and creates animators for whichever view
     * it is given.
     */
    private ScaleInAnimation mSelectAnimation = new ScaleInAnimation();
    public VoucherAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    public void setData(List<CouponCoreBean.ListBean> items) {
        // Stores the caller's list reference and refreshes every card.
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
    @Override
    public void onViewAttachedToWindow(JPGAViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Attachment happens each time a card scrolls back into view, so the scale-in plays again
        // on each return, not only the first time a card appears.
        addAnimation(holder);

    }

    private void addAnimation(JPGAViewHolder holder) {
        for (Animator anim : mSelectAnimation.getAnimators(holder.itemView)) {
            // Each animator runs for 300 ms with a linear interpolator.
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
        // The id equals the position, so it follows the slot rather than the coupon.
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
            // The tap handler is bound here and not in setdata, so rebinding a recycled card does
            // not create new listeners.
            initView(itemView);
        }

        /**
         * The listener is set once per holder, not per bind; it reads the card's position when
         * tapped.
         */
        private void initView(View view) {
            itemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    int position = getAdapterPosition();
                    // setOnSelectorListener must be called before a card can be tapped, because
                    // this call has no null check on the listener.
                    onSelectorListener.onSelect(position, items.get(position).id);
                }
            });
        }
        /**
         * Fills only text fields; the coupon id is not stored on the holder and is looked up from
         * items when the card is tapped.
         */
        public void setdata(CouponCoreBean.ListBean bean) {
            number.setText(bean.reward_amount);
            desc.setText(bean.desc);
            coupon_name.setText(bean.coupon_name);
        }
    }

    public void setOnSelectorListener(OnSelectorListener onSelectorListener) {
        this.onSelectorListener = onSelectorListener;
    }

    public interface OnSelectorListener {
        /**
         * Receives the tapped card's position and the id string of its coupon.
         */
        void onSelect(int position, String id);
    }
}
