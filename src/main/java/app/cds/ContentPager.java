/*
 * Loads page n of the content list with a new, empty ContentListFilter. It does this by casting
 * the pager to CdsRepository and calling fetchContentList.
 */
package app.cds;

import java.io.Serializable;

import kotlin.coroutines.Continuation;
import uy.com.tordevel.cds.filter.ContentListFilter;

public interface ContentPager {
  public static Object loadFilteredPage(ContentPager object, int n, Continuation continuation) {
    ContentListFilter contentListFilter = new ContentListFilter();
    // The cast throws ClassCastException for any pager that is not a CdsRepository.
    return ((CdsRepository)object).fetchContentList(n, contentListFilter, continuation);
  }
}
