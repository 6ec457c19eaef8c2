package com.app.noteai.ui.tab.me.upgrade

class PlanOption(
    val planId: String?,
    val period: String?,
    val price: String?,
    var discountPercent: Int,
    var selected: Boolean,
    val offers: List<PlanOffer>,
    val currency: String?,
) {
    class PlanOffer(val basePlanId: String?, val offerToken: String) {
        constructor() : this("", "")
    }

    /**
     * Every field starts empty or zero, the option is unselected and there are no offers.
     */
    constructor() : this("", "", "", 0, false, listOf(), "")
}
