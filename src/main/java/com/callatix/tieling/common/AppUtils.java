package com.callatix.tieling.common;

import com.callatix.tieling.ReaderApplication;
import com.callatix.tieling.memberCenter.beans.Account;

public class AppUtils {
    /** The signed-in user's avatar address, or "" when there is none. */
    public static String getAvatar() {
        Account account = ReaderApplication.getInstace().getAccountInfo();
        return account == null || account.getAvatar() == null ? "" : account.getAvatar();
    }
}
