/*
 * Sorts CdsContent items by featured value, highest first. It compares negated values, so featured
 * 5 against 2 becomes -5 against -2, and 5 sorts first.
 */
package app.cds;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import uy.com.tordevel.cds.models.CdsContent;

public final class ContentComparator implements Comparator {
  @Override
  public final int compare(Object object, Object object2) {
    return ComparisonsKt.compareValues(-((CdsContent)object).getFeatured(), -((CdsContent)object2).getFeatured());
  }
}
