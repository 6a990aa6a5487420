/*
 * Receives the outcome of a reservation or adjustment submission after its task completes.
 */
package com.peltaren.uschool.activities.reservecourse.confirmreserve;

import com.peltaren.uschool.model.reversecourse.SaveReserveInfoResult;

public interface ReserveResultCallback {

    /**
     * reserve callback
     *
     * @param result result
     */
    void onResult(SaveReserveInfoResult result);

}
