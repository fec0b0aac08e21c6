/*
 * An AssociatedServicesState that keeps the given list by reference.
 */
package app.notifications2;

import java.util.List;

public final class ItemList extends AssociatedServicesState {
   public final List items;

   public ItemList(List items) {
      this.items = items;
   }
}
