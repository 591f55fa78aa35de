/*
 * Shows a list of points records, one item_integral row per IntegralBean.ListBean. setData swaps
 * in the caller's list and redraws every row. Each bind writes the change amount, its type text
 * and its creation time into the row. isNumeric sets the sign and colour of the amount: an
 * all-digit value counts as a gain and gets a "+" prefix.
 */
package com.elrobex.box.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrobex.box.R;
import com.elrobex.box.bean.IntegralBean;

import java.util.ArrayList;
import java.util.List;

public class IntegralListAdapter extends RecyclerView.Adapter<IntegralListAdapter.JPGAViewHolder> {
    private List<IntegralBean.ListBean> items = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mInflater;


    public IntegralListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * The caller's list is kept by reference, not copied, so later edits to it show only after
     * another notify call.
     */
    public void setData(List<IntegralBean.ListBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public JPGAViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_integral, parent, false);
        return new JPGAViewHolder(view);
    }

    @Override
    public void onBindViewHolder(JPGAViewHolder holder, int position) {
        holder.setData(items.get(position));
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public class JPGAViewHolder extends RecyclerView.ViewHolder {
        TextView time;
        TextView integralinfo;
        TextView number;
        View itemView;

        public JPGAViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            initView(itemView);
        }


        private void initView(View view) {
            time = view.findViewById(R.id.time);
            integralinfo = view.findViewById(R.id.integralinfo);
            number = view.findViewById(R.id.number);

        }

        public void setData(IntegralBean.ListBean listBean) {
            // coin_change must be non-null. An all-digit value such as "20" is shown in green as
            // "+20". Anything else, such as "-5", stays red and is shown as given.
            if (isNumeric(listBean.coin_change)) {
                number.setTextColor(Color.parseColor("#4DD55E"));
                number.setText("+" + listBean.coin_change);
            } else {
                number.setTextColor(Color.parseColor("#ec3825"));
                number.setText(listBean.coin_change);
            }
            integralinfo.setText(listBean.type_text);
            time.setText(listBean.create_time);
        }
    }




    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 判断字符串是否全部由数字字符组成
     */
    public static boolean isNumeric(String str) {
        // Scans from the last character toward the first and returns false at the first non-digit.
        // Running past index 0 returns true. So an empty string counts as numeric, and "12a" fails
        // at 'a' on the first check.
        int i = str.length();
        do {
            if (--i < 0) {
                return true;
            }
        } while (Character.isDigit(str.charAt(i)));
        return false;
    }
}
