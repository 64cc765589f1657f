package stark.common.basic.event;

import android.app.Activity;
import android.view.ViewGroup;

/** Stand-in for the ad and statistics proxy: it shows and records nothing. */
public final class EventStatProxy {

    private static final EventStatProxy INSTANCE = new EventStatProxy();

    public static EventStatProxy getInstance() {
        return INSTANCE;
    }

    public void statEvent1(Activity activity, ViewGroup container) {
    }
}
