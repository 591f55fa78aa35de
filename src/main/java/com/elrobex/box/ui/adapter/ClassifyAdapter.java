/*
 * Shows the games in a category, each row with a logo, name, type, size, download count and up to
 * three labels. Tapping a row opens GameInfoActivity for that game when the device is online.
 * setData replaces the list and addData appends a page to it, and both redraw every row; the
 * holder's setdata fills one row from one ClassInfoBean.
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
import com.elrobex.box.bean.ClassInfoBean;
import com.elrobex.box.http.HttpApi;
import com.elrobex.box.ui.activity.GameInfoActivity;
import com.elrobex.box.ui.utils.NetWorkUtils;
import com.elrobex.box.ui.utils.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 游戏分类
 */
public class ClassifyAdapter extends RecyclerView.Adapter<ClassifyAdapter.JPGAViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<ClassInfoBean> items = new ArrayList<>();

    public ClassifyAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * After this call the adapter holds the caller's list object, so a later addData appends into
     * that same list.
     */
    public void setData(List<ClassInfoBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list in place, so that list must accept additions, as the initial
     * ArrayList does.
     */
    public void addData(List<ClassInfoBean> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public JPGAViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = mInflater.inflate(R.layout.item_classify, parent, false);
        return new JPGAViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final JPGAViewHolder holder, final int position) {
        holder.setdata(items.get(position));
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

        TextView number, filesize, downum, game_type, gamename;
        ImageView imageView;
        /**
         * Holds the same view as ViewHolder.itemView, as passed in by the constructor.
         */
        View itemView;
        TextView label1, label2, label3, info;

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
            filesize = view.findViewById(R.id.filesize);
            downum = view.findViewById(R.id.downum);
            imageView = view.findViewById(R.id.gamehand);
            gamename = view.findViewById(R.id.gamename);
            game_type = view.findViewById(R.id.game_type);
        }

        public void setdata(ClassInfoBean data) {
            // The logo path is appended to HttpApi.BASE_URL, and the app logo is shown while the
            // image loads.
            Glide.with(mContext)
                    .load(HttpApi.BASE_URL + data.logo)
                    .placeholder(R.mipmap.logo)
                    .into(imageView);
            gamename.setText(data.gamename);
            game_type.setText(data.finetopstr.trim());
            filesize.setText(data.size + "MB");
            downum.setText(data.download + "人下载");
            // label
            String label = data.label;
            if (!TextUtils.isEmpty(label)) {
                // Labels are split on either an ASCII comma or a full-width comma, so "a,b，c"
                // gives three labels. String.split drops trailing empty pieces, so "a," counts as
                // one label, while ",a" gives two labels with the first one blank.
                String[] split = label.split(",|，");
                // A count of one to three shows that many label views in order and hides the rest.
                // Four or more labels hide all three views, the same as a null or empty label
                // string.
                switch (split.length) {
                    case 1:
                        label1.setVisibility(View.VISIBLE);
                        label2.setVisibility(View.GONE);
                        label3.setVisibility(View.GONE);
                        label1.setText(split[0]);
                        break;
                    case 2:
                        label1.setVisibility(View.VISIBLE);
                        label2.setVisibility(View.VISIBLE);
                        label3.setVisibility(View.GONE);
                        label1.setText(split[0]);
                        label2.setText(split[1]);
                        break;
                    case 3:
                        label1.setVisibility(View.VISIBLE);
                        label2.setVisibility(View.VISIBLE);
                        label3.setVisibility(View.VISIBLE);
                        label1.setText(split[0]);
                        label2.setText(split[1]);
                        label3.setText(split[2]);
                        break;
                    default:
                        label1.setVisibility(View.GONE);
                        label2.setVisibility(View.GONE);
                        label3.setVisibility(View.GONE);
                        break;
                }
            } else {
                label1.setVisibility(View.GONE);
                label2.setVisibility(View.GONE);
                label3.setVisibility(View.GONE);
            }
            // A new listener is set on every bind and replaces the one left from the row's earlier
            // data, so a tap always opens the game currently shown.
            itemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // When offline, a tap only shows a toast and opens nothing.
                    if (!NetWorkUtils.isNetworkConnected(mContext)) {
                        Toast.makeText(mContext, "请检查网络", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent intent1 = new Intent();
                    intent1.setClass(mContext, GameInfoActivity.class);
                    // The game's id is passed to the next screen as the "gameid" extra.
                    intent1.putExtra("gameid", data.id);
                    mContext.startActivity(intent1);
                }
            });
        }
    }
}
