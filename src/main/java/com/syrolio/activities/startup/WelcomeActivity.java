/*
 * Shows the welcome screen: a five-page pager of titled animations with a dot indicator, plus a
 * login button and a sign-up button. onCreate builds the views and then, unless the intent extras
 * carry SHOW_WELCOME as true, opens the login screen for a result straight away, asking it to log
 * in only when the action extra is actionLogin. Both buttons send one event name through the
 * Amplitude and Iterate managers before navigating. A RESULT_OK from the login request closes this
 * screen with a fade, and back exits the whole app.
 */
package com.syrolio.activities.startup;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import com.syrolio.R;
import com.syrolio.adapters.WelcomePageAdapter;
import com.syrolio.amplitude.SignUpServiceEventBuilder;
import com.syrolio.analytics.amplitude.AmplitudeManager;
import com.syrolio.analytics.amplitude.LoginServiceEventBuilder;
import com.syrolio.analytics.iterate.IterateManager;
import com.syrolio.base.BaseActivity;
import com.syrolio.managers.FontManager;
import com.syrolio.managers.NavigationManager;
import com.syrolio.models.welcome.WelcomeItem;
import com.syrolio.util.UIUtils;

import java.util.ArrayList;

import javax.inject.Inject;

public class WelcomeActivity extends BaseActivity {

    /**
     * Extras key; a Boolean true keeps the welcome screen up instead of opening login at once.
     */
    public static final String SHOW_WELCOME = "WelcomeActivity.SHOW_WELCOME";

    /**
     * Set from the action extra in handleWelcomeStart and null when there are no extras or no such
     * key; shouldLogin reads it.
     */
    private String action;

    private ViewPager viewPager;

    @Inject
    LoginServiceEventBuilder loginServiceEventBuilder;

    @Inject
    SignUpServiceEventBuilder signUpServiceEventBuilder;

    @Inject
    AmplitudeManager amplitudeManager;

    @Inject
    IterateManager iterateManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_welcome);
        UIUtils.setTransparentStatusBar(this);
        setupViews();
        handleWelcomeStart();
    }

    @Override
    public void subscribeToSignalREvents() {

    }

    @Override
    public void onBackPressed() {
        // Back exits the app rather than returning to whatever launched this screen.
        NavigationManager.exitApplication(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK for the login request closes this screen with the fade. Any other result
        // leaves it open.
        if (requestCode == NavigationManager.REQUEST_CODE_LOGIN
                && resultCode == RESULT_OK) {
            finish();
            overridePendingTransition(R.anim.splash_fade_in, R.anim.splash_fade_out);
        }
    }

    private void setupViews() {
        setupLoginButton();
        setupSignUpButton();
        setupViewPager();
        setupViewPager();
    }

    private void setupViewPager() {

        // Child i of the radio group stands for page i, so the group needs at least as many
        // children as the adapter has pages, in the same order.
        final RadioGroup radioGroup = findViewById(R.id.pager_dots);
        viewPager = findViewById(R.id.welcome_pager);

        setPagerAdapter();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                radioGroup.check(radioGroup.getChildAt(position).getId());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The pager opens on page 0, so the first dot is checked up front; the listener above
        // covers later page changes.
        RadioButton defaultButton = findViewById(R.id.dot_btn_one);
        radioGroup.check(defaultButton.getId());
    }

    private void setupLoginButton() {
        Button loginButton = findViewById(R.id.login_btn);
        FontManager.setFontStyleByResId(loginButton, R.string.font_text_highlighted);
        loginButton.setOnClickListener(view -> handleLoginClick(view));
    }

    private void setupSignUpButton() {
        Button signUpButton = findViewById(R.id.signup_btn);
        SpannableString signUpText = getSignUpButtonText();
        signUpButton.setText(signUpText);
        signUpButton.setOnClickListener(view -> handleSignUpClick(view));
    }

    /**
     * Joins the two label parts with a single space and gives each part its own font resource, the
     * second using font_signup_button_bold.
     */
    private SpannableString getSignUpButtonText() {

        String partOne = getResources().getString(R.string.welcome_footer_label_part_one);
        String partTwo = getResources().getString(R.string.welcome_footer_label_part_two);

        String description = partOne + " " + partTwo;

        SpannableString signUpText = new SpannableString(description);
        FontManager.setFontTypeForSubTextByResId(signUpText, partOne,
                R.string.font_signup_button);

        FontManager.setFontTypeForSubTextByResId(signUpText, partTwo,
                R.string.font_signup_button_bold);

        return signUpText;
    }

    /**
     * Builds five items in a fixed order, each with a title, a description and a raw animation
     * resource; the list order is the page order that the dots follow.
     */
    private void setPagerAdapter() {

        String title, description;
        ArrayList<WelcomeItem> welcomeItems = new ArrayList<>();

        WelcomeItem welcomeItemOne = new WelcomeItem();
        title = getResources().getString(R.string.welcome_one_title);
        description = getResources().getString(R.string.welcome_one_description);
        welcomeItemOne.setTitle(title);
        welcomeItemOne.setDescription(description);
        welcomeItemOne.setImgResId(R.raw.animation_welcome);
        welcomeItems.add(welcomeItemOne);


        WelcomeItem welcomeItemTwo = new WelcomeItem();
        title = getResources().getString(R.string.welcome_two_title);
        description = getResources().getString(R.string.welcome_two_description);
        welcomeItemTwo.setTitle(title);
        welcomeItemTwo.setDescription(description);
        welcomeItemTwo.setImgResId(R.raw.animation_appointments);
        welcomeItems.add(welcomeItemTwo);

        WelcomeItem welcomeItemThree = new WelcomeItem();
        title = getResources().getString(R.string.welcome_three_title);
        description = getResources().getString(R.string.welcome_three_description);
        welcomeItemThree.setTitle(title);
        welcomeItemThree.setDescription(description);
        welcomeItemThree.setImgResId(R.raw.animation_prescriptions);
        welcomeItems.add(welcomeItemThree);

        WelcomeItem welcomeItemFour = new WelcomeItem();
        title = getResources().getString(R.string.welcome_four_title);
        description = getResources().getString(R.string.welcome_four_description);
        welcomeItemFour.setTitle(title);
        welcomeItemFour.setDescription(description);
        welcomeItemFour.setImgResId(R.raw.animation_uploads);
        welcomeItems.add(welcomeItemFour);

        WelcomeItem welcomeItemFive = new WelcomeItem();
        title = getResources().getString(R.string.welcome_five_title);
        description = getResources().getString(R.string.welcome_five_description);
        welcomeItemFive.setTitle(title);
        welcomeItemFive.setDescription(description);
        welcomeItemFive.setImgResId(R.raw.animation_medical_history);
        welcomeItems.add(welcomeItemFive);

        WelcomePageAdapter adapter = new WelcomePageAdapter(this, welcomeItems);
        viewPager.setAdapter(adapter);

    }

    private boolean shouldLogin() {
        // An exact, case-sensitive match; a null or any other action gives false.
        return this.action != null && this.action.equals("actionLogin");
    }

    private void handleWelcomeStart() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The action is read before the SHOW_WELCOME check, so it is kept even when that check
            // returns early.
            action = (String) extras.get("action");
            // The null check stops a missing key from being unboxed; a value that is present must
            // be a Boolean for the cast to work.
            if (extras.get(SHOW_WELCOME) != null && (Boolean) extras.get(SHOW_WELCOME)) {
                return;
            }
        }
        // Reached when there are no extras or SHOW_WELCOME is not true; the last argument here is
        // false, while the login button passes true.
        NavigationManager.openLoginActivityForResult(this, shouldLogin(), false);
    }

    private void handleLoginClick(View view) {
        // Send amplitude and iterate event for Login clicked from Welcome page
        amplitudeManager.sendEventToAmplitude(signUpServiceEventBuilder.eventName("patient - sign up - clicked 'login'").build());
        iterateManager.sendEventToIterate("patient - sign up - clicked 'login'", getSupportFragmentManager());

        // Passes true for the login flag, unlike the automatic open in handleWelcomeStart, which
        // passes shouldLogin(); the result comes back to onActivityResult.
        NavigationManager.openLoginActivityForResult(this, true, true);
    }

    private void handleSignUpClick(View view) {
        // Send amplitude and iterate event for Sign up clicked from Welcome page
        amplitudeManager.sendEventToAmplitude(loginServiceEventBuilder.eventName("login - navigated to sign up").build());
        iterateManager.sendEventToIterate("login - navigated to sign up", getSupportFragmentManager());

        NavigationManager.openActivationActivity(this, false, true);
    }

    @Override
    public boolean shouldDisableLogout() {
        return true;
    }

}
