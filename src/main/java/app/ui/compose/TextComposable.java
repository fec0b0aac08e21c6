/*
 * A composable restart callback that draws one text: kind 0 draws it as a genre row through
 * Banners.genreRow, and any other kind draws it as a field label through
 * FormFieldsKt.TvFieldLabel.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.ui.components.FormFieldsKt;

public final class TextComposable implements Function2 {
    public final int changedFlags;
    public final String message;
    public final int kind;

    /**
     * The second argument is the changed mask and the third is the kind; both are ints, so the
     * type system does not check their order at the call site.
     */
    public TextComposable(String str, int i, int i2) {
        this.kind = i2;
        this.message = str;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int kind = this.kind;
        Composer composer = (Composer) object;
        ((Integer) object2).intValue();
        switch (kind) {
            case 0:
                // Bit 0 is set before updateChangedFlags so the call is forced.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                String str = this.message;
                Banners.genreRow(str, composer, updateChangedFlags);

                break;
            default:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                String str2 = this.message;
                FormFieldsKt.TvFieldLabel(str2, composer, updateChangedFlags2);

                break;
        }
        return Unit.INSTANCE;
    }
}
