/*
 * Lists RechargeRebateBean.ListBean games in a RecyclerView using item_rebate rows. Each row shows
 * the name, category label, player count, up to three optional tags, optional rebate text in a
 * MarqueeText, a logo and a larger promotional image. setData replaces the list and addData
 * appends to it, each with a full refresh. Both images are loaded from HttpApi.BASE_URL joined
 * with the bean's path, and tapping a row checks the network and then opens GameInfoActivity with
 * the game's id.
 */
package com.elrobex.box.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elrobex.box.R;
import com.elrobex.box.bean.RechargeRebateBean;
import com.elrobex.box.customer.MarqueeText;
import com.elrobex.box.http.HttpApi;
import com.elrobex.box.ui.activity.GameInfoActivity;
import com.elrobex.box.ui.utils.NetWorkUtils;
import com.elrobex.box.ui.utils.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

public class RebateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<RechargeRebateBean.ListBean> items = new ArrayList<>();
    private Context mContext;

    private OnSelectorListener mSelectorListener;

    public RebateAdapter(Context context){
        this.mContext = context;
    }

    public void setData(List<RechargeRebateBean.ListBean> items){
        this.items = items;
        notifyDataSetChanged();
    }

    public void addData(List<RechargeRebateBean.ListBean> items){
        // Appends into the list object last passed to setData, not into a copy.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View  view = LayoutInflater.from(mContext).inflate(R.layout.item_rebate, parent, false);
        return new UserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((UserViewHolder)holder).loadData(items.get(position));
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

    public class UserViewHolder extends RecyclerView.ViewHolder {
        View itemview;
        private ImageView gamehand,bigimg;
        private MarqueeText bili;
        private TextView gamename;
        /**
         * filesize displays the player text built from plays, not a size.
         */
        TextView game_type,filesize,downum;
        TextView label1,label2,label3;
        public UserViewHolder(View itemview) {
            super(itemview);
            this.itemview = itemview;
            bili = itemview.findViewById(R.id.bili);
            label1 = itemview.findViewById(R.id.label1);
            label2 = itemview.findViewById(R.id.label2);
            label3 = itemview.findViewById(R.id.label3);
            gamename = itemview.findViewById(R.id.gamename);
            gamehand = itemview.findViewById(R.id.gamehand);
            game_type = itemview.findViewById(R.id.game_type);
            filesize = itemview.findViewById(R.id.filesize);
            downum = itemview.findViewById(R.id.downum);
            bigimg= itemview.findViewById(R.id.bigimg);
        }
        public void loadData(RechargeRebateBean.ListBean items) {
            gamename.setText(items.gamename);
            game_type.setText(items.label);
            // e.g. plays "35" shows 35人在玩.
            filesize.setText(items.plays+"人在玩");
            // The tag order differs from PopularityAdapter: label1 is send_vip, label2
            // seng_recharge and label3 recharge_retio. Each is shown only for a non-null,
            // non-empty value and set to GONE otherwise, so recycled rows keep no old tag.
            if (!TextUtils.isEmpty(items.send_vip)) {
                label1.setText(items.send_vip);
                label1.setVisibility(View.VISIBLE);
            }else{
                label1.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(items.seng_recharge)) {
                label2.setText(items.seng_recharge);
                label2.setVisibility(View.VISIBLE);
            }else{
                label2.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(items.recharge_retio)) {
                label3.setText(items.recharge_retio);
                label3.setVisibility(View.VISIBLE);
            }else{
                label3.setVisibility(View.GONE);
            }
            // Hidden when the row has no rebate_desc, so a recycled row keeps no other game's rebate.
            if (!TextUtils.isEmpty(items.rebate_desc)) {
                bili.setText(items.rebate_desc);
                bili.setVisibility(View.VISIBLE);
            }else{
                bili.setVisibility(View.GONE);
            }
            // Two separate Glide loads into the same recycled holder: gamehand falls back to
            // R.mipmap.icon and bigimg to R.mipmap.errobimg while the BASE_URL-based paths load.
            // For example, a tg_pic of banner.jpg loads BASE_URL followed by banner.jpg.
            Glide.with(mContext).load(HttpApi.BASE_URL + items.logo).placeholder(R.mipmap.icon).into(gamehand);
            Glide.with(mContext).load(HttpApi.BASE_URL + items.tg_pic).placeholder(R.mipmap.errobimg).into(bigimg);
            // Set on each bind, replacing the previous listener, so the captured items is always
            // the row currently shown.
            itemview.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // Without a connection only the toast appears and the tap ends here.
                    if (!NetWorkUtils.isNetworkConnected(mContext)) {
                        Toast.makeText(mContext, "请检查网络", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The game id travels under the key gameid, the same key PopularityAdapter
                    // sends to this activity.
                    Intent intent = new Intent();
                    intent.setClass(mContext, GameInfoActivity.class );
                    intent.putExtra("gameid",items.id);
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
