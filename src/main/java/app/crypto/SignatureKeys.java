/*
 * Builds once, at class load, an ordered set of top-level class ids from six qualified names in
 * KeyNames, plus a separate default class id from KeyNames.DEFAULT_KEY.
 */
package app.crypto;

import java.util.Iterator;
import java.util.LinkedHashSet;

import app.keys.KeyNames;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.collections.ArraysKt;

public abstract class SignatureKeys {

    public static final ClassId defaultKey;
    public static final LinkedHashSet defaultKeys;

    static {
        Iterable iterableAsList = ArraysKt.toList(new FqName[]{KeyNames.FIRST_KEY, KeyNames.SECOND_KEY, KeyNames.THIRD_KEY, KeyNames.FOURTH_KEY, KeyNames.FIFTH_KEY, KeyNames.SIXTH_KEY});
        // LinkedHashSet keeps the listed order for iteration and collapses any duplicate names
        // into a single entry.
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        Iterator iterator = iterableAsList.iterator();
        while (iterator.hasNext()) {
            linkedHashSet.add(ClassId.topLevel((FqName) iterator.next()));
        }
        defaultKeys = linkedHashSet;
        defaultKey = ClassId.topLevel(KeyNames.DEFAULT_KEY);
    }
}
