package com.tv.core.entity;

/**
 * The account server's answer to a QR ticket request.
 */
public class QrCodeResponseEntity {
    private int errCode;
    private QrCodeDataEntity data;

    public int getErrCode() {
        return errCode;
    }

    public QrCodeDataEntity getData() {
        return data;
    }
}
