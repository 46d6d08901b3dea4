/*
 * Carries a user's integral value, nested conversion settings, cash-out account details and a list
 * of bank entries as one Parcelable tree, so the whole tree can travel through an Android Parcel.
 * Each class writes its fields to the Parcel in a fixed order, and its Parcel constructor reads
 * them back in that same order. Nested single objects go through writeParcelable and
 * readParcelable, and lists go through writeTypedList and createTypedArrayList with the element's
 * CREATOR. The getters and setters only store and return values with no checks, so any reference
 * field may be null.
 */
package com.obmetra.paradise.bean.user.integral;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Root of the tree, and the only class that has to be parcelled directly; unparcelling it rebuilds
 * every nested object and list beneath it.
 */
public class MyIntegralBean implements Parcelable {

    /**
     * Held as a String rather than a number, so any arithmetic on it is left to callers, who must
     * parse it themselves and handle null or non-numeric text.
     */
    private String integral;
    private ProportionBean proportion;
    private CashInfoBean cashInfo;
    /**
     * Element type is written without per-item class names (see writeToParcel), so only
     * BankInfoBean instances belong here.
     */
    private List<BankInfoBean> bankInfo;


    public String getIntegral() {
        return integral;
    }

    public ProportionBean getProportion() {
        return proportion;
    }

    public CashInfoBean getCashInfo() {
        return cashInfo;
    }

    public List<BankInfoBean> getBankInfo() {
        return bankInfo;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public void setProportion(ProportionBean proportion) {
        this.proportion = proportion;
    }

    public void setCashInfo(CashInfoBean cashInfo) {
        this.cashInfo = cashInfo;
    }

    public void setBankInfo(List<BankInfoBean> bankInfo) {
        this.bankInfo = bankInfo;
    }


    /**
     * No-arg constructor leaves every field null, so each getter returns null until its setter is
     * called or the object comes from a Parcel.
     */
    public MyIntegralBean() {
    }

    /**
     * Zero means no flattened field carries a file descriptor; every class in this tree returns
     * the same value.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order is integral, proportion, cashInfo, bankInfo, and the Parcel constructor below
     * must read in exactly that order or later fields will be decoded from the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.integral);
        // writeParcelable records the object's class name before its fields, and writes a null
        // marker when the field is null, so a null proportion survives the round trip as null.
        dest.writeParcelable(this.proportion, flags);
        dest.writeParcelable(this.cashInfo, flags);
        // writeTypedList writes the element count, then each element's own fields; for two entries
        // it writes 2, then name and icon of the first, then name and icon of the second. A null
        // list is written as -1.
        dest.writeTypedList(this.bankInfo);
    }

    /**
     * Mirrors writeToParcel field for field; adding a field means adding it at the same position
     * in both methods.
     */
    public MyIntegralBean(Parcel in) {
        this.integral = in.readString();
        // The class loader lets readParcelable resolve the class name that writeParcelable stored;
        // it returns null when a null marker was written.
        this.proportion = in.readParcelable(ProportionBean.class.getClassLoader());
        this.cashInfo = in.readParcelable(CashInfoBean.class.getClassLoader());
        // Reads the count and calls BankInfoBean.CREATOR once per element, so a count of 2 yields
        // a two-item ArrayList, and -1 yields null instead of an empty list.
        this.bankInfo = in.createTypedArrayList(BankInfoBean.CREATOR);
    }

    /**
     * Parcel locates this static field by name to rebuild instances; createFromParcel just
     * delegates to the Parcel constructor.
     */
    public static final Creator<MyIntegralBean> CREATOR = new Creator<MyIntegralBean>() {
        @Override
        public MyIntegralBean createFromParcel(Parcel source) {
            return new MyIntegralBean(source);
        }

        @Override
        public MyIntegralBean[] newArray(int size) {
            return new MyIntegralBean[size];
        }
    };

    /**
     * Groups three conversion settings: two single objects and a list, parcelled in the same
     * pattern as the root.
     */
    public static class ProportionBean implements Parcelable {

        private ToGoldBean toGold;
        private ToMoneyBean toMoney;
        private List<ToPhoneBean> toPhone;


        public ToGoldBean getToGold() {
            return toGold;
        }

        public ToMoneyBean getToMoney() {
            return toMoney;
        }

        public List<ToPhoneBean> getToPhone() {
            return toPhone;
        }

        public void setToGold(ToGoldBean toGold) {
            this.toGold = toGold;
        }

        public void setToMoney(ToMoneyBean toMoney) {
            this.toMoney = toMoney;
        }

        public void setToPhone(List<ToPhoneBean> toPhone) {
            this.toPhone = toPhone;
        }


        /**
         * Two int fields that default to 0 when never set, so an unset value cannot be told apart
         * from a real zero.
         */
        public static class ToGoldBean implements Parcelable {

            private int integral;
            private int to;


            public int getIntegral() {
                return integral;
            }

            public int getTo() {
                return to;
            }

            public void setIntegral(int integral) {
                this.integral = integral;
            }

            public void setTo(int to) {
                this.to = to;
            }


            public ToGoldBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Fixed order integral then to, read back by the Parcel constructor in the same order.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.integral);
                dest.writeInt(this.to);
            }

            public ToGoldBean(Parcel in) {
                this.integral = in.readInt();
                this.to = in.readInt();
            }

            public static final Creator<ToGoldBean> CREATOR = new Creator<ToGoldBean>() {
                @Override
                public ToGoldBean createFromParcel(Parcel source) {
                    return new ToGoldBean(source);
                }

                @Override
                public ToGoldBean[] newArray(int size) {
                    return new ToGoldBean[size];
                }
            };
        }

        /**
         * Same layout as ToGoldBean plus start_integral, which is written third and read third.
         */
        public static class ToMoneyBean implements Parcelable {

            private int integral;
            private int to;
            /**
             * Snake-case name and its accessors are kept as is; any mapping from external data
             * that relies on this spelling would break if it were renamed.
             */
            private int start_integral;


            public int getIntegral() {
                return integral;
            }

            public int getTo() {
                return to;
            }

            public int getStart_integral() {
                return start_integral;
            }

            public void setIntegral(int integral) {
                this.integral = integral;
            }

            public void setTo(int to) {
                this.to = to;
            }

            public void setStart_integral(int start_integral) {
                this.start_integral = start_integral;
            }


            public ToMoneyBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Three ints in order integral, to, start_integral; changing the order here alone
             * would swap values on read.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.integral);
                dest.writeInt(this.to);
                dest.writeInt(this.start_integral);
            }

            public ToMoneyBean(Parcel in) {
                this.integral = in.readInt();
                this.to = in.readInt();
                this.start_integral = in.readInt();
            }

            public static final Creator<ToMoneyBean> CREATOR = new Creator<ToMoneyBean>() {
                @Override
                public ToMoneyBean createFromParcel(Parcel source) {
                    return new ToMoneyBean(source);
                }

                @Override
                public ToMoneyBean[] newArray(int size) {
                    return new ToMoneyBean[size];
                }
            };
        }

        /**
         * Every field is a String, including ones holding ids, amounts and times, so no parsing or
         * range check happens here.
         */
        public static class ToPhoneBean implements Parcelable {

            private String phone_id;
            private String integral;
            private String phone_fee;
            private String content;
            private String status;
            private String create_time;

            public String getPhone_id() {
                return phone_id;
            }

            public String getIntegral() {
                return integral;
            }

            public String getPhone_fee() {
                return phone_fee;
            }

            public String getContent() {
                return content;
            }

            public String getStatus() {
                return status;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setPhone_id(String phone_id) {
                this.phone_id = phone_id;
            }

            public void setIntegral(String integral) {
                this.integral = integral;
            }

            public void setPhone_fee(String phone_fee) {
                this.phone_fee = phone_fee;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public ToPhoneBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Six strings in fixed order; writeString stores null as a distinct marker, so null
             * fields come back as null rather than empty text.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.phone_id);
                dest.writeString(this.integral);
                dest.writeString(this.phone_fee);
                dest.writeString(this.content);
                dest.writeString(this.status);
                dest.writeString(this.create_time);
            }

            /**
             * Reads the six strings in the order writeToParcel wrote them.
             */
            public ToPhoneBean(Parcel in) {
                this.phone_id = in.readString();
                this.integral = in.readString();
                this.phone_fee = in.readString();
                this.content = in.readString();
                this.status = in.readString();
                this.create_time = in.readString();
            }

            public static final Creator<ToPhoneBean> CREATOR = new Creator<ToPhoneBean>() {
                @Override
                public ToPhoneBean createFromParcel(Parcel source) {
                    return new ToPhoneBean(source);
                }

                @Override
                public ToPhoneBean[] newArray(int size) {
                    return new ToPhoneBean[size];
                }
            };


        }

        public ProportionBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Write order toGold, toMoney, toPhone must match the Parcel constructor below.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.toGold, flags);
            dest.writeParcelable(this.toMoney, flags);
            // A null toPhone is written as -1 and read back as null by createTypedArrayList.
            dest.writeTypedList(this.toPhone);
        }

        /**
         * Each readParcelable gets the class loader of the expected nested type so the stored
         * class name can be resolved.
         */
        public ProportionBean(Parcel in) {
            this.toGold = in.readParcelable(ToGoldBean.class.getClassLoader());
            this.toMoney = in.readParcelable(ToMoneyBean.class.getClassLoader());
            this.toPhone = in.createTypedArrayList(ToPhoneBean.CREATOR);
        }

        public static final Creator<ProportionBean> CREATOR = new Creator<ProportionBean>() {
            @Override
            public ProportionBean createFromParcel(Parcel source) {
                return new ProportionBean(source);
            }

            @Override
            public ProportionBean[] newArray(int size) {
                return new ProportionBean[size];
            }
        };
    }

    /**
     * Holds two optional cash-out targets; either reference may be null, and a null is preserved
     * through the Parcel.
     */
    public static class CashInfoBean implements Parcelable {

        private BankBean bank;
        private AlipayBean alipay;


        public BankBean getBank() {
            return bank;
        }

        public AlipayBean getAlipay() {
            return alipay;
        }

        public void setBank(BankBean bank) {
            this.bank = bank;
        }

        public void setAlipay(AlipayBean alipay) {
            this.alipay = alipay;
        }


        /**
         * Five strings for a bank account; none is validated or formatted here.
         */
        public static class BankBean implements Parcelable {

            private String bankname;
            private String cardnumber;
            private String holdername;
            private String idnumber;
            private String phone;


            public String getBankname() {
                return bankname;
            }

            public String getCardnumber() {
                return cardnumber;
            }

            public String getHoldername() {
                return holdername;
            }

            public String getIdnumber() {
                return idnumber;
            }

            public String getPhone() {
                return phone;
            }

            public void setBankname(String bankname) {
                this.bankname = bankname;
            }

            public void setCardnumber(String cardnumber) {
                this.cardnumber = cardnumber;
            }

            public void setHoldername(String holdername) {
                this.holdername = holdername;
            }

            public void setIdnumber(String idnumber) {
                this.idnumber = idnumber;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }


            public BankBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Order bankname, cardnumber, holdername, idnumber, phone, matched one for one by the
             * Parcel constructor.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.bankname);
                dest.writeString(this.cardnumber);
                dest.writeString(this.holdername);
                dest.writeString(this.idnumber);
                dest.writeString(this.phone);
            }

            public BankBean(Parcel in) {
                this.bankname = in.readString();
                this.cardnumber = in.readString();
                this.holdername = in.readString();
                this.idnumber = in.readString();
                this.phone = in.readString();
            }

            public static final Creator<BankBean> CREATOR = new Creator<BankBean>() {
                @Override
                public BankBean createFromParcel(Parcel source) {
                    return new BankBean(source);
                }

                @Override
                public BankBean[] newArray(int size) {
                    return new BankBean[size];
                }
            };
        }

        /**
         * Four strings for an Alipay account, in the same store-only style as BankBean.
         */
        public static class AlipayBean implements Parcelable {

            private String account;
            private String name;
            private String idnumber;
            private String phone;


            public String getAccount() {
                return account;
            }

            public String getName() {
                return name;
            }

            public String getIdnumber() {
                return idnumber;
            }

            public String getPhone() {
                return phone;
            }

            public void setAccount(String account) {
                this.account = account;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setIdnumber(String idnumber) {
                this.idnumber = idnumber;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }


            public AlipayBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Order account, name, idnumber, phone; the Parcel constructor reads them back in this
             * sequence.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.account);
                dest.writeString(this.name);
                dest.writeString(this.idnumber);
                dest.writeString(this.phone);
            }

            public AlipayBean(Parcel in) {
                this.account = in.readString();
                this.name = in.readString();
                this.idnumber = in.readString();
                this.phone = in.readString();
            }

            public static final Creator<AlipayBean> CREATOR = new Creator<AlipayBean>() {
                @Override
                public AlipayBean createFromParcel(Parcel source) {
                    return new AlipayBean(source);
                }

                @Override
                public AlipayBean[] newArray(int size) {
                    return new AlipayBean[size];
                }
            };
        }

        public CashInfoBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * bank is written before alipay, each with its class name or a null marker.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.bank, flags);
            dest.writeParcelable(this.alipay, flags);
        }

        /**
         * Reads bank then alipay, matching the write order.
         */
        public CashInfoBean(Parcel in) {
            this.bank = in.readParcelable(BankBean.class.getClassLoader());
            this.alipay = in.readParcelable(AlipayBean.class.getClassLoader());
        }

        public static final Creator<CashInfoBean> CREATOR = new Creator<CashInfoBean>() {
            @Override
            public CashInfoBean createFromParcel(Parcel source) {
                return new CashInfoBean(source);
            }

            @Override
            public CashInfoBean[] newArray(int size) {
                return new CashInfoBean[size];
            }
        };
    }

    /**
     * A name and an icon string per bank entry; instances are written only inside the root's typed
     * list.
     */
    public static class BankInfoBean implements Parcelable {

        private String name;
        private String icon;


        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }


        public BankInfoBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * name then icon, with no class name written, because writeTypedList leaves the element
         * type to the reader's CREATOR.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.icon);
        }

        /**
         * Called from BankInfoBean.CREATOR when createTypedArrayList rebuilds the root's bankInfo
         * list.
         */
        public BankInfoBean(Parcel in) {
            this.name = in.readString();
            this.icon = in.readString();
        }

        public static final Creator<BankInfoBean> CREATOR = new Creator<BankInfoBean>() {
            @Override
            public BankInfoBean createFromParcel(Parcel source) {
                return new BankInfoBean(source);
            }

            @Override
            public BankInfoBean[] newArray(int size) {
                return new BankInfoBean[size];
            }
        };
    }
}
