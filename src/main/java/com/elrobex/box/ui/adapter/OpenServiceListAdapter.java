/*
 * Shows game server openings in a RecyclerView, one card per OpenServiceBean with logo, game and
 * server name, type, open time and an open or not-open badge. setData takes in the caller's list
 * and picks either a full or a single-row refresh. Each row that attaches to the window plays a
 * scale-in animation. While binding, the holder compares the start time with the clock and stores
 * the result as a "0" or "1" tag on the badge. The row's click handler reads that tag back, so
 * only opened servers lead to GameInfoActivity, and only when the network is up.
 */
package com.elrobex.box.ui.adapter;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.animation.ScaleInAnimation;
import com.elrobex.box.R;
import com.elrobex.box.bean.OpenServiceBean;
import com.elrobex.box.http.HttpApi;
import com.elrobex.box.ui.activity.GameInfoActivity;
import com.elrobex.box.ui.utils.NetWorkUtils;
import com.elrobex.box.ui.utils.NoDoubleClickListener;
import com.elrobex.box.ui.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class OpenServiceListAdapter extends RecyclerView.Adapter<OpenServiceListAdapter.JPGAViewHolder> {
    private LayoutInflater mInflater;
    private Context mContext;

    /**
     * Starts empty so getItemCount is 0 before setData; setData then keeps the caller's list
     * object itself rather than a copy.
     */
    private List<OpenServiceBean> items = new ArrayList<>();

    public OpenServiceListAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * 设置数据  pos  =0 ：全更新   pos >0单条更新
     *
     */
    public void setData(List<OpenServiceBean> list, int pos) {
        this.items = list;
        // pos 0 redraws every row; any other value refreshes only the row at that index, e.g. pos
        // 3 rebinds row 3 alone.
        if (pos == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemChanged(pos, items.size());
        }
    }

    /**
     * One animation object is shared by all rows and is asked for animators for each item view in
     * addAnimation.
     */
    private ScaleInAnimation mSelectAnimation = new ScaleInAnimation();

    @Override
    public JPGAViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.item_openservicelist, parent, false);
        return new JPGAViewHolder(v);
    }

    @Override
    public void onViewAttachedToWindow(JPGAViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Runs on every attach, so a row scrolled out and back in scales in again.
        addAnimation(holder);
    }

    private void addAnimation(JPGAViewHolder holder) {
        for (Animator anim : mSelectAnimation.getAnimators(holder.itemView)) {
            // Each animator runs for 300 ms with a linear curve.
            anim.setDuration(300).start();
            anim.setInterpolator(new LinearInterpolator());
        }
    }

    @Override
    public void onBindViewHolder(JPGAViewHolder holder, int position) {
        holder.setdata(items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply row positions, so they follow a row's place in the list rather than its
        // data.
        return position;
    }

    public class JPGAViewHolder extends RecyclerView.ViewHolder {
        View viewItem;
        ImageView bangimage;
            ImageView imageView;
            TextView gamename;
            TextView game_type;
            CardView game_root;
        TextView info;
        TextView openservicetime;
    public JPGAViewHolder(View v) {
            super(v);
            viewItem=v;
            initView(v);
        }
        private void initView(View v) {
            imageView = v.findViewById(R.id.gamehand);
            gamename = v.findViewById(R.id.gamename);
            bangimage = v.findViewById(R.id.bangimage);
            game_type = v.findViewById(R.id.game_type);
            info = v.findViewById(R.id.info);
            game_root = v.findViewById(R.id.id_jp_game_root);
            openservicetime = v.findViewById(R.id.openservicetime);

        }


        public void setdata(OpenServiceBean items, int position) {
            // logo holds a path that is appended to HttpApi.BASE_URL to form the image address.
            Glide.with(mContext).load(HttpApi.BASE_URL + items.logo).into(imageView);
            gamename.setText(items.gamename + "-"+items.server_name);
            game_type.setText(items.types);
            // start_time must be a numeric string; Long.parseLong throws NumberFormatException on
            // anything else, such as an empty value.
            openservicetime.setText("开服时间："+TimeUtils.timestampToDate(Long.parseLong(items.start_time)));
            /**
             * 开服状态：未开服时 info 的 tag 为0，反之为1
             */
            long now = System.currentTimeMillis();
            // start_time is multiplied by 1000 to compare it with the millisecond clock, e.g. a
            // value of 100 becomes 100000 ms; if that is still ahead of now, the server shows as
            // not yet open.
            if (Long.parseLong(items.start_time) * 1000 > now) {
                info.setText("未开服");
                info.setTag("0");
                info.setBackground(mContext.getResources().getDrawable(R.drawable.radius_text_info));
                info.setTextColor(mContext.getResources().getColor(R.color.FF7D00));
            }else {
                info.setText("已开服");
                info.setTag("1");
                info.setTextColor(Color.parseColor("#03A6FF"));
                info.setBackground(mContext.getResources().getDrawable(R.drawable.radius_text_openservice));
            }
            // A new listener is set on every bind, so a recycled row always acts on the bean it
            // now shows, captured from this call.
            viewItem.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // Reads the tag set above instead of checking the time again, so the click
                    // matches what the badge showed when the row was bound.
                    if(info.getTag().equals("0")){
                        //未开服，不跳转
                    }else {
                    if (!NetWorkUtils.isNetworkConnected(mContext)) {
                        Toast.makeText(mContext,"请检查网络", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(mContext, GameInfoActivity.class);
                        intent.putExtra("gameid", items.id);
                        mContext.startActivity(intent);
                    }
                }
                }
            });
        }

    }

}
