/*
 * Stateless RxJava function, shared as one instance, that maps each ItemData to the value
 * ConfirmArrangeAdapter.getItemLabel returns for it. Inputs that are not ItemData fail the cast.
 */
package com.peltaren.uschool.activities.confirmarrange;

final class ItemLabelMapper implements io.reactivex.functions.Function {

    private static final ItemLabelMapper INSTANCE = new ItemLabelMapper();

    private ItemLabelMapper() {
    }

    public static io.reactivex.functions.Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object obj) throws Exception {
        return ConfirmArrangeAdapter.getItemLabel((ConfirmArrangeAdapter.ItemData) obj);
    }

}
