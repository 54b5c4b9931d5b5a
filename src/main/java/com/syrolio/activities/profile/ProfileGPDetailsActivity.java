/*
 * Builds the GP details screen in code as a scrolling vertical column of headers, value rows and
 * buttons, whose clicks open the matching edit screens through NavigationManager. The views that
 * change are kept in fields. onResume refills them each time the screen shows: the user comes from
 * userManager and the contacts from contactsManager. Contact rows are rebuilt from scratch on each
 * load, and each row opens the contact editor with the whole list and its own index.
 */
package com.syrolio.activities.profile;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.syrolio.R;
import com.syrolio.base.BaseActivity;
import com.syrolio.helpers.Guard;
import com.syrolio.managers.ContactsManagerContract;
import com.syrolio.managers.NavigationManager;
import com.syrolio.managers.UserManagerContract;
import com.syrolio.webservice.entities.DcaContact;
import com.syrolio.webservice.entities.DcaUser;
import com.syrolio.webservice.listeners.RequestListener;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Shows the GP, NHS number and emergency contacts of the user, read again each time the screen
 * comes back from one of its edit screens.
 */
@SuppressLint("Registered")
public class ProfileGPDetailsActivity extends BaseActivity {

    @Inject
    UserManagerContract userManager;

    @Inject
    ContactsManagerContract contactsManager;

    private TextView gpTextView;
    private TextView nhsTextView;
    private LinearLayout contactsLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Turns 16 dp into pixels: on a density of 2.0 the padding is 32 px on each side.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        addText(layout, getString(R.string.profile_gp_details_title));
        addText(layout, getString(R.string.profile_gp_details_gp_header));
        // Starts empty; showUser fills it once the user arrives.
        gpTextView = addText(layout, null);
        addButton(layout, R.string.profile_gp_details_change_practice, v -> onChangePracticeClicked(this, v));
        addText(layout, getString(R.string.profile_gp_details_nhs_header));
        nhsTextView = addText(layout, null);
        addButton(layout, R.string.profile_gp_details_edit_nhs, v -> onEditNhsClicked(this, v));
        addText(layout, getString(R.string.profile_gp_details_contacts_header));
        // Contact rows go in this inner layout so showContacts can clear and refill them without
        // touching the headers and buttons around it.
        contactsLayout = new LinearLayout(this);
        contactsLayout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(contactsLayout);
        addButton(layout, R.string.profile_gp_details_add_contact, v -> onEditContactClicked(this, v));
        TextView footer = addText(layout, getString(R.string.profile_gp_details_footer));
        footer.setTextColor(getResources().getColor(R.color.colorPrimary));
        // The footer text works as a link to the contact preferences screen.
        footer.setOnClickListener(v -> onFooterLinkClicked(this));
        // The ScrollView wraps the whole column so a long contact list can still be scrolled to
        // the add button and footer.
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(layout);
        setContentView(scrollView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both requests start on every resume, so coming back from an edit screen shows fresh
        // data.
        disposables.add(userManager.fetchUser().subscribe(this::showUser, throwable -> showGeneralServerError()));
        contactsManager.getContacts(new RequestListener<ArrayList<DcaContact>>() {
            @Override
            public void onResponse(ArrayList<DcaContact> contacts) {
                // Views are touched only on the main thread. A null list is shown as an empty one,
                // which clears every row.
                runOnUiThread(() -> showContacts(contacts != null ? contacts : new ArrayList<>()));
            }

            @Override
            public void onError(String error) {
                // On error the rows from the last load stay as they were.
                runOnUiThread(() -> showGeneralServerError());
            }
        });
    }

    private void showUser(DcaUser user) {
        // A non-empty practice name is shown as it is. Otherwise dontHaveRegisteredGp() chooses
        // between the no-GP text and the none text.
        gpTextView.setText(Guard.notNullOrEmpty(user.getGpPractice()) ? user.getGpPractice()
                : getString(user.dontHaveRegisteredGp() ? R.string.profile_gp_details_no_gp : R.string.profile_gp_details_none));
        // A null or empty NHS number shows the none text.
        nhsTextView.setText(Guard.notNullOrEmpty(user.getNhsNumber()) ? user.getNhsNumber() : getString(R.string.profile_gp_details_none));
    }

    private void showContacts(ArrayList<DcaContact> contacts) {
        // Clearing first stops repeated resumes from appending duplicate rows.
        contactsLayout.removeAllViews();
        for (int i = 0; i < contacts.size(); i++) {
            DcaContact contact = contacts.get(i);
            // Prefix and number are joined, with null turned into empty text: "+1" and "555" give
            // "+1555", and both null give an empty second line.
            String phone = (contact.getContactPhoneNumberPrefix() != null ? contact.getContactPhoneNumberPrefix() : "")
                    + (contact.getContactPhoneNumber() != null ? contact.getContactPhoneNumber() : "");
            TextView row = addText(contactsLayout, contact.getContactName() + "\n" + phone);
            // Copied into an effectively final local so each lambda captures its own row's
            // position rather than the loop counter.
            int index = i;
            row.setOnClickListener(v -> onGpListItemClick(this, contacts, index, v));
        }
    }

    /**
     * Each text row gets the same colour and 8 px of vertical padding, counted in raw pixels, not
     * dp.
     */
    private TextView addText(LinearLayout layout, String text) {
        TextView textView = new TextView(this);
        textView.setText(text);
        textView.setTextColor(getResources().getColor(R.color.colorLightBlack));
        textView.setPadding(0, 8, 0, 8);
        layout.addView(textView);
        return textView;
    }

    private void addButton(LinearLayout layout, int text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        layout.addView(button);
    }

    /**
     * Opens the contact editor with an empty list, false as the flag and index 0, unlike a row
     * tap, which passes the real list.
     */
    public static void onEditContactClicked(ProfileGPDetailsActivity activity, View view) {
        NavigationManager.openProfileGpDetailsEditContactActivity(activity, new java.util.ArrayList<>(), false, 0, null);
    }

    public static void onEditNhsClicked(ProfileGPDetailsActivity activity, View view) {
        NavigationManager.openProfileGpDetailsEditNhsActivity(activity, true, null, null);
    }

    public static void onChangePracticeClicked(ProfileGPDetailsActivity activity, View view) {
        NavigationManager.openProfileGpDetailsEditNhsGpActivity(activity, false, null);
    }

    /**
     * Closes without setting a result.
     */
    public static void onDeleteClicked(ProfileGPDetailsActivity activity, View view) {
        activity.finish();
    }

    /**
     * The wildcard list is passed on as a raw ArrayList, together with the tapped index and true
     * as the flag.
     */
    public static void onGpListItemClick(ProfileGPDetailsActivity activity, java.util.ArrayList<?> contacts, int index, View view) {
        NavigationManager.openProfileGpDetailsEditContactActivity(activity, (java.util.ArrayList) contacts, true, index, null);
    }

    public static void onFooterLinkClicked(ProfileGPDetailsActivity activity) {
        NavigationManager.openContactPreferencesActivity(activity);
    }
}
