package app.basket;

import Ei.a_2;

import app.basket.ui2.q_2;

public enum BasketWarning {
    MISSING_PRODUCTS,
    MAX_ITEM_COUNT,
    DELIVERY_INFO;

    /**
     * Built once from values() when the enum class initializes.
     */
    private static final a_2 entries = q_2.A(values());
}
