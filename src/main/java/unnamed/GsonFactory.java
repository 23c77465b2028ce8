package unnamed;

import com.google.gson.Gson;

/**
 * The Gson that the app reads its config with.
 */
public class GsonFactory {

    public Gson create() {
        return new Gson();
    }
}
