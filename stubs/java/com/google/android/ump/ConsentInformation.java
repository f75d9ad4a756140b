// Stand-in for the UMP consent SDK: only what AppActivity calls.
package com.google.android.ump;

import android.app.Activity;

public class ConsentInformation {
    public interface OnUpdateSuccessListener {
        void a();
    }

    public interface OnUpdateFailureListener {
        void a(FormError formError);
    }

    private boolean updated;

    /** Updates the consent information; no consent is required here, so it succeeds. */
    public void a(Activity activity, ConsentRequestParameters params,
            OnUpdateSuccessListener onSuccess, OnUpdateFailureListener onFailure) {
        updated = true;
        onSuccess.a();
    }

    /** Whether ads may be requested. */
    public boolean b() {
        return updated;
    }
}
