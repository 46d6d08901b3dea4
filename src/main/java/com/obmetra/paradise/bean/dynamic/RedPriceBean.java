/*
 * Groups price tiers into three separate lists for picture, voice and video posts, each tier
 * holding an integer level and price plus a url.
 */
package com.obmetra.paradise.bean.dynamic;

import java.util.List;

/**
 * The price tiers of red-packet posts per media kind.
 */
public class RedPriceBean {
    private List<PriceBean> picture;
    private List<PriceBean> voice;
    private List<PriceBean> video;

    public List<PriceBean> getPicture() {
        return picture;
    }

    public List<PriceBean> getVoice() {
        return voice;
    }

    public List<PriceBean> getVideo() {
        return video;
    }

    /**
     * Level and price are ints here, while RedPricePopBean keeps them as strings, so copying a
     * tier into a row needs a conversion.
     */
    public static class PriceBean {
        private int level;
        private int price;
        private String url;

        public int getLevel() {
            return level;
        }

        public int getPrice() {
            return price;
        }

        public String getUrl() {
            return url;
        }
    }
}
