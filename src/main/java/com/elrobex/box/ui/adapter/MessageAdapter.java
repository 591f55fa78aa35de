/*
 * Lists system messages. Every row is inflated from system_message_item and bound by
 * SystemViewHolder with the title, description, an unread marker and a formatted creation time.
 * setData replaces the list and redraws every row. Tapping a row's back view opens
 * MessageDetailsActivity with the message id under "messageid".
 */
package com.elrobex.box.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrobex.box.R;
import com.elrobex.box.bean.MessageListBean;
import com.elrobex.box.ui.activity.MessageDetailsActivity;
import com.elrobex.box.ui.utils.NoDoubleClickListener;
import com.elrobex.box.ui.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<MessageListBean> items = new ArrayList<>();
    private OnSelectorListener mSelectorListener;
    private Context mContext;

    public MessageAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(List<MessageListBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The viewType argument is not read, so one layout serves every type that getItemViewType
        // returns.
        View viewTwo = LayoutInflater.from(mContext).inflate(R.layout.system_message_item, parent, false);
        return new SystemViewHolder(viewTwo);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder built by onCreateViewHolder is a SystemViewHolder, so this cast runs for
        // each row.
        if (holder instanceof SystemViewHolder) {
            ((SystemViewHolder) holder).loadData(items.get(position));

        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class UserViewHolder extends RecyclerView.ViewHolder {
        private TextView message;
        private ImageView back;
        private ImageView hand;
        private TextView infonumber;


        public UserViewHolder(View itemView) {
            super(itemView);
            back = itemView.findViewById(R.id.back);
            hand = itemView.findViewById(R.id.hand);
            message = itemView.findViewById(R.id.message);
            infonumber = itemView.findViewById(R.id.infonumber);
        }


        public void loadData(String items) {
            message.setText(items);


        }
    }



    public class SystemViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private TextView messageinfo;
        private TextView time;
        private TextView back;
        private ImageView isread;



        public SystemViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            time = itemView.findViewById(R.id.time);
            back = itemView.findViewById(R.id.back);
            isread=itemView.findViewById(R.id.isread);
            messageinfo=itemView.findViewById(R.id.messageinfo);
        }

        public void loadData(MessageListBean items) {
            title.setText(items.title);
            messageinfo.setText(items.desc);
            // is_read must be non-null. "0" shows the unread marker and any other value hides it.
            // Both branches set the visibility, so a reused holder does not keep an old marker.
            if(items.is_read.equals("0")){
                isread.setVisibility(View.VISIBLE);
            }else {
                isread.setVisibility(View.GONE);
            }
            time.setText(TimeUtils.timestampToDate(items.create_time));
            // The click target is the back view inside the row, not the whole row. The listener is
            // replaced on each bind so it carries the current message id.
            back.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {

                    mContext.startActivity(new Intent(mContext, MessageDetailsActivity.class).putExtra("messageid",items.id));
                }
            });
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }


    /**
     * Callback taking a position and a selected flag; setOnSelectorListener stores one instance,
     * replacing any earlier one.
     */
    public interface OnSelectorListener {
        void onSelect(int position, boolean select);
    }

    public void setOnSelectorListener(OnSelectorListener listener) {
        mSelectorListener = listener;
    }

}
