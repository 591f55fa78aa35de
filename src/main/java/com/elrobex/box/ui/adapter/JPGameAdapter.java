/*
 * Fills a RecyclerView with game cards from the HomeBean.GamelistBean entries given to loadData,
 * which replaces the list and redraws all rows. Each bind loads the logo from HttpApi.BASE_URL
 * plus the bean's logo path and shows the name and size. It also turns the comma-separated label
 * into at most two tags and sets a click handler that opens GameInfoActivity with the game id.
 * Each time a row is attached to the window, it replays a scale-in animation.
 */
package com.elrobex.box.ui.adapter;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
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
import com.elrobex.box.bean.HomeBean;
import com.elrobex.box.http.HttpApi;
import com.elrobex.box.ui.activity.GameInfoActivity;
import com.elrobex.box.ui.utils.NetWorkUtils;
import com.elrobex.box.ui.utils.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

public class JPGameAdapter extends RecyclerView.Adapter<JPGameAdapter.JPGAViewHolder> {
    private List<HomeBean.GamelistBean> items = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * One instance is shared by all rows; getAnimators is called with each attached item view.
     */
    private ScaleInAnimation mSelectAnimation = new ScaleInAnimation();

    public JPGameAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void loadData(List<HomeBean.GamelistBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public JPGAViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_image, parent, false);
        return new JPGAViewHolder(view);
    }

    @Override
    public void onBindViewHolder(JPGAViewHolder holder, int position) {
        holder.setdata(items.get(position));
    }

    @Override
    public void onViewAttachedToWindow(JPGAViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        addAnimation(holder);
    }

    private void addAnimation(JPGAViewHolder holder) {
        for (Animator anim : mSelectAnimation.getAnimators(holder.itemView)) {
            anim.setDuration(300).start();
            anim.setInterpolator(new LinearInterpolator());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class JPGAViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView gamename;
        TextView game_type;
        TextView tab1;
        TextView tab2;
        View itemView;
        CardView game_root;

        public JPGAViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            initView(itemView);
        }

        private void initView(View view) {
            tab1 = view.findViewById(R.id.tab1);
            tab2 = view.findViewById(R.id.tab2);
            imageView = view.findViewById(R.id.gamehand);
            gamename = view.findViewById(R.id.gamename);
            game_type = view.findViewById(R.id.game_type);
            game_root = view.findViewById(R.id.id_jp_game_root);
        }

        public void setdata(HomeBean.GamelistBean items) {
            Glide.with(mContext)
                    .load(HttpApi.BASE_URL + items.logo)
                    .placeholder(R.mipmap.logo)
                    .into(imageView);

            gamename.setText(items.gamename);
            // The size gets a bare "MB" suffix, so 120 becomes "120MB".
            game_type.setText(items.size + "MB");
            //游戏标签
            if (!TextUtils.isEmpty(items.label)) {
                // Splits on an ASCII comma or a full-width comma. "RPG,Action" gives two tags; one
                // piece shows only tab1; three pieces still show only the first two. Java drops
                // trailing empty pieces, so a label of only commas splits to length 0 and hides
                // both tags, as do four or more pieces.
                String[] split = items.label.split(",|，");
                switch (split.length) {
                    case 1:
                        tab1.setVisibility(View.VISIBLE);
                        tab2.setVisibility(View.GONE);
                        tab1.setText(split[0]);
                        break;
                    case 2:
                    case 3:
                        tab1.setVisibility(View.VISIBLE);
                        tab1.setText(split[0]);
                        tab2.setVisibility(View.VISIBLE);
                        tab2.setText(split[1]);
                        break;
                    default:
                        tab1.setVisibility(View.GONE);
                        tab2.setVisibility(View.GONE);
                        break;
                }
            } else {
                tab1.setVisibility(View.GONE);
                tab2.setVisibility(View.GONE);
            }
            //跳转到游戏详情页面
            itemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // Without a network connection, only a toast appears and the detail page does
                    // not open.
                    if (!NetWorkUtils.isNetworkConnected(mContext)) {
                        Toast.makeText(mContext, "请检查网络", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setClass(mContext, GameInfoActivity.class);
                    intent.putExtra("gameid", items.id);
                    mContext.startActivity(intent);
                }
            });
        }
    }


    @Override
    public long getItemId(int position) {
        return position;
    }
}
