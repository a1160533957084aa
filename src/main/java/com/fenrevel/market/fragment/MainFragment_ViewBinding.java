/*
 * Wires MainFragment to its inflated layout: it finds the tab container and the four tab buttons
 * by id, attaches debounced click listeners that call the fragment's handlers, and keeps the
 * button references so unbind can detach them. unbind works once; a second call throws
 * IllegalStateException.
 */
package com.fenrevel.market.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gamebox.shiba.R;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  /**
   * Kept only so unbind can remove the listener.
   */
  private View viewRecommend;

  private View viewGame;

  private View viewArchive;

  private View viewManager;

  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field if the id is absent or the view is not a
    // ViewGroup.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.kk, "field 'mTabLayout'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.kl, "method 'onRecommendClick'");
    viewRecommend = view;
    // DebouncingOnClickListener drops further clicks until a runnable it posts re-enables
    // clicking, so a fast double tap calls onRecommendClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRecommendClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.km, "method 'onGameClick'");
    viewGame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGameClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.kn, "method 'onArchiveClick'");
    viewArchive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onArchiveClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ko, "method 'onManagerClick'");
    viewManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onManagerClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    // Nulling target first makes a repeated call fail here instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;

    // Removing the listeners releases the anonymous classes' hold on the fragment.
    viewRecommend.setOnClickListener(null);
    viewRecommend = null;
    viewGame.setOnClickListener(null);
    viewGame = null;
    viewArchive.setOnClickListener(null);
    viewArchive = null;
    viewManager.setOnClickListener(null);
    viewManager = null;
  }
}
