/*
 * Selects a plan only when its period contains "annual"; other plans are deselected.
 */
package com.app.noteai.ui.tab.me.upgrade;

import java.util.function.Consumer;

public final class AnnualPlanFlagSetter implements Consumer<PlanOption> {
    @Override
    public void accept(PlanOption plan) {
        plan.selected = plan.period.contains("annual");
    }
}
