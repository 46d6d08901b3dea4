/*
 * Holds the bank card details a user enters for a withdrawal. The bank name, holder name and phone
 * can only be set, and the card number is the one value that can be read back.
 */
package com.obmetra.paradise.bean.user.integral;

/**
 * A bank account to withdraw to.
 */
public class AddBankInfo {
    private String bankname;
    private String cardnumber;
    private String holdername;
    private String phone;

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }

    public String getCardnumber() {
        return cardnumber;
    }

    public void setCardnumber(String cardnumber) {
        this.cardnumber = cardnumber;
    }

    public void setHoldername(String holdername) {
        this.holdername = holdername;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
