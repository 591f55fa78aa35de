/*
 * Renders home-screen sections. Each outer row shows a section title and hosts its own vertical
 * RecyclerView, driven by a new HomeAdapterTwo that receives the section's type list. setData
 * replaces the section list and addData appends to it; each then redraws all rows.
 */
package com.elrobex.box.ui.adapter;

import android.animation.Animator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.animation.ScaleInAnimation;
import com.elrobex.box.R;
import com.elrobex.box.bean.HomeGameListBean;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapterOne extends RecyclerView.Adapter<HomeAdapterOne.JPGAViewHolder> {

    private Context mContext;
    private List<HomeGameListBean.GameListBean> items = new ArrayList<>();
    private ScaleInAnimation mSelectAnimation = new ScaleInAnimation();
    private LayoutInflater mInflater;
    /**
     * Holds the inner adapter made by the most recent bind, so it refers to one section only; each
     * section's list keeps its own adapter through its RecyclerView.
     */
    private HomeAdapterTwo homeAdapterTwo;

    public HomeAdapterOne(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Stores the caller's list object itself, so a later addData appends into that same object.
     */
    public void setData(List<HomeGameListBean.GameListBean> list) {
        this.items = list;
        notifyDataSetChanged();
    }


    public void addData(List<HomeGameListBean.GameListBean> list, int marktype1, int marktype2) {
        items.addAll(list);
        notifyDataSetChanged();
    }


    @Override
    public JPGAViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.item_home_one, parent, false);
        return new JPGAViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(JPGAViewHolder holder, int position) {

        holder.setData(items.get(position));

    }

    @Override
    public void onViewAttachedToWindow(JPGAViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    private void addAnimation(HomeAdapterOne.JPGAViewHolder holder) {
        for (Animator anim : mSelectAnimation.getAnimators(holder.itemView)) {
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
        TextView title;
        RecyclerView recyclerView;
        View itemView;


        public JPGAViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            initView(itemView);
        }

        private void initView(View view) {
            recyclerView = view.findViewById(R.id.id_recycler_list_game_new);
            title = view.findViewById(R.id.title);

        }

        /**
         * Builds a fresh layout manager and inner adapter on every bind instead of reusing the
         * earlier ones, so a recycled row never shows the previous section's games.
         */
        public void setData(HomeGameListBean.GameListBean info) {
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            homeAdapterTwo = new HomeAdapterTwo(mContext);
            recyclerView.setAdapter(homeAdapterTwo);
            title.setText(info.alive_tille);
            // When the section has no type list, the new inner adapter keeps its empty starting
            // list and the inner list shows no rows.
            if (info.type != null) {
                homeAdapterTwo.setData(info.type);
            }

        }
    }

}
