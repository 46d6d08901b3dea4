// Stand-in for the app's server: points the app at a running AppServer through the settings the app reads.
package server;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.Collections;

public final class AppSetup {
    private AppSetup() {
    }

    /**
     * Writes the server as the app's only API line: the pushed line list (SharedPreferences
     * "SP_NETWORK_API" and its debug twin, key "URL_PUSH_LIST_TAG_API") that ServerApi.checkLines
     * tries, and the selected line ("SP_SERVICE_API" / "SP_PING_SELECT_URL") that the app restores
     * at start and reads files from.
     */
    public static void pointApp(Context context, AppServer server) {
        String lines = new Gson().toJson(Collections.singletonList(
                Reply.map("domain", server.baseUrl(), "lineName", "stand-in")));
        for (String name : new String[] {"SP_NETWORK_API", "SP_NETWORK_APIdebug"}) {
            context.getSharedPreferences(name, Context.MODE_PRIVATE).edit()
                    .putString("URL_PUSH_LIST_TAG_API", lines).commit();
        }
        SharedPreferences service = context.getSharedPreferences("SP_SERVICE_API", Context.MODE_PRIVATE);
        service.edit().putString("SP_PING_SELECT_URL", server.baseUrl()).commit();
    }
}
