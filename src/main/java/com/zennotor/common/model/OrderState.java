package com.zennotor.common.model;

/**
 * Order status as the server numbers it, the same numbers the order list filters by
 * (1 to pay, 2 in progress, 3 finished); 4 is a closed (cancelled or refunded) order.
 */
public enum OrderState {
    UNKNOWN(-1, false), WAIT_PAY(1, true), IN_PROGRESS(2, true), FINISHED(3, false), CLOSED(4, false);

    public final int stateId;
    private final boolean active;

    OrderState(int stateId, boolean active) {
        this.stateId = stateId;
        this.active = active;
    }

    /** Whether the order still needs the student (to pay) or is being taught. */
    public boolean isActive() {
        return active;
    }

    public static OrderState getEnum(int stateId) {
        for (OrderState state : values()) {
            if (state.stateId == stateId) {
                return state;
            }
        }
        return UNKNOWN;
    }
}
