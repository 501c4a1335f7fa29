package util;

import androidx.lifecycle.MutableLiveData;

import com.ixrotra.livelaw.network.response.ConfigResponse;

import java.util.HashMap;

import app.network.ConfigCallback;
import retrofit2.Call;

/**
 * Small helpers: the config request into a LiveData, one-entry maps and string joins.
 */
public final class MapUtils {
    private MapUtils() {
    }

    /** Sends the config request; ConfigCallback puts the result into liveData. */
    public static void enqueue(MutableLiveData liveData, Call<ConfigResponse> call) {
        call.enqueue(new ConfigCallback(liveData));
    }

    public static HashMap<String, Object> hashMapOf(String key, Object value) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    public static HashMap<String, Object> newMap(String key, Object value) {
        return hashMapOf(key, value);
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
