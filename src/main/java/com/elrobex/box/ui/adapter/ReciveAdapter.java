/*
 * Lists GameCouponCoreBean.ListBean games that offer coupons in a RecyclerView using item_receive
 * rows. Each row shows the logo, name, category, player count, total coupon value, coupon count
 * and up to three optional tags. setData replaces the list and addData appends to it, each
 * followed by a full refresh. A row tap passes two checks in order, network then login, before
 * opening VoucherActivity for that game's appid with voucherType 2.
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
import com.elrobex.box.bean.GameCouponCoreBean;
import com.elrobex.box.http.HttpApi;
import com.elrobex.box.ui.activity.LoginActivity;
import com.elrobex.box.ui.activity.VoucherActivity;
import com.elrobex.box.ui.utils.NetWorkUtils;
import com.elrobex.box.ui.utils.NoDoubleClickListener;
import com.elrobex.box.ui.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class ReciveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<GameCouponCoreBean.ListBean> items = new ArrayList<>();
    private Context mContext;

    private OnSelectorListener mSelectorListener;

    public ReciveAdapter(Context context){
        this.mContext = context;
    }

    public void setData(List<GameCouponCoreBean.ListBean> items){
        this.items = items;
        notifyDataSetChanged();
    }

    public void addData(List<GameCouponCoreBean.ListBean> items){
        // Grows the list object last handed to setData, so the caller's own list gains these
        // items.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View  view = LayoutInflater.from(mContext).inflate(R.layout.item_receive, parent, false);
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
        private ImageView gamehand;
        private TextView gamename,game_type;
        TextView plays,money,discount;
        TextView label1,label2,label3;
        public UserViewHolder(View itemview) {
            super(itemview);
            this.itemview = itemview;
            game_type = itemview.findViewById(R.id.game_type);
            label1 = itemview.findViewById(R.id.label1);
            label2 = itemview.findViewById(R.id.label2);
            label3 = itemview.findViewById(R.id.label3);
            gamename = itemview.findViewById(R.id.gamename);
            gamehand = itemview.findViewById(R.id.gamehand);
            plays = itemview.findViewById(R.id.plays);
            money = itemview.findViewById(R.id.money);
            discount = itemview.findViewById(R.id.discount);
        }
        /**
         * Starts the logo load first, so the text fields fill while Glide fetches BASE_URL plus
         * logo, with R.mipmap.icon shown until it arrives.
         */
        public void loadData(GameCouponCoreBean.ListBean items) {
            //加载图片
            Glide.with(mContext).load(HttpApi.BASE_URL + items.logo).placeholder(R.mipmap.icon).into(gamehand);
            gamename.setText(items.gamename);
            game_type.setText(items.label);
            plays.setText(items.plays+"在玩");
            // Values are joined as given, e.g. totalamount 30 shows ￥30 and totalcount 5 shows
            // 共5张券.
            money.setText("￥"+items.totalamount);
            discount.setText("共"+items.totalcount+"张券");
            // Unlike the other adapters, each hidden tag also has its text cleared, so a GONE
            // label holds no earlier game's text; TextUtils.isEmpty counts null as empty too.
            if (!TextUtils.isEmpty(items.send_vip)) {
                label1.setText(items.send_vip);
                label1.setVisibility(View.VISIBLE);
            }else{
                label1.setText("");
                label1.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(items.seng_recharge)) {
                label2.setText(items.seng_recharge);
                label2.setVisibility(View.VISIBLE);
            }else{
                label2.setText("");
                label2.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(items.recharge_retio)) {
                label3.setText(items.recharge_retio);
                label3.setVisibility(View.VISIBLE);
            }else{
                label3.setText("");
                label3.setVisibility(View.GONE);
            }

            // Rebuilt on each bind, replacing the previous listener, so the row's appid is the one
            // now bound.
            itemview.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // The network check comes before the login check, so an offline tap only shows
                    // the toast and never opens the login screen.
                    if (!NetWorkUtils.isNetworkConnected(mContext)) {
                        Toast.makeText(mContext, "请检查网络", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // If SpUtil.isLoggedIn() is false, the login screen opens and the voucher screen
                    // does not.
                    if (!SpUtil.isLoggedIn()) {
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setClass(mContext, VoucherActivity.class );
                    // The key here is gameId, unlike the gameid key the other adapters send to
                    // GameInfoActivity, and the value is appid rather than id.
                    intent.putExtra("gameId",items.appid);
                    // Sent as the String "2", so a reader calling getIntExtra on this key gets its
                    // default value rather than 2.
                    intent.putExtra("voucherType","2");
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
