/*
 * A constructor descriptor that adds nothing to ConstructorDescriptorBase: it passes the
 * containing class, original, annotations, primary flag, kind and source straight to the
 * superclass.
 */
package app.image.decode;

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;

public final class BitmapRequestContext extends descriptorsimpl.ConstructorDescriptorBase {
   public BitmapRequestContext(descriptors.ClassDescriptor containingClass, descriptors.MemberDescriptor original, kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations annotations, boolean isPrimary, int kind, SourceElement source) {
      super(containingClass, original, annotations, isPrimary, kind, source);
   }
}
