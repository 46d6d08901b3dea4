/*
 * Parses a JSON string into a given Type inside a Runnable, then hands the outcome to a
 * ResultDispatcher. The dispatcher posts the result to the main thread.
 */
package floor.data;

import com.jalnonix.utils.GsonTools;
import com.jalnonix.utils.view_util.helper.SimpleCallback;

import java.lang.reflect.Type;

public final class GsonParseTask implements Runnable {
    public final ResultDispatcher owner;
    public final String json;
    public final Type type;
    public final SimpleCallback callback;

    public GsonParseTask(ResultDispatcher owner, String json, Type type, SimpleCallback callback) {
        this.owner = owner;
        this.json = json;
        this.type = type;
        this.callback = callback;
    }

    @Override
    public void run() {
        // 解析 JSON，成功回传 0，结果为空回传 -1
        synchronized (ResultDispatcher.class) {
            Object result = GsonTools.getInstance().fromJson(json, type);
            if (result != null) {
                owner.postResult(callback, result, 0);
            } else {
                owner.postResult(callback, null, -1);
            }
        }
    }
}
