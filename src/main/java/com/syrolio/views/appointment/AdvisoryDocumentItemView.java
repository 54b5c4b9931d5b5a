/*
 * Shows one advisory document as a row with a title, a body text and a button labelled with the
 * document's PDF name and a download icon. The three view fields are bound to layout ids and get
 * filled in by the subclass once the layout is inflated. bindData and
 * setOnDownloadButtonClickListener therefore need inflation to have happened first, or they reach
 * null fields.
 */
package com.syrolio.views.appointment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.syrolio.R;
import com.syrolio.customcontrols.DcaBlueBorderedTransparentButton;
import com.syrolio.webservice.entities.DcaAdvisoryDocument;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.advisory_document_item_view)
public class AdvisoryDocumentItemView extends LinearLayout {

    @ViewById(R.id.advisory_document_title_text_view)
    TextView downloadAdvisoryDocumentTitle;
    @ViewById(R.id.advisory_document_value_text_view)
    TextView downloadAdvisoryDocumentValue;
    @ViewById(R.id.document_advisory_button)
    public DcaBlueBorderedTransparentButton downloadAdvisoryDocumentButton;


    public AdvisoryDocumentItemView(Context context) {
        super(context);
    }


    public AdvisoryDocumentItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The icon is the same for every document; bindData sets it after the button text.
     */
    private void setRightDrawable() {
        downloadAdvisoryDocumentButton.setRightDrawable(R.drawable.ico_download);
    }

    /**
     * Reads title, text and PDF name straight from the argument, so a null document throws
     * NullPointerException at the first getter.
     */
    public void bindData(DcaAdvisoryDocument advisoryDocument) {
        downloadAdvisoryDocumentTitle.setText(advisoryDocument.getTitle());
        downloadAdvisoryDocumentValue.setText(advisoryDocument.getText());
        downloadAdvisoryDocumentButton.setupButtonText(advisoryDocument.getPdfName());
        setRightDrawable();
    }

    public void setOnDownloadButtonClickListener(OnClickListener onClickListener) {
        downloadAdvisoryDocumentButton.setOnClickListener(onClickListener);
    }
}
