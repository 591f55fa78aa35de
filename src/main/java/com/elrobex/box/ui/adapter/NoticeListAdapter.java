/*
 * Lists notices by title, one user_message_item row per NoticeListBean. setData replaces the whole
 * list and redraws it. Tapping a row opens NoticeDetailsActivity with the notice id passed as the
 * "id" extra.
 */
package com.elrobex.box.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrobex.box.R;
import com.elrobex.box.bean.NoticeListBean;
import com.elrobex.box.ui.activity.NoticeDetailsActivity;
import com.elrobex.box.ui.utils.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

public class NoticeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private List<NoticeListBean> items=new ArrayList<>();
    private Context mContext;

    public NoticeListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(List<NoticeListBean> items) {
        // The caller's list is kept by reference, so later changes to it appear only after another
        // notify call.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View viewTwo = LayoutInflater.from(mContext).inflate(R.layout.user_message_item, parent, false);
        return new SystemViewHolder(viewTwo);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only builds SystemViewHolder, so this check passes for every holder.
        if (holder instanceof SystemViewHolder) {
            ((SystemViewHolder) holder).loadData(items.get(position));
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class SystemViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private View view;



        public SystemViewHolder(View itemView) {
            super(itemView);
            view=itemView;
            title = itemView.findViewById(R.id.title);

        }

        public void loadData(NoticeListBean items) {
            title.setText(items.title);
            // The whole row is the click target. The listener is set again on each bind, so a
            // recycled row opens the notice it now shows.
            view.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    mContext.startActivity(new Intent(mContext, NoticeDetailsActivity.class).putExtra("id",items.id));
                }
            });
        }
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

}
