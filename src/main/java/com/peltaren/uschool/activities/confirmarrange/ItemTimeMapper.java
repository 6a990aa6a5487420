/*
 * Stateless RxJava function, shared as one instance, that maps each ItemData to the value
 * ConfirmArrangeAdapter.getItemTime returns for it. Inputs that are not ItemData fail the cast.
 */
package com.peltaren.uschool.activities.confirmarrange;

final class ItemTimeMapper implements io.reactivex.functions.Function {

    private static final ItemTimeMapper INSTANCE = new ItemTimeMapper();

    private ItemTimeMapper() {
    }

    public static io.reactivex.functions.Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object obj) throws Exception {
        return ConfirmArrangeAdapter.getItemTime((ConfirmArrangeAdapter.ItemData) obj);
    }

}
