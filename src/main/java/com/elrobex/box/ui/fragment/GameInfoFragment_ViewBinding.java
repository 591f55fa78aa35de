/*
 * Finds the screenshot list, grid list, folding description text, gift list and placeholder text
 * in the inflated root and assigns them to GameInfoFragment's fields. unbind() sets them to null
 * and throws IllegalStateException if called a second time.
 */
package com.elrobex.box.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrobex.box.R;
import com.elrobex.box.customer.FoldTextView;

public class GameInfoFragment_ViewBinding implements Unbinder {
  private GameInfoFragment target;

  public GameInfoFragment_ViewBinding(GameInfoFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent from source, so the layout must contain all five
    // views.
    target.gamescreenshot = Utils.findRequiredViewAsType(source, R.id.gamescreenshot, "field 'gamescreenshot'", RecyclerView.class);
    target.live = Utils.findRequiredViewAsType(source, R.id.live, "field 'live'", RecyclerView.class);
    target.foldtext = Utils.findRequiredViewAsType(source, R.id.foldtext, "field 'foldtext'", FoldTextView.class);
    target.giftbag = Utils.findRequiredViewAsType(source, R.id.giftbag, "field 'giftbag'", RecyclerView.class);
    target.textview = Utils.findRequiredViewAsType(source, R.id.textview, "field 'textview'", TextView.class);
  }

  @Override
  public void unbind() {
    GameInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target is what the check above detects on a repeated call.
    this.target = null;

    target.gamescreenshot = null;
    target.live = null;
    target.foldtext = null;
    target.giftbag = null;
    target.textview = null;
  }
}
