/*
 * A plain data holder whose nested classes mirror the block notification's JSON nesting. A reader
 * walks getData().getContent().isResult(). Each object field stays null when nothing set it, so
 * each level should be checked before going deeper.
 */
package com.obmetra.paradise.chat.bean;

/**
 * Body of the block custom notification: data.type 1007 and data.content.result (true = the sender
 * blocked the receiver).
 */
public class BlackBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int type;
        private ContentBean content;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public ContentBean getContent() {
            return content;
        }

        public void setContent(ContentBean content) {
            this.content = content;
        }

        public static class ContentBean {
            /**
             * A primitive that defaults to false when never set, so a missing result reads the
             * same as not blocked.
             */
            private boolean result;

            public boolean isResult() {
                return result;
            }

            public void setResult(boolean result) {
                this.result = result;
            }
        }
    }
}
