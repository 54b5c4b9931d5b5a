/*
 * Binds the views of the view_book_appt_step_one layout to typed, non-null fields so callers reach
 * each child without their own lookups or casts. Callers use inflate to create the layout, or bind
 * on a view that is already inflated; both paths end in bind. bind looks up each required child by
 * resource ID, wraps three included sub-layouts in their own binding classes, and passes
 * everything to the private constructor. If any required child is missing, bind throws instead of
 * returning a partly filled binding, so every field of a returned instance holds a view.
 */
package com.syrolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrolio.R;
import com.syrolio.customcontrols.ContentTextButton;
import com.syrolio.customcontrols.ContentTextView;
import com.syrolio.customcontrols.DcaBottomButton;
import com.syrolio.customcontrols.DcaGreyDatePicker;
import com.syrolio.customcontrols.DcaGreyPhonePicker;
import com.syrolio.customcontrols.DcaGreyTimePicker;
import com.syrolio.customcontrols.DcaOptionSwitch;
import com.syrolio.customcontrols.TitleTextButton;
import com.syrolio.customcontrols.TitleTextView;
import com.syrolio.views.DcaGreyPicker;
import com.syrolio.views.DcaSmallDarkLoaderView;
import com.syrolio.views.book.AppointmentSlotsSectionView_;

/**
 * Instances are immutable holders: every field is final and set once by the constructor. The
 * binding keeps no state beyond these references, so it stays valid only as long as the view tree
 * it was bound to.
 */
public final class ViewBookApptStepOneBinding implements ViewBinding {
  /**
   * The top-level view of the layout, returned by getRoot; bind casts the passed view to
   * LinearLayout, so the layout root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToggleButton acknowledgementBtn;

  @NonNull
  public final ContentTextView acknowledgementMsg;

  /**
   * Typed with the trailing-underscore class exactly as the layout declares it; bind's lookup is
   * assigned straight to this type, so the layout element must be that class or a subclass.
   */
  @NonNull
  public final AppointmentSlotsSectionView_ appointmentSlotsSectionView;

  @NonNull
  public final DcaOptionSwitch appointmentTypeSwitch;

  @NonNull
  public final ContentTextView apptAvailableApptsFooterTextView;

  @NonNull
  public final TitleTextView apptDateSectionTextView;

  @NonNull
  public final TitleTextView apptDoctorSectionTextView;

  @NonNull
  public final TitleTextView apptLocationSectionTitleTextView;

  @NonNull
  public final FrameLayout apptSlotsParentLayout;

  @NonNull
  public final TitleTextView apptTypeSectionTextView;

  @NonNull
  public final LinearLayout availableApptsLayout;

  @NonNull
  public final TitleTextView availableDateTextView;

  @NonNull
  public final DcaBottomButton bookApptContinueBtn;

  @NonNull
  public final ToggleButton clinicianAnp;

  @NonNull
  public final TitleTextView clinicianGenderSectionTextView;

  @NonNull
  public final ToggleButton clinicianGp;

  /**
   * Holds the same object as rootView, because bind assigns it from the root view itself rather
   * than from a child lookup.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final DcaGreyPicker countryPicker;

  @NonNull
  public final DcaGreyDatePicker datePicker;

  @NonNull
  public final LinearLayout dateSectionLayout;

  @NonNull
  public final ToggleButton doNotShareNotesButton;

  @NonNull
  public final RelativeLayout doNotShareNotesLayout;

  @NonNull
  public final ContentTextView doNotShareNotesTextView;

  @NonNull
  public final LinearLayout doctorSectionLayout;

  /**
   * This and the next two toggle buttons are separate, independent views; nothing in this binding
   * links their checked states, so any one-of-three behaviour has to be kept by the code that uses
   * them.
   */
  @NonNull
  public final ToggleButton genderAnyBtn;

  @NonNull
  public final ToggleButton genderFemaleBtn;

  @NonNull
  public final ToggleButton genderMaleBtn;

  @NonNull
  public final ImageView infoClinicianType;

  @NonNull
  public final LinearLayout internationalCountrySelectedLayout;

  /**
   * A nested binding, not a plain view: bind finds the included divider view and binds it with
   * SectionDividerLayoutBinding, so its own children are reached through this object.
   */
  @NonNull
  public final SectionDividerLayoutBinding lastDivider;

  @NonNull
  public final DcaSmallDarkLoaderView loader;

  @NonNull
  public final RelativeLayout loaderLayout;

  @NonNull
  public final TitleTextView loadingSlotsTextView;

  @NonNull
  public final LinearLayout locationSectionLayout;

  @NonNull
  public final LinearLayout marginLayout;

  @NonNull
  public final TitleTextView noAvailabilityMessageTextView;

  @NonNull
  public final LinearLayout noAvailabilitySectionLayout;

  @NonNull
  public final TitleTextView noAvailabilitySectionTitleTextView;

  @NonNull
  public final ContentTextView noAvailableFooterTextView;

  @NonNull
  public final LinearLayout phoneContactLayout;

  @NonNull
  public final ContentTextView phoneFooterTextView;

  @NonNull
  public final TitleTextView phoneHeaderTextView;

  @NonNull
  public final DcaGreyPhonePicker phonePicker;

  @NonNull
  public final LinearLayout policyLayout;

  @NonNull
  public final TitleTextView policyTextView;

  @NonNull
  public final LinearLayout sectionsContentLayout;

  @NonNull
  public final LinearLayout sectionsLayout;

  @NonNull
  public final ContentTextView seeAvailabilityTextView;

  @NonNull
  public final TitleTextButton selectDoctorBtn;

  /**
   * Nested binding for the included header layout, created by TabContentHeaderBinding.bind on the
   * view found under subtitle_layout.
   */
  @NonNull
  public final TabContentHeaderBinding subtitleLayout;

  @NonNull
  public final DcaGreyTimePicker timePicker;

  @NonNull
  public final DcaGreyPicker timezonePicker;

  /**
   * Second nested divider binding; it shares the class of lastDivider but wraps a different
   * included view, found under top_divider.
   */
  @NonNull
  public final SectionDividerLayoutBinding topDivider;

  /**
   * Declared as a plain View, so callers get only the base View API for this separator.
   */
  @NonNull
  public final View topGreySeparator;

  @NonNull
  public final LinearLayout typeSectionLayout;

  @NonNull
  public final ContentTextButton usaCountrySelectedBtn;

  @NonNull
  public final LinearLayout usaCountrySelectedLayout;

  @NonNull
  public final TitleTextView useSavedPhoneTextView;

  /**
   * Private, so bind is the only way to build an instance. Arguments are positional and many share
   * a type (for example the many TitleTextView and LinearLayout parameters), so a swapped pair in
   * the call at the end of bind would still compile and silently wire the wrong view to a field;
   * keep both lists in the same order when adding or removing a view.
   */
  private ViewBookApptStepOneBinding(@NonNull LinearLayout rootView,
      @NonNull ToggleButton acknowledgementBtn, @NonNull ContentTextView acknowledgementMsg,
      @NonNull AppointmentSlotsSectionView_ appointmentSlotsSectionView,
      @NonNull DcaOptionSwitch appointmentTypeSwitch,
      @NonNull ContentTextView apptAvailableApptsFooterTextView,
      @NonNull TitleTextView apptDateSectionTextView,
      @NonNull TitleTextView apptDoctorSectionTextView,
      @NonNull TitleTextView apptLocationSectionTitleTextView,
      @NonNull FrameLayout apptSlotsParentLayout, @NonNull TitleTextView apptTypeSectionTextView,
      @NonNull LinearLayout availableApptsLayout, @NonNull TitleTextView availableDateTextView,
      @NonNull DcaBottomButton bookApptContinueBtn, @NonNull ToggleButton clinicianAnp,
      @NonNull TitleTextView clinicianGenderSectionTextView, @NonNull ToggleButton clinicianGp,
      @NonNull LinearLayout contentLayout, @NonNull DcaGreyPicker countryPicker,
      @NonNull DcaGreyDatePicker datePicker, @NonNull LinearLayout dateSectionLayout,
      @NonNull ToggleButton doNotShareNotesButton, @NonNull RelativeLayout doNotShareNotesLayout,
      @NonNull ContentTextView doNotShareNotesTextView, @NonNull LinearLayout doctorSectionLayout,
      @NonNull ToggleButton genderAnyBtn, @NonNull ToggleButton genderFemaleBtn,
      @NonNull ToggleButton genderMaleBtn, @NonNull ImageView infoClinicianType,
      @NonNull LinearLayout internationalCountrySelectedLayout,
      @NonNull SectionDividerLayoutBinding lastDivider, @NonNull DcaSmallDarkLoaderView loader,
      @NonNull RelativeLayout loaderLayout, @NonNull TitleTextView loadingSlotsTextView,
      @NonNull LinearLayout locationSectionLayout, @NonNull LinearLayout marginLayout,
      @NonNull TitleTextView noAvailabilityMessageTextView,
      @NonNull LinearLayout noAvailabilitySectionLayout,
      @NonNull TitleTextView noAvailabilitySectionTitleTextView,
      @NonNull ContentTextView noAvailableFooterTextView,
      @NonNull LinearLayout phoneContactLayout, @NonNull ContentTextView phoneFooterTextView,
      @NonNull TitleTextView phoneHeaderTextView, @NonNull DcaGreyPhonePicker phonePicker,
      @NonNull LinearLayout policyLayout, @NonNull TitleTextView policyTextView,
      @NonNull LinearLayout sectionsContentLayout, @NonNull LinearLayout sectionsLayout,
      @NonNull ContentTextView seeAvailabilityTextView, @NonNull TitleTextButton selectDoctorBtn,
      @NonNull TabContentHeaderBinding subtitleLayout, @NonNull DcaGreyTimePicker timePicker,
      @NonNull DcaGreyPicker timezonePicker, @NonNull SectionDividerLayoutBinding topDivider,
      @NonNull View topGreySeparator, @NonNull LinearLayout typeSectionLayout,
      @NonNull ContentTextButton usaCountrySelectedBtn,
      @NonNull LinearLayout usaCountrySelectedLayout, @NonNull TitleTextView useSavedPhoneTextView) {
    // Plain assignments with no checks; the non-null guarantee comes from bind, which rejects a
    // missing view before this constructor is reached.
    this.rootView = rootView;
    this.acknowledgementBtn = acknowledgementBtn;
    this.acknowledgementMsg = acknowledgementMsg;
    this.appointmentSlotsSectionView = appointmentSlotsSectionView;
    this.appointmentTypeSwitch = appointmentTypeSwitch;
    this.apptAvailableApptsFooterTextView = apptAvailableApptsFooterTextView;
    this.apptDateSectionTextView = apptDateSectionTextView;
    this.apptDoctorSectionTextView = apptDoctorSectionTextView;
    this.apptLocationSectionTitleTextView = apptLocationSectionTitleTextView;
    this.apptSlotsParentLayout = apptSlotsParentLayout;
    this.apptTypeSectionTextView = apptTypeSectionTextView;
    this.availableApptsLayout = availableApptsLayout;
    this.availableDateTextView = availableDateTextView;
    this.bookApptContinueBtn = bookApptContinueBtn;
    this.clinicianAnp = clinicianAnp;
    this.clinicianGenderSectionTextView = clinicianGenderSectionTextView;
    this.clinicianGp = clinicianGp;
    this.contentLayout = contentLayout;
    this.countryPicker = countryPicker;
    this.datePicker = datePicker;
    this.dateSectionLayout = dateSectionLayout;
    this.doNotShareNotesButton = doNotShareNotesButton;
    this.doNotShareNotesLayout = doNotShareNotesLayout;
    this.doNotShareNotesTextView = doNotShareNotesTextView;
    this.doctorSectionLayout = doctorSectionLayout;
    this.genderAnyBtn = genderAnyBtn;
    this.genderFemaleBtn = genderFemaleBtn;
    this.genderMaleBtn = genderMaleBtn;
    this.infoClinicianType = infoClinicianType;
    this.internationalCountrySelectedLayout = internationalCountrySelectedLayout;
    this.lastDivider = lastDivider;
    this.loader = loader;
    this.loaderLayout = loaderLayout;
    this.loadingSlotsTextView = loadingSlotsTextView;
    this.locationSectionLayout = locationSectionLayout;
    this.marginLayout = marginLayout;
    this.noAvailabilityMessageTextView = noAvailabilityMessageTextView;
    this.noAvailabilitySectionLayout = noAvailabilitySectionLayout;
    this.noAvailabilitySectionTitleTextView = noAvailabilitySectionTitleTextView;
    this.noAvailableFooterTextView = noAvailableFooterTextView;
    this.phoneContactLayout = phoneContactLayout;
    this.phoneFooterTextView = phoneFooterTextView;
    this.phoneHeaderTextView = phoneHeaderTextView;
    this.phonePicker = phonePicker;
    this.policyLayout = policyLayout;
    this.policyTextView = policyTextView;
    this.sectionsContentLayout = sectionsContentLayout;
    this.sectionsLayout = sectionsLayout;
    this.seeAvailabilityTextView = seeAvailabilityTextView;
    this.selectDoctorBtn = selectDoctorBtn;
    this.subtitleLayout = subtitleLayout;
    this.timePicker = timePicker;
    this.timezonePicker = timezonePicker;
    this.topDivider = topDivider;
    this.topGreySeparator = topGreySeparator;
    this.typeSectionLayout = typeSectionLayout;
    this.usaCountrySelectedBtn = usaCountrySelectedBtn;
    this.usaCountrySelectedLayout = usaCountrySelectedLayout;
    this.useSavedPhoneTextView = useSavedPhoneTextView;
  }

  /**
   * Narrows the ViewBinding return type from View to LinearLayout, which Java allows as a
   * covariant override.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a parent: with a null parent the root element's layout
   * parameters have no container to be resolved against, and the caller must add the returned root
   * to a hierarchy itself.
   */
  @NonNull
  public static ViewBookApptStepOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, is passed to the inflater so the root gets layout parameters suited to
   * that container; attaching is done here rather than by the inflater.
   */
  @NonNull
  public static ViewBookApptStepOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the inflater returns the layout root itself
    // rather than the parent, which is what bind needs to receive.
    View root = inflater.inflate(R.layout.view_book_appt_step_one, parent, false);
    // Attaching happens only after inflation finishes, and before binding; the same root view is
    // then bound whether or not it was added.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and lookup are separate steps, so a layout lacking a required ID still inflates
    // and only then fails here with the exception from bind.
    return bind(root);
  }

  /**
   * Works on any view whose tree matches this layout, such as one inflated elsewhere. Lookups run
   * in a fixed order and stop at the first missing ID. The method either returns a complete
   * binding or throws; it never returns null.
   */
  @NonNull
  public static ViewBookApptStepOneBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the ID whose
    // lookup failed and the error message can name it.
    int id;
    // A labelled block used as a jump target: each failed lookup leaves it with break, skipping
    // straight to the exception after the block, while the success path returns from inside it.
    missingId: {
      // The pattern repeats for each child: set id first, look the view up, and break if it is
      // absent. Setting id before the lookup is what lets the final message report the right name.
      id = R.id.acknowledgement_btn;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself, and returns null when no child carries the ID; the result is assigned
      // to the declared type without an explicit cast.
      ToggleButton acknowledgementBtn = ViewBindings.findChildViewById(rootView, id);
      if (acknowledgementBtn == null) {
        break missingId;
      }

      id = R.id.acknowledgement_msg;
      ContentTextView acknowledgementMsg = ViewBindings.findChildViewById(rootView, id);
      if (acknowledgementMsg == null) {
        break missingId;
      }

      id = R.id.appointment_slots_section_view;
      // The lookup result is typed by the variable, so if the layout element under this ID were
      // another class the assignment would fail with a ClassCastException instead of a
      // missing-view error.
      AppointmentSlotsSectionView_ appointmentSlotsSectionView = ViewBindings.findChildViewById(rootView, id);
      if (appointmentSlotsSectionView == null) {
        break missingId;
      }

      id = R.id.appointment_type_switch;
      DcaOptionSwitch appointmentTypeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (appointmentTypeSwitch == null) {
        break missingId;
      }

      id = R.id.appt_available_appts_footer_text_view;
      ContentTextView apptAvailableApptsFooterTextView = ViewBindings.findChildViewById(rootView, id);
      if (apptAvailableApptsFooterTextView == null) {
        break missingId;
      }

      id = R.id.appt_date_section_text_view;
      TitleTextView apptDateSectionTextView = ViewBindings.findChildViewById(rootView, id);
      if (apptDateSectionTextView == null) {
        break missingId;
      }

      id = R.id.appt_doctor_section_text_view;
      TitleTextView apptDoctorSectionTextView = ViewBindings.findChildViewById(rootView, id);
      if (apptDoctorSectionTextView == null) {
        break missingId;
      }

      id = R.id.appt_location_section_title_text_view;
      TitleTextView apptLocationSectionTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (apptLocationSectionTitleTextView == null) {
        break missingId;
      }

      id = R.id.appt_slots_parent_layout;
      FrameLayout apptSlotsParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (apptSlotsParentLayout == null) {
        break missingId;
      }

      id = R.id.appt_type_section_text_view;
      TitleTextView apptTypeSectionTextView = ViewBindings.findChildViewById(rootView, id);
      if (apptTypeSectionTextView == null) {
        break missingId;
      }

      id = R.id.available_appts_layout;
      LinearLayout availableApptsLayout = ViewBindings.findChildViewById(rootView, id);
      if (availableApptsLayout == null) {
        break missingId;
      }

      id = R.id.available_date_text_view;
      TitleTextView availableDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (availableDateTextView == null) {
        break missingId;
      }

      id = R.id.book_appt_continue_btn;
      DcaBottomButton bookApptContinueBtn = ViewBindings.findChildViewById(rootView, id);
      if (bookApptContinueBtn == null) {
        break missingId;
      }

      id = R.id.clinician_anp;
      ToggleButton clinicianAnp = ViewBindings.findChildViewById(rootView, id);
      if (clinicianAnp == null) {
        break missingId;
      }

      id = R.id.clinician_gender_section_text_view;
      TitleTextView clinicianGenderSectionTextView = ViewBindings.findChildViewById(rootView, id);
      if (clinicianGenderSectionTextView == null) {
        break missingId;
      }

      id = R.id.clinician_gp;
      ToggleButton clinicianGp = ViewBindings.findChildViewById(rootView, id);
      if (clinicianGp == null) {
        break missingId;
      }

      // No lookup here: the root itself is used, so id is not updated at this step. If the root is
      // not a LinearLayout, this cast throws ClassCastException before any later child is checked.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.country_picker;
      DcaGreyPicker countryPicker = ViewBindings.findChildViewById(rootView, id);
      if (countryPicker == null) {
        break missingId;
      }

      id = R.id.date_picker;
      DcaGreyDatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.date_section_layout;
      LinearLayout dateSectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateSectionLayout == null) {
        break missingId;
      }

      id = R.id.do_not_share_notes_button;
      ToggleButton doNotShareNotesButton = ViewBindings.findChildViewById(rootView, id);
      if (doNotShareNotesButton == null) {
        break missingId;
      }

      id = R.id.do_not_share_notes_layout;
      RelativeLayout doNotShareNotesLayout = ViewBindings.findChildViewById(rootView, id);
      if (doNotShareNotesLayout == null) {
        break missingId;
      }

      id = R.id.do_not_share_notes_text_view;
      ContentTextView doNotShareNotesTextView = ViewBindings.findChildViewById(rootView, id);
      if (doNotShareNotesTextView == null) {
        break missingId;
      }

      id = R.id.doctor_section_layout;
      LinearLayout doctorSectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (doctorSectionLayout == null) {
        break missingId;
      }

            // The three gender buttons are checked one after another like the rest; a missing
            // button stops the binding even if the other two exist.
            id = R.id.gender_any_btn;
            ToggleButton genderAnyBtn = ViewBindings.findChildViewById(rootView, id);
            if (genderAnyBtn == null) {
                break missingId;
            }

            id = R.id.gender_female_btn;
            ToggleButton genderFemaleBtn = ViewBindings.findChildViewById(rootView, id);
            if (genderFemaleBtn == null) {
                break missingId;
            }

            id = R.id.gender_male_btn;
            ToggleButton genderMaleBtn = ViewBindings.findChildViewById(rootView, id);
            if (genderMaleBtn == null) {
                break missingId;
            }

      id = R.id.info_clinician_type;
      ImageView infoClinicianType = ViewBindings.findChildViewById(rootView, id);
      if (infoClinicianType == null) {
        break missingId;
      }

      id = R.id.international_country_selected_layout;
      LinearLayout internationalCountrySelectedLayout = ViewBindings.findChildViewById(rootView, id);
      if (internationalCountrySelectedLayout == null) {
        break missingId;
      }

      // Included layouts are found as plain View first, because the include's own root may be of
      // any view class; only its presence is checked here.
      id = R.id.last_divider;
      View lastDivider = ViewBindings.findChildViewById(rootView, id);
      if (lastDivider == null) {
        break missingId;
      }
      // Binding the included view delegates to SectionDividerLayoutBinding.bind, so a child
      // missing inside the divider layout fails there, with that class's own error, rather than
      // through this method's missing-ID path.
      SectionDividerLayoutBinding binding_lastDivider = SectionDividerLayoutBinding.bind(lastDivider);

      id = R.id.loader;
      DcaSmallDarkLoaderView loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.loader_layout;
      RelativeLayout loaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (loaderLayout == null) {
        break missingId;
      }

      id = R.id.loading_slots_text_view;
      TitleTextView loadingSlotsTextView = ViewBindings.findChildViewById(rootView, id);
      if (loadingSlotsTextView == null) {
        break missingId;
      }

      id = R.id.location_section_layout;
      LinearLayout locationSectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationSectionLayout == null) {
        break missingId;
      }

      id = R.id.margin_layout;
      LinearLayout marginLayout = ViewBindings.findChildViewById(rootView, id);
      if (marginLayout == null) {
        break missingId;
      }

      id = R.id.no_availability_message_text_view;
      TitleTextView noAvailabilityMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (noAvailabilityMessageTextView == null) {
        break missingId;
      }

      id = R.id.no_availability_section_layout;
      LinearLayout noAvailabilitySectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (noAvailabilitySectionLayout == null) {
        break missingId;
      }

      id = R.id.no_availability_section_title_text_view;
      TitleTextView noAvailabilitySectionTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (noAvailabilitySectionTitleTextView == null) {
        break missingId;
      }

      id = R.id.no_available_footer_text_view;
      ContentTextView noAvailableFooterTextView = ViewBindings.findChildViewById(rootView, id);
      if (noAvailableFooterTextView == null) {
        break missingId;
      }

      id = R.id.phone_contact_layout;
      LinearLayout phoneContactLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneContactLayout == null) {
        break missingId;
      }

      id = R.id.phone_footer_text_view;
      ContentTextView phoneFooterTextView = ViewBindings.findChildViewById(rootView, id);
      if (phoneFooterTextView == null) {
        break missingId;
      }

      id = R.id.phone_header_text_view;
      TitleTextView phoneHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (phoneHeaderTextView == null) {
        break missingId;
      }

      id = R.id.phone_picker;
      DcaGreyPhonePicker phonePicker = ViewBindings.findChildViewById(rootView, id);
      if (phonePicker == null) {
        break missingId;
      }

      id = R.id.policy_layout;
      LinearLayout policyLayout = ViewBindings.findChildViewById(rootView, id);
      if (policyLayout == null) {
        break missingId;
      }

      id = R.id.policy_text_view;
      TitleTextView policyTextView = ViewBindings.findChildViewById(rootView, id);
      if (policyTextView == null) {
        break missingId;
      }

      id = R.id.sections_content_layout;
      LinearLayout sectionsContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionsContentLayout == null) {
        break missingId;
      }

      id = R.id.sections_layout;
      LinearLayout sectionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionsLayout == null) {
        break missingId;
      }

      id = R.id.see_availability_text_view;
      ContentTextView seeAvailabilityTextView = ViewBindings.findChildViewById(rootView, id);
      if (seeAvailabilityTextView == null) {
        break missingId;
      }

      id = R.id.select_doctor_btn;
      TitleTextButton selectDoctorBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectDoctorBtn == null) {
        break missingId;
      }

      id = R.id.subtitle_layout;
      // Same two-step pattern as the dividers: confirm the included view exists, then hand it to
      // the header layout's binding class.
      View subtitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (subtitleLayout == null) {
        break missingId;
      }
      // Any failure while binding the header's own children comes from
      // TabContentHeaderBinding.bind, not from this method's missing-ID path.
      TabContentHeaderBinding binding_subtitleLayout = TabContentHeaderBinding.bind(subtitleLayout);

      id = R.id.time_picker;
      DcaGreyTimePicker timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      id = R.id.timezone_picker;
      DcaGreyPicker timezonePicker = ViewBindings.findChildViewById(rootView, id);
      if (timezonePicker == null) {
        break missingId;
      }

      id = R.id.top_divider;
      // The second divider uses its own ID and its own binding instance; lastDivider and
      // topDivider never share a view.
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }
      SectionDividerLayoutBinding binding_topDivider = SectionDividerLayoutBinding.bind(topDivider);

      id = R.id.top_grey_separator;
      // Looked up as a plain View, so any view class under this ID satisfies the check.
      View topGreySeparator = ViewBindings.findChildViewById(rootView, id);
      if (topGreySeparator == null) {
        break missingId;
      }

      id = R.id.type_section_layout;
      LinearLayout typeSectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (typeSectionLayout == null) {
        break missingId;
      }

      id = R.id.usa_country_selected_btn;
      ContentTextButton usaCountrySelectedBtn = ViewBindings.findChildViewById(rootView, id);
      if (usaCountrySelectedBtn == null) {
        break missingId;
      }

      id = R.id.usa_country_selected_layout;
      LinearLayout usaCountrySelectedLayout = ViewBindings.findChildViewById(rootView, id);
      if (usaCountrySelectedLayout == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means every required child was found and each
      // included layout was bound.
      id = R.id.use_saved_phone_text_view;
      TitleTextView useSavedPhoneTextView = ViewBindings.findChildViewById(rootView, id);
      if (useSavedPhoneTextView == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. The nested binding_
      // objects stand in for the included views, and contentLayout here is the same root object as
      // the first argument.
      return new ViewBookApptStepOneBinding((LinearLayout) rootView, acknowledgementBtn,
          acknowledgementMsg, appointmentSlotsSectionView, appointmentTypeSwitch,
          apptAvailableApptsFooterTextView, apptDateSectionTextView, apptDoctorSectionTextView,
          apptLocationSectionTitleTextView, apptSlotsParentLayout, apptTypeSectionTextView,
          availableApptsLayout, availableDateTextView, bookApptContinueBtn, clinicianAnp,
          clinicianGenderSectionTextView, clinicianGp, contentLayout, countryPicker, datePicker,
          dateSectionLayout, doNotShareNotesButton, doNotShareNotesLayout, doNotShareNotesTextView,
          doctorSectionLayout, genderAnyBtn, genderFemaleBtn, genderMaleBtn, infoClinicianType,
          internationalCountrySelectedLayout,
          binding_lastDivider, loader, loaderLayout, loadingSlotsTextView, locationSectionLayout,
          marginLayout, noAvailabilityMessageTextView, noAvailabilitySectionLayout,
          noAvailabilitySectionTitleTextView, noAvailableFooterTextView, phoneContactLayout,
          phoneFooterTextView, phoneHeaderTextView, phonePicker, policyLayout, policyTextView,
          sectionsContentLayout, sectionsLayout, seeAvailabilityTextView, selectDoctorBtn,
          binding_subtitleLayout, timePicker, timezonePicker, binding_topDivider, topGreySeparator,
          typeSectionLayout, usaCountrySelectedBtn, usaCountrySelectedLayout, useSavedPhoneTextView);
    }
    // Reached only after a break, with id holding the failed lookup. getResourceName turns the
    // numeric ID into its package:type/entry name, so a missing loader view yields a message
    // ending in id/loader rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the missing view with NullPointerException; callers of inflate or bind get this
    // exception rather than a null binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
