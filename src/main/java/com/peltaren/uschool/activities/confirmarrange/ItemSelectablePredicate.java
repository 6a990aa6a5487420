/*
 * Stateless RxJava predicate, shared as one instance, that keeps an ItemData only when
 * ConfirmArrangeAdapter.isSelectable returns true for it. Inputs that are not ItemData fail the
 * cast.
 */
package com.peltaren.uschool.activities.confirmarrange;

final class ItemSelectablePredicate implements io.reactivex.functions.Predicate {

    private static final ItemSelectablePredicate INSTANCE = new ItemSelectablePredicate();

    private ItemSelectablePredicate() {
    }

    public static io.reactivex.functions.Predicate getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean test(Object obj) throws Exception {
        return ConfirmArrangeAdapter.isSelectable((ConfirmArrangeAdapter.ItemData) obj);
    }

}
