// Stand-in for the UMP consent SDK: only what AppActivity calls.
package com.google.android.ump;

import android.app.Activity;

public class ConsentInformation {
    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    private boolean updated;

    /** Updates the consent information; no consent is required here, so it succeeds. */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        updated = true;
        // Never calls onFailure; the SDK can fail.
        onSuccess.onConsentInfoUpdateSuccess();
    }

    /** Whether ads may be requested. */
    public boolean canRequestAds() {
        return updated;
    }
}
