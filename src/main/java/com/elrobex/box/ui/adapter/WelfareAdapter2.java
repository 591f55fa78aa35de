/*
 * Shows a vertical list of welfare games, as used inside each odd-position group of
 * WelfareSecondAdapter. Each row shows a logo and a name, up to three benefit labels, and up to
 * three tags parsed from a comma-separated string. Labels and tags are shown only when they have
 * content. Because setdata sets the text or visibility of every optional view on each bind, a
 * recycled row keeps no leftovers from the previous game. Tapping a row opens the game's detail
 * screen when the device is online.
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
import com.elrobex.box.bean.ApiWelfareBean;
import com.elrobex.box.http.HttpApi;
import com.elrobex.box.ui.activity.GameInfoActivity;
import com.elrobex.box.ui.utils.NetWorkUtils;
import com.elrobex.box.ui.utils.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

public class WelfareAdapter2 extends RecyclerView.Adapter<WelfareAdapter2.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Empty until loadData is called, so getItemCount returns 0 before then.
     */
    private List<ApiWelfareBean.ListBeanX.ListBean> items = new ArrayList<>();

    public WelfareAdapter2(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    public void loadData(List<ApiWelfareBean.ListBeanX.ListBean> items) {
        // Replaces the list reference without copying it, then redraws every row.
        this.items = items;
        notifyDataSetChanged();
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.item_welfare2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.setdata(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it does not stay with a game if the list changes.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView gamename;
        TextView tag1;
        TextView tag2;
        TextView tag3;
        TextView label1;
        TextView label2;
        TextView label3;
        View itemView;
        ImageView gamehand;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            // initView only looks up the name view; the remaining lookups follow it and do not
            // depend on each other, so their order does not matter.
            initView(itemView);
            gamehand = itemView.findViewById(R.id.gamehand);
            label1 = itemView.findViewById(R.id.label1);
            label2 = itemView.findViewById(R.id.label2);
            label3 = itemView.findViewById(R.id.label3);
            tag1 = itemView.findViewById(R.id.tag1);
            tag2 = itemView.findViewById(R.id.tag2);
            tag3 = itemView.findViewById(R.id.tag3);
        }

        private void initView(View view) {
            gamename = view.findViewById(R.id.gamename);
        }

        /**
         * Called on every bind; the optional views are explicitly shown or hidden on each call,
         * never left as they were.
         */
        public void setdata(ApiWelfareBean.ListBeanX.ListBean items) {
            Glide.with(mContext).load(HttpApi.BASE_URL + items.logo).placeholder(R.mipmap.icon).into(gamehand);
            gamename.setText(items.gamename);
            // TextUtils.isEmpty treats null and "" the same, so a missing field and an empty field
            // both hide the label.
            if (!TextUtils.isEmpty(items.send_vip)) {
                label1.setText(items.send_vip);
                label1.setVisibility(View.VISIBLE);
            } else label1.setVisibility(View.GONE);
            // Field names are used as the data class declares them.
            if (!TextUtils.isEmpty(items.seng_recharge)) {
                label2.setText(items.seng_recharge);
                label2.setVisibility(View.VISIBLE);
            } else label2.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(items.recharge_retio)) {
                label3.setText(items.recharge_retio);
                label3.setVisibility(View.VISIBLE);
            } else label3.setVisibility(View.GONE);

            // 标签以逗号分隔，最多显示三个
            if (!TextUtils.isEmpty(items.label)) {
                // String.split drops trailing empty parts, so "a,b," gives two parts and reaches
                // case 2, while "," gives zero parts and reaches default.
                String[] split = items.label.split(",");
                // Cases 1 and 2 hide the unused tags, so a recycled row keeps none of its last
                // game's tags.
                switch (split.length) {
                    case 1:
                        tag1.setVisibility(View.VISIBLE);
                        tag1.setText(split[0]);
                        tag2.setVisibility(View.GONE);
                        tag3.setVisibility(View.GONE);
                        break;
                    case 2:
                        tag1.setVisibility(View.VISIBLE);
                        tag1.setText(split[0]);
                        tag2.setVisibility(View.VISIBLE);
                        tag2.setText(split[1]);
                        tag3.setVisibility(View.GONE);
                        break;
                    // With exactly three parts every tag is shown, so none needs hiding.
                    case 3:
                        tag1.setVisibility(View.VISIBLE);
                        tag1.setText(split[0]);
                        tag2.setVisibility(View.VISIBLE);
                        tag2.setText(split[1]);
                        tag3.setVisibility(View.VISIBLE);
                        tag3.setText(split[2]);
                        break;
                    // Four or more parts, for example "a,b,c,d", hide all three tags instead of
                    // showing the first three; zero parts end up here too.
                    default:
                        tag1.setVisibility(View.GONE);
                        tag2.setVisibility(View.GONE);
                        tag3.setVisibility(View.GONE);
                        break;
                }
            }else {
                // A null or empty label string hides every tag.
                tag1.setVisibility(View.GONE);
                tag2.setVisibility(View.GONE);
                tag3.setVisibility(View.GONE);
            }

            // A new listener is made on each bind, capturing this bind's item, so the tap opens
            // the game the row currently shows.
            itemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    if (!NetWorkUtils.isNetworkConnected(mContext)) {
                        Toast.makeText(mContext, "请检查网络", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setClass(mContext, GameInfoActivity.class);
                    // The game id for this list comes from the item's id field.
                    intent.putExtra("gameid", items.id);
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
