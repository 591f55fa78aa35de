/*
 * Shows a list of game comments, each with avatar, nickname, text and a like count, and reports
 * like taps to an outside listener. setData swaps in the list and redraws; onBindViewHolder fills
 * a row through JPGAViewHolder.setdata and wires the like icon. After the text is laid out,
 * setdata calls expandText, which cuts text longer than four lines and adds a tappable "展开"
 * suffix. Tapping that suffix calls collapseText to show the full text with a "收起" suffix, whose
 * tap calls expandText again. The holder's content field carries the original text between these
 * calls.
 */
package com.elrobex.box.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elrobex.box.R;
import com.elrobex.box.bean.GameInfoCommentBean;
import com.elrobex.box.ui.activity.LoginActivity;
import com.elrobex.box.ui.utils.NoDoubleClickListener;
import com.elrobex.box.ui.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class GameInfoCommentAdapter extends RecyclerView.Adapter<GameInfoCommentAdapter.JPGAViewHolder> {

    /**
     * Starts as an empty list so getItemCount returns 0 before setData is called; setData then
     * replaces the reference with the caller's list.
     */
    private List<GameInfoCommentBean.ListBean> listBeans;
    private LayoutInflater mInflater;
    private Context mContext;
    private OnclickListener onclickListener;

    public GameInfoCommentAdapter(Context mContext) {
        this.listBeans = new ArrayList<>();
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setData(List<GameInfoCommentBean.ListBean> listBeans) {
        this.listBeans = listBeans;
        notifyDataSetChanged();
    }

    @Override
    public JPGAViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = mInflater.inflate(R.layout.item_comment, viewGroup, false);
        return new JPGAViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final JPGAViewHolder holder, final int position) {
        // position is captured at bind time, so the click handler below reads the item and reports
        // the index that were bound, not the row's current adapter position.
        holder.setdata(listBeans.get(position));
        holder.praiseimge.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                  // Users who are not logged in are sent to LoginActivity, and the listener is not
                  // called.
                  if (!SpUtil.isLoggedIn()){
                      mContext.startActivity(new Intent(mContext,LoginActivity.class));
                      return;
                  }
                  // The icon and colour flip right away, but like_type and likes on the bean stay
                  // unchanged here, so the row only stays correct after a rebind if the listener
                  // updates the data. setOnclickListener must have been called before a logged-in
                  // user taps.
                  if (listBeans.get(position).like_type==1){
                      holder.praiseimge.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.grey_zan));
                      holder.praisenumber.setTextColor(Color.parseColor("#707070"));
                      // false means "remove the like": the item was liked (like_type 1) before the
                      // tap.
                      onclickListener.onSelect(listBeans.get(position).id,false,position);
                  }else {
                      holder.praiseimge.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.redzan));
                      holder.praisenumber.setTextColor(Color.parseColor("#FF0000"));
                      // true means "add a like", sent for any like_type other than 1.
                      onclickListener.onSelect(listBeans.get(position).id,true,position);
                  }
            }
        });
    }

    @Override
    public int getItemCount() {
        return listBeans.size();
    }


    public class JPGAViewHolder  extends RecyclerView.ViewHolder {
        ImageView handimage;
        TextView playername;
         ImageView  praiseimge;
        TextView contentTextView;
        TextView praisenumber;
         public JPGAViewHolder(View view) {
             super(view);
             handimage=view.findViewById(R.id.handimage);
             playername=view.findViewById(R.id.playername);
             praiseimge=view.findViewById(R.id.praiseimge);
             contentTextView=view.findViewById(R.id.content);
             praisenumber=view.findViewById(R.id.praisenumber);
         }

        public void setdata(GameInfoCommentBean.ListBean bean) {
            // Kept so collapseText can rebuild the full text after expandText has replaced the
            // TextView's text with a cut version.
            content = bean.content;
            Glide.with(mContext).load(bean.uid_iconurl).into(handimage);
            playername.setText(bean.uid_nickname);
            contentTextView.setText(content);
            // The empty-string prefix turns the number into text; passing an int to setText would
            // be read as a string resource id.
            praisenumber.setText(""+bean.likes);
            if (bean.like_type==1){
                praisenumber.setTextColor(Color.parseColor("#FF0000"));
                praiseimge.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.redzan));
            }else {
                praisenumber.setTextColor(Color.parseColor("#707070"));
                praiseimge.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.grey_zan));
            }

            contentTextView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {

                    // The listener removes itself so the cut runs once per bind and does not run
                    // again on every later frame.
                    contentTextView.getViewTreeObserver().removeOnPreDrawListener(this);
                    expandText();
                    // Returning false cancels this frame, so the full uncut text is never drawn
                    // before the four-line version appears.
                    return false;
                }
            });
        }
         String expand = "展开";//折叠时末尾显示的可点击文字
         String collapse = "收起";//展开全文后末尾显示的可点击文字
         String content;//文字内容

         /**
          * Works only when the layout has more than maxLine lines; otherwise the text is left as
          * it is.
          */
         private void expandText() {
             SpannableStringBuilder spannableString;
             CharSequence text = contentTextView.getText();
             int width = contentTextView.getWidth();
             TextPaint paint = contentTextView.getPaint();
             Layout textViewLayout = contentTextView.getLayout();
             int maxLine = 4;//设置显示的最大行数
             if (textViewLayout.getLineCount() > maxLine) {
                 // For a six-line layout with maxLine 4, offset is the start of line index 3 (the
                 // fourth line) and start is that line's visible end, so extra is just the fourth
                 // line.
                 int offset = textViewLayout.getLineStart(maxLine - 1);
                 int start = textViewLayout.getLineVisibleEnd(maxLine - 1);
                 CharSequence extra = text.subSequence(offset, start);
                 //截断最后一行,给末尾的 "展开" 留出宽度
                 float extraW = width - paint.measureText(expand);
                 CharSequence nowLineStr = TextUtils.ellipsize(extra, paint, extraW, TextUtils.TruncateAt.END);
                 spannableString = new SpannableStringBuilder();
                 ClickableSpan clickableSpan = new ClickableSpan() {
                     @Override
                     public void onClick(@NonNull View widget) {
                         collapseText();
                     }
                 };
                 // The result is the first three lines as they were, then the shortened fourth
                 // line, then the suffix.
                 spannableString.append(text.subSequence(0, offset));
                 spannableString.append(nowLineStr);
                 spannableString.append(expand);
                 // Both spans cover only the last expand.length() characters, which are the
                 // appended suffix.
                 spannableString.setSpan(new ForegroundColorSpan(Color.rgb(1, 115, 255)), spannableString.length() - expand.length(), spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                 spannableString.setSpan(clickableSpan, spannableString.length() - expand.length(), spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                 // Without LinkMovementMethod the ClickableSpan gets no taps.
                 contentTextView.setMovementMethod(LinkMovementMethod.getInstance());
                 contentTextView.setText(spannableString);
             }
         }

         private void collapseText() {
             ClickableSpan clickableSpan = new ClickableSpan() {
                 @Override
                 public void onClick(@NonNull View widget) {
                     expandText();
                 }
             };
             SpannableStringBuilder backClickSpannableString = new SpannableStringBuilder();
             // Rebuilt from content rather than the current text, which by now holds the cut
             // version.
             backClickSpannableString.append(content);
             backClickSpannableString.append(collapse);
             backClickSpannableString.setSpan(new ForegroundColorSpan(Color.rgb(1, 115, 255)), backClickSpannableString.length() - collapse.length(), backClickSpannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
             backClickSpannableString.setSpan(clickableSpan, backClickSpannableString.length() - collapse.length(), backClickSpannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
             contentTextView.setText(backClickSpannableString);
         }
    }

    public void setOnclickListener(OnclickListener onclickListener){
        this.onclickListener =onclickListener;
    }


    @Override
    public long getItemId(int i) {
        // The id is the position, so it changes when the item moves.
        return i;
    }

   public interface  OnclickListener{
       /**
        * id is the comment's id, flags tells whether to like (true) or unlike (false), and
        * position is the bound row index.
        */
       void onSelect(String id,boolean flags,int position);
   }

}
