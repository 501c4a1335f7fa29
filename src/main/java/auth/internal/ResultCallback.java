/*
 * Callback that receives a response together with a result holder.
 */
package auth.internal;

import com.google.android.gms.internal.firebase_auth_api.cg;

public interface ResultCallback {
    void onResult(cg response, authdata.ResultHolder resultHolder);
}
