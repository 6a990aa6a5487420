/*
 * Stateless RxJava predicate, shared as one instance, that keeps an ItemData only when
 * ConfirmArrangeAdapter.isEnabled returns true for it. Inputs that are not ItemData fail the cast.
 */
package com.peltaren.uschool.activities.confirmarrange;

final class ItemEnabledPredicate implements io.reactivex.functions.Predicate {

    private static final ItemEnabledPredicate INSTANCE = new ItemEnabledPredicate();

    private ItemEnabledPredicate() {
    }

    public static io.reactivex.functions.Predicate getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean test(Object obj) throws Exception {
        return ConfirmArrangeAdapter.isEnabled((ConfirmArrangeAdapter.ItemData) obj);
    }

}
