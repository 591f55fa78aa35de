/*
 * Lists FistBean.ListBean.GameBean games in a RecyclerView using item_popular rows. Each row shows
 * the name, player count, a category label, up to three optional tag labels and a logo loaded from
 * HttpApi.BASE_URL plus the logo path. setData swaps in a new list and addData appends to it, both
 * with a full refresh. A row tap checks the network and then opens GameInfoActivity with the
 * game's id as the gameid extra.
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
import com.elrobex.box.bean.FistBean;
import com.elrobex.box.http.HttpApi;
import com.elrobex.box.ui.activity.GameInfoActivity;
import com.elrobex.box.ui.utils.NetWorkUtils;
import com.elrobex.box.ui.utils.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

public class PopularityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<FistBean.ListBean.GameBean> items = new ArrayList<>();
    private Context mContext;

    private OnSelectorListener mSelectorListener;

    public PopularityAdapter(Context context){
        this.mContext = context;
    }

    public void setData(List<FistBean.ListBean.GameBean> items){
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Adds to the list stored by the last setData call itself, so that caller's list grows too.
     */
    public void addData(List<FistBean.ListBean.GameBean> items){
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View  view = LayoutInflater.from(mContext).inflate(R.layout.item_popular, parent, false);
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
        private TextView gamename,flag1;
        /**
         * label3 shows the player count, while labe3 holds the third optional tag, seng_recharge.
         */
        TextView label1,labe2,label3,labe3;
        public UserViewHolder(View itemview) {
            super(itemview);
            this.itemview = itemview;
            flag1 = itemview.findViewById(R.id.flag1);
            label1 = itemview.findViewById(R.id.label1);
            labe2 = itemview.findViewById(R.id.labe2);
            label3 = itemview.findViewById(R.id.label3);
            gamename = itemview.findViewById(R.id.gamename);
            gamehand = itemview.findViewById(R.id.gamehand);
            labe3 = itemview.findViewById(R.id.labe3);
        }
        public void loadData(FistBean.ListBean.GameBean items) {
            gamename.setText(items.gamename);
            // plays is joined as is, e.g. plays "120" gives 已有120在玩.
            label3.setText("已有"+items.plays+"在玩");
            flag1.setText(items.label);
            // Each optional tag is shown only when its field is neither null nor empty, as
            // TextUtils.isEmpty checks, and set to GONE otherwise. This keeps a recycled row from
            // showing a previous game's tag; the else branches leave the old text in place but
            // hidden.
            if (!TextUtils.isEmpty(items.recharge_retio)) {
                label1.setText(items.recharge_retio);
                label1.setVisibility(View.VISIBLE);
            }else {
                label1.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(items.send_vip)) {
                labe2.setText(items.send_vip);
                labe2.setVisibility(View.VISIBLE);
            }else{
                labe2.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(items.seng_recharge)) {
                labe3.setText(items.seng_recharge);
                labe3.setVisibility(View.VISIBLE);
            }else{
                labe3.setVisibility(View.GONE);
            }
            // logo is a path joined to HttpApi.BASE_URL, e.g. a logo of img/a.png loads BASE_URL
            // followed by img/a.png, with R.mipmap.icon shown meanwhile.
            Glide.with(mContext).load(HttpApi.BASE_URL + items.logo).placeholder(R.mipmap.icon).into(gamehand);
            // Replaced on every bind, so the listener always carries the game bound last to this
            // row.
            itemview.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // With no connection the tap only shows a toast and no screen opens.
                    if (!NetWorkUtils.isNetworkConnected(mContext)) {
                        Toast.makeText(mContext, "请检查网络", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setClass(mContext, GameInfoActivity.class );
                    intent.putExtra("gameid",items.id);
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
