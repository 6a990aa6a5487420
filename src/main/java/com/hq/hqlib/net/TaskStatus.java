/*
 * Four task states: INIT, STARTED, FINISHED and CANCELED, in declaration order.
 */
package com.hq.hqlib.net;

public enum TaskStatus {
    INIT, STARTED, FINISHED, CANCELED
}
