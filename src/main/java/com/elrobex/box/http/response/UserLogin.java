package com.elrobex.box.http.response;

/**
 * Data of the login answer: the session values that LoginActivity stores.
 */
public class UserLogin {
    /**
     * Names match the JSON keys; Gson fills them by name.
     */
    public String id;
    public String username;
    public String nick_name;
    public String icon_url;
    public String mobile;
    /**
     * "1" once the real-name check has passed.
     */
    public String idcard_verify;
}
