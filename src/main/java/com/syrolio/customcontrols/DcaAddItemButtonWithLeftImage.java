/*
 * A compound row control that inflates button_add_item into itself and styles an inner button, its
 * label, a left-hand profile photo and a proof-of-guardianship panel. Each constructor inflates
 * the layout and then calls init() to look up the child views; the XML constructors also read
 * styled attributes for label, font and background. Callers pick a setup method per member kind
 * (primary user, dependant, over-18, under-18), and those call the shared color, text and photo
 * helpers. setupUnder18LayoutIfNotVerified restyles the panel according to the member's validation
 * state. Click listeners go to the inner button.
 */
package com.syrolio.customcontrols;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.syrolio.R;
import com.syrolio.helpers.BitmapHelper;
import com.syrolio.helpers.Guard;
import com.syrolio.helpers.ImageHelper;
import com.syrolio.managers.FontManager;
import com.syrolio.util.DcaMemberStatus;
import com.syrolio.webservice.entities.DcaFamilyMember;
import com.syrolio.webservice.entities.DcaValidationState;
import com.syrolio.webservice.entities.DcaVerificationStatusEnum;

public class DcaAddItemButtonWithLeftImage extends LinearLayout
{
    private static final String TAG = "DcaAddItemButton";
    private Context context;
    private Button addButton;
    private TextView addButtonText;
    private ImageView profileImageView;
    private LinearLayout proofOfGuardianshipLayout;
    private TextView proofOfGuardianshipTitle;
    private TextView proofOfGuardianshipDescription;
    private DcaBlueButton uploadGuardianshipDocumentButton;
    private TextView validationStatus;
    private TextView updateFormTv;

    /**
     * With a root given, inflate attaches the layout and returns the root, so the id is set on
     * this control itself. This constructor reads no attributes, so the label and color stay as
     * the layout defines them.
     */
    public DcaAddItemButtonWithLeftImage(Context context, int id) {
        super(context);
        this.context=context;
        View view = LayoutInflater.from(getContext()).inflate(getLayoutResource(), this);
        view.setId(id);
        init();


    }

    public DcaAddItemButtonWithLeftImage(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        LayoutInflater.from(getContext()).inflate(getLayoutResource(), this);
        init();
        initFromAttributes(attrs, 0);
    }

    public DcaAddItemButtonWithLeftImage(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        LayoutInflater.from(getContext()).inflate(getLayoutResource(), this);
        init();
        initFromAttributes(attrs, defStyleAttr);
    }

    /**
     * Must run after inflation. A view missing from the layout leaves its field null, and only the
     * two listener setters check for that.
     */
    private void init() {
        addButton = findViewById(R.id.add_button);
        addButtonText = findViewById(R.id.button_text);
        profileImageView = findViewById(R.id.profile_photo_img_view);
        proofOfGuardianshipLayout = findViewById(R.id.proof_of_guardianship_layout);
        proofOfGuardianshipTitle = findViewById(R.id.proof_of_guardianship_title);
        proofOfGuardianshipDescription = findViewById(R.id.proof_of_guardianship_content);
        uploadGuardianshipDocumentButton = findViewById(R.id.upload_document_button);
        validationStatus = findViewById(R.id.validation_status);
        updateFormTv = findViewById(R.id.edit_form_tv);
    }

    /**
     * Attributes are read by index in the DcaAddItemButtonWithLeftImage styleable: 2 is the label
     * text, 1 is the font resource (defaulting to the regular text font) and 0 is the
     * affirmative-background flag (defaulting to false).
     */
    private void initFromAttributes(AttributeSet attrs, int defStyleAttr) {
        final TypedArray a = getContext().getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.DcaAddItemButtonWithLeftImage,
                defStyleAttr, 0);
        try {
            String addButtonText = a.getString(2);
            int fontStyleResId = a.getResourceId(1, R.string.font_text_regular);
            boolean hasAffirmativeBackground = a.getBoolean(0, false);

            if(hasAffirmativeBackground) {
                setButtonColorAffirmative();
            }

            // Runs even when no label attribute was given; getString then returns null and the
            // label is set to null text.
            setButtonTextWithFontResourceId(addButtonText, fontStyleResId);
        } finally {
            // recycle in finally releases the TypedArray even if a setter throws; the array must
            // not be read after this.
            a.recycle();
        }
    }


    public int getLayoutResource() {
        return R.layout.button_add_item;
    }

    /**
     * Both branches make the text white and select the button; the flag only picks the green or
     * the red background. setupUnder18Layout passes the member's verified-color flag, and the
     * other callers pass true.
     */
    @Deprecated
    private void updateAddButtonColor(boolean isAffirmativeColor) {
        addButtonText.setTextColor(getResources().getColor(R.color.colorWhite));
        addButton.setSelected(true);

        if (isAffirmativeColor) {
            addButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.selector_green_rounded_btn));
        } else {
            addButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.selector_red_rounded_btn_get_started));
        }
    }

    public void enableItem()
    {
        profileImageView.setVisibility(VISIBLE);
    }

    public void hideNavigationIcon() {
        // Removes every compound drawable from the inner button, including any arrow icon set in
        // the layout.
        addButton.setCompoundDrawables(null, null, null, null);
    }

    public void removePhoto() {
        // INVISIBLE keeps the photo's space, so the label does not move as it would with GONE.
        profileImageView.setVisibility(INVISIBLE);
    }

    public void setButtonColorAffirmative() {
        addButtonText.setTextColor(getResources().getColor(R.color.colorWhite));
        addButton.setSelected(true);
        addButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.selector_green_rounded_btn));
    }

    public void setButtonColorNegative() {
        addButtonText.setTextColor(getResources().getColor(R.color.colorWhite));
        addButton.setSelected(true);
        addButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.selector_red_rounded_btn_get_started));
    }

    @Deprecated
    public void setButtonText(String buttonText, int fontStyle) {
        // The int goes to FontManager.setFontStyle rather than being a font resource; every call
        // in this class passes 6.
        FontManager.setFontStyle(addButtonText, fontStyle);
        addButtonText.setText(buttonText);
    }

    public void setButtonTextWithFontResourceId(CharSequence buttonText, int fontResId) {
        FontManager.setFontStyleByResId(addButtonText, fontResId);
        addButtonText.setText(buttonText);
    }

    /**
     * Shows the photo slot. A Base64 photo is decoded and drawn round; with none, the background
     * is cleared (resource 0 removes it) and the default profile icon is shown. The button is then
     * turned green and labeled with the name.
     */
    public void setMedicalHistoryDependant(String userName, String base64MembersPhoto) {
        profileImageView.setVisibility(VISIBLE);

        if (base64MembersPhoto != null) {
            setPhoto(base64MembersPhoto);
        } else
        {
            profileImageView.setBackgroundResource(0);
            profileImageView.setImageDrawable(getResources().getDrawable(R.drawable.ico_profile_section));
        }

        updateAddButtonColor(true);
        setButtonText(userName, 6);
    }

    /**
     * The primary user shows no photo but keeps its space, and the label comes from a string
     * resource, not from a name.
     */
    public void setMedicalHistoryPrimaryUser() {
        profileImageView.setVisibility(INVISIBLE);
        updateAddButtonColor(true);
        setButtonText(context.getResources().getString(R.string.med_history_your_medical_history), 6);
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // Replaces the layout's own click handling: the listener goes only to the inner button, so
        // taps on the photo or the panel do not reach it.
        addButton.setOnClickListener(l);

    }

    public void setOnUpdateButtonClickListener(@Nullable OnClickListener l)
    {
        // These two setters are the only ones that allow for a view missing from the layout.
        if (updateFormTv != null) {
            updateFormTv.setOnClickListener(l);
        }
    }

    public void setOnUploadGuardianshipDocumentButtonClickListener(@Nullable OnClickListener l)
    {
        if (uploadGuardianshipDocumentButton != null) {
            uploadGuardianshipDocumentButton.setOnClickListener(l);
        }
    }

    /**
     * A null photo leaves the current image unchanged. Otherwise the circular border is set as the
     * background, the Base64 string is decoded through BitmapHelper and the bitmap is drawn round.
     */
    public void setPhoto(String base64Photo) {
        if (base64Photo != null) {
            profileImageView.setBackground(getResources().getDrawable(R.drawable.get_started_border_circle));
            Bitmap imageBitmap = BitmapHelper.getBitmapForEncodedStr(base64Photo);

            ImageHelper.setCircularImageForView(context, profileImageView, imageBitmap);
        }
    }

    /**
     * Only Validated shows the upload button. Any other state, null included, hides the title
     * while keeping its space and removes the button.
     */
    public void setUploadGuardianshipDocumentButtonVisibility(DcaFamilyMember familyMember) {
        if(familyMember.getValidationState() == DcaValidationState.Validated)
        {
            uploadGuardianshipDocumentButton.setVisibility(VISIBLE);
        }
        else {
            proofOfGuardianshipTitle.setVisibility(INVISIBLE);
            uploadGuardianshipDocumentButton.setVisibility(GONE);
        }
    }

    /**
     * Opens the panel with the fixed "provide proof" title and text and the upload button, and
     * swaps the button background to the upper-rounded red selector.
     */
    public void setupGuardianshipDocumentNotUploaded() {
        proofOfGuardianshipLayout.setVisibility(VISIBLE);
        addButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.selector_red_upper_rounded_button));
        profileImageView.setVisibility(VISIBLE);

        uploadGuardianshipDocumentButton.setVisibility(VISIBLE);
        proofOfGuardianshipTitle.setText(R.string.activity_add_family_member_provide_proof_title);
        proofOfGuardianshipDescription.setText(R.string.activity_add_family_member_provide_proof_text);
    }

    /**
     * Hides the whole panel and the upload button and turns the button green; the panel's texts
     * are left as they were.
     */
    public void setupGuardianshipDocumentUploaded() {
        proofOfGuardianshipLayout.setVisibility(GONE);
        addButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.selector_green_rounded_btn));
        profileImageView.setVisibility(VISIBLE);

        uploadGuardianshipDocumentButton.setVisibility(GONE);
    }

    /**
     * Always green. The status text is appended in brackets only when it equals the
     * INVITATION_SENT or PENDING value; for example, a user "Ann" whose status text S equals one
     * of them gets the label "Ann (S)", and otherwise just "Ann". Guard.notNullOrEmpty runs first,
     * so a missing status falls through to the plain name.
     */
    public void setupOver18Layout(DcaMemberStatus memberStatus, String userName) {
        updateAddButtonColor(true);
        if (Guard.notNullOrEmpty(memberStatus.getVerificationStatusText()) &&
                (memberStatus.getVerificationStatusText().equals(DcaVerificationStatusEnum.INVITATION_SENT.getValue()) ||
                        memberStatus.getVerificationStatusText().equals(DcaVerificationStatusEnum.PENDING.getValue()))) {
            setButtonText(String.format("%s (%s)", userName, memberStatus.getVerificationStatusText()), 6);
        } else {
            setButtonText(userName, 6);
        }
        enableItem();
    }

    public void setupTextAndImageWithAffirmativeBackground(String text, String encodedPhoto) {
        setPhoto(encodedPhoto);
        profileImageView.setVisibility(VISIBLE);
        setButtonColorAffirmative();
        setButtonTextWithFontResourceId(text, R.string.font_text_highlighted);
    }

    /**
     * Unlike over-18, the color follows isVerifiedColor and only PENDING is appended. The upload
     * flag then picks which guardianship layout is shown, so this overwrites the background just
     * set by updateAddButtonColor.
     */
    public void setupUnder18Layout(DcaMemberStatus memberStatusToDisplay, String userName) {
        profileImageView.setVisibility(VISIBLE);
        updateAddButtonColor(memberStatusToDisplay.isVerifiedColor());
        if (Guard.notNullOrEmpty(memberStatusToDisplay.getVerificationStatusText()) &&
                memberStatusToDisplay.getVerificationStatusText().equals(DcaVerificationStatusEnum.PENDING.getValue())) {
            setButtonText(String.format("%s (%s)", userName, memberStatusToDisplay.getVerificationStatusText()), 6);
        } else {
            setButtonText(userName, 6);
        }
        if (memberStatusToDisplay.isUploadedGuardianshipDocument()) {
            setupGuardianshipDocumentUploaded();
        } else {
            setupGuardianshipDocumentNotUploaded();
        }
    }

    public void setupUnder18LayoutIfNotVerified(DcaFamilyMember familyMember) {
        // A null state goes to the not-registered layout. A state with no case here leaves the
        // panel unchanged.
        if(familyMember.getValidationState() != null)
        {
            switch (familyMember.getValidationState())
            {
                case Unvalidated:
                    setProofOfGuardianshipUnvalidatedLayout(familyMember);
                    break;
                case Insufficient:
                    setProofOfGuardianshipInsufficientLayout(familyMember);
                    break;
                case Awaiting:
                    setProofOfGuardianshipAwaitingLayout(familyMember);
                    break;
                case Lapsed:
                case SFTP:
                    setProofOfGuardianshipSftpAndLapsedLayout(familyMember);
                    break;
                case Validated:
                    setProofOfGuardianshipValidatedLayout();
                    break;
            }
        } else {
            setProofOfGuardianshipFamilyMemberNotRegistered(familyMember);
        }
    }

    /**
     * Unvalidated shows the server message in red with the edit link visible.
     */
    private void setProofOfGuardianshipUnvalidatedLayout(DcaFamilyMember familyMember) {
        proofOfGuardianshipDescription.setText(familyMember.getPlanSummaryDetailsMessage());
        proofOfGuardianshipDescription.setTextColor(ContextCompat.getColor(context, R.color.colorRed));
        updateFormTv.setVisibility(View.VISIBLE);
    }

    /**
     * Insufficient matches Unvalidated except that the message is yellow.
     */
    private void setProofOfGuardianshipInsufficientLayout(DcaFamilyMember familyMember)
    {
        proofOfGuardianshipDescription.setText(familyMember.getPlanSummaryDetailsMessage());
        proofOfGuardianshipDescription.setTextColor(ContextCompat.getColor(context, R.color.colorYellow));
        updateFormTv.setVisibility(View.VISIBLE);
    }

    /**
     * Awaiting shows the yellow message but hides the edit link, since nothing is to be edited.
     */
    private void setProofOfGuardianshipAwaitingLayout(DcaFamilyMember familyMember)
    {
        proofOfGuardianshipDescription.setText(familyMember.getPlanSummaryDetailsMessage());
        proofOfGuardianshipDescription.setTextColor(ContextCompat.getColor(context, R.color.colorYellow));
        updateFormTv.setVisibility(View.GONE);
    }

    /**
     * Lapsed and SFTP share this layout: red message, no edit link.
     */
    private void setProofOfGuardianshipSftpAndLapsedLayout(DcaFamilyMember familyMember)
    {
        proofOfGuardianshipDescription.setText(familyMember.getPlanSummaryDetailsMessage());
        proofOfGuardianshipDescription.setTextColor(ContextCompat.getColor(context, R.color.colorRed));
        updateFormTv.setVisibility(View.GONE);
    }

    /**
     * Validated hides only the edit link and the status; the description and the upload button are
     * left as they were.
     */
    private void setProofOfGuardianshipValidatedLayout()
    {
        updateFormTv.setVisibility(View.GONE);
        validationStatus.setVisibility(View.GONE);
    }

    private void setProofOfGuardianshipFamilyMemberNotRegistered(DcaFamilyMember familyMember) {
        if (familyMember.isVerified()) {
            proofOfGuardianshipDescription.setTextColor(ContextCompat.getColor(context, R.color.colorAffirmative));
        } else {
            proofOfGuardianshipDescription.setTextColor(ContextCompat.getColor(context, R.color.colorNegative));
        }
        // Uses a fixed resource text instead of a server message, hides the edit link and the
        // status, and always shows the upload button.
        proofOfGuardianshipDescription.setText(context.getText(R.string.activity_add_family_member_provide_proof_text_non_axa_hp_user));
        proofOfGuardianshipDescription.setTextColor(context.getColor(R.color.colorSeptenaryText));
        updateFormTv.setVisibility(View.GONE);
        validationStatus.setVisibility(View.GONE);
        uploadGuardianshipDocumentButton.setVisibility(View.VISIBLE);

    }
}
