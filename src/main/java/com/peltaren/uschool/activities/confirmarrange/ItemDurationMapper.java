/*
 * Stateless RxJava function, shared as one instance, that maps each ItemData to whatever
 * ConfirmArrangeAdapter.getItemDuration returns for it. Inputs must be ItemData or the cast fails.
 */
package com.peltaren.uschool.activities.confirmarrange;

final class ItemDurationMapper implements io.reactivex.functions.Function {

    private static final ItemDurationMapper INSTANCE = new ItemDurationMapper();

    private ItemDurationMapper() {
    }

    public static io.reactivex.functions.Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object obj) throws Exception {
        return ConfirmArrangeAdapter.getItemDuration((ConfirmArrangeAdapter.ItemData) obj);
    }

}
