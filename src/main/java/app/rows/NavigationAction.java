/*
 * Zero-argument action that opens a navigation section in the RowsActivity it holds by calling
 * buildSpinner$default. switching_field picks the target: 0 camera, 1 live, and any other value
 * radios. Every branch returns Unit.
 */
package app.rows;

import kotlin.Unit;

import app.rows.RowsListener;

import uy.com.adinet.adinettv.R;
import uy.com.tordevel.veratv.ui.base.activity.RowsActivity;

public final class NavigationAction implements kotlin.jvm.functions.Function0 {
    public final int switching_field;
    public final RowsListener render;

    public NavigationAction(RowsListener rowsListener, int i) {
        this.switching_field = i;
        this.render = rowsListener;
    }

    @Override
    public final Object invoke() {
        switch (this.switching_field) {
            case 0:
                // render must be a RowsActivity or this cast throws; if render is null, getClass
                // on the next line fails at once.
                RowsActivity rowsActivity = (RowsActivity) this.render;
                rowsActivity.getClass();
                // The branches differ only in this last id, and the first id is
                // R.id.navigation_live in all three.
                RowsActivity.buildSpinner$default(rowsActivity, R.id.navigation_live, null, null, R.id.navigation_camera, 6);
                return Unit.INSTANCE;
            case 1:
                RowsActivity rowsActivity2 = (RowsActivity) this.render;
                rowsActivity2.getClass();
                RowsActivity.buildSpinner$default(rowsActivity2, R.id.navigation_live, null, null, R.id.navigation_live, 6);
                return Unit.INSTANCE;
            default:
                RowsActivity rowsActivity3 = (RowsActivity) this.render;
                rowsActivity3.getClass();
                RowsActivity.buildSpinner$default(rowsActivity3, R.id.navigation_live, null, null, R.id.navigation_radios, 6);
                return Unit.INSTANCE;
        }
    }
}
