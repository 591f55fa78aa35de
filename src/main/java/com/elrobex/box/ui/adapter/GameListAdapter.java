/*
 * Shows the game list with logo, name, type, up to three tags and a detail label, and opens the
 * game's detail screen on tap. setData replaces the list and addData appends further data to it.
 * Each bind splits the label string into tags and shows as many tag views as match the tag count.
 * It then attaches a click listener that checks the network before starting GameInfoActivity with
 * the game id.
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

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.animation.ScaleInAnimation;
import com.elrobex.box.R;
import com.elrobex.box.bean.GameBean;
import com.elrobex.box.http.HttpApi;
import com.elrobex.box.ui.activity.GameInfoActivity;
import com.elrobex.box.ui.utils.NetWorkUtils;
import com.elrobex.box.ui.utils.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

public class GameListAdapter extends RecyclerView.Adapter<GameListAdapter.JPGAViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<GameBean> items = new ArrayList<>();
    /**
     * Supplies the animators that addAnimation starts.
     */
    private ScaleInAnimation mSelectAnimation = new ScaleInAnimation();

    public GameListAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }


    /**
     * Stores the given list itself, so later addData calls append into that same list object.
     */
    public void setData(List<GameBean> data) {
        items = data;
        notifyDataSetChanged();
    }

    /**
     * Appends to whatever list setData last stored, or to the initial empty list, then redraws
     * every row rather than only the inserted range.
     */
    public void addData(List<GameBean> data, int page) {
        this.items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public GameListAdapter.JPGAViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_game, parent, false);
        return new JPGAViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GameListAdapter.JPGAViewHolder holder, int position) {
        holder.setData(items.get(position));
    }

    @Override
    public void onViewAttachedToWindow(GameListAdapter.JPGAViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    /**
     * Starts each animator that ScaleInAnimation builds for the item view, with a duration of 300
     * ms.
     */
    private void addAnimation(GameListAdapter.JPGAViewHolder holder) {
        {
            for (Animator anim : mSelectAnimation.getAnimators(holder.itemView)) {
                anim.setDuration(300).start();
                anim.setInterpolator(new LinearInterpolator());
            }
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * @param position 下标
     * @return return position
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public class JPGAViewHolder extends RecyclerView.ViewHolder {
        TextView info;
        TextView label1, label2, label3;
        TextView number, gamename, game_type;
        ImageView imageView;
        View itemView;

        public JPGAViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            initView(itemView);
        }

        private void initView(View view) {
            info = view.findViewById(R.id.info);
            label1 = view.findViewById(R.id.label1);
            label2 = view.findViewById(R.id.label2);
            label3 = view.findViewById(R.id.label3);
            number = view.findViewById(R.id.number);
            imageView = view.findViewById(R.id.gamehand);
            gamename = view.findViewById(R.id.gamename);
            game_type = view.findViewById(R.id.game_type);
        }

        public void setData(GameBean data) {
            info.setText("详情");
            // The logo path is appended to HttpApi.BASE_URL, and the placeholder shows while
            // loading.
            Glide.with(mContext)
                    .load(HttpApi.BASE_URL + data.logo)
                    .placeholder(R.mipmap.logo)
                    .into(imageView);
            gamename.setText(data.gamename);
            game_type.setText(data.types);
            if (!TextUtils.isEmpty(data.label)) {
                // Splits on either an ASCII comma or a full-width comma, e.g. "RPG，卡牌,放置" gives
                // three tags; Java's split drops trailing empty strings, so "a,b," gives two.
                String[] labels = data.label.split(",|，");
                // Every case sets the visibility of all three tag views, because a recycled row
                // may still show tags from its previous game. Four or more tags fall to default
                // and hide all three, e.g. "a,b,c,d".
                switch (labels.length) {
                    case 3:
                        label1.setVisibility(View.VISIBLE);
                        label1.setText(labels[0]);
                        label2.setVisibility(View.VISIBLE);
                        label2.setText(labels[1]);
                        label3.setVisibility(View.VISIBLE);
                        label3.setText(labels[2]);
                        break;
                    case 2:
                        label1.setVisibility(View.VISIBLE);
                        label1.setText(labels[0]);
                        label2.setVisibility(View.VISIBLE);
                        label2.setText(labels[1]);
                        label3.setVisibility(View.GONE);
                        break;
                    case 1:
                        label1.setVisibility(View.VISIBLE);
                        label2.setVisibility(View.GONE);
                        label3.setVisibility(View.GONE);
                        label1.setText(labels[0]);
                        break;
                    default:
                        label1.setVisibility(View.GONE);
                        label2.setVisibility(View.GONE);
                        label3.setVisibility(View.GONE);
                        break;
                }
            } else {
                // A null or empty label hides all tags.
                label1.setVisibility(View.GONE);
                label2.setVisibility(View.GONE);
                label3.setVisibility(View.GONE);
            }

            // Replaced on each bind, so the tap opens the game this row now shows; with no
            // connection it only shows a toast.
            itemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    if (!NetWorkUtils.isNetworkConnected(mContext)) {
                        Toast.makeText(mContext, "请检查网络", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setClass(mContext, GameInfoActivity.class);
                    // Same "gameid" key that GameInfoLiveAdapter uses for the detail screen.
                    intent.putExtra("gameid", data.id);
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
