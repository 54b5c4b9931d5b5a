/*
 * Gives typed access to the views of the about-us layout, so callers need no lookups of their own.
 * Either inflate method builds the tree from R.layout.fragment_about_us and passes its root to
 * bind. bind finds each required child by id and only then calls the private constructor, so a
 * binding exists only when all of its views were found. The root and child fields are final and
 * set once, so a binding keeps the same view objects for as long as it lives.
 */
package com.syrolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrolio.R;

public final class FragmentAboutUsBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts the view it receives to RelativeLayout, so a layout whose
   * root has another type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field points at the child with the matching id in the layout. bind alone fills
   * them and they are never reassigned, so callers read and change the views through these
   * references directly.
   */
  @NonNull
  public final TextView aboutUsSectionTextView;

  @NonNull
  public final TextView contactTextView;

  @NonNull
  public final TextView contactUsEmailTextView;

  @NonNull
  public final TextView contactUsSectionTextView;

  @NonNull
  public final TextView contactUsTelTextView;

  @NonNull
  public final TextView faqsTextView;

  @NonNull
  public final TextView fbTextView;

  @NonNull
  public final ImageView iconFb;

  @NonNull
  public final ImageView iconTwitter;

  @NonNull
  public final TextView linksSectionTextView;

  @NonNull
  public final TextView ourDoctorsSectionTextView;

  @NonNull
  public final TextView ourDoctorsTextView;

  @NonNull
  public final TextView ourVisionSectionTextView;

  @NonNull
  public final TextView ourVisionTextView;

  /**
   * Typed as LinearLayout because bind looks this view up with that target type. The view found
   * under this id must be a LinearLayout, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final LinearLayout scrollContent;

  @NonNull
  public final TextView sequritySectionTextView;

  @NonNull
  public final TextView sequrityTextView;

  @NonNull
  public final TextView subtitle2TextView;

  @NonNull
  public final LinearLayout subtitleLayout;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView twitterTextView;

  @NonNull
  public final TextView visitOurPageTextView;

  /**
   * Private, so bind is the only way to create a binding. It stores the references in parameter
   * order and checks nothing itself, relying on bind having rejected every null.
   */
  private FragmentAboutUsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView aboutUsSectionTextView, @NonNull TextView contactTextView,
      @NonNull TextView contactUsEmailTextView, @NonNull TextView contactUsSectionTextView,
      @NonNull TextView contactUsTelTextView, @NonNull TextView faqsTextView,
      @NonNull TextView fbTextView, @NonNull ImageView iconFb, @NonNull ImageView iconTwitter,
      @NonNull TextView linksSectionTextView, @NonNull TextView ourDoctorsSectionTextView,
      @NonNull TextView ourDoctorsTextView, @NonNull TextView ourVisionSectionTextView,
      @NonNull TextView ourVisionTextView, @NonNull LinearLayout scrollContent,
      @NonNull TextView sequritySectionTextView, @NonNull TextView sequrityTextView,
      @NonNull TextView subtitle2TextView, @NonNull LinearLayout subtitleLayout,
      @NonNull TextView subtitleTextView, @NonNull TextView twitterTextView,
      @NonNull TextView visitOurPageTextView) {
    this.rootView = rootView;
    this.aboutUsSectionTextView = aboutUsSectionTextView;
    this.contactTextView = contactTextView;
    this.contactUsEmailTextView = contactUsEmailTextView;
    this.contactUsSectionTextView = contactUsSectionTextView;
    this.contactUsTelTextView = contactUsTelTextView;
    this.faqsTextView = faqsTextView;
    this.fbTextView = fbTextView;
    this.iconFb = iconFb;
    this.iconTwitter = iconTwitter;
    this.linksSectionTextView = linksSectionTextView;
    this.ourDoctorsSectionTextView = ourDoctorsSectionTextView;
    this.ourDoctorsTextView = ourDoctorsTextView;
    this.ourVisionSectionTextView = ourVisionSectionTextView;
    this.ourVisionTextView = ourVisionTextView;
    this.scrollContent = scrollContent;
    this.sequritySectionTextView = sequritySectionTextView;
    this.sequrityTextView = sequrityTextView;
    this.subtitle2TextView = subtitle2TextView;
    this.subtitleLayout = subtitleLayout;
    this.subtitleTextView = subtitleTextView;
    this.twitterTextView = twitterTextView;
    this.visitOurPageTextView = visitOurPageTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. This lets the inflater build layout
    // params from the parent while leaving the view detached. It also makes inflate return the
    // layout's own root, not the parent, which is what bind needs to cast.
    View root = inflater.inflate(R.layout.fragment_about_us, parent, false);
    if (attachToParent) {
      // The view is attached before bind runs. If a lookup in bind then throws, the view stays
      // added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutUsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Labeled block: a break jumps past the return to the error path below, with id still holding
    // the failed lookup.
    missingId: {
      // id is assigned before each lookup, not after, so on a break it names the view that was not
      // found.
      id = R.id.about_us_section_text_view;
      // findChildViewById searches the children of rootView, so rootView itself is never matched.
      // A root that is not a ViewGroup makes this first lookup return null.
      TextView aboutUsSectionTextView = ViewBindings.findChildViewById(rootView, id);
      if (aboutUsSectionTextView == null) {
        break missingId;
      }

      id = R.id.contact_text_view;
      TextView contactTextView = ViewBindings.findChildViewById(rootView, id);
      if (contactTextView == null) {
        break missingId;
      }

      id = R.id.contact_us_email_text_view;
      TextView contactUsEmailTextView = ViewBindings.findChildViewById(rootView, id);
      if (contactUsEmailTextView == null) {
        break missingId;
      }

      id = R.id.contact_us_section_text_view;
      TextView contactUsSectionTextView = ViewBindings.findChildViewById(rootView, id);
      if (contactUsSectionTextView == null) {
        break missingId;
      }

      id = R.id.contact_us_tel_text_view;
      TextView contactUsTelTextView = ViewBindings.findChildViewById(rootView, id);
      if (contactUsTelTextView == null) {
        break missingId;
      }

      id = R.id.faqs_text_view;
      TextView faqsTextView = ViewBindings.findChildViewById(rootView, id);
      if (faqsTextView == null) {
        break missingId;
      }

      id = R.id.fb_text_view;
      TextView fbTextView = ViewBindings.findChildViewById(rootView, id);
      if (fbTextView == null) {
        break missingId;
      }

      id = R.id.icon_fb;
      ImageView iconFb = ViewBindings.findChildViewById(rootView, id);
      if (iconFb == null) {
        break missingId;
      }

      id = R.id.icon_twitter;
      ImageView iconTwitter = ViewBindings.findChildViewById(rootView, id);
      if (iconTwitter == null) {
        break missingId;
      }

      id = R.id.links_section_text_view;
      TextView linksSectionTextView = ViewBindings.findChildViewById(rootView, id);
      if (linksSectionTextView == null) {
        break missingId;
      }

      id = R.id.our_doctors_section_text_view;
      TextView ourDoctorsSectionTextView = ViewBindings.findChildViewById(rootView, id);
      if (ourDoctorsSectionTextView == null) {
        break missingId;
      }

      id = R.id.our_doctors_text_view;
      TextView ourDoctorsTextView = ViewBindings.findChildViewById(rootView, id);
      if (ourDoctorsTextView == null) {
        break missingId;
      }

      id = R.id.our_vision_section_text_view;
      TextView ourVisionSectionTextView = ViewBindings.findChildViewById(rootView, id);
      if (ourVisionSectionTextView == null) {
        break missingId;
      }

      id = R.id.our_vision_text_view;
      TextView ourVisionTextView = ViewBindings.findChildViewById(rootView, id);
      if (ourVisionTextView == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      LinearLayout scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.sequrity_section_text_view;
      TextView sequritySectionTextView = ViewBindings.findChildViewById(rootView, id);
      if (sequritySectionTextView == null) {
        break missingId;
      }

      id = R.id.sequrity_text_view;
      TextView sequrityTextView = ViewBindings.findChildViewById(rootView, id);
      if (sequrityTextView == null) {
        break missingId;
      }

      id = R.id.subtitle2_text_view;
      TextView subtitle2TextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitle2TextView == null) {
        break missingId;
      }

      id = R.id.subtitle_layout;
      LinearLayout subtitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (subtitleLayout == null) {
        break missingId;
      }

      id = R.id.subtitle_text_view;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.twitter_text_view;
      TextView twitterTextView = ViewBindings.findChildViewById(rootView, id);
      if (twitterTextView == null) {
        break missingId;
      }

      id = R.id.visit_our_page_text_view;
      TextView visitOurPageTextView = ViewBindings.findChildViewById(rootView, id);
      if (visitOurPageTextView == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The cast comes after all the checks,
      // so a wrong root type shows up as a ClassCastException, not as the missing-view error.
      return new FragmentAboutUsBinding((RelativeLayout) rootView, aboutUsSectionTextView,
          contactTextView, contactUsEmailTextView, contactUsSectionTextView, contactUsTelTextView,
          faqsTextView, fbTextView, iconFb, iconTwitter, linksSectionTextView,
          ourDoctorsSectionTextView, ourDoctorsTextView, ourVisionSectionTextView,
          ourVisionTextView, scrollContent, sequritySectionTextView, sequrityTextView,
          subtitle2TextView, subtitleLayout, subtitleTextView, twitterTextView, visitOurPageTextView);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view instead of giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends in an exception rather than a null return, which keeps the @NonNull
    // contract of bind and both inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
