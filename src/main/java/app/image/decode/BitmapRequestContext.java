package app.image.decode;

import descriptors.SourceInfo;

public final class BitmapRequestContext extends descriptorsimpl.ConstructorDescriptorBase {
   public BitmapRequestContext(descriptors.ClassDescriptor containingClass, descriptors.MemberDescriptor original, annotations.Annotations annotations, boolean isPrimary, int kind, SourceInfo source) {
      // Passes every argument to the base constructor unchanged; adds no state.
      super(containingClass, original, annotations, isPrimary, kind, source);
   }
}
