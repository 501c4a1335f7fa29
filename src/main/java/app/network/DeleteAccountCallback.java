/*
 * Reports the outcome of an account deletion request on a shared MutableLiveData: a success
 * publishes the body as it is, an HTTP error publishes the parsed error body or an empty response
 * marked with the error flag and status code, and a transport failure publishes one marked with
 * the error and throwable flags.
 */
package app.network;

import com.ixrotra.livelaw.network.response.DeleteAccountResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DeleteAccountCallback implements Callback<com.ixrotra.livelaw.network.response.DeleteAccountResponse> {

    public final androidx.lifecycle.MutableLiveData liveData;

    public DeleteAccountCallback(androidx.lifecycle.MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public final void onResponse(Call<DeleteAccountResponse> call, Response<DeleteAccountResponse> response) {
        if (response.isSuccessful()) {
            liveData.setValue(response.body());
        } else {
            DeleteAccountResponse deleteAccountResponse;
            deleteAccountResponse = new DeleteAccountResponse();
            try {
                // The empty default is replaced only by a non-null parse, so a blank or malformed
                // body still ends in a flagged object.
                DeleteAccountResponse parsed = (DeleteAccountResponse) new com.google.gson.Gson().fromJson(response.errorBody().string(), DeleteAccountResponse.class);
                if (parsed != null) {
                    deleteAccountResponse = parsed;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            deleteAccountResponse.setError(true);
            deleteAccountResponse.setErrorCodeResponse(String.valueOf(response.code()));
            liveData.setValue(deleteAccountResponse);
        }
    }

    @Override
    public final void onFailure(Call<DeleteAccountResponse> call, Throwable throwable) {
        DeleteAccountResponse responseObj = new DeleteAccountResponse();
        responseObj.setError(true);
        responseObj.setThrowable(true);
        liveData.setValue(responseObj);
    }
}
