/*
 * A mutable holder of a gift notification. Its setters let code fill one in as well as a parser.
 * The sender and receiver ids sit at the top level, and everything about the gift sits two levels
 * down in data.content. Every object level can be null when its key is absent, so a reader checks
 * getData() and getContent() before reading the gift.
 */
package com.obmetra.paradise.chat.bean;

/**
 * A gift ("cookie") sent during a call, as the custom notification's JSON carries it: who sent it to
 * whom and, in data.content, the gift, its gold, the luck bonus and the order it was paid with.
 */
public class CookieBean {
    /**
     * The sender and receiver are plain string ids, separate from the nicknames carried inside the
     * content.
     */
    private String from;
    private String to;
    private DataBean data;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /** The notification's type (1000: a gift) and its content. */
    public static class DataBean {
        /**
         * A primitive, so it reads 0 when the JSON has no type.
         */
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

        /** The gift itself. */
        public static class ContentBean {
            /** The gift's gold. */
            private int cookie;
            /**
             * Nothing in this class has a SerializedName, so a reflective parser such as Gson uses
             * the field name as the key. Renaming object_id, icon_key or gift_name would stop them
             * matching the JSON.
             */
            private String object_id;
            /**
             * Luck bonus as a whole number; 0 both when there was none and when the key is
             * missing.
             */
            private int luck;
            /** "1" when the gift came from the sender's backpack. */
            private String isBackpackGift;
            /**
             * The nicknames travel inside the gift payload itself, apart from the from/to ids at
             * the top level.
             */
            private String fromNickName;
            private String toNickName;
            /** Key of the gift's icon in the resource table. */
            private String icon_key;
            /**
             * The display name of the gift, next to icon_key, which only names a resource.
             */
            private String gift_name;

            public int getCookie() {
                return cookie;
            }

            public void setCookie(int cookie) {
                this.cookie = cookie;
            }

            public String getObject_id() {
                return object_id;
            }

            public void setObject_id(String object_id) {
                this.object_id = object_id;
            }

            public int getLuck() {
                return luck;
            }

            public void setLuck(int luck) {
                this.luck = luck;
            }

            public String getIsBackpackGift() {
                return isBackpackGift;
            }

            public void setIsBackpackGift(String isBackpackGift) {
                this.isBackpackGift = isBackpackGift;
            }

            public String getFromNickName() {
                return fromNickName;
            }

            public void setFromNickName(String fromNickName) {
                this.fromNickName = fromNickName;
            }

            public String getToNickName() {
                return toNickName;
            }

            public void setToNickName(String toNickName) {
                this.toNickName = toNickName;
            }

            public String getIcon_key() {
                return icon_key;
            }

            public void setIcon_key(String icon_key) {
                this.icon_key = icon_key;
            }

            public String getGift_name() {
                return gift_name;
            }

            public void setGift_name(String gift_name) {
                this.gift_name = gift_name;
            }
        }
    }
}
