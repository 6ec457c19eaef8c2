/*
 * Deselects every plan it is applied to, whatever its period.
 */
package com.app.noteai.ui.tab.me.upgrade;

import java.util.function.Consumer;

public final class ClearAnnualFlag implements Consumer<PlanOption> {
    @Override
    public void accept(PlanOption plan) {
        plan.selected = false;
    }
}
