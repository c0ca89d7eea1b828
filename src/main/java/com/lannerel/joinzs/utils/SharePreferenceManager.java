/*
 * Gives static access to one SharedPreferences file holding user info, a conversation counter and
 * three search-history lists. init must run first to open the file into sp. Until then every
 * setter does nothing and every getter returns its default: 0, "", false or an empty list. Writes
 * go through apply, so they are committed in memory at once and written to disk asynchronously.
 * Lists are stored as Gson JSON strings by saveList and read back by getList, using an element
 * class the caller supplies.
 */
package com.lannerel.joinzs.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SharePreferenceManager {

    /**
     * Shared by every method. It is null until init runs, and is replaced if init is called again.
     */
    static SharedPreferences sp;
    // ↓↓↓↓↓↓↓↓↓↓ Common ↓↓↓↓↓↓↓↓↓↓
    private static final String CONVERSATION_TOP_CANCEL = "conversation_top_cancel";
    // ↑↑↑↑↑↑↑↑↑↑ Common ↑↑↑↑↑↑↑↑↑↑

    // ↓↓↓↓↓↓↓↓↓↓ 用户信息 ↓↓↓↓↓↓↓↓↓↓
    private static final String USER_INFO_TOKEN = "user_info_token";
    private static final String USER_INFO_EXPIRE = "user_info_expire";
    private static final String USER_INFO_AVATAR = "user_info_avatar";
    private static final String USER_INFO_NICKNAME = "user_info_nickname";
    private static final String USER_INFO_PHONE = "user_info_phone";
    private static final String USER_INFO_ADDRESS = "user_info_address";
    private static final String USER_INFO_EMALI = "user_info_email";
    private static final String USER_INFO_GESTURE_LOCK = "user_info_gesture_lock";
    private static final String USER_INFO_FINGERPRINT_LOCK = "user_info_fingerprint_lock";
    // ↑↑↑↑↑↑↑↑↑↑ 用户信息 ↑↑↑↑↑↑↑↑↑↑


    // ↓↓↓↓↓↓↓↓↓↓ search history ↓↓↓↓↓↓↓↓↓↓
    private static final String SEARCH_HISTORY_PROJECT = "search_history_projects";
    private static final String SEARCH_HISTORY_COMPANY = "search_history_companies";
    private static final String SEARCH_HISTORY_PAPER = "search_history_papers";
    // ↑↑↑↑↑↑↑↑↑↑ search history ↑↑↑↑↑↑↑↑↑↑

    /*
    init and clear
     */

    public static void init(Context context, String file_name) {
        // MODE_PRIVATE keeps the file to this app. Calling init again with another name moves all
        // later reads and writes to that file.
        sp = context.getSharedPreferences(file_name, Context.MODE_PRIVATE);
    }

    public static void clear() {
        if (sp != null) {
            // Removes every key in the file, including user info and all search histories. Before
            // init it does nothing.
            sp.edit().clear().apply();
        }
    }

    /*
    Common
     */
    // set cancel conversation top size
    public static void setCancelTopSize(int size) {
        if (sp != null) {
            // Read back by getCancelTopSize, which returns 0 when nothing is stored.
            sp.edit().putInt(CONVERSATION_TOP_CANCEL, size).apply();
        }
    }

    // get cancel conversation top size
    public static int getCancelTopSize() {
        if (sp != null) {
            return sp.getInt(CONVERSATION_TOP_CANCEL, 0);
        } else {
            return 0;
        }
    }

    /*
    用户信息
     */
    // set user token
    public static void setUserInfoToken(String token) {
        if (sp != null) {
            sp.edit().putString(USER_INFO_TOKEN, token).apply();
        }
    }

    // get user token
    public static String getUserInfoToken() {
        if (sp != null) {
            // A missing token and an uninitialised sp both yield "", so callers cannot tell the
            // two cases apart.
            return sp.getString(USER_INFO_TOKEN, "");
        } else {
            return "";
        }
    }

    // set user expire
    public static void setUserInfoExpire(long expire) {
        if (sp != null) {
            sp.edit().putLong(USER_INFO_EXPIRE, expire).apply();
        }
    }

    // get user expire
    public static long getUserInfoExpire() {
        if (sp != null) {
            // Returns 0 when no expiry has been stored.
            return sp.getLong(USER_INFO_EXPIRE, 0);
        } else {
            return 0;
        }
    }

    // set user avatar
    public static void setUserInfoAvatar(String avatar) {
        if (sp != null) {
            sp.edit().putString(USER_INFO_AVATAR, avatar).apply();
        }
    }

    // get user avatar
    public static String getUserInfoAvatar() {
        if (sp != null) {
            return sp.getString(USER_INFO_AVATAR, "");
        } else {
            return "";
        }
    }

    // set user nickname
    public static void setUserInfoNickname(String nickname) {
        if (sp != null) {
            sp.edit().putString(USER_INFO_NICKNAME, nickname).apply();
        }
    }

    // get user nickname
    public static String getUserInfoNickname() {
        if (sp != null) {
            return sp.getString(USER_INFO_NICKNAME, "");
        } else {
            return "";
        }
    }

    // set user phone
    public static void setUserInfoPhone(String phone) {
        if (sp != null) {
            sp.edit().putString(USER_INFO_PHONE, phone).apply();
        }
    }

    // get user phone
    public static String getUserInfoPhone() {
        if (sp != null) {
            return sp.getString(USER_INFO_PHONE, "");
        } else {
            return "";
        }
    }

    // set user address
    public static void setUserInfoAddress(String address) {
        if (sp != null) {
            sp.edit().putString(USER_INFO_ADDRESS, address).apply();
        }
    }

    // get user address
    public static String getUserInfoAddress() {
        if (sp != null) {
            return sp.getString(USER_INFO_ADDRESS, "");
        } else {
            return "";
        }
    }

    // set user email
    public static void setUserInfoEmail(String email) {
        if (sp != null) {
            // The constant is named USER_INFO_EMALI, but the stored key string is user_info_email.
            sp.edit().putString(USER_INFO_EMALI, email).apply();
        }
    }

    // get user email
    public static String getUserInfoEmail() {
        if (sp != null) {
            return sp.getString(USER_INFO_EMALI, "");
        } else {
            return "";
        }
    }

    // set user gesture lock
    public static void setUserInfoGestureLock(String lock) {
        if (sp != null) {
            // The gesture lock value is stored as a plain string under user_info_gesture_lock.
            sp.edit().putString(USER_INFO_GESTURE_LOCK, lock).apply();
        }
    }

    // get user gesture lock
    public static String getUserInfoGestureLock() {
        if (sp != null) {
            return sp.getString(USER_INFO_GESTURE_LOCK, "");
        } else {
            return "";
        }
    }

    // set user fingerprint lock
    public static void setUserInfoFingerprintLock(boolean lock) {
        if (sp != null) {
            // Read back by getUserInfoFingerprintLock, which defaults to false.
            sp.edit().putBoolean(USER_INFO_FINGERPRINT_LOCK, lock).apply();
        }
    }

    // get user fingerprint lock
    public static boolean getUserInfoFingerprintLock() {
        if (sp != null) {
            return sp.getBoolean(USER_INFO_FINGERPRINT_LOCK, false);
        } else {
            return false;
        }
    }
    /*
    Search History
     */
    public static <T> void setSearchHistoryProject(List<T> projectList) {
        // Replaces the whole stored project list. A null list stores "", which
        // getSearchHistoryProject then returns as an empty list.
        saveList(SEARCH_HISTORY_PROJECT, projectList);
    }

    /**
     * tClass supplies the element type, which generics lose at runtime, so getList can rebuild
     * List of tClass.
     */
    public static <T> List<T> getSearchHistoryProject(Class<T> tClass) {
        return getList(SEARCH_HISTORY_PROJECT, tClass);
    }

    public static <T> void setSearchHistoryCompany(List<T> companyList) {
        saveList(SEARCH_HISTORY_COMPANY, companyList);
    }

    /**
     * Reads the company history key, despite the spelling of the method name.
     */
    public static <T> List<T> getSearchHistoryComapany(Class<T> tClass) {
        return getList(SEARCH_HISTORY_COMPANY, tClass);
    }

    public static <T> void setSearchHistoryPaper(List<T> paperList) {
        saveList(SEARCH_HISTORY_PAPER, paperList);
    }

    /**
     * Reads the paper history written by setSearchHistoryPaper under the same key.
     */
    public static <T> List<T> getSearchHistoryPaper(Class<T> tClass) {
        return getList(SEARCH_HISTORY_PAPER, tClass);
    }


    /*
    private common method
    */
    // save List
    private static <T> void saveList(String key, List<T> list) {
        // Before init, the list is silently dropped.
        if (sp != null) {
            if (list != null) {
                // generic type to json string
                Type type = new TypeToken<List<T>>() {
                }.getType();
                // Serialises the list to a JSON array string stored under key. The previous value
                // is overwritten.
                String json = new Gson().toJson(list, type);
                sp.edit().putString(key, json).apply();
            } else {
                // A null list is stored as an empty string. Gson parses "" to null, and getList
                // turns that into an empty list.
                sp.edit().putString(key, "").apply();
            }
        }
    }

    // get List
    private static <T> List<T> getList(String key, Class<T> tClass) {
        List<T> list;

        if (sp != null) {
            try {
                String json = sp.getString(key, "");
                // getParameterized builds List of tClass at runtime, so elements come back as
                // instances of tClass.
                list = new Gson().fromJson(json, TypeToken.getParameterized(List.class, tClass).getType());
                if (list != null) {
                    return list;
                } else {
                    // Covers the empty-string case, such as an unset key or a cleared list.
                    return new ArrayList<>();
                }
            } catch (Exception e) {
                // Malformed JSON, or a non-string value under the key that makes getString throw,
                // yields an empty list instead of propagating.
                e.printStackTrace();
                return new ArrayList<>();
            }
        } else {
            return new ArrayList<>();
        }
    }
}
