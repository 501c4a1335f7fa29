/*
 * Drives the response callbacks directly with hand-built Retrofit responses, without any network.
 * Each callback gets a fresh or shared MutableLiveData, is fed a response through onResponse or a
 * failure through onFailure, and the test then reads back the value it set. The tests cover four
 * cases: a refused login's JSON error body is parsed into the error fields, an empty body still
 * yields an error response with the HTTP status, every other callback handles an empty body the
 * same way, and a transport failure is marked as throwable.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.MutableLiveData;

import com.ixrotra.livelaw.network.response.ErrorCheckResponse;
import com.ixrotra.livelaw.network.response.LoginResponse;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Callback;
import retrofit2.Response;

/** A refused login reaches the screen as a LoginResponse carrying the server's error; so do the other calls' refusals. */
@RunWith(RobolectricTestRunner.class)
public class LoginCallbackTest {

    private LoginResponse deliver(Response<LoginResponse> response) {
        MutableLiveData<LoginResponse> liveData = new MutableLiveData<>();
        // The Call is passed as null, so these tests pass only while the callback's response
        // handling does not use it.
        new LoginCallback(new UserRepository(), liveData).onResponse(null, response);
        return liveData.getValue();
    }

    @Test
    public void errorBodyFillsTheErrorFields() {
        // The body's isError, errorMessage and error_code keys are expected to land in isError(),
        // getErrorMessage() and getErrorCode().
        LoginResponse response = deliver(Response.error(403, ResponseBody.create(MediaType.parse("application/json"),
                "{\"isError\":true,\"errorMessage\":\"Invalid email or password\",\"error_code\":\"E_AUTH\"}")));
        assertTrue(response.isError());
        assertEquals("Invalid email or password", response.getErrorMessage());
        assertEquals("E_AUTH", response.getErrorCode());
        // The HTTP status arrives as a string in its own field, separate from the body's
        // error_code ("E_AUTH").
        assertEquals("403", response.getErrorCodeResponse());
        assertNull(response.getUserId());
    }

    @Test
    public void emptyErrorBodyStillReportsTheStatus() {
        // A plain-text empty body gives nothing to parse, yet the test requires a LoginResponse
        // flagged as an error and carrying "500".
        LoginResponse response = deliver(Response.error(500, ResponseBody.create(MediaType.parse("text/plain"), "")));
        assertTrue(response.isError());
        assertEquals("500", response.getErrorCodeResponse());
    }

    @Test
    public void theOtherCallbacksReportAnEmptyErrorBodyAsAnErrorToo() {
        // The raw type lets one LiveData receive each callback's own response type; all eleven
        // callbacks below write into it.
        MutableLiveData liveData = new MutableLiveData();
        Callback[] callbacks = {new AddBookmarkCallback(null, liveData, null), new BuzzListCallback(null, liveData),
                new CategoryListCallback(null, liveData), new CategoryNewsCallback(null, liveData), new ConfigCallback(liveData),
                new DeleteAccountCallback(liveData), new ForgotPasswordCallback(liveData), new NewsDetailsCallback(null, liveData),
                new RegistrationCallback(liveData), new RemoveBookmarkCallback(null, liveData, null), new UpdateUserCallback(liveData)};
        for (Callback callback : callbacks) {
            // Clearing first stops the previous callback's value from passing for this one; if
            // nothing is set, the call to isError() on null fails the test.
            liveData.setValue(null);
            callback.onResponse(null, Response.error(502, ResponseBody.create(MediaType.parse("text/plain"), "")));
            // Every listed callback's value must be an ErrorCheckResponse, or this cast throws.
            ErrorCheckResponse response = (ErrorCheckResponse) liveData.getValue();
            // The class name is the assertion message, so a failure names the callback.
            assertTrue(callback.getClass().getSimpleName(), response.isError());
            assertEquals("502", response.getErrorCodeResponse());
        }
    }

    @Test
    public void transportFailureIsThrowable() {
        MutableLiveData<LoginResponse> liveData = new MutableLiveData<>();
        // With no HTTP response, both flags are expected: isThrowable marks the failure as a
        // transport error, and isError still makes it an error for the screen.
        new LoginCallback(new UserRepository(), liveData).onFailure(null, new IOException("no route"));
        assertTrue(liveData.getValue().isThrowable());
        assertTrue(liveData.getValue().isError());
    }
}
