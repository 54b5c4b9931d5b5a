/*
 * Shows a post-appointment feedback survey and submits it through SurveyManager. The survey has
 * three smiley ratings, an eleven-step "likely to recommend" seek bar, a free-text comment and a
 * consent toggle. onCreateView reads the appointment arguments, then setupViews wires every
 * question, and sendEvent logs that the survey started. Throttled submit-button clicks run
 * checkIfAllQuestionsAreAnswered, which marks and scrolls to unanswered questions; only when every
 * question passes is a DcaFeedback built and sent. On success the fragment broadcasts a toast
 * message, publishes FeedbackSubmittedEvent on the event bus and logs analytics. The seek bar
 * counts as unanswered while its thumb shares its constant state with the default thumb drawable.
 */
package com.syrolio.fragments.appointment.book;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.syrolio.R;
import com.syrolio.amplitude.PostAppointmentServiceEventBuilder;
import com.syrolio.analytics.amplitude.AmplitudeEvent;
import com.syrolio.analytics.amplitude.AmplitudeManager;
import com.syrolio.analytics.iterate.IterateManager;
import com.syrolio.base.BaseFragment;
import com.syrolio.customcontrols.DcaBottomButton;
import com.syrolio.customcontrols.DcaGreyMultilineEditText;
import com.syrolio.customcontrols.TitleTextView;
import com.syrolio.helpers.MainActivityCollapsingToolbarHelper;
import com.syrolio.helpers.facades.TextViewHelperFacade;
import com.syrolio.listeners.appointment.book.PostApptSurveyEventListeners;
import com.syrolio.managers.FontManager;
import com.syrolio.managers.SurveyManager;
import com.syrolio.util.DateUtils;
import com.syrolio.util.UIUtils;
import com.syrolio.util.eventbus.RxEventBus;
import com.syrolio.views.DcaScrollView;
import com.syrolio.views.SmileyRatingBarView;
import com.syrolio.webservice.entities.DcaFeedback;
import com.syrolio.webservice.retrofit.CompletableWrapper;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jakewharton.rxbinding3.view.RxView;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import kotlin.Unit;

/**
 * Both listener interfaces are implemented with empty callbacks. The smiley bars get their
 * listeners from eventListeners instead, so only the multiline edit text registers this fragment.
 */
public class PostApptSurveyFragment extends BaseFragment
        implements DcaGreyMultilineEditText.DcaGreyMultilineEditTextListener, SmileyRatingBarView.SmileyRatingChangeListener {

    public static final String TAG = "PostApptSurveyFragment";
    private View view = null;
    private ViewGroup parentLayout = null;
    private DcaBottomButton submitBtn = null;
    private DcaGreyMultilineEditText feedbackMultilineEditText = null;
    private SmileyRatingBarView smileyRatingBar1 = null;
    private SmileyRatingBarView smileyRatingBar2 = null;
    private SmileyRatingBarView smileyRatingBar3 = null;
    private SeekBar seekBar = null;
    private ToggleButton acceptTerms = null;
    private String appointmentId = null;
    /**
     * Flipped on every click of the consent toggle rather than read from the toggle's checked
     * state; it starts false and is sent with the completion events.
     */
    private boolean providedMarketingConsent = false;
    private LinearLayout seekBarScale;
    private TextView likelyTextView;
    private TextView notLikelyTextView;
    /**
     * Constant state of the default thumbler_small thumb, cached in setupSeekBar; a seek bar thumb
     * with an equal constant state means no recommendation value has been picked.
     */
    private Drawable.ConstantState constantStateDrawable;
    /**
     * Overwritten with the seek bar thumb's current constant state each time the answered check or
     * a progress change needs to compare it against the default.
     */
    private Drawable.ConstantState constantStateDrawableSeekBar;
    /**
     * Prefix for the scale label tags "textView_0" to "textView_10", which lets the error and
     * normal state methods find the eleven labels with findViewWithTag.
     */
    private static final String SEEK_BAR_VIEW_TAG = "textView_";
    private TextView seekBarValidationQuestion;
    private String appointmentDate;
    private LinearLayout appointmentDateLayout;
    private View viewSeparator;
    private TitleTextView appointmentDateTextView;
    /**
     * Read from the "shouldHideSurveyPostedSection" argument; when true, setupTitle hides the
     * title block and shows the appointment date row instead.
     */
    private boolean shouldHidePostAppointmentSuccessSection;
    @Inject
    AmplitudeManager amplitudeManager;
    @Inject
    PostAppointmentServiceEventBuilder postAppointmentServiceEventBuilder;
    @Inject
    MainActivityCollapsingToolbarHelper toolbarHelper;
    @Inject
    SurveyManager surveyManager;
    @Inject
    PostApptSurveyEventListeners eventListeners;
    @Inject
    RxEventBus rxEventBus;
    @Inject
    TextViewHelperFacade textViewHelperFacade;
    @Inject
    IterateManager iterateManager;

    /**
     * Published on rxEventBus after a successful submission and carries the localized "feedback
     * submitted" text for subscribers.
     */
    public static class FeedbackSubmittedEvent {
        private final String message;

        public FeedbackSubmittedEvent(@NonNull String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    /**
     * Checks the questions from the fourth up to the first, and every unanswered one is marked,
     * not just the first found. Because of that order, linearLayout ends on the topmost unanswered
     * question, so the scroll lands there. Example: with questions 2 and 4 unanswered, both get
     * error states and the view scrolls to second_question_layout.
     */
    private boolean checkIfAllQuestionsAreAnswered() {
        boolean isAllAnswered = true;
        LinearLayout linearLayout = null;
        // The seek bar is unanswered while its thumb still matches the default drawable.
        // setSeekBarErrorState resets the thumb to that default, so the question stays flagged
        // until the user moves the bar.
        constantStateDrawableSeekBar = seekBar.getThumb().getConstantState();
        if (constantStateDrawableSeekBar.equals(constantStateDrawable)) {
            setSeekBarErrorState();
            linearLayout = view.findViewById(R.id.fourth_question_layout);
            isAllAnswered = false;
        }
        // A smiley rating of 0 means the user has not picked a face.
        if (smileyRatingBar3.getRating() == 0) {
            smileyRatingBar3.setErrorState();
            linearLayout = view.findViewById(R.id.third_question_layout);
            isAllAnswered = false;
        }
        if (smileyRatingBar2.getRating() == 0) {
            smileyRatingBar2.setErrorState();
            linearLayout = view.findViewById(R.id.second_question_layout);
            isAllAnswered = false;
        }
        if (smileyRatingBar1.getRating() == 0) {
            smileyRatingBar1.setErrorState();
            linearLayout = view.findViewById(R.id.first_question_layout);
            isAllAnswered = false;
        }
        // linearLayout stays null only when all four questions are answered, so no scroll happens
        // then.
        if(linearLayout != null) {
            DcaScrollView scrollView = view.findViewById(R.id.scroll_view);
            scrollView.scrollTo(0, linearLayout.getTop());
        }
        return isAllAnswered;
    }

    /**
     * Copies every answer into a new DcaFeedback; the ratings are sent as strings.
     */
    private DcaFeedback getDcaFeedback() {
        DcaFeedback selfFeedBack = new DcaFeedback();
        selfFeedBack.setAppointmentId(appointmentId);
        selfFeedBack.setQualityOfAdviceRating(String.valueOf(smileyRatingBar1.getRating()));
        selfFeedBack.setTechnologyRating(String.valueOf(smileyRatingBar2.getRating()));
        selfFeedBack.setEaseOfUseRating(String.valueOf(smileyRatingBar3.getRating()));
        // Progress runs 0 to 10 and is halved onto a 0–5 scale with one decimal, e.g. progress 7
        // becomes "3.5" and progress 10 becomes "5.0".
        selfFeedBack.setLikelyToRecommendRating(String.valueOf(seekBar.getProgress() / 2.0));
        selfFeedBack.setFeedback(feedbackMultilineEditText.getSelectedValue());

        return selfFeedBack;
    }

    /**
     * Consumer for the throttled click stream, bound through this::submitFromButton; the Unit
     * value carries nothing.
     */
    private void submitFromButton(Unit it) throws Exception {
        submitFeedback();
    }

    /**
     * Static form of the same handler, taking the target fragment explicitly.
     */
    public static void submitFromButton(PostApptSurveyFragment fragment, Unit it) {
        fragment.submitFeedback();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup parentContainer,
                             final Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_post_appt_survey, null);
        // Swallow touches so they don't reach views underneath
        view.setOnTouchListener(PostApptSurveyFragment::consumeTouchEvent);

        parentLayout = view.findViewById(R.id.post_appt_survey_layout);

        // Without arguments, appointmentId and appointmentDate stay null and the hide flag stays
        // false.
        Bundle bundle = getArguments();
        if (bundle != null) {
            appointmentId = bundle.getString("apptId");
            shouldHidePostAppointmentSuccessSection = bundle.getBoolean("shouldHideSurveyPostedSection", false);
            appointmentDate = bundle.getString("pastAppointmentDate");
        }
        // Must run after the arguments are read, because setupTitle depends on the hide flag and
        // the appointment date.
        setupViews();
        sendEvent();
        return view;
    }

    private static boolean consumeTouchEvent(View view, MotionEvent event) {
        return true;
    }

    /**
     * Runs on every onCreateView, so recreating the view logs the "started" event again.
     */
    private void sendEvent() {
        amplitudeManager.sendEventToAmplitude(new AmplitudeEvent("patient - post appointment - started feedback survey")
                .addProperty("started_survey_from", "consultation_ended"));
        iterateManager.sendEventToIterate("patient - post appointment - started feedback survey", getParentFragmentManager());
    }

    /**
     * Each setup step assigns the view fields that validation and getDcaFeedback read later, so
     * all of them must run before the submit button can be clicked.
     */
    private void setupViews() {
        setupToolbar(true);
        setupTitle();
        setupSubtitle();
        setupParentLayout();
        setupQuestion1();
        setupQuestion2();
        setupQuestion3();
        setupQuestion4();
        setupQuestion5();
        setupSubmitBtn();
    }

    /**
     * Any receiver registered for this action gets the success text in the "toastMessage" extra.
     */
    private void sendMsgSurveySubmitted() {
        Intent fetchIntent = new Intent();
        fetchIntent.setAction("com.syrolio.APPT_ACTION_MESSAGE_BROADCAST");
        fetchIntent.putExtra("toastMessage", getActivity().getResources().getString(R.string.video_survey_msg_feedback_submitted));
        getActivity().sendBroadcast(fetchIntent);
    }


    /**
     * Called with true when the view is created and with false in onDetach, which switches the
     * toolbar's home-as-up state on and off.
     */
    private void setupToolbar(boolean showHomeAsUp) {
        CollapsingToolbarLayout collapsingToolbarLayout = getActivity().findViewById(R.id.collapsing_toolbar);
        toolbarHelper.setupToolbarInFragment(collapsingToolbarLayout, showHomeAsUp, getResources());
    }

    @Override
    public void setupViewModel() {
    }

    private void setupSubtitle() {
        TextView subTitle = view.findViewById(R.id.subtitle_text_view);
        FontManager.setFontStyleByResId(subTitle, R.string.font_title);
    }

    /**
     * Tapping empty space in the form dismisses the soft keyboard.
     */
    private void setupParentLayout() {
        parentLayout.setOnClickListener(view -> hideKeyboard());
    }

    /**
     * The rating listener comes from eventListeners, not from this fragment's onRatingChanged.
     */
    private void setupQuestion1() {
        smileyRatingBar1 = view.findViewById(R.id.smiley_rating_bar1);
        smileyRatingBar1.setUp();
        smileyRatingBar1.setRatingChangeListener(eventListeners.getQuestionOneListener());
    }

    @Override
    public void onRatingChanged(final SmileyRatingBarView view, final boolean added) {
    }

    private void setupQuestion2() {
        smileyRatingBar2 = view.findViewById(R.id.smiley_rating_bar2);
        smileyRatingBar2.setUp();
        smileyRatingBar2.setRatingChangeListener(eventListeners.getQuestionTwoListener());
    }

    private void setupQuestion3() {
        smileyRatingBar3 = view.findViewById(R.id.smiley_rating_bar3);
        smileyRatingBar3.setUp();
        smileyRatingBar3.setRatingChangeListener(eventListeners.getQuestionThreeListener());
    }

    private void setupQuestion4() {
        setupSeekBar();
    }

    /**
     * Styles the fifth question and its comment box. It registers this fragment as the edit-text
     * listener and makes each toggle click flip the consent flag.
     */
    private void setupQuestion5() {
        TextView question = view.findViewById(R.id.question_5);
        textViewHelperFacade.setTypeFaceForSpan(question, getString(R.string.video_survey_question5_span_string), R.string.font_text_regular);
        TextView agreeMsg = view.findViewById(R.id.agree_msg);
        FontManager.setFontStyleByResId(agreeMsg, R.string.font_text_regular);
        feedbackMultilineEditText = view.findViewById(R.id.feedback_edit_text);
        feedbackMultilineEditText.setEditTextHint(getActivity().getResources().getString(R.string.video_survey_comment_hint));
        feedbackMultilineEditText.hideFooter();
        feedbackMultilineEditText.hideHeader();
        feedbackMultilineEditText.setListener(this);
        acceptTerms = view.findViewById(R.id.check_icon);
        acceptTerms.setOnClickListener(v -> providedMarketingConsent = !providedMarketingConsent);
    }

    /**
     * Builds the 0–10 number labels under the bar, loads the default thumb state and installs the
     * listener that swaps face thumbs as progress changes.
     */
    private void setupSeekBar() {

        seekBarScale = view.findViewById(R.id.seek_bar_scale);
        for(int i = 0; i <= 10; i++) {
            TextView tv = new TextView(context);
            // Weight 1.0 gives each of the eleven labels an equal share of the scale's width.
            tv.setLayoutParams(new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
            tv.setText(String.valueOf(i));
            tv.setTag(SEEK_BAR_VIEW_TAG + i);
            seekBarScale.addView(tv);
        }

        seekBar = view.findViewById(R.id.seekBar);

        likelyTextView = view.findViewById(R.id.likely_text_view);
        notLikelyTextView = view.findViewById(R.id.not_likely_text_view);
        seekBarValidationQuestion = view.findViewById(R.id.seek_bar_validation_question);

        Resources r = getResources();
        Resources.Theme theme = requireActivity().getTheme();
        // Cached so later checks can tell whether the thumb is still the untouched default.
        constantStateDrawable = ResourcesCompat.getDrawable(r, R.drawable.thumbler_small, theme).getConstantState();

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // On the first change after the default or error state, the normal colours are
                // restored before the thumb is replaced below.
                constantStateDrawableSeekBar = seekBar.getThumb().getConstantState();
                if (constantStateDrawableSeekBar.equals(constantStateDrawable)) {
                    setSeekBarNormalState();
                }

                // Logged for every progress change, including ones not made by the user, since
                // fromUser is ignored.
                amplitudeManager.sendEventToAmplitude(postAppointmentServiceEventBuilder.eventName("patient - post appointment - answered survey question")
                        .answeredSurveyQuestion("recommendation", progress).build());
                iterateManager.sendEventToIterate("patient - post appointment - answered survey question", getParentFragmentManager());

                // Maps progress to a face: 0–1 angry, 2–3 frowning, 4–6 neutral, 7–8 happy, 9–10
                // hearts. Any other value restores the default thumb, which the answered check
                // treats as no answer.
                switch (progress) {
                    case 0:
                    case 1:
                        seekBar.setThumb(ResourcesCompat.getDrawable(r, R.drawable.angry_face_with_background, theme));
                        break;
                    case 2:
                    case 3:
                        seekBar.setThumb(ResourcesCompat.getDrawable(r, R.drawable.frowning_face_with_background, theme));
                        break;
                    case 4:
                    case 5:
                    case 6:
                        seekBar.setThumb(ResourcesCompat.getDrawable(r, R.drawable.neutral_face_with_background, theme));
                        break;
                    case 7:
                    case 8:
                        seekBar.setThumb(ResourcesCompat.getDrawable(r, R.drawable.happy_face_with_background, theme));
                        break;
                    case 9:
                    case 10:
                        seekBar.setThumb(ResourcesCompat.getDrawable(r, R.drawable.smiling_face_with_hearts_with_background, theme));
                        break;
                    default:
                        seekBar.setThumb(ResourcesCompat.getDrawable(r, R.drawable.thumbler_small, theme));
                        break;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    private void setupSubmitBtn() {
        submitBtn = view.findViewById(R.id.submit_feedback_btn);
        submitBtn.setEnabled(true);
        submitBtn.setupButtonText(getActivity().getResources().getString(R.string.video_survey_submit_btn));
        // throttleFirst lets the first click through and drops further clicks for 1.5 seconds, so
        // a double tap does not submit twice. The subscription is held in disposables.
        disposables.add(RxView.clicks(submitBtn)
                .throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe(this::submitFromButton));

    }

    /**
     * The loader is shown and the request made only when validation passes. On completion the
     * fragment broadcasts, sends the consent event, publishes on the bus, then logs analytics.
     */
    private void submitFeedback() {
        if (checkIfAllQuestionsAreAnswered()) {
            loaderManager.showLoader(context);
            disposables.add(
                    surveyManager.submitFeedback(getDcaFeedback()).subscribeWith(new CompletableWrapper(this) {
                        @Override
                        public void onCompleteDo( ) {
                            sendMsgSurveySubmitted();
                            eventListeners.sendPatientProvideMarketingConsentEvent(providedMarketingConsent);
                            rxEventBus.publish(new FeedbackSubmittedEvent(getActivity().getResources()
                                    .getString(R.string.video_survey_msg_feedback_submitted)));
                            amplitudeManager.sendEventToAmplitude(postAppointmentServiceEventBuilder
                                    .eventName("patient - post appointment - completed survey")
                                    .completedSurvey(providedMarketingConsent)
                                    .build()
                            );
                            iterateManager.sendEventToIterate("patient - post appointment - completed survey", getParentFragmentManager());
                        }
                    })
            );
        }
    }

    /**
     * Turns the scale labels, the end captions and the progress line red and shows the validation
     * question.
     */
    private void setSeekBarErrorState() {

        Resources r = getResources();
        Resources.Theme theme = getActivity().getTheme();
        for (int i = 0; i <= 10; i++) {
            TextView tv = view.findViewWithTag(SEEK_BAR_VIEW_TAG + i);
            tv.setTextColor(ResourcesCompat.getColor(r, R.color.colorNegative, theme));
        }

        likelyTextView.setTextColor(ResourcesCompat.getColor(r, R.color.colorNegative, theme));
        notLikelyTextView.setTextColor(ResourcesCompat.getColor(r, R.color.colorNegative, theme));
        seekBar.setProgressDrawable(ResourcesCompat.getDrawable(r, R.drawable.seek_bar_progress_line_red, theme));
        // Resetting to the default thumb keeps the question detectable as unanswered until the bar
        // is moved again.
        seekBar.setThumb(ResourcesCompat.getDrawable(r, R.drawable.thumbler_small, theme));

        seekBarValidationQuestion.setVisibility(View.VISIBLE);
    }

    /**
     * Leaves the thumb alone; onProgressChanged replaces it right after calling this.
     */
    private void setSeekBarNormalState() {

        Resources r = getResources();
        Resources.Theme theme = getActivity().getTheme();
        for (int i = 0; i <= 10; i++) {
            TextView tv = view.findViewWithTag(SEEK_BAR_VIEW_TAG + i);
            tv.setTextColor(ResourcesCompat.getColor(r, R.color.colorTextGrey, theme));
        }
        likelyTextView.setTextColor(ResourcesCompat.getColor(r, R.color.colorTextGrey, theme));
        notLikelyTextView.setTextColor(ResourcesCompat.getColor(r, R.color.colorTextGrey, theme));
        seekBar.setProgressDrawable(ResourcesCompat.getDrawable(r, R.drawable.seek_bar_progress_line, theme));
        seekBarValidationQuestion.setVisibility(View.GONE);
    }


    /**
     * Restores the primary status bar colour and turns home-as-up off before the fragment
     * detaches.
     */
    @Override
    public void onDetach() {
        UIUtils.setStatusBarColour(requireActivity(), R.color.colorStatusBarPrimary);
        setupToolbar(false);
        super.onDetach();
    }

    /**
     * Only when the hide flag is set is the title hidden and the date row shown; tapping the date
     * goes back if the fragment is still added. Otherwise the layout's own visibility applies.
     */
    private void setupTitle() {
        appointmentDateLayout = view.findViewById(R.id.appointment_date_layout);
        viewSeparator = view.findViewById(R.id.view_separator);
        appointmentDateTextView = view.findViewById(R.id.appointment_date);
        if(shouldHidePostAppointmentSuccessSection) {
            view.findViewById(R.id.title_layout).setVisibility(View.GONE);
            appointmentDateLayout.setVisibility(View.VISIBLE);
            viewSeparator.setVisibility(View.VISIBLE);
            setupAppointmentDate(appointmentDate);
            appointmentDateTextView.setOnClickListener(v -> {
                if (isAdded())
                    requireActivity().onBackPressed();
            });
        }
    }

    /**
     * Parses the short UTC date string passed in the arguments and shows it as a formatted date
     * and time.
     */
    private void setupAppointmentDate(String appointmentEpoch) {
        Date apptDate = DateUtils.getDateFromShortUtcDateString(appointmentEpoch);
        appointmentDateTextView.setText(DateUtils.getFormattedDateTimeString(apptDate));
    }

    @Override
    public void onEditTextValueChanged(final DcaGreyMultilineEditText view, final String newValue) {
    }
}
