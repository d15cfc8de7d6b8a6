package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.Backend;

import com.callatix.tieling.ReaderApplication;
import com.callatix.tieling.config.AppConfig;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/** What the start command and the tests share: the backend stand-in, waiting, signing in, showing. */
public final class Run {
    private Run() {
    }

    /** Starts the backend stand-in on the given JSON (text, or a file's path) and points the app at it. */
    public static Backend backend(String json) throws IOException {
        // Text that begins with a brace after trimming is read as JSON; anything else is read as a
        // file's path.
        Backend backend = json.trim().startsWith("{")
                ? new Backend(JsonParser.parseString(json).getAsJsonObject()) : Backend.start(json);
        System.setProperty("server.baseUrl", backend.baseUrl());
        return backend;
    }

    /** Runs the main looper until done holds or the time runs out; answers whether it held. */
    public static boolean until(BooleanSupplier done, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            // Idling comes before the check, so posted work runs at least once even when the
            // condition already holds. Even a zero wait gets one try.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                // The pause lets background threads make progress. An interrupt ends the wait as
                // not met.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    /** Stores the account as the signed-in user, as the login screen would. */
    public static void signIn(String accountJson) {
        // commit() writes synchronously, so the account is stored before this returns.
        ReaderApplication.applicationContext.getSharedPreferences(ReaderApplication.PREFS, Context.MODE_PRIVATE)
                .edit().putString(ReaderApplication.KEY_ACCOUNT, accountJson).commit();
        AppConfig.isLogin = true;
    }

    /** The views of a screen, one a line: class, id, visibility, text; stand-ins describe themselves. */
    public static String describe(View view, String indent) {
        StringBuilder sb = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                // Ids that are not from resources throw here, and the number is shown instead.
                sb.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                sb.append(" #").append(view.getId());
            }
        }
        sb.append(view.getVisibility() == View.VISIBLE ? "" : view.getVisibility() == View.GONE ? " (gone)" : " (invisible)");
        if (view instanceof TextView) sb.append(" \"").append(((TextView) view).getText()).append('"');
        // An app view whose toString differs from View's default ClassName{...} form describes
        // itself.
        if (!view.getClass().getName().startsWith("android")) {
            String own = view.toString();
            if (!own.startsWith(view.getClass().getName() + "{")) sb.append(" ").append(own);
        }
        sb.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) sb.append(describe(group.getChildAt(i), indent + "  "));
        }
        return sb.toString();
    }

    /** What a started screen has led to: the screens it opened and its last toast. */
    public static String outcome(Activity activity) {
        StringBuilder sb = new StringBuilder();
        // Each intent is taken off the queue, so a second call shows no earlier screens.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            sb.append("started: ").append(next).append(next.getExtras() == null ? "" : " " + next.getExtras()).append('\n');
        }
        CharSequence toast = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        if (toast != null) sb.append("toast: ").append(toast).append('\n');
        return sb.toString();
    }
}
