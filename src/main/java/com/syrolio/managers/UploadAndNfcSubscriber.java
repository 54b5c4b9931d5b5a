/*
 * Supplies the subscribe logic for two kinds of stream: an RxJava 2 Maybe for file uploads and an
 * RxJava 3 Observable for passport NFC reads. The five Object fields are generic slots whose
 * meaning depends on which subscribe runs and on the variant, so the same field may hold a Tag, a
 * manager or a key. The Maybe path always goes to UploadFileManager. The Observable path chooses
 * between the passport reader and the NFC interactor by variant. Each subscribe passes its emitter
 * through, so the delegate decides what to emit and when to finish.
 */
package com.syrolio.managers;

import android.nfc.Tag;

import com.syrolio.webservice.entities.DcaPhotoDimensions;
import com.ixsafen.android.sdk.capture.internal.nfc.JMRTDPassportNfcReader;
import com.ixsafen.android.sdk.capture.internal.nfc.NfcInteractorImpl;
import com.ixsafen.android.sdk.capture.internal.nfc.NfcTagDelegate;
import com.ixsafen.android.sdk.capture.internal.nfc.data.PassportBACKey;

import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.io.File;
import java.io.Serializable;

public final class UploadAndNfcSubscriber implements MaybeOnSubscribe, ObservableOnSubscribe {
    public final int variant;
    public final Object target;
    public final Object input;
    public final Serializable payload;
    public final Object option;
    public final Object extra;

    /**
     * Slots are stored as given, so callers must place each value in the position from which the
     * intended subscribe path casts it.
     */
    public UploadAndNfcSubscriber(Object target, Object input, Serializable payload, Object option, Object extra, int variant) {
        this.variant = variant;
        this.target = target;
        this.input = input;
        this.payload = payload;
        this.option = option;
        this.extra = extra;
    }

    @Override
    public final void subscribe(MaybeEmitter maybeEmitter) {
        // Ignores the variant: target is the upload manager, input the File, payload and option
        // two Strings, and extra the DcaPhotoDimensions.
        UploadFileManager.subscribeUpload((UploadFileManager) this.target, (File) this.input, (String) this.payload, (String) this.option, (DcaPhotoDimensions) this.extra, maybeEmitter);
    }

    @Override
    public final void subscribe(ObservableEmitter observableEmitter) {
        // Fields are copied to locals first; payload stays Serializable because one branch reads
        // it as a PassportBACKey and the other as a byte array.
        int variant = this.variant;
        Object input = this.input;
        Object extra = this.extra;
        Object option = this.option;
        Serializable payload = this.payload;
        switch (variant) {
            case 1:
                // In variant 1, target is the NFC Tag, input the reader, payload the
                // PassportBACKey, option a Number and extra the byte array.
                JMRTDPassportNfcReader.a((Tag) this.target, (JMRTDPassportNfcReader) input, (PassportBACKey) payload, (Number) option, (byte[]) extra, observableEmitter);
                return;
            default:
                // Any other variant reshuffles the slots: target is the interactor, input the
                // PassportBACKey, payload the byte array, option the tag delegate and extra the
                // Number.
                NfcInteractorImpl.e((NfcInteractorImpl) this.target, (PassportBACKey) input, (byte[]) payload, (NfcTagDelegate) option, (Number) extra, observableEmitter);
                return;
        }
    }
}
