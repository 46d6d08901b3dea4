/*
 * Pairs per-channel share limits with the request description used after a share succeeds; both
 * objects are getter-only and may be null.
 */
package com.obmetra.paradise.bean.share;

import com.obmetra.paradise.bean.web.InterFaceBean;

/**
 * Where a share may go and the request to report a successful share.
 */
public class ShareBean {
    private ShareLimitBean share_limit;
    private InterFaceBean success;

    public ShareLimitBean getShare_limit() {
        return share_limit;
    }

    public InterFaceBean getSuccess() {
        return success;
    }

    public static class ShareLimitBean {
        /**
         * Plain ints default to 0 when absent, so a missing channel reads the same as an explicit
         * 0.
         */
        private int qq;
        private int wechat;
        private int wechat_timeline;
        private int weibo;

        public int getQq() {
            return qq;
        }

        public int getWechat() {
            return wechat;
        }

        public int getWechat_timeline() {
            return wechat_timeline;
        }

        public int getWeibo() {
            return weibo;
        }
    }
}
