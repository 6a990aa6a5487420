/*
 * A server answer that also carries the activation's client id and secret.
 */
package com.hq.hqlib.types;

public class ActiveResult extends HttpResult {

    private Active active;

    public Active getActive() {
        return active;
    }
}
