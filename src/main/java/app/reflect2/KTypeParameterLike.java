/*
 * Type parameter seen as a classifier, with its name, variance and list of upper bounds.
 */
package app.reflect2;

import kotlin.reflect.KVariance;
import kotlin.reflect.KClassifier;

import java.util.List;

public interface KTypeParameterLike extends KClassifier {
    KVariance getVariance();

    String getName();

    List getUpperBounds();
}
