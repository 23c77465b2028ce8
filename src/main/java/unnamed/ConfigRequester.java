package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.google.cleaner.R;
import com.google.cleaner.model.ConfigModle;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Fetches the config from the config server and stores its upgrade part as "config_upgrade".
 * The address is the config_url string, unless the "config_url" preference names another.
 */
public class ConfigRequester {

    private static ConfigRequester instance;

    private Context context;

    public static synchronized ConfigRequester getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigRequester();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    /** Runs off the main thread. A failed request stores nothing. */
    public void requestConfig() {
        String address = PrefsUtils.getString(context, "config_url");
        final String url = TextUtils.isEmpty(address) ? context.getString(R.string.config_url) : address;
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                    Gson gson = new GsonFactory().create();
                    ConfigModle config = gson.fromJson(reader, ConfigModle.class);
                    PrefsUtils.putString(context, "config_upgrade", gson.toJson(config.data.upgrade));
                } finally {
                    connection.disconnect();
                }
            } catch (IOException | RuntimeException e) {
                // Nothing is stored; the next request interval tries again.
            }
        }, "ConfigRequester").start();
    }
}
