package start;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import backend.Backend;

import com.callatix.tieling.ReaderApplication;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.Serializable;

/**
 * The start command (see README): starts the backend stand-in on -Ddata, opens -Dscreen with the
 * Intent a tap would send (-Dextras="key=value;key=@com.Class{json}" where @Class{json} is a
 * Serializable extra), signs in -Dlogin (an account JSON) if given, lets the screen work, and
 * prints what it shows and what the stand-ins were handed.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        ReaderApplication app = ReaderApplication.getInstace();
        System.out.println("app started: config loaded, theme " + app.configBean.OverallSetting.theme_color
                + ", mall " + app.configBean.youZanMallUrl);
        Backend backend = Run.backend(System.getProperty("data", "stubs/backend/sample-data.json"));
        String login = System.getProperty("login", "");
        if (!login.isEmpty()) Run.signIn(login);
        String screen = System.getProperty("screen", "");
        if (screen.isEmpty()) {
            System.out.println("no -Dscreen given: backend at " + backend.baseUrl());
            backend.stop();
            return;
        }
        // a tall screen, so that a long list lays out all its rows
        RuntimeEnvironment.setQualifiers("+h4000dp");
        Intent intent = new Intent(app, Class.forName(screen));
        intent.putExtras(extras(System.getProperty("extras", "")));
        @SuppressWarnings("unchecked")
        ActivityController<Activity> controller = Robolectric.buildActivity((Class<Activity>) Class.forName(screen), intent);
        Activity activity = controller.setup().get();
        // There is no condition to meet, so this waits the whole -Dwait time, 1500 ms by default.
        Run.until(() -> false, Long.getLong("wait", 1500));
        System.out.println("screen " + screen + " shows:");
        System.out.print(Run.describe(activity.getWindow().getDecorView(), "  "));
        System.out.print(Run.outcome(activity));
        System.out.println("backend was handed:");
        synchronized (backend.requests) {
            for (Backend.Request r : backend.requests) System.out.println("  " + r);
        }
        controller.pause().stop().destroy();
        backend.stop();
    }

    static Bundle extras(String spec) throws ClassNotFoundException {
        Bundle bundle = new Bundle();
        for (String pair : spec.split(";")) {
            int eq = pair.indexOf('=');
            // A pair with no '=' or with an empty key is skipped, so an empty spec gives an empty
            // bundle.
            if (eq <= 0) continue;
            // Only the first '=' splits, so a=b=c stores b=c under a.
            String key = pair.substring(0, eq), value = pair.substring(eq + 1);
            int brace = value.indexOf('{');
            // The class name lies between '@' and the first brace. The type must be Serializable
            // or the cast throws.
            if (value.startsWith("@") && brace > 0) {
                Class<?> type = Class.forName(value.substring(1, brace));
                bundle.putSerializable(key, (Serializable) new Gson().fromJson(value.substring(brace), type));
            } else {
                bundle.putString(key, value);
            }
        }
        return bundle;
    }
}
