/*
 * Shows a list of products in a RecyclerView, one item_boutique row each. loadData swaps in the
 * list, and JPGAViewHolder.setdata loads the picture with Glide and fills in name, label and
 * score. A tap starts GameInfoActivity with that product's id when the connectivity check passes.
 */
package com.elrobex.box.ui.adapter;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.animation.ScaleInAnimation;
import com.elrobex.box.R;
import com.elrobex.box.bean.ProductsBean;
import com.elrobex.box.http.HttpApi;
import com.elrobex.box.ui.activity.GameInfoActivity;
import com.elrobex.box.ui.utils.NetWorkUtils;
import com.elrobex.box.ui.utils.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

public class BoutiqueAdapter extends RecyclerView.Adapter<BoutiqueAdapter.JPGAViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;

    public BoutiqueAdapter(Context context) {
        this.mContext=context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Empty until loadData runs, so the list shows no rows before then; loadData keeps the
     * caller's list itself, not a copy.
     */
    private List<ProductsBean.ListBean> items=new ArrayList<>();

    public void loadData(List<ProductsBean.ListBean> list) {
      this.items=list;
      // notifyDataSetChanged redraws every row, since the whole list may have changed.
      notifyDataSetChanged();
    }

    /*3、viewholder创建
     */
    @Override
    public JPGAViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = mInflater.inflate(R.layout.item_boutique, parent, false);
        return new JPGAViewHolder(rootView);
    }

    /*4、具体内容实现,把从服务器获得的数据进行赋值
     */
    @Override
    public void onBindViewHolder(JPGAViewHolder holder, int position) {
        // position comes from RecyclerView and stays below getItemCount, so get never runs past
        // the end of the list.
        holder.setdata(items.get(position));
    }

    /**
     * Item ids are plain positions, so they only identify a row within the current list.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    private ScaleInAnimation mSelectAnimation = new ScaleInAnimation();

    private void addAnimation(JPGAViewHolder holder) {
        for (Animator anim : mSelectAnimation.getAnimators(holder.itemView)) {
            anim.setDuration(300).start();
            anim.setInterpolator(new LinearInterpolator());
        }
    }

    /*2、连接元素
     */
    public class JPGAViewHolder extends RecyclerView.ViewHolder {

        ImageView gamehand;

        TextView gamename, game_type, score;

        View itemView;
        /**
         * Keeps its own itemView field, which hides the inherited one but refers to the same view
         * passed to super.
         */
        public JPGAViewHolder(View v) {
            super(v);
            itemView = v;
            initView(v);
        }

        private void initView(View v) {
            score = v.findViewById(R.id.score);
            gamename = v.findViewById(R.id.gamename);
            gamehand = v.findViewById(R.id.gamehand);
            game_type = v.findViewById(R.id.game_type);
        }

        public void setdata(ProductsBean.ListBean listBean) {
            // The image URL is HttpApi.BASE_URL followed by the product's tg_pic path, and the
            // placeholder shows while it loads. Loading into the same ImageView replaces any
            // earlier request left from a previous bind of this recycled row.
            Glide.with(mContext)
                    .load(HttpApi.BASE_URL + listBean.tg_pic)
                    .placeholder(R.mipmap.errobimg)
                    .into(gamehand);
            gamename.setText(listBean.gamename);
            game_type.setText(listBean.label);
            score.setText(listBean.score);

            // The listener is rebuilt on each bind so it captures the current listBean; when
            // offline, only a short toast appears.
            itemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    if (NetWorkUtils.isNetworkConnected(mContext)) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, GameInfoActivity.class);
                        intent.putExtra("gameid", listBean.id);
                        mContext.startActivity(intent);
                    } else {
                        Toast.makeText(mContext, "请检查网络", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
