/*
 * Models data made of three parts: a gold group and a first group, each a title with a list of
 * ProductBean entries, plus user info. The outer bean writes each part with writeParcelable, which
 * stores the part's class name before its fields. It reads each part back with readParcelable,
 * using that class's loader to find the named class. ProductBean entries reach both groups through
 * writeTypedList and ProductBean.CREATOR, so a change to ProductBean's parcel layout changes what
 * both groups read.
 */
package com.obmetra.paradise.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MyCookieBean implements Parcelable {
    private GoldBean gold;
    private FirstBean first;
    /**
     * The fully qualified name selects the UserInfoBean at package level.
     * MyCookieBean.FirstBean.UserInfoBean, declared further down, is a separate type and is not
     * what this field holds.
     */
    private com.obmetra.paradise.bean.user.UserInfoBean user_info;

    public MyCookieBean() {
    }

    /**
     * Parts are read in the order gold, first, user_info, matching writeToParcel. readParcelable
     * needs a class loader to find the class whose name was written, and each part's own loader is
     * passed for that. A part written as null comes back null.
     */
    public MyCookieBean(Parcel in) {
        gold = in.readParcelable(GoldBean.class.getClassLoader());
        first = in.readParcelable(FirstBean.class.getClassLoader());
        user_info = in.readParcelable(com.obmetra.paradise.bean.user.UserInfoBean.class.getClassLoader());
    }

    /**
     * The framework calls CREATOR to rebuild instances. newArray only allocates an array of the
     * requested size with every slot null.
     */
    public static final Creator<MyCookieBean> CREATOR = new Creator<MyCookieBean>() {
        @Override
        public MyCookieBean createFromParcel(Parcel in) {
            return new MyCookieBean(in);
        }

        @Override
        public MyCookieBean[] newArray(int size) {
            return new MyCookieBean[size];
        }
    };

    public FirstBean getFirst() {
        return first;
    }

    public GoldBean getGold() {
        return gold;
    }

    public com.obmetra.paradise.bean.user.UserInfoBean getUser_info() {
        return user_info;
    }

    public void setFirst(FirstBean first) {
        this.first = first;
    }

    public void setGold(GoldBean gold) {
        this.gold = gold;
    }

    public void setUser_info(com.obmetra.paradise.bean.user.UserInfoBean user_info) {
        this.user_info = user_info;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The class name written ahead of each part's data lets the reader rebuild the exact type.
        // flags are passed on to each part's own writeToParcel.
        dest.writeParcelable(gold, flags);
        dest.writeParcelable(first, flags);
        dest.writeParcelable(user_info, flags);
    }

    /**
     * One product entry made of ten string fields, kept as received. Values such as money and gold
     * are strings too, so any arithmetic on them needs parsing by the caller first.
     */
    public static class ProductBean implements Parcelable {

        private String product_id;
        private String vip_id;
        private String gold;
        private String action_vip;
        private String action_gold;
        private String money;
        private String type;
        private String status;
        private String create_time;
        private String vip_title;

        public ProductBean() {
        }

        /**
         * Reads the ten strings in declaration order, the same order writeToParcel uses. Since
         * every field is a string, a misplaced read does not fail; it just puts, for example, the
         * money value into gold.
         */
        public ProductBean(Parcel in) {
            product_id = in.readString();
            vip_id = in.readString();
            gold = in.readString();
            action_vip = in.readString();
            action_gold = in.readString();
            money = in.readString();
            type = in.readString();
            status = in.readString();
            create_time = in.readString();
            vip_title = in.readString();
        }

        public static final Creator<ProductBean> CREATOR = new Creator<ProductBean>() {
            @Override
            public ProductBean createFromParcel(Parcel in) {
                return new ProductBean(in);
            }

            @Override
            public ProductBean[] newArray(int size) {
                return new ProductBean[size];
            }
        };

        public String getAction_gold() {
            return action_gold;
        }

        public String getAction_vip() {
            return action_vip;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getGold() {
            return gold;
        }

        public String getMoney() {
            return money;
        }

        public String getProduct_id() {
            return product_id;
        }

        public String getStatus() {
            return status;
        }

        public String getType() {
            return type;
        }

        public String getVip_id() {
            return vip_id;
        }

        public String getVip_title() {
            return vip_title;
        }

        public void setAction_gold(String action_gold) {
            this.action_gold = action_gold;
        }

        public void setAction_vip(String action_vip) {
            this.action_vip = action_vip;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setGold(String gold) {
            this.gold = gold;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setVip_id(String vip_id) {
            this.vip_id = vip_id;
        }

        public void setVip_title(String vip_title) {
            this.vip_title = vip_title;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(product_id);
            dest.writeString(vip_id);
            dest.writeString(gold);
            dest.writeString(action_vip);
            dest.writeString(action_gold);
            dest.writeString(money);
            dest.writeString(type);
            dest.writeString(status);
            dest.writeString(create_time);
            dest.writeString(vip_title);
        }
    }

    /**
     * Groups products under a title. Its parcel form is the title string followed by the typed
     * product list. FirstBean has the same fields and layout but is a separate class, and
     * MyCookieBean rebuilds whichever class name was written.
     */
    public static class GoldBean implements Parcelable {

        private String title;
        private List<ProductBean> product;

        public GoldBean() {
        }

        /**
         * The title is read first, then the list. The list's length prefix lets
         * createTypedArrayList build each ProductBean through its CREATOR, and a list written as
         * null reads back as null.
         */
        public GoldBean(Parcel in) {
            title = in.readString();
            product = in.createTypedArrayList(ProductBean.CREATOR);
        }

        public static final Creator<GoldBean> CREATOR = new Creator<GoldBean>() {
            @Override
            public GoldBean createFromParcel(Parcel in) {
                return new GoldBean(in);
            }

            @Override
            public GoldBean[] newArray(int size) {
                return new GoldBean[size];
            }
        };

        /**
         * Returns the stored list itself, so a caller that edits it changes this bean's data.
         */
        public List<ProductBean> getProduct() {
            return product;
        }

        public String getTitle() {
            return title;
        }

        public void setProduct(List<ProductBean> product) {
            this.product = product;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeTypedList(product);
        }
    }

    /**
     * Same shape and parcel layout as GoldBean: a title followed by a typed list of ProductBean.
     * The nested UserInfoBean is only a type; FirstBean has no field of it, so it never appears in
     * FirstBean's parcel.
     */
    public static class FirstBean implements Parcelable {

        private String title;
        private List<ProductBean> product;

        public FirstBean() {
        }

        public FirstBean(Parcel in) {
            title = in.readString();
            product = in.createTypedArrayList(ProductBean.CREATOR);
        }

        public static final Creator<FirstBean> CREATOR = new Creator<FirstBean>() {
            @Override
            public FirstBean createFromParcel(Parcel in) {
                return new FirstBean(in);
            }

            @Override
            public FirstBean[] newArray(int size) {
                return new FirstBean[size];
            }
        };

        /**
         * Returns the stored list itself, not a copy, so changes made by callers are visible here.
         */
        public List<ProductBean> getProduct() {
            return product;
        }

        public String getTitle() {
            return title;
        }

        public void setProduct(List<ProductBean> product) {
            this.product = product;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeTypedList(product);
        }

        /**
         * Seven user values held as strings and parcelled in declaration order: user_id, integral,
         * gold, wealth, charm, wealth_level, charm_level. Because the class is static, it can be
         * created without a FirstBean instance.
         */
        public static class UserInfoBean implements Parcelable {

            private String user_id;
            private String integral;
            private String gold;
            private String wealth;
            private String charm;
            private String wealth_level;
            private String charm_level;

            public UserInfoBean() {
            }

            /**
             * Reads the seven strings in writeToParcel's order, with the two level fields last,
             * after the values they accompany.
             */
            public UserInfoBean(Parcel in) {
                user_id = in.readString();
                integral = in.readString();
                gold = in.readString();
                wealth = in.readString();
                charm = in.readString();
                wealth_level = in.readString();
                charm_level = in.readString();
            }

            public static final Creator<UserInfoBean> CREATOR = new Creator<UserInfoBean>() {
                @Override
                public UserInfoBean createFromParcel(Parcel in) {
                    return new UserInfoBean(in);
                }

                @Override
                public UserInfoBean[] newArray(int size) {
                    return new UserInfoBean[size];
                }
            };

            public String getCharm() {
                return charm;
            }

            public String getCharm_level() {
                return charm_level;
            }

            public String getGold() {
                return gold;
            }

            public String getIntegral() {
                return integral;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getWealth() {
                return wealth;
            }

            public String getWealth_level() {
                return wealth_level;
            }

            public void setCharm(String charm) {
                this.charm = charm;
            }

            public void setCharm_level(String charm_level) {
                this.charm_level = charm_level;
            }

            public void setGold(String gold) {
                this.gold = gold;
            }

            public void setIntegral(String integral) {
                this.integral = integral;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public void setWealth(String wealth) {
                this.wealth = wealth;
            }

            public void setWealth_level(String wealth_level) {
                this.wealth_level = wealth_level;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Must match the constructor's read order position by position. A field added here
                // has to be read at the same point there.
                dest.writeString(user_id);
                dest.writeString(integral);
                dest.writeString(gold);
                dest.writeString(wealth);
                dest.writeString(charm);
                dest.writeString(wealth_level);
                dest.writeString(charm_level);
            }
        }
    }
}
