package sysconfig;

import com.jalnonix.utils.view_util.helper.SimpleCallback;

/**
 * Gives the server's system config (ConfigBean) to a callback: code 0 with the bean on success.
 */
public interface SystemConfigContract {
    /**
     * Answers from the cached config when there is one, else loads it.
     */
    void getSystemConfig(SimpleCallback callback);

    /**
     * Always asks the server again.
     */
    void loadConfig(SimpleCallback callback);
}
