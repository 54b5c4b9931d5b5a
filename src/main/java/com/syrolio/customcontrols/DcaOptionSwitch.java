package com.syrolio.customcontrols;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.syrolio.R;
import com.syrolio.webservice.entities.ConsentValue;

/**
 * Two-option toggle row with an optional name label. Left maps to ConsentValue.YES, right to NO,
 * and neither to NO_CONSENT. isChanged tracks whether the user has moved off the starting choice.
 */
public class DcaOptionSwitch extends LinearLayout {
    private ToggleButton buttonLeft;
    private ToggleButton buttonRight;
    private boolean isChanged;
    private boolean noSelection;
    private DcaOptionSwitchListener listener;
    private String optionId;
    private Context context;

    public DcaOptionSwitch(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Inflation comes before initFromAttributes, which looks up the inflated buttons and also
        // needs context.
        LayoutInflater.from(getContext()).inflate(R.layout.option_switch, this);
        this.context = context;

        initFromAttributes(attrs);
    }

    public DcaOptionSwitch(Context context, @Nullable AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(getContext()).inflate(R.layout.option_switch, this);
        this.context = context;

        initFromAttributes(attrs);
    }

    /**
     * setName and setButtonsEnabled read context, so they throw NullPointerException after this
     * call.
     */
    public void clearContext() {
        context = null;
    }

    private void initFromAttributes(AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DcaOptionSwitch, 0, 0);

        // attribute indices within R.styleable.DcaOptionSwitch
        try{
            // Index 9 hides the name label when false, and index 10 stretches the buttons when
            // true. These numbers must stay in step with the attribute order of the styleable.
            boolean areOptionLabelsEnabled = typedArray.getBoolean(9, true);
            if(areOptionLabelsEnabled){
                String text = typedArray.getString(4);
                setupText(text);
            } else {
                hideName();
            }

            String leftOptionText = typedArray.getString(2);
            Drawable leftOptionBackground = typedArray.getDrawable(0);
            ColorStateList leftOptionTextColor = typedArray.getColorStateList(3);
            Drawable leftOptionDrawables = typedArray.getDrawable(1);
            setupButtonLeft(leftOptionText, leftOptionBackground, leftOptionTextColor, leftOptionDrawables);

            String rightOptionText = typedArray.getString(7);
            Drawable rightOptionBackground = typedArray.getDrawable(5);
            ColorStateList rightOptionTextColor = typedArray.getColorStateList(8);
            Drawable rightOptionDrawable = typedArray.getDrawable(6);
            setupButtonRight(rightOptionText, rightOptionBackground, rightOptionTextColor, rightOptionDrawable);

            boolean isStretched = typedArray.getBoolean(10, false);
            if(isStretched){
                setStretched();
            }
        } finally {
            // Recycled in finally so the TypedArray is returned even if a setup call throws.
            typedArray.recycle();
        }
    }

    private void hideName(){
        LinearLayout layout = findViewById(R.id.option_layout);
        // With the name view gone, a weight sum of 2 is left for the remaining children of the
        // row.
        layout.setWeightSum(2);

        TextView nameView = findViewById(R.id.option_name);
        nameView.setVisibility(View.GONE);
    }

    public boolean isChanged() {
        return isChanged;
    }

    public void setChanged(boolean changed) {
        isChanged = changed;
    }

    public void setName(@StringRes int nameResourceId){
        TextView textView = findViewById(R.id.option_name);
        textView.setText(context.getText(nameResourceId));
    }

    public void setListener(@Nullable DcaOptionSwitchListener listener){
        this.listener = listener;
    }

    private void onLeftButtonPressed(View v){

        // ToggleButton has already flipped its own checked state when this listener runs. With
        // noSelection false, the first click sets the flag, a click that moves to the other option
        // clears it again, and a click on the option already chosen sets it. Example: starting on
        // left, tapping right gives true, then tapping left gives false.
        isChanged = noSelection || !isChanged || !buttonLeft.isChecked();
        // Re-checks the left button, which the toggle has just unchecked if it was already
        // selected, and unchecks the right, so exactly one option stays on.
        selectLeftButton();

        if(listener!=null){
            listener.onLeftButtonClicked();
        }
    }

    private void onRightButtonPressed(View v){
        isChanged = noSelection || !isChanged || !buttonRight.isChecked();
        selectRightButton();

        if(listener!=null){
            listener.onRightButtonClicked();
        }
    }

    private void setupButtonLeft(String text, Drawable background, ColorStateList textColorList , Drawable dr){
        buttonLeft = (ToggleButton) findViewById(R.id.toggle_button_left);

        buttonLeft.setText(text);
        // The same text is used for on and off so the label does not change when toggled.
        buttonLeft.setTextOff(text);
        buttonLeft.setTextOn(text);

        if(background!=null){
            buttonLeft.setBackgroundDrawable(background);
        }

        if(textColorList!=null){
            buttonLeft.setTextColor(textColorList);
        }

        if(dr!=null) {
            buttonLeft.setCompoundDrawablesWithIntrinsicBounds(null, dr, null, null);
        }

        buttonLeft.setOnClickListener(this::onLeftButtonPressed);
    }

    private void setupButtonRight(String text, Drawable background, ColorStateList textColorList, Drawable dr){
        buttonRight = (ToggleButton) findViewById(R.id.toggle_button_right);

        buttonRight.setText(text);
        buttonRight.setTextOff(text);
        buttonRight.setTextOn(text);

        if(background!=null){
            buttonRight.setBackgroundDrawable(background);
        }

        if(textColorList!=null){
            buttonRight.setTextColor(textColorList);
        }

        if(dr!=null) {
            buttonRight.setCompoundDrawablesWithIntrinsicBounds(null, dr, null, null);
        }

        buttonRight.setOnClickListener(this::onRightButtonPressed);
    }

    private void setupText(String name){
        TextView textView = findViewById(R.id.option_name);
        textView.setText(name);
    }

    /***
     * Turns off options.
     */
    public void deselectOptions(){
        buttonLeft.setChecked(false);
        buttonRight.setChecked(false);
    }

    /***
     * Returns {@link ConsentValue#YES} if left option was selected. {@link ConsentValue#NO} if right option was selected.
     * {@link ConsentValue#NO_CONSENT} otherwise.
     * @return {@link ConsentValue#YES} if left option was selected. {@link ConsentValue#NO} if right option was selected.
     * {@link ConsentValue#NO_CONSENT} otherwise.
     */
    public ConsentValue getConsentValue(){
        // Left is checked first, so it wins if both were ever on.
        if(buttonLeft.isChecked()){
            return ConsentValue.YES;
        } else if(buttonRight.isChecked()){
            return ConsentValue.NO;
        }

        return ConsentValue.NO_CONSENT;
    }

    /***
     * Returns string value written over the left button
     * @return string value written over the left button
     */
    public String getLeftButtonText(){
        return buttonLeft.getText().toString();
    }

    /***
     * Returns string value written over the right button
     * @return string value written over the right button
     */
    public String getRightButtonText(){
        return buttonRight.getText().toString();
    }

    /***
     * Returns true when left button is selected. False otherwise.
     * @return true when left button is selected. False otherwise.
     */
    public boolean isLeftButtonSelected(){
        return buttonLeft.isChecked();
    }

    /***
     * Returns true when right button is selected. False otherwise.
     * @return true when right button is selected. False otherwise.
     */
    public boolean isRightButtonSelected(){
        return buttonRight.isChecked();
    }

    /***
     * Selects option which on the left side
     */
    public void selectLeftButton(){
        buttonLeft.setChecked(true);
        buttonRight.setChecked(false);
    }

    /***
     * Selects option which on the right side
     */
    public void selectRightButton(){
        buttonLeft.setChecked(false);
        buttonRight.setChecked(true);
    }

    /***
     * Should make possible to select buttons for answer
     * @param enable if true - user can press on the buttons
     */
    public void setButtonsEnabled(boolean enable){
        buttonLeft.setEnabled(enable);
        buttonRight.setEnabled(enable);

        int backgroundResId;
        // Only the left button's background changes. The right button keeps its current
        // background.
        if(enable){
            backgroundResId = R.drawable.selector_green_left_toggle_button;
        } else {
            backgroundResId = R.drawable.selector_grey_left_toggle_button;
        }

        buttonLeft.setBackgroundDrawable(ContextCompat.getDrawable(context, backgroundResId));
    }

    /***
     * Sets text for the left button
     * @param label - text value for the label
     */
    public void setLeftText(String label){
        buttonLeft = (ToggleButton) findViewById(R.id.toggle_button_left);

        buttonLeft.setText(label);
        buttonLeft.setTextOff(label);
        buttonLeft.setTextOn(label);
    }

    /***
     * Sets text for the right button
     * @param label - text value for the label
     */
    public void setRightText(String label){
        buttonRight = (ToggleButton) findViewById(R.id.toggle_button_right);

        buttonRight.setText(label);
        buttonRight.setTextOff(label);
        buttonRight.setTextOn(label);
    }

    /**
     * Deselects both options; afterwards every option click marks the switch as changed
     */
    public void setNoSelection() {
        // deselectOptions does not reset isChanged, and noSelection stays true for the life of the
        // view.
        noSelection = true;

        deselectOptions();
    }

    public String getOptionId() {
        return optionId;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }

    public void setStretched(){
        // Each button gets weight 1 so both share the row's free space equally. The cast needs the
        // buttons to sit directly in a LinearLayout.
        LinearLayout.LayoutParams leftButtonParams = (LayoutParams) buttonLeft.getLayoutParams();
        leftButtonParams.weight=1;
        buttonLeft.setLayoutParams(leftButtonParams);

        LinearLayout.LayoutParams rightButtonParams = (LayoutParams) buttonRight.getLayoutParams();
        rightButtonParams.weight=1;
        buttonRight.setLayoutParams(rightButtonParams);
    }

    public interface DcaOptionSwitchListener{
        void onLeftButtonClicked();
        void onRightButtonClicked();
    }
}
