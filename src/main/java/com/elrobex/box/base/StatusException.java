/*
 * Unchecked exception that BaseResponse throws with the server's msg when a reply's status means
 * failure.
 */
package com.elrobex.box.base;

public class StatusException extends RuntimeException {
    public StatusException(String message) {
        super(message);
    }
}
