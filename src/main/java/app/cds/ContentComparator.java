package app.cds;

import java.util.Comparator;

import app.util.Comparisons;
import uy.com.tordevel.cds.models.CdsContent;

public final class ContentComparator implements Comparator {
  @Override
  public final int compare(Object object, Object object2) {
    // Negating featured puts higher values first; for example, 5 sorts before 2.
    return Comparisons.compare(-((CdsContent)object).getFeatured(), -((CdsContent)object2).getFeatured());
  }
}
