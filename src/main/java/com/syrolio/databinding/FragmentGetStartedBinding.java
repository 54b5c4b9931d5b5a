/*
 * Binds the get-started screen layout to typed view references, so callers don't have to look
 * views up again. inflate builds the view tree from the layout resource and hands it to bind,
 * which finds each required child by id and passes them all to the private constructor. bind can
 * also be called directly on a tree inflated elsewhere. Each reference is looked up once and kept
 * in a final field, so the bound tree must stay the same after binding. A missing child stops
 * binding with an exception that names its resource, rather than returning a partly filled object.
 */
package com.syrolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrolio.R;
import com.syrolio.customcontrols.ContentTextView;
import com.syrolio.customcontrols.DcaBannerButton_;
import com.syrolio.customcontrols.DcaBottomButton;
import com.syrolio.customcontrols.TitleTextView;
import com.syrolio.views.DcaScrollView;
import com.syrolio.views.TickAnimation;

/**
 * Holds one view reference per id in the layout, plus the root. Instances come only from bind,
 * because the constructor is private.
 */
public final class FragmentGetStartedBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. It is the same object as getStartedLayout,
   * because the root itself carries that id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout addFamilyMembersLayout;

  @NonNull
  public final LinearLayout beforeYouBookLl;

  @NonNull
  public final DcaBottomButton bookAppointmentButton;

  @NonNull
  public final DcaBannerButton_ completeProfileButton;

  @NonNull
  public final ContentTextView completeProfileMessage;

  @NonNull
  public final ContentTextView contentTextView;

  @NonNull
  public final RelativeLayout getStartedLayout;

  @NonNull
  public final LinearLayout guardianAddFamilyMembersLayout;

  @NonNull
  public final LinearLayout llLowerPart;

  @NonNull
  public final ContentTextView peopleCoveredMessage;

  @NonNull
  public final TitleTextView peopleSectionTitle;

  @NonNull
  public final LinearLayout scrollContent;

  @NonNull
  public final DcaScrollView scrollView;

  @NonNull
  public final TickAnimation tickAnimation;

  @NonNull
  public final TitleTextView titleTextView;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final TitleTextView updatePersonalDetails;

  @NonNull
  public final LinearLayout userHasGuardianAccessLl;

  @NonNull
  public final TitleTextView userHasGuardianAccessTv;

  /**
   * Stores the views found by bind unchanged. The argument order must match the call in bind
   * exactly: many parameters share a type, such as the seven LinearLayout ones, so a swap would
   * still compile but wire the wrong views.
   */
  private FragmentGetStartedBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout addFamilyMembersLayout, @NonNull LinearLayout beforeYouBookLl,
      @NonNull DcaBottomButton bookAppointmentButton,
      @NonNull DcaBannerButton_ completeProfileButton,
      @NonNull ContentTextView completeProfileMessage, @NonNull ContentTextView contentTextView,
      @NonNull RelativeLayout getStartedLayout,
      @NonNull LinearLayout guardianAddFamilyMembersLayout, @NonNull LinearLayout llLowerPart,
      @NonNull ContentTextView peopleCoveredMessage, @NonNull TitleTextView peopleSectionTitle,
      @NonNull LinearLayout scrollContent, @NonNull DcaScrollView scrollView,
      @NonNull TickAnimation tickAnimation, @NonNull TitleTextView titleTextView,
      @NonNull LinearLayout topLayout, @NonNull TitleTextView updatePersonalDetails,
      @NonNull LinearLayout userHasGuardianAccessLl,
      @NonNull TitleTextView userHasGuardianAccessTv) {
    this.rootView = rootView;
    this.addFamilyMembersLayout = addFamilyMembersLayout;
    this.beforeYouBookLl = beforeYouBookLl;
    this.bookAppointmentButton = bookAppointmentButton;
    this.completeProfileButton = completeProfileButton;
    this.completeProfileMessage = completeProfileMessage;
    this.contentTextView = contentTextView;
    this.getStartedLayout = getStartedLayout;
    this.guardianAddFamilyMembersLayout = guardianAddFamilyMembersLayout;
    this.llLowerPart = llLowerPart;
    this.peopleCoveredMessage = peopleCoveredMessage;
    this.peopleSectionTitle = peopleSectionTitle;
    this.scrollContent = scrollContent;
    this.scrollView = scrollView;
    this.tickAnimation = tickAnimation;
    this.titleTextView = titleTextView;
    this.topLayout = topLayout;
    this.updatePersonalDetails = updatePersonalDetails;
    this.userHasGuardianAccessLl = userHasGuardianAccessLl;
    this.userHasGuardianAccessTv = userHasGuardianAccessTv;
  }

  /**
   * Narrows ViewBinding's return type to RelativeLayout, so callers get the root as bind cast it
   * and need no further cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root comes back detached and gets no layout params from
   * a container.
   */
  @NonNull
  public static FragmentGetStartedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGetStartedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params that suit it. attachToRoot
    // stays false so the call returns this layout's own root rather than the parent; attaching, if
    // wanted, happens in the next step.
    View root = inflater.inflate(R.layout.fragment_get_started, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be the root of this layout, a RelativeLayout. Any other root type fails
   * the cast with ClassCastException once the lookups reach that point.
   */
  @NonNull
  public static FragmentGetStartedBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labeled block, skips the constructor and falls through
    // to the throw. Lookups run in a fixed order and stop at the first miss, so exactly one
    // missing id is reported even if several views are absent.
    missingId: {
      id = R.id.add_family_members_layout;
      LinearLayout addFamilyMembersLayout = ViewBindings.findChildViewById(rootView, id);
      if (addFamilyMembersLayout == null) {
        break missingId;
      }

      id = R.id.before_you_book_ll;
      LinearLayout beforeYouBookLl = ViewBindings.findChildViewById(rootView, id);
      if (beforeYouBookLl == null) {
        break missingId;
      }

      id = R.id.book_appointment_button;
      DcaBottomButton bookAppointmentButton = ViewBindings.findChildViewById(rootView, id);
      if (bookAppointmentButton == null) {
        break missingId;
      }

      id = R.id.complete_profile_button;
      DcaBannerButton_ completeProfileButton = ViewBindings.findChildViewById(rootView, id);
      if (completeProfileButton == null) {
        break missingId;
      }

      id = R.id.complete_profile_message;
      ContentTextView completeProfileMessage = ViewBindings.findChildViewById(rootView, id);
      if (completeProfileMessage == null) {
        break missingId;
      }

      id = R.id.content_text_view;
      ContentTextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      // No lookup is needed here, because the root view is itself the get-started layout. The cast
      // runs after the first six lookups and throws ClassCastException if the tree's root is
      // another type, so the later lookups are then never tried.
      RelativeLayout getStartedLayout = (RelativeLayout) rootView;

      id = R.id.guardian_add_family_members_layout;
      LinearLayout guardianAddFamilyMembersLayout = ViewBindings.findChildViewById(rootView, id);
      if (guardianAddFamilyMembersLayout == null) {
        break missingId;
      }

      id = R.id.ll_lower_part;
      LinearLayout llLowerPart = ViewBindings.findChildViewById(rootView, id);
      if (llLowerPart == null) {
        break missingId;
      }

      id = R.id.people_covered_message;
      ContentTextView peopleCoveredMessage = ViewBindings.findChildViewById(rootView, id);
      if (peopleCoveredMessage == null) {
        break missingId;
      }

      id = R.id.people_section_title;
      TitleTextView peopleSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (peopleSectionTitle == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      LinearLayout scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      DcaScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tick_animation;
      TickAnimation tickAnimation = ViewBindings.findChildViewById(rootView, id);
      if (tickAnimation == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TitleTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.top_layout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.update_personal_details;
      TitleTextView updatePersonalDetails = ViewBindings.findChildViewById(rootView, id);
      if (updatePersonalDetails == null) {
        break missingId;
      }

      id = R.id.user_has_guardian_access_ll;
      LinearLayout userHasGuardianAccessLl = ViewBindings.findChildViewById(rootView, id);
      if (userHasGuardianAccessLl == null) {
        break missingId;
      }

      id = R.id.user_has_guardian_access_tv;
      TitleTextView userHasGuardianAccessTv = ViewBindings.findChildViewById(rootView, id);
      if (userHasGuardianAccessTv == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null, which is what lets each field
      // carry @NonNull.
      return new FragmentGetStartedBinding((RelativeLayout) rootView, addFamilyMembersLayout,
          beforeYouBookLl, bookAppointmentButton, completeProfileButton, completeProfileMessage,
          contentTextView, getStartedLayout, guardianAddFamilyMembersLayout, llLowerPart,
          peopleCoveredMessage, peopleSectionTitle, scrollContent, scrollView, tickAnimation,
          titleTextView, topLayout, updatePersonalDetails, userHasGuardianAccessLl,
          userHasGuardianAccessTv);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form. For example,
    // if add_family_members_layout was found but before_you_book_ll was not, id still holds
    // R.id.before_you_book_ll and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown rather than returned as null, so callers see it when binding instead
    // of at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
