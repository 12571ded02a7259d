/*
 * Declares the data-binding holder for the fragment_page layout, exposing its content FrameLayout,
 * back ImageView and title TextView as final fields. The class is abstract: every inflate and bind
 * overload goes through ViewDataBinding's static helpers, which produce the concrete instance for
 * R.layout.fragment_page. The overloads without a component argument fill it in with
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads' logic.
 */
package com.solrovex.maps.addon.gashme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solrovex.maps.addon.gashme.R;

public abstract class FragmentPageBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contentPage;

  @NonNull
  public final ImageView itemBack;

  @NonNull
  public final TextView itemTitle;

  /**
   * Hands _localFieldCount to ViewDataBinding, which sizes its table of observed fields from it;
   * the three view references arrive already resolved from a subclass.
   */
  protected FragmentPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout contentPage, ImageView itemBack, TextView itemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentPage = contentPage;
    this.itemBack = itemBack;
    this.itemTitle = itemTitle;
  }

  @NonNull
  public static FragmentPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers that set none get the same result as passing
    // it explicitly to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_page and returns the concrete binding for it;
    // root and attachToRoot keep their usual LayoutInflater meaning.
    return ViewDataBinding.<FragmentPageBinding>inflateInternal(inflater, R.layout.fragment_page, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned binding's
    // root to a container.
    return ViewDataBinding.<FragmentPageBinding>inflateInternal(inflater, R.layout.fragment_page, null, false, component);
  }

  @NonNull
  public static FragmentPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPageBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was inflated from fragment_page. The cast assumes the helper returns a
    // FragmentPageBinding for that layout id.
    return (FragmentPageBinding)bind(component, view, R.layout.fragment_page);
  }
}
