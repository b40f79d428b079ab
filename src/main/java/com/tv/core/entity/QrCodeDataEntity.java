package com.tv.core.entity;

/**
 * A QR ticket: the address the QR shows and the ticket to poll with.
 */
public class QrCodeDataEntity {
    private String url;
    private String ticket;

    public String getUrl() {
        return url;
    }

    public String getTicket() {
        return ticket;
    }
}
