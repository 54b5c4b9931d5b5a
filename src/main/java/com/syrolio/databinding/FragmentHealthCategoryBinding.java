/*
 * Binds the health-category layout to typed fields. Its root is a DcaNestedScrollView holding the
 * category list, a header title, an info image and a search input. bind looks up the four children
 * by id in a fixed order and throws on the first missing one. inflate creates the tree and then
 * delegates to bind.
 */
package com.syrolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrolio.R;
import com.syrolio.views.DcaNestedScrollView;

public final class FragmentHealthCategoryBinding implements ViewBinding {
  @NonNull
  private final DcaNestedScrollView rootView;

  @NonNull
  public final RecyclerView categoriesRecyclerView;

  @NonNull
  public final AppCompatTextView healthCategoriesHeaderTitle;

  @NonNull
  public final ImageView infoImageView;

  @NonNull
  public final AppCompatEditText searchCategoriesInput;

  /**
   * Takes the views bind has already checked. Because the constructor is private, it cannot be
   * reached with nulls from outside.
   */
  private FragmentHealthCategoryBinding(@NonNull DcaNestedScrollView rootView,
      @NonNull RecyclerView categoriesRecyclerView,
      @NonNull AppCompatTextView healthCategoriesHeaderTitle, @NonNull ImageView infoImageView,
      @NonNull AppCompatEditText searchCategoriesInput) {
    this.rootView = rootView;
    this.categoriesRecyclerView = categoriesRecyclerView;
    this.healthCategoriesHeaderTitle = healthCategoriesHeaderTitle;
    this.infoImageView = infoImageView;
    this.searchCategoriesInput = searchCategoriesInput;
  }

  @Override
  @NonNull
  public DcaNestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHealthCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHealthCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the result is this layout's root. When attachToParent
    // is true, the next step attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_health_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHealthCategoryBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out to the throw with id still naming that view. For example, a
    // missing search_categories_input is reported only after the three earlier lookups have
    // succeeded.
    missingId: {
      id = R.id.categories_recycler_view;
      RecyclerView categoriesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (categoriesRecyclerView == null) {
        break missingId;
      }

      id = R.id.health_categories_header_title;
      AppCompatTextView healthCategoriesHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (healthCategoriesHeaderTitle == null) {
        break missingId;
      }

      id = R.id.info_image_view;
      ImageView infoImageView = ViewBindings.findChildViewById(rootView, id);
      if (infoImageView == null) {
        break missingId;
      }

      id = R.id.search_categories_input;
      AppCompatEditText searchCategoriesInput = ViewBindings.findChildViewById(rootView, id);
      if (searchCategoriesInput == null) {
        break missingId;
      }

      // Casting the root to DcaNestedScrollView throws ClassCastException if the tree's root is
      // another type. That check comes after all four lookups.
      return new FragmentHealthCategoryBinding((DcaNestedScrollView) rootView,
          categoriesRecyclerView, healthCategoriesHeaderTitle, infoImageView, searchCategoriesInput);
    }
    // The resource name, not the raw integer id, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
