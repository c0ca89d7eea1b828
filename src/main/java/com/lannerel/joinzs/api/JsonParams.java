/*
 * Builds request bodies as plain JSON or as JSON encrypted by AesEncryptor and wrapped under a
 * code key, reads the application's stored token, and unwraps a response's result field.
 */
package com.lannerel.joinzs.api;

import android.app.Activity;

import com.lannerel.joinzs.application.MyApplication;
import com.lannerel.joinzs.model.LzyResponse;
import com.lannerel.joinzs.utils.AesEncryptor;
import com.lannerel.joinzs.utils.StringUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class JsonParams {

    /**
     * Gson writes line breaks in the encrypted text as the two characters backslash and n, and the
     * replace strips those sequences from the final body.
     */
    public static String buildEncryptedBody(HashMap<String, Object> bodyMap) {
        Gson gson = new Gson();
        String json = gson.toJson(bodyMap);
        String body = AesEncryptor.encrypt(json);
        HashMap<String, Object> map = new HashMap<>();
        map.put("code", body);
        return gson.toJson(map).replace("\\n", "");
    }

    public static String toJsonBody(Map<String, Object> bodyMap) {
        Gson gson = new Gson();
        String json = gson.toJson(bodyMap);
        return json.replace("\\n", "");
    }

    /**
     * The activity's application must be MyApplication; a missing or empty token comes back as ""
     * rather than null.
     */
    public static String getAppToken(Activity context) {
        String token = ((MyApplication) context.getApplication()).getToken();
        if (StringUtils.isNotEmpty(token)) {
            return token;
        } else {
            return "";
        }
    }

    public static <T> T getResult(LzyResponse<T> response) {
        return response.result;
    }
}
