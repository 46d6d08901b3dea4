/*
 * Runnable for a background thread that loops forever, sleeping 420000 ms (7 minutes) and then
 * posting a new LogoutCheckTask to the host's mainHandler.
 */
package com.obmetra.paradise.utils;

public final class LogoutCheckScheduler implements Runnable {

    public final AppHolder host;

    public LogoutCheckScheduler(AppHolder host) {
        this.host = host;
    }

    @Override
    public   void   run()   {

        while (true){

            try {
                Thread.sleep(420000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            host.mainHandler.post(new LogoutCheckTask());

        }

    }
}
