/*
 * Lists game activity entries in a RecyclerView, one item_ac row each. A list is supplied through
 * setData or extended through addData, and UserViewHolder.loadData fills each row. Tapping a row
 * opens AcInfoActivity with the entry's id and title when the connectivity check passes. The
 * adapter keeps the list it was handed rather than a copy, so setData and addData both work on the
 * caller's list object.
 */
package com.elrobex.box.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.elrobex.box.R;
import com.elrobex.box.bean.GameActivityBean;
import com.elrobex.box.ui.activity.AcInfoActivity;
import com.elrobex.box.ui.utils.NetWorkUtils;
import com.elrobex.box.ui.utils.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

public class AcAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Starts empty so getItemCount returns 0 before any data arrives; setData replaces this
     * reference with the caller's list.
     */
    private List<GameActivityBean.ListBean> items = new ArrayList<>();

    public AcAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(List<GameActivityBean.ListBean> list) {
        items = list;
        notifyDataSetChanged();
    }

    /**
     * Appends into whatever list setData last stored, so the caller's list grows too, then redraws
     * every row.
     */
    public void addData(List<GameActivityBean.ListBean> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_ac, parent, false);
        return new AcAdapter.UserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {//在这里实现具体功能
        // The cast holds because onCreateViewHolder only ever builds UserViewHolder.
        AcAdapter.UserViewHolder userViewHolder = (AcAdapter.UserViewHolder) holder;
        userViewHolder.loadData(items.get(position));
    }

    /**
     * The id is the position itself, so a row's id shifts whenever entries are added or removed
     * ahead of it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {//有多少条数据要在这里返回
        return items.size();
    }

    private OnSelectorListener mSelectorListener;

    public void setOnSelectorListener(OnSelectorListener l) {
        this.mSelectorListener = l;
    }

    public interface OnSelectorListener {
        void onSelect(int position, boolean fromUser);
    }

    public class UserViewHolder extends RecyclerView.ViewHolder {
        View itemview;
        TextView status;
        private TextView desc, gamename;

        public UserViewHolder(View itemView) {
            super(itemView);
            itemview = itemView;
            desc = itemView.findViewById(R.id.desc);
            status = itemView.findViewById(R.id.status);
            gamename = itemView.findViewById(R.id.gamename);

        }

        /**
         * Binds one entry. type must be non-null because equals is called on it. The game name
         * written first is then replaced by one of two fixed labels: type "1" picks the first
         * label with the activity_y tint, and any other value picks the second with activity_l.
         */
        public void loadData(GameActivityBean.ListBean items) {//把加载数据的方法写在这
            gamename.setText(items.gamename);
            desc.setText(items.title);
            status.setText(items.status);
            if (items.type.equals("1")) {
                gamename.setText("永久活动");
                gamename.setBackgroundTintList(mContext.getResources().getColorStateList(R.color.activity_y));
            } else {
                gamename.setText("限时活动");
                gamename.setBackgroundTintList(mContext.getResources().getColorStateList(R.color.activity_l));
            }

            // A new listener is set on every bind so a recycled row opens the entry it now shows,
            // not the one it showed before.
            itemview.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    if (NetWorkUtils.isNetworkConnected(mContext)) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, AcInfoActivity.class);
                        // AcInfoActivity receives extras keyed aid and title; without a connection
                        // only a short toast is shown and nothing is started.
                        intent.putExtra("aid", items.id);
                        intent.putExtra("title",items.title);
                        mContext.startActivity(intent);
                    } else {
                        Toast.makeText(mContext, "请检查网络", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            });
        }

    }
}
