/*
 * Drives a ranked game list. Each GameRankListBean.GameBean row shows a medal image for the top
 * three positions or a number below them, up to three label tags, the logo and the name. loadData
 * either redraws everything or notifies one position, and the rank always comes from the adapter
 * position handed to setdata. Attaching a row replays a 300 ms scale-in animation. Clicking a row
 * opens GameInfoActivity with the game id once the network check passes.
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
import com.elrobex.box.bean.GameRankListBean;
import com.elrobex.box.http.HttpApi;
import com.elrobex.box.ui.activity.GameInfoActivity;
import com.elrobex.box.ui.utils.NetWorkUtils;
import com.elrobex.box.ui.utils.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

public class ListAdapter extends RecyclerView.Adapter<ListAdapter.JPGAViewHolder> {
    private List<GameRankListBean.GameBean> items = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * One instance is shared by all rows and asked for animators for each attached view.
     */
    private ScaleInAnimation mSelectAnimation = new ScaleInAnimation();

    public ListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * When pos is 0, the whole list is refreshed. Otherwise pos is passed to
     * notifyItemChanged and the list size as the payload object. The list is stored by reference.
     */
    public void loadData(List<GameRankListBean.GameBean> items,int pos) {
        this.items = items;
        if (pos==0){
            notifyDataSetChanged();
        }else {
            // onBindViewHolder with payloads is not overridden, so RecyclerView's default ignores
            // the size payload and runs the full bind for position pos.
            notifyItemChanged(pos,items.size());
        }
    }

    @Override
    public JPGAViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_list, parent, false);
        return new JPGAViewHolder(view);
    }

    @Override
    public void onBindViewHolder(JPGAViewHolder holder, int position) {
        // The position must be passed through because setdata picks the medal or the rank number
        // from it.
        holder.setdata(items.get(position),position);
    }

    @Override
    public void onViewAttachedToWindow(JPGAViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Runs on every attach, so rows animate again each time they scroll back into view.
        addAnimation(holder);
    }
    private void addAnimation(JPGAViewHolder holder) {
        // Each animator from the shared ScaleInAnimation gets a 300 ms duration and a linear
        // interpolator.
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
        View itemView;
        TextView gamename;
        TextView game_type;
        TextView label1;
        TextView label2;
        TextView label3;
        CardView game_root;
        TextView listnumber;
        ImageView bangimage;

        public JPGAViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            initView(itemView);
        }

        private void initView(View view) {
            listnumber = view.findViewById(R.id.listnumber);
            imageView = view.findViewById(R.id.gamehand);
            gamename = view.findViewById(R.id.gamename);
            bangimage = view.findViewById(R.id.bangimage);
            game_type = view.findViewById(R.id.game_type);
            game_root = view.findViewById(R.id.id_jp_game_root);
            label1 = view.findViewById(R.id.label1);
            label2 = view.findViewById(R.id.label2);
            label3 = view.findViewById(R.id.label3);

        }

        public void setdata(final GameRankListBean.GameBean items, int position) {
            // The medal is chosen by adapter position, not by any rank field in the bean.
            // Positions 0 to 2 map to firstimage, secondplace and bronzemedalist, in that order.
            // In those three cases listnumber is not set, so a recycled holder may keep an old
            // number there.
            switch (position){
                case 0:
                    bangimage.setVisibility(View.VISIBLE);
                    bangimage.setImageResource(R.mipmap.firstimage);
                    break;
                case 1:
                    bangimage.setVisibility(View.VISIBLE);
                    bangimage.setImageResource(R.mipmap.secondplace);
                    break;
                case 2:
                    bangimage.setVisibility(View.VISIBLE);
                    bangimage.setImageResource(R.mipmap.bronzemedalist);
                    break;
                default:
                    bangimage.setVisibility(View.GONE);
                    // From the fourth row on, the rank is one-based and the medal is hidden, so
                    // position 3 shows "4".
                    listnumber.setText(""+(position+1));
                    break;

            }

            // A null or empty label hides all three tag views.
            if (items.label == null || TextUtils.isEmpty(items.label)) {
                label1.setVisibility(View.GONE);
                label2.setVisibility(View.GONE);
                label3.setVisibility(View.GONE);
            } else {
                // Splits on an ASCII or a full-width comma. One to three pieces fill label1 to
                // label3 in order and hide the rest, so "RPG,Action" shows two tags. Four or more
                // pieces hide all three. So does a label of only commas, which splits to length 0
                // because Java drops trailing empty strings.
                String[] split = items.label.split(",|，");
                switch (split.length) {
                    case 1:
                        label1.setText(split[0]);
                        label1.setVisibility(View.VISIBLE);
                        label2.setVisibility(View.GONE);
                        label3.setVisibility(View.GONE);
                        break;
                    case 2:
                        label1.setText(split[0]);
                        label2.setText(split[1]);
                        label1.setVisibility(View.VISIBLE);
                        label2.setVisibility(View.VISIBLE);
                        label3.setVisibility(View.GONE);
                        break;
                    case 3:
                        label1.setText(split[0]);
                        label2.setText(split[1]);
                        label3.setText(split[2]);
                        label1.setVisibility(View.VISIBLE);
                        label2.setVisibility(View.VISIBLE);
                        label3.setVisibility(View.VISIBLE);
                        break;
                    default:
                        label1.setVisibility(View.GONE);
                        label2.setVisibility(View.GONE);
                        label3.setVisibility(View.GONE);
                        break;
                }
            }
            // The logo URL is HttpApi.BASE_URL followed by the bean's logo path, and no
            // placeholder is given here.
            Glide.with(mContext).load(HttpApi.BASE_URL + items.logo).into(imageView);
            gamename.setText(items.gamename);
            //跳转到游戏详情页面
            itemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // Without a network connection, only a toast appears and no activity starts.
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
