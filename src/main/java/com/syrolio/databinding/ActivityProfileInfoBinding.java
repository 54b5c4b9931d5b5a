/*
 * Holds typed references to the views of the activity_profile_info layout, so callers can reach
 * the profile screen's info, address, notifications and security sections without repeated
 * lookups. Both inflate overloads load the layout and pass the root to bind. bind can also be
 * called directly on a view that was inflated elsewhere. bind looks up each required child by id
 * and builds an instance only when every one of them is present. All fields are final and set once
 * in the private constructor, so an instance is a fixed snapshot of one inflated tree. getRoot
 * returns the RelativeLayout root, which is the same object exposed as profileInfoLayout.
 */
package com.syrolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrolio.R;
import com.syrolio.customcontrols.ContentTextButton;
import com.syrolio.customcontrols.ContentTextView;
import com.syrolio.customcontrols.DcaClearEditBorderedBtn;
import com.syrolio.customcontrols.TitleTextButton;
import com.syrolio.customcontrols.TitleTextView;
import com.syrolio.views.DcaScrollView;
import com.syrolio.views.DcaToggleView_;

/**
 * Implements ViewBinding so the root can be obtained through getRoot. Because bind refuses to
 * build an instance when any lookup comes back null, every public field refers to a resolved view
 * once construction succeeds.
 */
public final class ActivityProfileInfoBinding implements ViewBinding {
   /**
    * Root of the inflated tree. bind passes the same object here and as profileInfoLayout, so the
    * two fields always refer to one view.
    */
   @NonNull
   private final RelativeLayout rootView;
   /**
    * Each public field below is filled from a descendant of the root that carries the matching id.
    * Nothing is looked up again after construction, so replacing a view in the tree later does not
    * update these references.
    */
   @NonNull
   public final ContentTextButton addAddressBtn;
   @NonNull
   public final LinearLayout addressLayout;
   @NonNull
   public final LinearLayout addressSectionLayout;
   @NonNull
   public final TitleTextView addressSectionTextView;
   @NonNull
   public final ContentTextView addressTextView;
   @NonNull
   public final TitleTextButton changePinBtn;
   @NonNull
   public final RelativeLayout changePinLayout;
   @NonNull
   public final LinearLayout contentLayout;
   @NonNull
   public final DcaClearEditBorderedBtn editAddressBtn;
   @NonNull
   public final ContentTextView editInfoMessage;
   @NonNull
   public final RelativeLayout headerLayout;
   @NonNull
   public final LinearLayout infoLayout;
   @NonNull
   public final LinearLayout infoSectionLayout;
   @NonNull
   public final TitleTextView infoSectionTextView;
   @NonNull
   public final ContentTextView infoTextView;
   @NonNull
   public final ContentTextView notificationsFooterTextView;
   @NonNull
   public final ContentTextView notificationsHeaderTextView;
   @NonNull
   public final LinearLayout notificationsSectionLayout;
   @NonNull
   public final TitleTextView notificationsSectionTextView;
   @NonNull
   public final FrameLayout photoLayout;
   /**
    * Typed as DcaToggleView_ exactly as declared. A view with the pin_toggle id must be of this
    * class or a subclass for the cast in bind to succeed.
    */
   @NonNull
   public final DcaToggleView_ pinToggle;
   @NonNull
   public final RelativeLayout profileInfoLayout;
   @NonNull
   public final ImageView profilePhotoImgView;
   @NonNull
   public final DcaScrollView scrollView;
   @NonNull
   public final RelativeLayout securityContentLayout;
   @NonNull
   public final LinearLayout securitySectionLayout;
   @NonNull
   public final TitleTextView securitySectionTextView;
   @NonNull
   public final TitleTextView titleTextView;

   /**
    * Only stores the arguments. It is private, so instances come from bind, which has already
    * checked every argument against null. The parameters follow alphabetical field order with the
    * root first. bind must keep that order because several parameters share a type, such as the
    * five ContentTextView and five TitleTextView views. Swapping two of those would still compile
    * but would bind the wrong view.
    */
   private ActivityProfileInfoBinding(@NonNull RelativeLayout rootView, @NonNull ContentTextButton addAddressBtn, @NonNull LinearLayout addressLayout, @NonNull LinearLayout addressSectionLayout, @NonNull TitleTextView addressSectionTextView, @NonNull ContentTextView addressTextView, @NonNull TitleTextButton changePinBtn, @NonNull RelativeLayout changePinLayout, @NonNull LinearLayout contentLayout, @NonNull DcaClearEditBorderedBtn editAddressBtn, @NonNull ContentTextView editInfoMessage, @NonNull RelativeLayout headerLayout, @NonNull LinearLayout infoLayout, @NonNull LinearLayout infoSectionLayout, @NonNull TitleTextView infoSectionTextView, @NonNull ContentTextView infoTextView, @NonNull ContentTextView notificationsFooterTextView, @NonNull ContentTextView notificationsHeaderTextView, @NonNull LinearLayout notificationsSectionLayout, @NonNull TitleTextView notificationsSectionTextView, @NonNull FrameLayout photoLayout, @NonNull DcaToggleView_ pinToggle, @NonNull RelativeLayout profileInfoLayout, @NonNull ImageView profilePhotoImgView, @NonNull DcaScrollView scrollView, @NonNull RelativeLayout securityContentLayout, @NonNull LinearLayout securitySectionLayout, @NonNull TitleTextView securitySectionTextView, @NonNull TitleTextView titleTextView) {
      this.rootView = rootView;
      this.addAddressBtn = addAddressBtn;
      this.addressLayout = addressLayout;
      this.addressSectionLayout = addressSectionLayout;
      this.addressSectionTextView = addressSectionTextView;
      this.addressTextView = addressTextView;
      this.changePinBtn = changePinBtn;
      this.changePinLayout = changePinLayout;
      this.contentLayout = contentLayout;
      this.editAddressBtn = editAddressBtn;
      this.editInfoMessage = editInfoMessage;
      this.headerLayout = headerLayout;
      this.infoLayout = infoLayout;
      this.infoSectionLayout = infoSectionLayout;
      this.infoSectionTextView = infoSectionTextView;
      this.infoTextView = infoTextView;
      this.notificationsFooterTextView = notificationsFooterTextView;
      this.notificationsHeaderTextView = notificationsHeaderTextView;
      this.notificationsSectionLayout = notificationsSectionLayout;
      this.notificationsSectionTextView = notificationsSectionTextView;
      this.photoLayout = photoLayout;
      this.pinToggle = pinToggle;
      this.profileInfoLayout = profileInfoLayout;
      this.profilePhotoImgView = profilePhotoImgView;
      this.scrollView = scrollView;
      this.securityContentLayout = securityContentLayout;
      this.securitySectionLayout = securitySectionLayout;
      this.securitySectionTextView = securitySectionTextView;
      this.titleTextView = titleTextView;
   }

   /**
    * Resolves the 27 child views one at a time with ViewBindings.findChildViewById, which searches
    * the descendants of view but not view itself. Each lookup is nested inside the null check of
    * the previous one, so the first null result stops the walk. At that point id still holds the
    * failing view's resource id. For example, if the layout lacks edit_info_message, id is set to
    * R.id.edit_info_message and the lookup returns null. Control then leaves missingView, and the
    * message reads "Missing required view with ID: " followed by that id's full resource name.
    */
   @NonNull
   public static ActivityProfileInfoBinding bind(@NonNull View view) {
      // Declared outside the labeled block so that both throw sites can use these values. id is
      // reassigned before each lookup, so when a throw is reached it holds the id whose lookup
      // failed.
      String resourceName;
      int id;
      // Labeled block that gives failures a shared exit: each break missingView jumps past the
      // block's end to the throw that follows it, skipping the rest of the nested success path.
      missingView: {
         id = R.id.add_address_btn;
         // Each lookup casts to the field's declared type. A descendant that has this id but an
         // incompatible class throws ClassCastException here rather than the missing-view
         // NullPointerException.
         ContentTextButton addAddressBtn = (ContentTextButton)ViewBindings.findChildViewById(view, R.id.add_address_btn);
         if (addAddressBtn != null) {
            id = R.id.address_layout;
            LinearLayout addressLayout = (LinearLayout)ViewBindings.findChildViewById(view, R.id.address_layout);
            if (addressLayout != null) {
               id = R.id.address_section_layout;
               LinearLayout addressSectionLayout = (LinearLayout)ViewBindings.findChildViewById(view, R.id.address_section_layout);
               if (addressSectionLayout != null) {
                  id = R.id.address_section_text_view;
                  TitleTextView addressSectionTextView = (TitleTextView)ViewBindings.findChildViewById(view, R.id.address_section_text_view);
                  if (addressSectionTextView != null) {
                     id = R.id.address_text_view;
                     ContentTextView addressTextView = (ContentTextView)ViewBindings.findChildViewById(view, R.id.address_text_view);
                     if (addressTextView != null) {
                        id = R.id.change_pin_btn;
                        TitleTextButton changePinBtn = (TitleTextButton)ViewBindings.findChildViewById(view, R.id.change_pin_btn);
                        if (changePinBtn != null) {
                           id = R.id.change_pin_layout;
                           RelativeLayout changePinLayout = (RelativeLayout)ViewBindings.findChildViewById(view, R.id.change_pin_layout);
                           if (changePinLayout != null) {
                              id = R.id.content_layout;
                              LinearLayout contentLayout = (LinearLayout)ViewBindings.findChildViewById(view, R.id.content_layout);
                              if (contentLayout != null) {
                                 id = R.id.edit_address_btn;
                                 DcaClearEditBorderedBtn editAddressBtn = (DcaClearEditBorderedBtn)ViewBindings.findChildViewById(view, R.id.edit_address_btn);
                                 if (editAddressBtn != null) {
                                    id = R.id.edit_info_message;
                                    ContentTextView editInfoMessage = (ContentTextView)ViewBindings.findChildViewById(view, R.id.edit_info_message);
                                    if (editInfoMessage != null) {
                                       id = R.id.header_layout;
                                       RelativeLayout headerLayout = (RelativeLayout)ViewBindings.findChildViewById(view, R.id.header_layout);
                                       if (headerLayout != null) {
                                          id = R.id.info_layout;
                                          LinearLayout infoLayout = (LinearLayout)ViewBindings.findChildViewById(view, R.id.info_layout);
                                          if (infoLayout != null) {
                                             id = R.id.info_section_layout;
                                             LinearLayout infoSectionLayout = (LinearLayout)ViewBindings.findChildViewById(view, R.id.info_section_layout);
                                             if (infoSectionLayout != null) {
                                                id = R.id.info_section_text_view;
                                                TitleTextView infoSectionTextView = (TitleTextView)ViewBindings.findChildViewById(view, R.id.info_section_text_view);
                                                if (infoSectionTextView != null) {
                                                   id = R.id.info_text_view;
                                                   ContentTextView infoTextView = (ContentTextView)ViewBindings.findChildViewById(view, R.id.info_text_view);
                                                   if (infoTextView != null) {
                                                      id = R.id.notifications_footer_text_view;
                                                      ContentTextView notificationsFooterTextView = (ContentTextView)ViewBindings.findChildViewById(view, R.id.notifications_footer_text_view);
                                                      if (notificationsFooterTextView != null) {
                                                         id = R.id.notifications_header_text_view;
                                                         ContentTextView notificationsHeaderTextView = (ContentTextView)ViewBindings.findChildViewById(view, R.id.notifications_header_text_view);
                                                         if (notificationsHeaderTextView != null) {
                                                            id = R.id.notifications_section_layout;
                                                            LinearLayout notificationsSectionLayout = (LinearLayout)ViewBindings.findChildViewById(view, R.id.notifications_section_layout);
                                                            if (notificationsSectionLayout != null) {
                                                               id = R.id.notifications_section_text_view;
                                                               TitleTextView notificationsSectionTextView = (TitleTextView)ViewBindings.findChildViewById(view, R.id.notifications_section_text_view);
                                                               if (notificationsSectionTextView != null) {
                                                                  id = R.id.photo_layout;
                                                                  FrameLayout photoLayout = (FrameLayout)ViewBindings.findChildViewById(view, R.id.photo_layout);
                                                                  if (photoLayout != null) {
                                                                     id = R.id.pin_toggle;
                                                                     DcaToggleView_ pinToggle = (DcaToggleView_)ViewBindings.findChildViewById(view, R.id.pin_toggle);
                                                                     if (pinToggle != null) {
                                                                        // id moves to profile_photo_img_view before the root
                                                                        // is taken, because the root needs no search:
                                                                        // findChildViewById skips the view it is given, so
                                                                        // the root comes from casting view directly. If view
                                                                        // is not a RelativeLayout, the cast throws
                                                                        // ClassCastException whatever id holds.
                                                                        id = R.id.profile_photo_img_view;
                                                                        // The root view is also the profile_info_layout view.
                                                                        RelativeLayout profileInfoLayout = (RelativeLayout)view;
                                                                        ImageView profilePhotoImgView = (ImageView)ViewBindings.findChildViewById(view, R.id.profile_photo_img_view);
                                                                        if (profilePhotoImgView != null) {
                                                                           id = R.id.scroll_view;
                                                                           DcaScrollView scrollView = (DcaScrollView)ViewBindings.findChildViewById(view, R.id.scroll_view);
                                                                           if (scrollView != null) {
                                                                              id = R.id.security_content_layout;
                                                                              RelativeLayout securityContentLayout = (RelativeLayout)ViewBindings.findChildViewById(view, R.id.security_content_layout);
                                                                              if (securityContentLayout != null) {
                                                                                 id = R.id.security_section_layout;
                                                                                 LinearLayout securitySectionLayout = (LinearLayout)ViewBindings.findChildViewById(view, R.id.security_section_layout);
                                                                                 if (securitySectionLayout != null) {
                                                                                    id = R.id.security_section_text_view;
                                                                                    TitleTextView securitySectionTextView = (TitleTextView)ViewBindings.findChildViewById(view, R.id.security_section_text_view);
                                                                                    if (securitySectionTextView != null) {
                                                                                       id = R.id.title_text_view;
                                                                                       TitleTextView titleTextView = (TitleTextView)ViewBindings.findChildViewById(view, R.id.title_text_view);
                                                                                       if (titleTextView != null) {
                                                                                          // The only successful return. profileInfoLayout is
                                                                                          // passed twice, as rootView and as the
                                                                                          // profileInfoLayout field, so getRoot() and that
                                                                                          // field return the same instance.
                                                                                          return new ActivityProfileInfoBinding(profileInfoLayout, addAddressBtn, addressLayout, addressSectionLayout, addressSectionTextView, addressTextView, changePinBtn, changePinLayout, contentLayout, editAddressBtn, editInfoMessage, headerLayout, infoLayout, infoSectionLayout, infoSectionTextView, infoTextView, notificationsFooterTextView, notificationsHeaderTextView, notificationsSectionLayout, notificationsSectionTextView, photoLayout, pinToggle, profileInfoLayout, profilePhotoImgView, scrollView, securityContentLayout, securitySectionLayout, securitySectionTextView, titleTextView);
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
                                                                        } else {
                                                                           // Same exit as the surrounding breaks.
                                                                           // profile_photo_img_view was not found, and id
                                                                           // already holds its resource id.
                                                                           break missingView;
                                                                        }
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
         }

         // Reached without a break when one of the three outermost lookups (add_address_btn,
         // address_layout or address_section_layout) returns null, because those if blocks end
         // without break. It builds the same message as the throw after the block.
         resourceName = view.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }

      // Reached through any break missingView, that is when a lookup from
      // address_section_text_view onward returns null. getResourceName turns the numeric id into
      // its readable resource name, so the message points at the view that is absent from the
      // layout.
      resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Inflates without a parent, so the root gets no layout parameters from a container, and the
    * caller must attach the returned root itself.
    */
   @NonNull
   public static ActivityProfileInfoBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   /**
    * Passes parent to LayoutInflater.inflate so the root's layout parameters are generated for
    * that container, but with attach set to false. The view is then added with addView only when
    * attachToParent is true. Attaching by hand keeps the inflated layout root as the returned
    * view, rather than the parent, and bind needs that root. When attachToParent is true, parent
    * must be non-null because addView is called on it. When attachToParent is false, a null parent
    * is accepted.
    */
   @NonNull
   public static ActivityProfileInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.activity_profile_info, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   /**
    * Returns the concrete RelativeLayout type, narrowing the View return type declared by
    * ViewBinding, so callers need no cast.
    */
   @NonNull
   @Override
   public RelativeLayout getRoot() {
      return this.rootView;
   }
}
