/*
 * Wraps the fragment_splash layout: a LinearLayout root with a TextView, an ImageView and a
 * TemplateView. The inflate overloads inflate the layout, optionally attach it, and pass the root
 * to bind. bind looks up the three children by id and returns a holder with all of them non-null,
 * or throws a NullPointerException that names the first missing id. The holder's fields are final
 * and never reassigned.
 */
package com.solrovex.maps.addon.gashme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.ads.nativetemplates.TemplateView;
import com.solrovex.maps.addon.gashme.R;

public final class FragmentSplashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonNext;

  @NonNull
  public final ImageView imageProgress;

  @NonNull
  public final TemplateView nativeAd;

  /**
   * Private, so instances come only from bind with every view already checked for null.
   */
  private FragmentSplashBinding(@NonNull LinearLayout rootView, @NonNull TextView buttonNext,
      @NonNull ImageView imageProgress, @NonNull TemplateView nativeAd) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.imageProgress = imageProgress;
    this.nativeAd = nativeAd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so it returns the splash layout's own root; attaching, if
    // asked for, happens on the next line.
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    // If attachToParent is true, parent cannot be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The order is buttonNext, imageProgress, nativeAd. When a lookup returns null, the break
    // leaves id at that view's id, and the views after it are never searched.
    missingId: {
      id = R.id.buttonNext;
      TextView buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.imageProgress;
      ImageView imageProgress = ViewBindings.findChildViewById(rootView, id);
      if (imageProgress == null) {
        break missingId;
      }

      id = R.id.nativeAd;
      TemplateView nativeAd = ViewBindings.findChildViewById(rootView, id);
      if (nativeAd == null) {
        break missingId;
      }

      // The cast limits bind to views whose root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentSplashBinding((LinearLayout) rootView, buttonNext, imageProgress, nativeAd);
    }
    // Resolves the failing id to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
