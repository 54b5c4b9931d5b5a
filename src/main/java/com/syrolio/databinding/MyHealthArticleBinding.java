/*
 * Binds the merge layout my_health_article, whose eight views (close icon, done button, image,
 * partner, subtitle, body and title texts, and a section RecyclerView) are added straight into a
 * caller-given parent. inflate requires that parent, inflates into it, and passes the same parent
 * to bind, which searches it for each id in turn. The binding's root is therefore the parent, not
 * a view from this layout. A missing id stops the search and throws a NullPointerException
 * carrying the id's resource name, so a built binding holds no null field.
 */
package com.syrolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrolio.R;
import com.syrolio.customcontrols.DcaBlueButton;

/**
 * Holds the views of my_health_article; a merge layout, so the root is the parent it was inflated into.
 */
public final class MyHealthArticleBinding implements ViewBinding {
  /**
   * Typed as View because a merge layout has no root of its own; it is the parent given to
   * inflate, or whatever view was passed to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView articleCloseIcon;

  @NonNull
  public final DcaBlueButton articleDoneButton;

  @NonNull
  public final ImageView articleImage;

  @NonNull
  public final TextView articlePartnerTextView;

  @NonNull
  public final RecyclerView articleSectionRecycler;

  @NonNull
  public final TextView articleSubtitleView;

  @NonNull
  public final TextView articleTextView;

  @NonNull
  public final TextView articleTitleView;

  /**
   * Arguments are positional and include two ImageViews and four TextViews in a row, so a swapped
   * pair would still compile and bind the wrong views.
   */
  private MyHealthArticleBinding(@NonNull View rootView, @NonNull ImageView articleCloseIcon,
      @NonNull DcaBlueButton articleDoneButton, @NonNull ImageView articleImage,
      @NonNull TextView articlePartnerTextView, @NonNull RecyclerView articleSectionRecycler,
      @NonNull TextView articleSubtitleView, @NonNull TextView articleTextView,
      @NonNull TextView articleTitleView) {
    this.rootView = rootView;
    this.articleCloseIcon = articleCloseIcon;
    this.articleDoneButton = articleDoneButton;
    this.articleImage = articleImage;
    this.articlePartnerTextView = articlePartnerTextView;
    this.articleSectionRecycler = articleSectionRecycler;
    this.articleSubtitleView = articleSubtitleView;
    this.articleTextView = articleTextView;
    this.articleTitleView = articleTitleView;
  }

  /**
   * Returns the parent, which may also contain children it had before this layout was inflated
   * into it.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A merge layout has no root of its own, so a parent is required and the views are always
   * attached to it.
   */
  @NonNull
  public static MyHealthArticleBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The annotation is not checked at run time, so this test makes a null parent fail with the
    // message parent before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null root, which a merge layout needs, since its
    // children have nowhere else to go.
    inflater.inflate(R.layout.my_health_article, parent);
    // bind searches the whole parent, so a child placed before these views that carries one of the
    // eight ids would be found first.
    return bind(parent);
  }

  /**
   * rootView is never cast here, so any View holding the eight ids is accepted, which is what lets
   * bind(parent) succeed.
   */
  @NonNull
  public static MyHealthArticleBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves its id in id; its name goes into the exception.
    int id;
    missingId: {
      // Search order decides which id is reported: with article_close_icon found and
      // article_done_button missing, id stops at R.id.article_done_button and the later six are
      // not searched.
      id = R.id.article_close_icon;
      ImageView articleCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (articleCloseIcon == null) {
        break missingId;
      }

      id = R.id.article_done_button;
      DcaBlueButton articleDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (articleDoneButton == null) {
        break missingId;
      }

      id = R.id.article_image;
      ImageView articleImage = ViewBindings.findChildViewById(rootView, id);
      if (articleImage == null) {
        break missingId;
      }

      id = R.id.article_partner_text_view;
      TextView articlePartnerTextView = ViewBindings.findChildViewById(rootView, id);
      if (articlePartnerTextView == null) {
        break missingId;
      }

      id = R.id.article_section_recycler;
      RecyclerView articleSectionRecycler = ViewBindings.findChildViewById(rootView, id);
      if (articleSectionRecycler == null) {
        break missingId;
      }

      id = R.id.article_subtitle_view;
      TextView articleSubtitleView = ViewBindings.findChildViewById(rootView, id);
      if (articleSubtitleView == null) {
        break missingId;
      }

      id = R.id.article_text_view;
      TextView articleTextView = ViewBindings.findChildViewById(rootView, id);
      if (articleTextView == null) {
        break missingId;
      }

      id = R.id.article_title_view;
      TextView articleTitleView = ViewBindings.findChildViewById(rootView, id);
      if (articleTitleView == null) {
        break missingId;
      }

      // The same rootView object is stored, so getRoot returns exactly the view passed in.
      return new MyHealthArticleBinding(rootView, articleCloseIcon, articleDoneButton,
          articleImage, articlePartnerTextView, articleSectionRecycler, articleSubtitleView,
          articleTextView, articleTitleView);
    }
    // Only the first missing id is named, even when several views are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
