package com.garravel.gps.trackinglocation.network;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * One listener shared by several screens and the location service. kind, fixed at construction,
 * picks the handler.
 */
public final class FailureHandler implements OnFailureListener {

    public final int kind;

    public FailureHandler(int kind) {
        super();
        this.kind = kind;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception e) {
        // kind picks the screen or service whose failure handling runs
        switch (this.kind) {
            case 0:
                LocationService.onInfoUseError(e);
                return;
            case 1:
                LocationService.onNickNameError(e);
                return;
            case 2: {
                // Kinds 2, 3 and the default drop the exception.
                return;
            }
            case 3: {
                return;
            }
            // Kinds 4 to 6 (the home screens' location failures, which those screens handle in
            // their own listeners) and any other kind land here.
            default: {
                return;
            }
        }
    }
}
