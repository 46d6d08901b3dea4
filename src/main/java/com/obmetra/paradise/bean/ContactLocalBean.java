/*
 * Plain in-memory holder for a chosen contact method, its id, a media list and a close flag.
 * Unlike the Gson models beside it, it carries no JSON key annotations.
 */
package com.obmetra.paradise.bean;

public class ContactLocalBean {
    private String  contactMethod;
    /**
     * Starts at -1 rather than the int default of 0, so an id that was never set differs from an
     * id set to 0.
     */
    private int     contactMethodId = -1;
    private String  mediaList        ;
    private String  contactId        ;
    private boolean isClose          ;

    public String getContactId() {
        return contactId;
    }

    public String getContactMethod() {
        return contactMethod;
    }

    public int getContactMethodId() {
        return contactMethodId;
    }

    public String getMediaList() {
        return mediaList;
    }

    public boolean isClose() {
        return isClose;
    }

    public void setClose(boolean close) {
        isClose = close;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public void setContactMethod(String contactMethod) {
        this.contactMethod = contactMethod;
    }

    public void setContactMethodId(int contactMethodId) {
        this.contactMethodId = contactMethodId;
    }

    public void setMediaList(String mediaList) {
        this.mediaList = mediaList;
    }
}
