/*
 * Zero-argument click action whose behavior is picked by selector. Selector 0 reads the chosen
 * document type and country from Compose state, turns each into its code and hands the form values
 * to a five-argument submit callback. Any other selector forwards the six captured values to a
 * static player-library method and returns what that method gives back.
 */
package activation;

import androidx.compose.runtime.MutableState;

import com.bitmovin.player.api.drm.DrmConfig;
import com.bitmovin.player.api.source.NetworkEngine;

import kotlin.jvm.functions.Function1;

import uy.com.tordevel.core.common.model.Country;
import uy.com.tordevel.core.common.model.DocumentType;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function5;

public final class ClickAction implements Function0 {
    /**
     * Chooses the branch in invoke: 0 for the form submit, any other value for the player call.
     * The six Object fields are cast to different types in each branch.
     */
    public final int selector;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;

    public ClickAction(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, int selector) {
        this.selector = selector;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                Function5 submitCallback = (Function5) this.first;
                String name = (String) this.second;
                String address = (String) this.third;
                String receiver = (String) this.fourth;
                MutableState<DocumentType> documentTypeState = (MutableState) this.fifth;
                MutableState<Country> countryState = (MutableState) this.sixth;
                
                // Both cases become the empty string: no selection, and a selection whose code is
                // null. So the callback never receives null for a code; for example, with no
                // document type chosen it gets "".
                DocumentType documentType = (DocumentType) documentTypeState.getValue();
                String documentCode = null;
                if (documentType != null) {
                    documentCode = documentType.getCode();
                }
                if (documentCode == null) {
                    documentCode = "";
                }

                Country country = (Country) countryState.getValue();
                String countryCode = null;
                if (country != null) {
                    countryCode = country.getCode();
                }
                if (countryCode == null) {
                    countryCode = "";
                }
                // Argument order differs from field order: the two codes come before address and
                // receiver.
                submitCallback.invoke(name, documentCode, countryCode, address, receiver);
                return Unit.INSTANCE;
            default:
                com.bitmovin.player.core.H.f drmSessionProvider = (com.bitmovin.player.core.H.f) this.first;
                DrmConfig drmConfig = (DrmConfig) this.second;
                com.bitmovin.player.core.http.A_2.a_2 metricsListener = (com.bitmovin.player.core.http.A_2.a_2) this.third;
                com.bitmovin.player.core.D.m_2 warningCallback = (com.bitmovin.player.core.D.m_2) this.fourth;
                Function1 function10 = (Function1) this.fifth;
                NetworkEngine networkEngine = (NetworkEngine) this.sixth;
                // Returns the method's result rather than Unit, unlike the submit branch.
                return com.bitmovin.player.core.H.f.d(drmSessionProvider, drmConfig, metricsListener, warningCallback, function10, networkEngine);
        }
    }
}
