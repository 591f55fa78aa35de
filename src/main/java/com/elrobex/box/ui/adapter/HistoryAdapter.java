/*
 * Lists strings, one per row, each shown as the name text of an item_history row; the adapter
 * renders the list given to its constructor and has no method to replace it.
 */
package com.elrobex.box.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrobex.box.R;

import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.JPGAViewHolder> {

    private Context mContext;
    /**
     * Held by reference, so after the owner changes this list it must call a notify method on the
     * adapter for the rows to update.
     */
    private List<String> items;
    private LayoutInflater mInflater;

    public HistoryAdapter(List<String> list, Context context) {
        this.items = list;
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public JPGAViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.item_history, parent, false);
        return new JPGAViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(JPGAViewHolder holder, int position) {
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
        TextView gamename;
        TextView game_type;

        public JPGAViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View view) {
            gamename = view.findViewById(R.id.gamename);
            game_type = view.findViewById(R.id.game_type);

        }

        /**
         * Only the name view is filled, and each bind overwrites the text left by the row's
         * previous item.
         */
        public void setdata(String info) {
            gamename.setText(info);
        }
    }
}
