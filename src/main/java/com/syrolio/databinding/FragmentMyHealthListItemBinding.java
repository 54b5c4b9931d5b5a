/*
 * Declares the data-binding class for fragment_my_health_list_item and exposes its content text,
 * image and title views as final fields that the protected constructor sets. The class does no
 * lookups itself. inflate passes the layout id to ViewDataBinding.inflateInternal, bind passes it
 * to ViewDataBinding.bind, and the concrete FragmentMyHealthListItemBindingImpl supplies the
 * views. The overloads that take no component fill in DataBindingUtil.getDefaultComponent().
 */
package com.syrolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syrolio.R;

/**
 * Data binding for fragment_my_health_list_item. The views are found by FragmentMyHealthListItemBindingImpl, which DataBinderMapperImpl
 * builds once the root carries the tag "layout/fragment_my_health_list_item_0".
 */
public abstract class FragmentMyHealthListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView listItemContentTextView;

  @NonNull
  public final ImageView listItemImageView;

  @NonNull
  public final TextView listItemTitleTextView;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observed fields;
   * FragmentMyHealthListItemBindingImpl passes 0.
   */
  protected FragmentMyHealthListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView listItemContentTextView, ImageView listItemImageView,
      TextView listItemTitleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listItemContentTextView = listItemContentTextView;
    this.listItemImageView = listItemImageView;
    this.listItemTitleTextView = listItemTitleTextView;
  }

  @NonNull
  public static FragmentMyHealthListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMyHealthListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library handles inflating and attaching with the caller's root and attachToRoot, unlike
    // the view-binding classes, which attach by hand.
    return ViewDataBinding.<FragmentMyHealthListItemBinding>inflateInternal(inflater, R.layout.fragment_my_health_list_item, root,
        attachToRoot, component);
  }

  @NonNull
  public static FragmentMyHealthListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMyHealthListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and false, the result is detached and its root gets no LayoutParams from a
    // parent.
    return ViewDataBinding.<FragmentMyHealthListItemBinding>inflateInternal(inflater, R.layout.fragment_my_health_list_item, null,
        false, component);
  }

  public static FragmentMyHealthListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentMyHealthListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout id lets the library build the binding for this layout, and that is what
    // the downcast to this class relies on.
    return (FragmentMyHealthListItemBinding) bind(component, view, R.layout.fragment_my_health_list_item);
  }
}
