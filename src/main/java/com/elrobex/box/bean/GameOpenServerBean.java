/*
 * Holds a server's id, name and start time as strings.
 */
package com.elrobex.box.bean;

public class GameOpenServerBean {

    public String server_id;
    public String server_name;
    public String start_time;

}
