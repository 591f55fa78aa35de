/*
 * Connects TrialPlayActivity to its layout. The constructor finds the list, loading layout,
 * refresh layout, search box and search button by id and writes them into the activity's fields,
 * then sends clicks on the back view to onClick. unbind sets those fields to null, removes the
 * back listener and can be called only once.
 */
package com.elrobex.box.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrobex.box.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class TrialPlayActivity_ViewBinding implements Unbinder {
  private TrialPlayActivity target;

  private View backView;

  public TrialPlayActivity_ViewBinding(TrialPlayActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TrialPlayActivity_ViewBinding(final TrialPlayActivity target, View source) {
    this.target = target;

    View view;
    target.trecylist = Utils.findRequiredViewAsType(source, R.id.trecylist, "field 'trecylist'", RecyclerView.class);
    target.loadlayout = Utils.findRequiredViewAsType(source, R.id.loadlayout, "field 'loadlayout'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The view with id seach goes into the field editText; a missing id or a view of another type
    // fails at bind time.
    target.editText = Utils.findRequiredViewAsType(source, R.id.seach, "field 'editText'", EditText.class);
    target.seachbut = Utils.findRequiredViewAsType(source, R.id.seachbut, "field 'seachbut'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    // The debouncing listener filters rapid repeat clicks before it calls target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TrialPlayActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trecylist = null;
    target.loadlayout = null;
    target.refreshLayout = null;
    target.editText = null;
    target.seachbut = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
