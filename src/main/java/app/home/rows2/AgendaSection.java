/*
 * Home agenda section wrapping one CdsEvent. It counts as empty when the event's agenda is null or
 * has no entries.
 */
package app.home.rows2;

import java.util.Collection;

import uy.com.tordevel.cds.models.CdsEvent;

public final class AgendaSection implements Section {
    public CdsEvent event;

    @Override
    public Object getData() {
        return this.event;
    }

    @Override
    public HomeSection getType() {
        return HomeSection.AGENDA;
    }

    @Override
    public Boolean isEmpty() {
        Collection agenda = this.event.getAgenda();
        return agenda == null || agenda.isEmpty();
    }

    @Override
    public void setData(Object data) {
        // Data that is not a CdsEvent, null included, is ignored, and the previous event stays.
        if (data instanceof CdsEvent) {
            CdsEvent event = (CdsEvent) data;
            this.event = event;
        }
    }
}
