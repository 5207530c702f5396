/*
 * Serializable holder for an account number and a count of wrong password entries, with plain
 * getters and setters and no validation.
 */
package com.welvonor.catering.account.bean;

import java.io.Serializable;

/**
 * 用于描述密码.
 *
 */
public class PwdBean implements Serializable {

    /** 账户编号 */
    private String accountNum;
    /** 密码错误次数 */
    private int errorNum;

    public String getAccountNum() {
        return accountNum;
    }

    public void setAccountNum(String accountNum) {
        this.accountNum = accountNum;
    }

    public int getErrorNum() {
        return errorNum;
    }

    public void setErrorNum(int errorNum) {
        this.errorNum = errorNum;
    }
}
