/*
 * Shows recommended games as item_faddish tiles. loadData swaps in the list, and
 * ViewHolder.setdata loads a rounded picture and the name, marks the first three positions with a
 * numbered badge, and wires a tap to GameInfoActivity. Each time a holder is attached to the
 * window, the adapter plays a 300 ms scale-in animation on its view, so rows animate again
 * whenever they scroll back into view.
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
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.animation.ScaleInAnimation;
import com.elrobex.box.R;
import com.elrobex.box.bean.TopRecommentBean;
import com.elrobex.box.customer.MarqueeText;
import com.elrobex.box.http.HttpApi;
import com.elrobex.box.ui.activity.GameInfoActivity;
import com.elrobex.box.ui.utils.NetWorkUtils;
import com.elrobex.box.ui.utils.NoDoubleClickListener;
import com.elrobex.box.ui.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class FaddishAdapter extends RecyclerView.Adapter<FaddishAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;

    public FaddishAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Empty until loadData stores the caller's list itself, not a copy.
     */
    private List<TopRecommentBean.ListBean> items=new ArrayList<>();

    public void loadData(List<TopRecommentBean.ListBean> list) {
        this.items=list;
        notifyDataSetChanged();
    }

    @Override
    public FaddishAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = mInflater.inflate(R.layout.item_faddish, parent, false);
        return new ViewHolder(rootView);
    }


    /*4、具体内容实现,把从服务器获得的数据进行赋值
     */
    @Override
    public void onBindViewHolder(FaddishAdapter.ViewHolder holder, int position) {
        // Position is passed along because the badge depends on where the row sits in the list,
        // not on the game data.
        holder.setdata(items.get(position),position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        // Calls the base first, then animates; this runs on every attach, not only on the first
        // bind.
        super.onViewAttachedToWindow(holder);
        addAnimation(holder);
    }
    private ScaleInAnimation mSelectAnimation = new ScaleInAnimation();

    private void addAnimation(ViewHolder holder) {
        // ScaleInAnimation supplies the animators for the row's view; each gets a 300 ms duration
        // and is started here.
        for (Animator anim : mSelectAnimation.getAnimators(holder.itemView)) {
            anim.setDuration(300).start();
            anim.setInterpolator(new LinearInterpolator());
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        ImageView img;

        MarqueeText gamename;
        TextView ranking;


        public ViewHolder(View v) {
            super(v);
            itemView = v;
            gamename = v.findViewById(R.id.gamename);
            ranking = v.findViewById(R.id.ranking);
            initView(v);

        }

        private void initView(View v) {
            img = v.findViewById(R.id.img);

        }

        public void setdata(TopRecommentBean.ListBean listBean,int position) {
            gamename.setText(listBean.gamename);
            // The corner radius is 6 dp passed through ScreenUtils.dip2px, so the rounding scales
            // with screen density; the options are rebuilt on every bind.
            RequestOptions requestOptions = new RequestOptions().transform(new RoundedCorners(ScreenUtils.dip2px(mContext, 6.0F)));

            // The picture URL is HttpApi.BASE_URL plus pic1, with shutu as placeholder while it
            // loads.
            Glide.with(mContext)
                    .load(HttpApi.BASE_URL + listBean.pic1)
                    .apply(requestOptions)
                    .placeholder(R.mipmap.shutu)
                    .into(img);
            // The click listener is replaced on each bind so it captures this row's game; when
            // offline, only a toast appears.
            itemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    if (NetWorkUtils.isNetworkConnected(mContext)) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, GameInfoActivity.class);
                        intent.putExtra("gameid",listBean.id);
                        mContext.startActivity(intent);
                    } else {
                        Toast.makeText(mContext, "请检查网络", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            });
            // Positions 0, 1 and 2 show badges reading 1, 2 and 3, each with its own background
            // image. Any later position hides the badge, which must be done explicitly because a
            // recycled top-three row would otherwise keep its badge.
            switch (position){
                case 0:
                    ranking.setVisibility(View.VISIBLE);
                    ranking.setBackgroundResource(R.mipmap.paiming);
                    ranking.setText("1");
                    break;
                case 1:
                    ranking.setVisibility(View.VISIBLE);
                    ranking.setBackgroundResource(R.mipmap.pai2);
                    ranking.setText("2");
                    break;
                case 2:
                    ranking.setVisibility(View.VISIBLE);
                    ranking.setBackgroundResource(R.mipmap.pai3);
                    ranking.setText("3");
                    break;
                default:
                    ranking.setVisibility(View.GONE);
                    break;

            }
        }


    }

    @Override
    public int getItemCount() {
        return items.size();

    }
}
