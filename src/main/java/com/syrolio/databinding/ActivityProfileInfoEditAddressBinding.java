/*
 * Binds the activity_profile_info_edit_address layout, an address form with two address lines,
 * city, postcode, a country picker, and save and cancel buttons inside a scroll view. inflate
 * loads the layout and passes its root to bind. bind resolves each required child by id and
 * returns an instance only when all 14 are present. Otherwise it throws a NullPointerException
 * naming the first absent id in lookup order. The root must be a RelativeLayout and is kept only
 * in rootView, which getRoot returns.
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
import com.syrolio.customcontrols.DcaGreyEditText;
import com.syrolio.customcontrols.TitleTextButton;
import com.syrolio.customcontrols.TitleTextView;
import com.syrolio.views.DcaGreyPicker;
import com.syrolio.views.DcaScrollView;

/**
 * Instances are created only by bind, so each public field is a resolved view for the life of the
 * object. Nothing is looked up again after construction.
 */
public final class ActivityProfileInfoEditAddressBinding implements ViewBinding {
   @NonNull
   private final RelativeLayout rootView;
   /**
    * The four DcaGreyEditText fields share a type, so they are told apart only by the id each one
    * was looked up with in bind.
    */
   @NonNull
   public final DcaGreyEditText address1EditText;
   @NonNull
   public final DcaGreyEditText address2EditText;
   @NonNull
   public final TitleTextButton cancelBtn;
   @NonNull
   public final DcaGreyEditText cityEditText;
   /**
    * A RelativeLayout here, whereas the profile info binding's content_layout is a LinearLayout.
    * Lookups are scoped to the view passed to bind, so the shared id name does not clash as long
    * as each layout declares its own type for it.
    */
   @NonNull
   public final RelativeLayout contentLayout;
   @NonNull
   public final DcaGreyPicker countryPicker;
   @NonNull
   public final LinearLayout detailsLayout;
   @NonNull
   public final DcaGreyEditText postcodeEditText;
   @NonNull
   public final LinearLayout profileEditDetailsLayout;
   @NonNull
   public final TitleTextButton saveBtn;
   @NonNull
   public final DcaScrollView scrollView;
   @NonNull
   public final LinearLayout subtitleLayout;
   @NonNull
   public final TitleTextView subtitleTextView;
   @NonNull
   public final RelativeLayout titleLayout;

   /**
    * Stores the views in alphabetical field order after the root. bind must pass them in this
    * order, since swapping two arguments of the same type would compile but bind the wrong view.
    */
   private ActivityProfileInfoEditAddressBinding(@NonNull RelativeLayout rootView, @NonNull DcaGreyEditText address1EditText, @NonNull DcaGreyEditText address2EditText, @NonNull TitleTextButton cancelBtn, @NonNull DcaGreyEditText cityEditText, @NonNull RelativeLayout contentLayout, @NonNull DcaGreyPicker countryPicker, @NonNull LinearLayout detailsLayout, @NonNull DcaGreyEditText postcodeEditText, @NonNull LinearLayout profileEditDetailsLayout, @NonNull TitleTextButton saveBtn, @NonNull DcaScrollView scrollView, @NonNull LinearLayout subtitleLayout, @NonNull TitleTextView subtitleTextView, @NonNull RelativeLayout titleLayout) {
      this.rootView = rootView;
      this.address1EditText = address1EditText;
      this.address2EditText = address2EditText;
      this.cancelBtn = cancelBtn;
      this.cityEditText = cityEditText;
      this.contentLayout = contentLayout;
      this.countryPicker = countryPicker;
      this.detailsLayout = detailsLayout;
      this.postcodeEditText = postcodeEditText;
      this.profileEditDetailsLayout = profileEditDetailsLayout;
      this.saveBtn = saveBtn;
      this.scrollView = scrollView;
      this.subtitleLayout = subtitleLayout;
      this.subtitleTextView = subtitleTextView;
      this.titleLayout = titleLayout;
   }

   /**
    * Checks the 14 ids in alphabetical order, nesting each lookup under the previous non-null
    * result. Each id is recorded before its lookup, so a failure reports the right name. The root
    * cast happens only in the final return, after every lookup has succeeded. A root that is not a
    * RelativeLayout therefore throws ClassCastException only when all children are present. For
    * example, a layout missing save_btn passes the first nine lookups, sets id to R.id.save_btn,
    * gets null, and breaks out to throw with that id's resource name.
    */
   @NonNull
   public static ActivityProfileInfoEditAddressBinding bind(@NonNull View view) {
      int id;
      missingView: {
         id = R.id.address_1_edit_text;
         DcaGreyEditText address1EditText = (DcaGreyEditText)ViewBindings.findChildViewById(view, R.id.address_1_edit_text);
         if (address1EditText != null) {
            id = R.id.address_2_edit_text;
            DcaGreyEditText address2EditText = (DcaGreyEditText)ViewBindings.findChildViewById(view, R.id.address_2_edit_text);
            if (address2EditText != null) {
               id = R.id.cancel_btn;
               TitleTextButton cancelBtn = (TitleTextButton)ViewBindings.findChildViewById(view, R.id.cancel_btn);
               if (cancelBtn != null) {
                  id = R.id.city_edit_text;
                  DcaGreyEditText cityEditText = (DcaGreyEditText)ViewBindings.findChildViewById(view, R.id.city_edit_text);
                  if (cityEditText != null) {
                     id = R.id.content_layout;
                     RelativeLayout contentLayout = (RelativeLayout)ViewBindings.findChildViewById(view, R.id.content_layout);
                     if (contentLayout != null) {
                        id = R.id.country_picker;
                        DcaGreyPicker countryPicker = (DcaGreyPicker)ViewBindings.findChildViewById(view, R.id.country_picker);
                        if (countryPicker != null) {
                           id = R.id.details_layout;
                           LinearLayout detailsLayout = (LinearLayout)ViewBindings.findChildViewById(view, R.id.details_layout);
                           if (detailsLayout != null) {
                              id = R.id.postcode_edit_text;
                              DcaGreyEditText postcodeEditText = (DcaGreyEditText)ViewBindings.findChildViewById(view, R.id.postcode_edit_text);
                              if (postcodeEditText != null) {
                                 id = R.id.profile_edit_details_layout;
                                 LinearLayout profileEditDetailsLayout = (LinearLayout)ViewBindings.findChildViewById(view, R.id.profile_edit_details_layout);
                                 if (profileEditDetailsLayout != null) {
                                    id = R.id.save_btn;
                                    TitleTextButton saveBtn = (TitleTextButton)ViewBindings.findChildViewById(view, R.id.save_btn);
                                    if (saveBtn != null) {
                                       id = R.id.scroll_view;
                                       DcaScrollView scrollView = (DcaScrollView)ViewBindings.findChildViewById(view, R.id.scroll_view);
                                       if (scrollView != null) {
                                          id = R.id.subtitle_layout;
                                          LinearLayout subtitleLayout = (LinearLayout)ViewBindings.findChildViewById(view, R.id.subtitle_layout);
                                          if (subtitleLayout != null) {
                                             id = R.id.subtitle_text_view;
                                             TitleTextView subtitleTextView = (TitleTextView)ViewBindings.findChildViewById(view, R.id.subtitle_text_view);
                                             if (subtitleTextView != null) {
                                                id = R.id.title_layout;
                                                RelativeLayout titleLayout = (RelativeLayout)ViewBindings.findChildViewById(view, R.id.title_layout);
                                                if (titleLayout != null) {
                                                   return new ActivityProfileInfoEditAddressBinding((RelativeLayout)view, address1EditText, address2EditText, cancelBtn, cityEditText, contentLayout, countryPicker, detailsLayout, postcodeEditText, profileEditDetailsLayout, saveBtn, scrollView, subtitleLayout, subtitleTextView, titleLayout);
                                                }
                                                break missingView;
                                             }
                                             break missingView;
                                          }
                                          break missingView;
                                       }
                                       break missingView;
                                    }
                                    break missingView;
                                 }
                                 break missingView;
                              }
                              break missingView;
                           }
                           break missingView;
                        }
                        break missingView;
                     }
                     break missingView;
                  }
                  break missingView;
               }
               break missingView;
            }
         }

         // Reached without a break when address_1_edit_text or address_2_edit_text is missing,
         // because those two outer if blocks have no break. The message matches the one built
         // after the block.
         String resourceName = view.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }

      // Target of every break missingView, which covers failed lookups from cancel_btn onward.
      // Only the id recorded last reaches the message.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static ActivityProfileInfoEditAddressBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   /**
    * Inflates against parent for its layout parameters without attaching, then calls addView only
    * if attachToParent is true. parent must be non-null in that case.
    */
   @NonNull
   public static ActivityProfileInfoEditAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.activity_profile_info_edit_address, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   /**
    * Returns the RelativeLayout root that bind received, typed concretely so callers need no cast.
    */
   @NonNull
   @Override
   public RelativeLayout getRoot() {
      return this.rootView;
   }
}
