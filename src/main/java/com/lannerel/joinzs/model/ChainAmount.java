/*
 * Serializable holder for three integer counts, each 0 until set, with plain accessors and no
 * logic. ChainData uses it as its businessAmount part.
 */
package com.lannerel.joinzs.model;

import java.io.Serializable;

public class ChainAmount implements Serializable{

    private int exchangeCount;
    private int uploadCount;
    private int businessAmount;

    public int getExchangeCount() {
        return exchangeCount;
    }

    public void setExchangeCount(int exchangeCount) {
        this.exchangeCount = exchangeCount;
    }

    public int getUploadCount() {
        return uploadCount;
    }

    public void setUploadCount(int uploadCount) {
        this.uploadCount = uploadCount;
    }

    public int getBusinessAmount() {
        return businessAmount;
    }

    public void setBusinessAmount(int businessAmount) {
        this.businessAmount = businessAmount;
    }


}
