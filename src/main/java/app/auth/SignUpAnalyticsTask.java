/*
 * Runnable that reads the saved user's email, phone and first name from the session when it runs.
 * It sends them, together with the sign-up mode, as a "Sign up" analytics event. It has to run
 * after the session is saved, which RegisterResultCallback ensures by posting it with a delay.
 */
package app.auth;

import com.ixrotra.livelaw.activities.login.UpdatedRegisterActivity;

import app.core.AppUtils;

import java.util.HashMap;

public final class SignUpAnalyticsTask implements Runnable {
    public final UpdatedRegisterActivity activity;
    /**
     * true reports the mode as "Google", and false reports it as "Email".
     */
    public final boolean isGoogle;

    public SignUpAnalyticsTask(UpdatedRegisterActivity activity, boolean isGoogle) {
        this.activity = activity;
        this.isGoogle = isGoogle;
    }

    @Override // java.lang.Runnable
    public final void run() {
        HashMap<String, Object> hashMap = new HashMap<>();
        UpdatedRegisterActivity updatedRegisterActivity = this.activity;
        hashMap.put("email", updatedRegisterActivity.app.session.getUserDetails().getEmail());
        hashMap.put("phone", updatedRegisterActivity.app.session.getUserDetails().getPhoneNo());
        hashMap.put("first name", updatedRegisterActivity.app.session.getUserDetails().getName());
        hashMap.put("mode", this.isGoogle ? "Google" : "Email");
        AppUtils.trackEvent("Sign up", hashMap);
    }
}
