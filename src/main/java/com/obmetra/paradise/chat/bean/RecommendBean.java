/*
 * A mutable holder of the relation notification, nested like its JSON. One type field carries both
 * the follow and typing codes, so a reader branches on getData().getType() before deciding whether
 * content.relation matters.
 */
package com.obmetra.paradise.chat.bean;

/**
 * Body of the relation custom notification: data.type (1006 followed, 11114 typing) and
 * data.content.relation (1 = the sender now follows).
 */
public class RecommendBean {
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
             * A primitive that reads 0 when absent, which is not the follow value 1.
             */
            private int relation;

            public int getRelation() {
                return relation;
            }

            public void setRelation(int relation) {
                this.relation = relation;
            }
        }
    }
}
