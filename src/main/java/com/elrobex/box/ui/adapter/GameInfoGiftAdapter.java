/*
 * Binds each gift pack of a game to a row showing its name, summary, remaining count, a date line
 * and a claim button. The caller hands in a list through adapterloadData and registers an
 * OnGetGiftBagListener. A tap on an open, unclaimed pack while logged in passes that pack's id to
 * the listener. Any button that has a listener opens LoginActivity when tapped while the user is
 * not logged in. The button's state is chosen on each bind from the stored user id, whether the
 * pack carries a card, and the pack's start and end times measured against the device clock.
 */
package com.elrobex.box.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.elrobex.box.R;
import com.elrobex.box.bean.GiftBean;
import com.elrobex.box.ui.activity.LoginActivity;
import com.elrobex.box.ui.utils.NoDoubleClickListener;
import com.elrobex.box.ui.utils.SpUtil;
import com.elrobex.box.ui.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class GameInfoGiftAdapter extends RecyclerView.Adapter<GameInfoGiftAdapter.JPGAViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Holds the list reference passed to adapterloadData, not a copy; it starts empty, so
     * getItemCount returns 0 before the first load.
     */
    private List<GiftBean.ListBean> beans = new ArrayList<>();
    private OnGetGiftBagListener giftBagListener;

    public GameInfoGiftAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Replaces the list wholesale and redraws every row; passing null makes the next getItemCount
     * throw NullPointerException.
     */
    public void adapterloadData(List<GiftBean.ListBean> beans) {
        this.beans = beans;
        notifyDataSetChanged();
    }

    @Override
    public GameInfoGiftAdapter.JPGAViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_giftbag, parent, false);
        return new JPGAViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GameInfoGiftAdapter.JPGAViewHolder holder, int position) {
        holder.setdata(beans.get(position));
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever rows before it are added or
        // removed.
        return position;
    }

    public class JPGAViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        TextView cont;
        TextView gifttime;
        TextView giftname;
        TextView button;
        TextView packcounts;

        public JPGAViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            cont = itemView.findViewById(R.id.cont);
            button = itemView.findViewById(R.id.button);
            gifttime = itemView.findViewById(R.id.gifttime);
            giftname = itemView.findViewById(R.id.giftname);
            packcounts = itemView.findViewById(R.id.packcounts);

        }

        public void setdata(GiftBean.ListBean giftBean) {
            giftname.setText(giftBean.pack_name);
            cont.setText(giftBean.pack_abstract);
            // Remaining count is total minus used, e.g. pack_counts "50" and pack_used_counts "12"
            // show 38; if either field is not a decimal integer, Integer.parseInt throws
            // NumberFormatException and the bind fails.
            packcounts.setText("剩余礼包：" + (Integer.parseInt(giftBean.pack_counts) - Integer.parseInt(giftBean.pack_used_counts)));
            // An empty stored user id takes this path, which always shows the claim label and the
            // end time, whatever the card or the dates.
            if (TextUtils.isEmpty(SpUtil.getUserId())) {
                button.setText("领取");
                gifttime.setText("有效时间：" + TimeUtils.formatDate(Long.parseLong(giftBean.end_time)));
                button.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View view) {
                        // isLoggedIn() is read at click time, not bind time, so the login state can
                        // differ from the one that chose this branch.
                        if (!SpUtil.isLoggedIn()) {
                            mContext.startActivity(new Intent(mContext, LoginActivity.class));
                        }
                    }
                });
            } else {
                // The clock is read once per bind, so the button keeps its state until the row is
                // bound again, even if the start or end time passes while the row is on screen.
                long time = System.currentTimeMillis();
                // Cleared first, so a recycled holder keeps no listener of an earlier bind.
                button.setOnClickListener(null);
                //礼包是否被领取
                if (giftBean.card != null) {
                    button.setText("已领取");
                    gifttime.setText("结束时间：" + TimeUtils.formatDate(Long.parseLong(giftBean.end_time)));
                    button.setBackground(mContext.getResources().getDrawable(R.drawable.radius_gray));
                    button.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        protected void onNoDoubleClick(View view) {
                            if (!SpUtil.isLoggedIn()) {
                                mContext.startActivity(new Intent(mContext, LoginActivity.class));
                            } else {
                                Toast.makeText(mContext, "请前往我的礼包中查看！", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } else {
                    //礼包是否开始
                    if (Long.parseLong(giftBean.start_time) * 1000 > time) {
                        // The not-started and expired branches set no click listener, so a tap
                        // does nothing.
                        button.setText("未开始");
                        gifttime.setText("开始时间：" + TimeUtils.formatDate(Long.parseLong(giftBean.start_time)));
                        button.setBackground(mContext.getResources().getDrawable(R.drawable.radius_gray));
                    } else {
                        //礼包是否过期
                        if (Long.parseLong(giftBean.end_time) * 1000 < time) {
                            button.setText("已过期");
                            gifttime.setText("结束时间：" + TimeUtils.formatDate(Long.parseLong(giftBean.end_time)));
                            button.setBackground(mContext.getResources().getDrawable(R.drawable.radius_gray));
                        } else {
                            button.setText("领取");
                            gifttime.setText("结束时间：" + TimeUtils.formatDate(Long.parseLong(giftBean.end_time)));
                            button.setBackground(mContext.getResources().getDrawable(R.drawable.radius_blue));
                            button.setOnClickListener(new NoDoubleClickListener() {
                                @Override
                                protected void onNoDoubleClick(View view) {
                                    if (!SpUtil.isLoggedIn()) {
                                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                                    } else {
                                        // Throws NullPointerException if setOnGetGiftBagListener
                                        // was never called. The id passed is the pack's id.
                                        giftBagListener.onSelect(giftBean.id);
                                    }
                                }
                            });
                        }
                    }
                }

            }
        }
    }

    public void setOnGetGiftBagListener(OnGetGiftBagListener giftBagListener) {
        this.giftBagListener = giftBagListener;
    }

    public interface OnGetGiftBagListener {
        /**
         * Receives the id of the pack whose claim button was tapped.
         */
        void onSelect(String packId);
    }
}
