/*
 * Backs a RecyclerView list of collected games by binding each MyCollectBean to an inflated
 * item_collect row with the game's name, type, logo and up to three labels. The list is replaced
 * by setData or extended by addData, and both redraw every row. A tap on the row's info view opens
 * GameInfoActivity for that game's id when the network is up. A tap on the delete view passes the
 * position and id to the listener set through setOnSelectorListener, which must be set before such
 * a tap.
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
import com.elrobex.box.bean.MyCollectBean;
import com.elrobex.box.http.HttpApi;
import com.elrobex.box.ui.activity.GameInfoActivity;
import com.elrobex.box.ui.utils.NetWorkUtils;
import com.elrobex.box.ui.utils.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

public class CollectAdapter extends RecyclerView.Adapter<CollectAdapter.JPGAViewHolder> {

    /**
     * Starts as an empty list, so getItemCount is zero before any data arrives; setData keeps the
     * given list itself, not a copy, and later addData calls append to that same list.
     */
    private List<MyCollectBean> items = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mInflater;


    public CollectAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the whole list and redraws all rows; passing null would make the next getItemCount
     * throw.
     */
    public void setData(List<MyCollectBean> data) {
        items = data;
        notifyDataSetChanged();
    }

    /**
     * Appends a page of items and then redraws every row, not only the added range.
     */
    public void addData(List<MyCollectBean> data) {
        items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public CollectAdapter.JPGAViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false, since RecyclerView attaches the row itself.
        View v = mInflater.inflate(R.layout.item_collect, parent, false);
        return new CollectAdapter.JPGAViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final CollectAdapter.JPGAViewHolder holder, final int position) {
        // Listeners are set again on every bind, replacing those of the row's previous item, and
        // each captures this bind's position.
        holder.info.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Connectivity is checked first, so no detail screen opens while offline; a short
                // toast is shown instead.
                if (!NetWorkUtils.isNetworkConnected(mContext)) {
                    Toast.makeText(mContext, "请检查网络", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(mContext, GameInfoActivity.class);
                // The detail screen receives the game's id under the "gameid" extra.
                intent.putExtra("gameid", items.get(position).id);
                mContext.startActivity(intent);
            }
        });
        holder.delectbut.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Deletion is left to the host, which gets the row position and the game id, for
                // example position 2 and the id of the third item.
                mSelectorListener.onSelect(position,items.get(position).id);
            }
        });
        holder.gamename.setText(items.get(position).gamename);
        // The logo field is treated as a path and appended to HttpApi.BASE_URL before Glide loads
        // it.
        Glide.with(mContext).load(HttpApi.BASE_URL + items.get(position).logo).into(holder.imageView);
        holder.game_type.setText(items.get(position).types);
        // A null or empty label hides all three label views, so a recycled row shows no labels
        // from its last item.
        if (items.get(position).label == null || TextUtils.isEmpty(items.get(position).label)) {
            holder.label1.setVisibility(View.GONE);
            holder.label2.setVisibility(View.GONE);
            holder.label3.setVisibility(View.GONE);
        }else {
            // labels may be separated by ASCII or full-width commas
            String[] labels = items.get(position).label.split(",|，");
            // Only one to three labels are shown. With four or more, such as "a,b,c,d", the
            // default branch hides all three, so a recycled row keeps no label of its last bind.
            switch (labels.length) {
                case 3:
                    holder.label1.setText(labels[0]);
                    holder.label2.setText(labels[1]);
                    holder.label3.setText(labels[2]);
                    holder.label1.setVisibility(View.VISIBLE);
                    holder.label2.setVisibility(View.VISIBLE);
                    holder.label3.setVisibility(View.VISIBLE);
                    break;
                // For example "RPG，Card" splits into two parts, so label1 and label2 show them and
                // label3 is hidden; String.split drops trailing empty parts, so "RPG,Card," also
                // lands here.
                case 2:
                    holder.label1.setText(labels[0]);
                    holder.label2.setText(labels[1]);
                    holder.label1.setVisibility(View.VISIBLE);
                    holder.label2.setVisibility(View.VISIBLE);
                    holder.label3.setVisibility(View.GONE);
                    break;
                case 1:
                    holder.label1.setText(labels[0]);
                    holder.label1.setVisibility(View.VISIBLE);
                    holder.label2.setVisibility(View.GONE);
                    holder.label3.setVisibility(View.GONE);
                    break;
                default:
                    holder.label1.setVisibility(View.GONE);
                    holder.label2.setVisibility(View.GONE);
                    holder.label3.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // Returns the position as the id, so ids follow rows and not games.
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the row's views, looked up once in initView when the row is inflated so later binds
     * don't search the view tree again.
     */
    public class JPGAViewHolder extends RecyclerView.ViewHolder {
        View itemview;
        TextView gamename;
        TextView game_type;
        ImageView imageView;
        TextView info;
        TextView delectbut;
        TextView label1;
        TextView label2;
        TextView label3;

        public JPGAViewHolder(View itemView) {
            super(itemView);
            this.itemview = itemView;
            initView(itemView);
        }

        private void initView(View v) {
            imageView = v.findViewById(R.id.gamehand);
            gamename = v.findViewById(R.id.gamename);
            info = v.findViewById(R.id.info);
            label1 = v.findViewById(R.id.label1);
            label2 = v.findViewById(R.id.label2);
            label3 = v.findViewById(R.id.label3);
            game_type = v.findViewById(R.id.game_type);
            delectbut = v.findViewById(R.id.delectbut);
        }


    }

    /**
     * Callback for the delete view, receiving the row position and the game id shown in that row.
     */
    public interface OnSelectorListener {
        void onSelect(int position,String gameId);
    }

    private OnSelectorListener mSelectorListener;

    public void setOnSelectorListener(OnSelectorListener selectorListener) {
        mSelectorListener = selectorListener;
    }


}
