/*
 * Models one subscription product for the plan list, with mutable discount and selected flags,
 * base-plan offers carrying tokens, and no-arg constructors giving empty defaults.
 */
package com.app.noteai.ui.tab.me.upgrade

class PlanOption(
    @JvmField val planId: String?,
    @JvmField val period: String?,
    @JvmField val price: String?,
    @JvmField var discountPercent: Int,
    @JvmField var selected: Boolean,
    @JvmField val offers: List<PlanOffer>,
    @JvmField val currency: String?,
) {
    class PlanOffer(@JvmField val basePlanId: String?, @JvmField val offerToken: String) {
        constructor() : this("", "")
    }

    constructor() : this("", "", "", 0, false, listOf(), "")
}
