package com.netease.nimlib.lucene.manager;

import android.database.Cursor;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.database.DatabaseManager;
import com.netease.nimlib.log.base.util.LogUtil;
import com.netease.nimlib.lucene.store.LuceneIndexStore;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.search.util.SearchKeyBuilder;
import com.netease.nimlib.search.model.NIMIndexRecord;

import java.util.List;

/**
 * A process-wide singleton. All sync and delete work is posted to one background HandlerThread, so
 * those tasks run one at a time, in the order sent. count and query run on the caller's thread.
 */
public final class LuceneIndexMsgManager {
    private static LuceneIndexMsgManager instance;
    private LuceneIndexStore indexStore = new LuceneIndexStore(NimCore.getContext(), LuceneIndexBuilder.build());
    private IndexMsgHandler handler;

    private LuceneIndexMsgManager() {
        this.startThread();
    }

    public static synchronized LuceneIndexMsgManager getInstance() {
        if (instance == null) {
            LuceneIndexMsgManager.instance = new LuceneIndexMsgManager();
            LogUtil.info("LuceneIndexMsgManager", "create LuceneIndexMsgManager instance");
        }

        return LuceneIndexMsgManager.instance;
    }

    /**
     * Guarded by the null check, so at most one handler thread exists per instance.
     */
    private synchronized void startThread() {
        if(this.handler != null) {
            return;
        }

        HandlerThread handlerThread = new HandlerThread("LuceneIndexMsgManager");
        handlerThread.start();
        this.handler = new IndexMsgHandler(handlerThread.getLooper());
    }

    private synchronized void stopThread() {
        if(this.handler == null) {
            return;
        }
        // Pending sync and delete messages are dropped, not run, before the looper quits.
        this.handler.removeCallbacksAndMessages(null);
        Thread thread = this.handler.getLooper().getThread();
        this.handler.getLooper().quit();
        this.handler = null;
        // Waits for a task already running on the thread to finish before returning.
        if (thread != Thread.currentThread()) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    // ---------------------------------------------------- count -------------------------------------------------------------------

    public final int count(String account, SessionTypeEnum sessionType, String sessionId) {
        String sessionKey = SearchKeyBuilder.sessionKey(sessionType, sessionId);
        return this.indexStore.count(account, sessionKey);
    }

    // -------------------------------------------------- sync -------------------------------------------------------------
    public final void requestSync() {
        // Drops any pending sync and schedules a new one 1000 ms later, so a burst of calls runs
        // syncMessages once, after the last call.
        Handler handler = this.handler;
        handler.removeMessages(1);
        Message message = handler.obtainMessage(1);
        handler.sendMessageDelayed(message, 1000);
    }

    /**
     * Runs on the handler thread (what 1). It indexes msghistory rows from the store's last synced
     * id up to the current largest messageid.
     */
    private void syncMessages() {
        String sql;
        long maxSeqId = -1;
        try {
            sql = "SELECT messageid FROM msghistory order by messageid desc LIMIT 1 OFFSET 0";  //在msghistory表中查找“messageid”列最大的那一项
            Cursor cursor = DatabaseManager.getInstance().getMessageDb().rawQuery(sql);
            if (cursor != null) {
                if(cursor.moveToNext()) {
                    maxSeqId = cursor.getLong(0);  //索引0即messageid的值
                }
                if(!cursor.isClosed()) {
                    cursor.close();
                }
            }

            // If msghistory is empty there is nothing to index, so the method returns.
            if (maxSeqId == -1) {
                return;
            }

            long minSeqId = this.indexStore.getLastSyncedId();  //同步起点
            // A last synced id of -1 from the store means there is no starting point, and sync is
            // skipped.
            if (minSeqId == -1) {
                return;
            }

            LogUtil.info("LuceneIndexMsgManager", "try sync from " + minSeqId + " to " + maxSeqId);
            // 每次最多同步1000条
            for (long from = minSeqId, to; from < maxSeqId; from = to) {
                to = from + 1000;
                if (to > maxSeqId) {
                    to = maxSeqId;
                }

                // A failed window stops the loop, so later windows are never synced out of order.
                // The next requestSync retries from whatever getLastSyncedId then returns.
                if (!this.indexStore.sync(to, SearchKeyBuilder.seqIdRange(from, to))) {
                    break;
                }

                LogUtil.info("LuceneIndexMsgManager", "done sync unit from " + from + " to " + to);
            }
        } catch(Exception e) {
            e.printStackTrace();
            LogUtil.error("LuceneIndexMsgManager", "do sync error", e);
        }
    }

    /**
     * Stops the thread before closing the store, so no queued task runs against a closed store.
     * Calls made after this need a new getInstance.
     */
    public static synchronized void destroy() {
        if(LuceneIndexMsgManager.instance != null) {
            LuceneIndexMsgManager.instance.stopThread();
            LuceneIndexMsgManager.instance.indexStore.close();
            LuceneIndexMsgManager.instance = null;
            LogUtil.info("LuceneIndexMsgManager", "destroy LuceneIndexMsgManager instance");
        }
    }

    // ---------------------------------------- query -----------------------------------------------
    public final List<NIMIndexRecord> query(String account, int limit) {
        return this.indexStore.query(account,limit);
    }

    // 按会话查询检索记录
    public final List<NIMIndexRecord> query(String account, SessionTypeEnum sessionType, String sessionId) {
        String sessionKey = SearchKeyBuilder.sessionKey(sessionType, sessionId);
        return this.indexStore.query(account, sessionKey);
    }

    public final List<NIMIndexRecord> query(String account, SessionTypeEnum sessionType, String sessionId, int offset, int limit) {
        String sessionKey = SearchKeyBuilder.sessionKey(sessionType, sessionId);
        return this.indexStore.query(account, sessionKey, offset, limit);
    }

    public final List<NIMIndexRecord> query(String nimAccount, SessionTypeEnum sessionType, String sessionId, NIMIndexRecord nimIndexRecord, int limit) {
        String sessionKey = SearchKeyBuilder.sessionKey(sessionType, sessionId);
        return this.indexStore.query(nimAccount, sessionKey, nimIndexRecord, limit);
    }

    // ---------------------------------------- delete -----------------------------------------------
    // 按会话删除索引
    public final void deleteSession(SessionTypeEnum sessionType,String sessionId){
        // Deletion runs on the handler thread, so it is ordered after any sync already queued. The
        // message carries the session key built by SearchKeyBuilder, not the raw sessionId.
        Message message = this.handler.obtainMessage(3, SearchKeyBuilder.sessionKey(sessionType, sessionId));
        message.sendToTarget();
    }

    // 根据seqId删除索引
    public final void deleteSeqId(long seqId){
        Message message = this.handler.obtainMessage(2,seqId);
        message.sendToTarget();
    }

    public final int countRecords(String account, SessionTypeEnum sessionType, String sessionId, int limit) {
        String sessionKey = SearchKeyBuilder.sessionKey(sessionType, sessionId);
        return this.indexStore.countRecords(account, sessionKey, limit);
    }

    public final class IndexMsgHandler extends Handler {
        public IndexMsgHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message msg) {
            switch(msg.what) {
                case 1: {
                    LuceneIndexMsgManager.this.syncMessages();
                    break;
                }
                case 2: // delete msg
                    // msg.obj holds the boxed long sent by deleteSeqId.
                    long seqId = (Long) msg.obj;
                    boolean deleteSeqIdResult = LuceneIndexMsgManager.this.indexStore.deleteSeqId(seqId);
                    LogUtil.info("LuceneIndexMsgManager", "delete seqId " + seqId + ", result=" + deleteSeqIdResult);
                    break;
                case 3: // delete session
                    // Despite the variable name, this value is the session key that deleteSession
                    // posted.
                    String sessionId = (String) msg.obj;
                    boolean deleteSessionResult = LuceneIndexMsgManager.this.indexStore.deleteSession(sessionId);
                    LogUtil.info("LuceneIndexMsgManager", "delete session " + sessionId + ", result=" + deleteSessionResult);
                    break;
                case 4: // delete by type
                    boolean deleteByType = LuceneIndexMsgManager.this.indexStore.deleteMsgType();
                    LogUtil.info("LuceneIndexMsgManager", "delete msg type, result=" + deleteByType);
                    break;
                case 5: // delete all
                    boolean deleteAllResult = LuceneIndexMsgManager.this.indexStore.deleteAll();
                    LogUtil.info("LuceneIndexMsgManager", "delete all, result=" + deleteAllResult);
                    break;
            }
        }
    }

    public final void deleteMsgType() {
        IndexMsgHandler handler = this.handler;
        Message message = handler.obtainMessage(4);
        message.sendToTarget();
    }

    public final void deleteAll() {
        IndexMsgHandler handler = this.handler;
        Message message = handler.obtainMessage(5);
        message.sendToTarget();
    }


}
